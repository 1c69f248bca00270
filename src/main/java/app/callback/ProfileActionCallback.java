/*
 * Builds a customerAccessTokenDelete request from the stored account's token and sends it, leaving
 * the response to ProfileResultCallback on the fragment.
 */
package app.callback;

import app.graphql.QueryStrings;
import app.shopify.api.ShopifyRequests;
import app.shopify.core.AccountStore;
import app.shopify.query.ProfileResultCallback;

import com.matkit.base.fragment.CommonProfileFragment;

import io.realm.Realm;

// Deletes the customer's account once the user confirmed (mode 1).
public final class ProfileActionCallback implements Runnable {
    public final CommonProfileFragment fragment;

    public ProfileActionCallback(CommonProfileFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AccountStore.Account account = AccountStore.accountForToken(Realm.getDefaultInstance());
        StringBuilder request = new StringBuilder("customerAccessTokenDelete(customerAccessToken:");
        // With no stored account the token is an empty string, and the request is still sent.
        QueryStrings.appendQuoted(request, account == null ? "" : account.accessToken());
        // The selection asks for the deleted token and for any user errors with their field and
        // message.
        request.append("){deletedAccessToken,userErrors{field,message}}");
        ShopifyRequests.fetchByString(request.toString(), new ProfileResultCallback(fragment));
    }
}
