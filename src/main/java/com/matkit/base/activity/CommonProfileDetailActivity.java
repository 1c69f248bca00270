/*
 * Picks the fragment to host from the "from" intent extra.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.R;

import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonUrlFragment;

public class CommonProfileDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        String from = getIntent().getStringExtra("from");
        Fragment fragment = "TYPE_ORDERS".equals(from) ? new CommonOrderFragment()
                : "TYPE_URL".equals(from) ? new CommonUrlFragment() : new CommonEditProfileFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
