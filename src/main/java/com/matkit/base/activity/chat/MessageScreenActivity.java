/*
 * Shows a subject and content taken from intent extras. On send it opens an email app prefilled
 * with both, logs an analytics event named by the "type" extra and closes.
 */
package com.matkit.base.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.R;
import app.util.AnalyticsManager;

import com.matkit.base.activity.MatkitBaseActivity;

public class MessageScreenActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        ((TextView) findViewById(R.id.subject_text)).setText(getIntent().getStringExtra("subject"));
        ((TextView) findViewById(R.id.content_text)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.send_button).setOnClickListener(v -> {
            // Using ACTION_SENDTO with a mailto: URI targets email apps. A missing extra leaves
            // that field null.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("subject"))
                    .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("content")));
            AnalyticsManager.getInstance().logEvent(getIntent().getStringExtra("type"), null);
            // Finishes right after the hand-off, so coming back from the mail app skips this
            // screen.
            finish();
        });
    }
}
