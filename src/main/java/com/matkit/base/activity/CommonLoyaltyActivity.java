/*
 * Hosts a SmileIOFragment in the shared container layout and holds no other state.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.R;

import com.matkit.base.fragment.loyalty.SmileIOFragment;

public class CommonLoyaltyActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SmileIOFragment()).commit();
    }
}
