/*
 * Profile menu that binds each row to a ProfileItemClickListener carrying its type, and wires the
 * login button.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.R;
import app.shopify.query.ProfileItemClickListener;

import com.matkit.base.activity.CommonPreviewLoginActivity;

public class CommonProfileFragment extends BaseFragment {
    public CommonProfileFragment() {
        super(R.layout.fragment_common_profile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int[] rows = {R.id.row_profile, R.id.row_orders, R.id.row_address, R.id.row_loyalty, R.id.row_delete, R.id.row_url};
        // Paired with rows by index, so row_orders at index 1 gets "TYPE_ORDERS". Both arrays must
        // keep the same order and length, because the loop indexes types up to rows.length.
        String[] types = {"TYPE_PROFILE", "TYPE_ORDERS", "TYPE_ADDRESS", "TYPE_LOYALTY", "TYPE_DELETE_ACCOUNT", "TYPE_URL"};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).setOnClickListener(new ProfileItemClickListener(this, types[i]));
        }
        view.findViewById(R.id.login_button).setOnClickListener(v -> startActivity(new Intent(getContext(), CommonPreviewLoginActivity.class)));
    }
}
