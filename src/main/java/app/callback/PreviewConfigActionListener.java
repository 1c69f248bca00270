/*
 * Starts the in-app web preview on the owner's activity, passing the stored config's web URL as
 * the url extra.
 */
package app.callback;

import android.content.Intent;

import app.shopify.core.AccountStore;

import com.matkit.base.activity.CommonPreviewWebViewActivity;

import io.realm.Realm;

// Opens the shop's web address from the no-connection alert (mode 2).
public final class PreviewConfigActionListener implements Runnable {
    public final PreviewConfigRunnable owner;

    public PreviewConfigActionListener(PreviewConfigRunnable owner, int mode) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity, CommonPreviewWebViewActivity.class);
        // The config is read from the default Realm when this runs, so it reflects whatever is
        // stored at that moment.
        intent.putExtra("url", AccountStore.findConfig(Realm.getDefaultInstance()).getWebUrl());
        owner.activity.startActivity(intent);
    }
}
