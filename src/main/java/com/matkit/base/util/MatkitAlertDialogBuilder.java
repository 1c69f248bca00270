/*
 * A Dialog that inflates the alert layout and fills its icon, title and message from the
 * constructor arguments. Callers reach the two buttons through getPositiveButton and
 * getNegativeButton, which look them up in the content view on every call.
 */
package com.matkit.base.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.matkit.base.view.MatkitButton;

// The buttons stay hidden until the caller labels and shows them.
public class MatkitAlertDialogBuilder extends Dialog {
    public LinearLayout buttonLayout;

    public MatkitAlertDialogBuilder(Context context, String title, String message, String positiveText, String negativeText, int iconRes, int unused) {
        // setContentView must come before every lookup below, because Dialog.findViewById searches
        // the content view and returns null until one is set.
        super(context);
        setContentView(R.layout.dialog_matkit_alert);
        ((ImageView) findViewById(R.id.icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.title_text)).setText(title);
        ((TextView) findViewById(R.id.message_text)).setText(message);
        buttonLayout = findViewById(R.id.button_layout);
    }

    public MatkitButton getPositiveButton() {
        return findViewById(R.id.positive_button);
    }

    public MatkitButton getNegativeButton() {
        return findViewById(R.id.negative_button);
    }
}
