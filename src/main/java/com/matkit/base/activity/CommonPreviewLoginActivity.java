/*
 * Preview screen that posts MultiActionRunnable type 0 to the main looper. startLogin opens the
 * login screen and finishes this one.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.R;
import app.callback.MultiActionRunnable;

public class CommonPreviewLoginActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_config);
        new Handler(getMainLooper()).post(new MultiActionRunnable(this, 0));
    }

    public void startLogin() {
        startActivity(new Intent(this, CommonLoginActivity.class));
        // Finishing removes this screen, so back from login does not return here.
        finish();
    }
}
