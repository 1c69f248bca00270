/*
 * Handles a click in one of two ways chosen by type. Type 0 starts the screen registered under
 * "checkout" from the address chooser, with a from=addressCreate extra. Every other type sends the
 * login screen back. The stored activity is cast only when the click arrives, so it must be the
 * class its type expects, or a ClassCastException follows.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.util.AnalyticsManager;
import app.shopify.core.ShopifyFieldFactory;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.MatkitBaseActivity;

public final class AddressOrLoginClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public AddressOrLoginClickListener(MatkitBaseActivity matkitBaseActivity, int type) {
        this.type = type;
        this.target = matkitBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                Intent intent = new Intent(commonChooseAdressActivity, ShopifyFieldFactory.getActivityClass("checkout", false)).putExtra("from", "addressCreate");
                String str = commonChooseAdressActivity.from;
                // A null or different origin skips both the analytics event and the fromAccount
                // flag.
                if (str != null && str.equals("MY_ACCOUNT")) {
                    AnalyticsManager.getInstance().logEvent("address_create", null);
                    intent.putExtra("fromAccount", true);
                }
                commonChooseAdressActivity.startActivity(intent);
                return;
            default:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                commonLoginActivity.onBackPressed();
                return;
        }
    }
}
