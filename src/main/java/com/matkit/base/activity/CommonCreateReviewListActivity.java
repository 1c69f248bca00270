/*
 * Hosts a CommonReviewFragment in the container and forwards the launching intent's extras to it
 * as the fragment's arguments.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.R;

import com.matkit.base.fragment.CommonReviewFragment;

public class CommonCreateReviewListActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        CommonReviewFragment fragment = new CommonReviewFragment();
        // The intent's extras carry productId.
        fragment.setArguments(getIntent().getExtras());
        // replace swaps out whatever the container already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
