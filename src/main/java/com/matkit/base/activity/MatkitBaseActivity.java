/*
 * Shared activity base that gives subclasses a blocking progress dialog.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

public class MatkitBaseActivity extends FragmentActivity {

    /**
     * Shows a dialog that back cannot close and returns it, so the caller owns dismissing it.
     */
    public AlertDialog showProgress(int messageRes) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(messageRes).setCancelable(false).create();
        dialog.show();
        return dialog;
    }
}
