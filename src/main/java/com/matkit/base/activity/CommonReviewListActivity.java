/*
 * Review list screen that keeps the productId extra and wires the write button to
 * ReviewClickListener type 0.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.callback.ReviewClickListener;

public class CommonReviewListActivity extends MatkitBaseActivity {
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_review_list);
        productId = getIntent().getStringExtra("productId");
        findViewById(R.id.write_button).setOnClickListener(new ReviewClickListener(this, 0));
    }
}
