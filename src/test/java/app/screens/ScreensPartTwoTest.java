/*
 * Opens the app's checkout, account, review, language and web screens under Robolectric against
 * the same test server and waits on their visible effects. The helpers keep the app instance and
 * the last opened checkout screen in fields, so loadSession or openCheckout must run before a test
 * reads app, checkout or shipping. failField makes one server field answer with errors, and that
 * failure stays for the rest of the test. Most checks poll with await because the requests answer
 * on other threads, while idle advances the main looper so that delayed posts run.
 */
package app.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.*;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;

import app.*;
import app.events.*;
import app.graphql.GraphQlSchema.*;
import app.shopify.core.AccountStore;
import app.shopify.query.*;
import app.util.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.base.activity.chat.*;
import com.matkit.base.fragment.*;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.theme1.activity.Theme1MainTabbarActivity;
import com.matkit.theme1.activity.Theme1ProductDetailActivity;

import io.realm.Realm;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensPartTwoTest extends ServerTest {
    MatkitApplication app;
    /**
     * Kept so a test can pause and resume the same checkout screen.
     */
    ActivityController<CommonCheckoutActivity> controller;
    CommonCheckoutActivity checkout;
    CommonShippingFragment shipping;

    void loadSession() {
        app = MatkitApplication.instance;
        app.onSessionMissing();
        await(() -> app.shopSession != null);
    }

    void openCheckout(boolean awaitCountries) {
        // Loads the session only the first time, since app stays null until loadSession runs.
        if (app == null) {
            loadSession();
        }
        controller = Robolectric.buildActivity(CommonCheckoutActivity.class).setup();
        checkout = controller.get();
        shipping = shownFragment(checkout);
        // Callers that pass true wait until the shipping countries are shown, so the form is ready
        // before they press anything.
        await(() -> !awaitCountries || shipping.countriesText.length() > 0);
    }

    // With no message, the field fails with an answer that carries none.
    void failField(String field, String... messages) {
        JsonObject failure = new JsonObject();
        // Gson writes the messages as a JSON array, which is empty when none are given.
        failure.add("__errors", new Gson().toJsonTree(messages));
        server.data.add(field, failure);
    }

    // Answers come back in the order asked: once a later one is in, each earlier callback has run.
    void drain() {
        // Clearing the session makes loadSession wait for a fresh load, whose answer comes after
        // every earlier one.
        app.shopSession = null;
        loadSession();
    }

    void assertSent(String text) {
        List<String> queries = server.receivedQueries();
        // Only the newest query is checked, so call this right after the action that sends it.
        assertTrue(queries.get(queries.size() - 1).contains(text));
    }

    static String lastEvent() {
        List<String> events = AnalyticsManager.getInstance().events;
        return events.get(events.size() - 1);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.setupActivity(screen);
    }

    static <T extends Activity> T open(Class<T> screen, String extra, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(extra, value)).setup().get();
    }

    static MatkitBaseActivity host(Fragment fragment) {
        MatkitBaseActivity host = open(MatkitBaseActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static <T> T shownFragment(Activity screen) {
        // An unchecked cast to whatever type the caller assigns. The fragment is looked up in
        // R.id.container.
        return (T) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Intent started(Activity screen, Class<?> expected) {
        // Takes the next started activity off the shadow's queue, so two calls in a row check two
        // different starts.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void awaitText(TextView view, String text) {
        await(() -> text.equals(view.getText().toString()));
    }

    static void awaitAlert(String message) {
        // Matches the newest dialog only; an older dialog with the same message does not satisfy
        // it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        // Runs the main-looper work that falls due within 400 ms, such as posted UI updates.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void checkoutOpeningRefreshesSessionClicksPickupAndClosesOnOrder() throws Exception {
        loadSession();
        Object stored = app.shopSession;
        openCheckout(true);
        // Opening the checkout replaces the stored session object with a freshly loaded one.
        await(() -> app.shopSession != stored);
        int sent = server.receivedQueries().size();
        checkout.responseHandler.dismissed = true;
        checkout.loadingLayout.setVisibility(View.VISIBLE);
        // With the handler marked dismissed, the deferred task hides the loading layout.
        new DeferredTaskRunnable(checkout.responseHandler, 5).run();
        assertFalse(checkout.loadingLayout.isShown());

        ShadowWebView web = shadowOf(checkout.webView);
        web.performSuccessfulPageLoadClientCallbacks();
        checkout.openWebCheckout();
        idle();
        // The web checkout picks the pickup store by its value in the page script.
        assertTrue(web.getLastEvaluatedJavascript().contains("[value=\"store-1\"]"));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // The script's result is kept as the raw text the web view returned.
        assertEquals("null", checkout.lastScriptResult);
        controller.pause().resume();
        drain();
        assertFalse(checkout.isFinishing());
        // A POST to the checkout's web path on the test server. After it, a pause and resume of
        // the checkout is enough for the screen to finish.
        HttpsURLConnection pay = (HttpsURLConnection) new URL("https://" + server.domain() + Uri.parse(app.shopSession.getWebUrl()).getPath()).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        controller.pause().resume();
        await(checkout::isFinishing);
        assertEquals(sent + 3, server.receivedQueries().size());
    }

    @Test
    public void shippingCountriesAreJoinedStoredAndListed() {
        openCheckout(false);
        // The shop's shipping countries are joined with commas, shown in the form and kept on the
        // app.
        awaitText(shipping.countriesText, "US,CA");
        assertEquals("US,CA", app.shipsToCountries);
        assertFalse(checkout.progressView.isShown());

        // With the shop field failing, the opened checkout shows the server's message as an alert.
        failField("shop", "Shop closed");
        openCheckout(false);
        awaitAlert("Shop closed");
    }

    @Test
    public void shippingContinueSendsTheAddressOrAsksAGuestToConfirm() {
        // Stores a saved address id, so the opened form can use that address.
        AccountStore.saveSetting("savedAddressIds", new JSONArray().put("gid://shopify/MailingAddress/2"));
        openCheckout(true);
        shipping.continueButton.performClick();
        // Continue sends the saved address, which then appears both in CheckoutManager and on the
        // session, and the shipping event is logged.
        await(() -> checkout.webCheckoutOpened);
        assertEquals("2 Oak Ave", CheckoutManager.getInstance().getShippingAddress().getAddress1());
        assertEquals("2 Oak Ave", app.shopSession.getShippingAddress().getAddress1());
        assertEquals("shipping", lastEvent());

        openCheckout(true);
        // Clearing the account makes this user a guest. Saving the typed address then closes the
        // screen.
        AccountStore.clearAccount();
        shipping.address1Input.setText("8 Pine Rd");
        click(checkout, R.id.save_address_button);
        await(checkout::isFinishing);
        CommonBasketActivity basket = open(CommonBasketActivity.class);
        click(basket, R.id.checkout_button);
        await(() -> shadowOf(basket).peekNextStartedActivity() != null);
        openCheckout(true);
        shipping.continueButton.performClick();
        // A guest who presses continue is asked to confirm. Only after OK is the typed address
        // written to the server's checkout.
        awaitAlert("Are you sure?");
        pressOk();
        await(() -> checkout.webCheckoutOpened);
        assertEquals("8 Pine Rd", server.data.getAsJsonArray("checkouts").get(0).getAsJsonObject().getAsJsonObject("shippingAddress").get("address1").getAsString());
        shipping.countriesText.performClick();
        // Tapping the countries text sends a shipping address update that carries the country
        // alone.
        await(() -> server.receivedQueries().toString().contains("shippingAddress:{country:\"US\"}"));
    }

    @Test
    public void shippingAddressSavedEditedAndDeletedFromTheBook() {
        openCheckout(true);
        shipping.address1Input.setText("5 Elm St");
        click(checkout, R.id.save_address_button);
        await(checkout::isFinishing);
        // Saving a new address makes it the selected one. Saving again edits it in place and keeps
        // the same id.
        String saved = app.selectedAddress.getId().value;
        assertEquals("5 Elm St", app.selectedAddress.getAddress1());
        openCheckout(true);
        shipping.address1Input.setText("6 Elm St");
        click(checkout, R.id.save_address_button);
        await(checkout::isFinishing);
        assertEquals("6 Elm St " + saved, app.selectedAddress.getAddress1() + " " + app.selectedAddress.getId().value);

        openCheckout(true);
        click(checkout, R.id.choose_address_button);
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class, started(checkout, CommonChooseAdressActivity.class)).setup().get();
        // The book lists each address's first line and city. The edited address shows an empty
        // city after the comma.
        awaitText(book.addressesText, "1 Main St, Springfield\n6 Elm St, \n");
        click(book, R.id.add_button);
        // Adding from a book opened by the checkout leaves out the fromAccount extra.
        assertFalse(started(book, CommonCheckoutActivity.class).hasExtra("fromAccount"));
        // Continue is disabled by hand, so the wait below shows that deleting an address
        // re-enables it.
        shipping.continueButton.setEnabled(false);
        click(checkout, R.id.delete_address_button);
        pressOk();
        await(shipping.continueButton::isEnabled);
        // The delete removes the first address, which leaves the edited one to be sent on
        // continue.
        assertSent("customerAddressDelete(id:\"gid://shopify/MailingAddress/1\"");
        shipping.continueButton.performClick();
        await(() -> checkout.webCheckoutOpened);
        assertEquals("6 Elm St", app.shopSession.getShippingAddress().getAddress1());
        click(checkout, R.id.save_address_button);
        await(checkout::isFinishing);
    }

    @Test
    public void shippingErrorsAlertAndReenableContinue() {
        // Both the shipping update and the nodes query fail, and only the first carries a message.
        failField("checkoutShippingAddressUpdateV2", "No route");
        failField("nodes");
        openCheckout(true);
        shipping.continueButton.setEnabled(false);
        checkout.progressView.setVisibility(View.VISIBLE);
        shipping.countriesText.performClick();
        // Even when the country update fails, continue comes back on and the progress view is
        // hidden.
        await(shipping.continueButton::isEnabled);
        assertFalse(checkout.progressView.isShown());

        shipping.continueButton.performClick();
        // The failing nodes answer has no message, so the generic text is shown. After OK,
        // continue stays usable.
        awaitAlert("An error has occurred.");
        pressOk();
        assertTrue(shipping.continueButton.isEnabled());
    }

    @Test
    public void addressBookListsAddsSavesAndSetsDefault() {
        CommonChooseAdressActivity book = open(CommonChooseAdressActivity.class, "from", "MY_ACCOUNT");
        awaitText(book.addressesText, "1 Main St, Springfield\n");
        click(book, R.id.add_button);
        Intent form = started(book, CommonCheckoutActivity.class);
        // From the account, the add button opens the form for a new address, marked as coming from
        // the account.
        assertEquals("addressCreate", form.getStringExtra("from"));
        assertTrue(form.getBooleanExtra("fromAccount", false));
        assertEquals("address_create", lastEvent());

        CommonChooseAdressActivity plain = open(CommonChooseAdressActivity.class);
        plain.address1Input.setText("2 Lighthouse Row");
        click(plain, R.id.save_button);
        await(plain::isFinishing);
        // A freshly opened book lists the new address after the original one.
        awaitText(open(CommonChooseAdressActivity.class).addressesText, "1 Main St, Springfield\n2 Lighthouse Row, \n");

        failField("customerAddressCreate", "Bad zip");
        CommonChooseAdressActivity retry = open(CommonChooseAdressActivity.class);
        click(retry, R.id.save_button);
        // Save stays disabled while the request runs. It comes back on, with the progress hidden,
        // once the failure alert shows.
        assertFalse(retry.saveButton.isEnabled());
        awaitAlert("Bad zip");
        assertTrue(retry.saveButton.isEnabled());
        assertFalse(retry.progressBar.isShown());
        failField("customerAddressCreate");
        click(retry, R.id.save_button);
        // A failure with no message falls back to the generic text.
        awaitAlert("An error has occurred.");
    }

    @Test
    public void loginSavesTokenAndAssociatesCheckout() {
        loadSession();
        AccountStore.clearAccount();
        CommonLoginActivity login = open(CommonLoginActivity.class);
        ((TextView) login.findViewById(R.id.email_input)).setText("ada@example.com");
        TextView password = login.findViewById(R.id.password_input);
        password.setText("wrong");
        click(login, R.id.login_button);
        awaitAlert("Unidentified customer");
        // A failed login stores no account.
        assertNull(AccountStore.accountForToken(Realm.getDefaultInstance()));
        password.setText("secret");
        click(login, R.id.login_button);
        await(login::isFinishing);
        // A successful login associates the checkout with the new access token.
        assertSent("checkoutCustomerAssociateV2(checkoutId:\"gid://shopify/Checkout/c1?key=k1\",customerAccessToken:\"" + AccountStore.accountForToken(Realm.getDefaultInstance()).accessToken() + "\")");
        click(login, R.id.close_button);
        // The preview login screen hands off to the login screen.
        started(open(CommonPreviewLoginActivity.class), CommonLoginActivity.class);
    }

    static CommonSignUpActivity signUp(String email) {
        CommonSignUpActivity signUp = open(CommonSignUpActivity.class);
        ((TextView) signUp.findViewById(R.id.email_input)).setText(email);
        ((TextView) signUp.findViewById(R.id.first_name_input)).setText("Bo");
        click(signUp, R.id.signup_button);
        return signUp;
    }

    @Test
    public void signUpSendsTheGivenFieldsOnceAnEmail() {
        await(signUp("bo@example.com")::isFinishing);
        // The empty password field is sent as an empty string, and unset fields are left out.
        assertSent("(input:{email:\"bo@example.com\",password:\"\",firstName:\"Bo\"})");
        signUp("bo@example.com");
        // A second sign-up with the same email ends in the generic alert.
        awaitAlert("An error has occurred.");
    }

    static void confirmAccountDeletion() {
        // Hosts a new profile fragment, taps the delete row and accepts the dialog it opens.
        click(host(new CommonProfileFragment()), R.id.row_delete);
        ((MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
    }

    @Test
    public void profileRowsOpenTheirScreens() throws Exception {
        MatkitBaseActivity profile = host(new CommonProfileFragment());
        click(profile, R.id.row_profile);
        assertEquals("TYPE_PROFILE", started(profile, CommonProfileDetailActivity.class).getStringExtra("from"));
        assertEquals("profile", lastEvent());
        click(profile, R.id.row_address);
        assertEquals("MY_ACCOUNT", started(profile, CommonChooseAdressActivity.class).getStringExtra("from"));
        click(profile, R.id.row_loyalty);
        started(profile, CommonLoyaltyActivity.class);
        assertEquals("loyalty", lastEvent());
        click(profile, R.id.row_url);
        CommonProfileDetailActivity url = Robolectric.buildActivity(CommonProfileDetailActivity.class, started(profile, CommonProfileDetailActivity.class)).setup().get();
        WebView page = ((CommonUrlFragment) shownFragment(url)).webView;
        // The url row loads the site root in an embedded web view.
        assertEquals("https://localhost:8443/", shadowOf(page).getLastLoadedUrl());
        // With no forward history, the first forward tap is not passed on. After two entries and a
        // back step, the second tap is, which gives one forward call.
        click(url, R.id.forward_button);
        shadowOf(page).pushEntryToHistory("a");
        shadowOf(page).pushEntryToHistory("b");
        page.goBack();
        click(url, R.id.forward_button);
        assertEquals(1, shadowOf(page).getGoForwardInvocations());

        // With loyalty disabled, the loyalty row starts nothing. That is why the next started
        // screen is the message screen opened by the delete row.
        AccountStore.findConfig(Realm.getDefaultInstance()).json.put("loyaltyEnabled", false).put("accountDeletionEnabled", false);
        click(profile, R.id.row_loyalty);
        click(profile, R.id.row_delete);
        MessageScreenActivity message = Robolectric.buildActivity(MessageScreenActivity.class, started(profile, MessageScreenActivity.class)).setup().get();
        click(message, R.id.send_button);
        Intent mail = shadowOf(message).getNextStartedActivity();
        // Sending composes a mail intent with a fixed subject and body, and closes the screen.
        assertEquals(Intent.ACTION_SENDTO + " mailto: Account deletion Please delete my account.",
                mail.getAction() + " " + mail.getData() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT) + " " + mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(message.isFinishing());
        assertEquals("account_delation", lastEvent());
    }

    @Test
    public void confirmedDeletionClearsSessionOrWarns() {
        Activity hub = Robolectric.buildActivity(Theme1MainTabbarActivity.class).setup().get();
        confirmAccountDeletion();
        // Confirming deletes the account and clears its token. OK then sends the main hub to the
        // preview config screen.
        awaitAlert("Your account has been deleted.");
        assertNull(AccountStore.accountForToken(Realm.getDefaultInstance()));
        pressOk();
        assertEquals(PreviewConfigActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        confirmAccountDeletion();
        // A second deletion, with no account left, ends in the generic alert.
        awaitAlert("An error has occurred.");
    }

    @Test
    public void editProfileSavesOrAlerts() {
        CommonProfileDetailActivity edit = open(CommonProfileDetailActivity.class, "from", "TYPE_PROFILE");
        click(edit, R.id.save_button);
        await(edit::isFinishing);

        failField("customerUpdate", "Name too long");
        click(open(CommonProfileDetailActivity.class, "from", "TYPE_PROFILE"), R.id.save_button);
        awaitAlert("Name too long");
    }

    static RecyclerView openOrders() {
        return ((CommonOrderFragment) shownFragment(open(CommonProfileDetailActivity.class, "from", "TYPE_ORDERS"))).recyclerView;
    }

    @Test
    public void ordersListedAndOrderAddressSaved() {
        RecyclerView list = openOrders();
        await(() -> list.getChildCount() > 0);
        // Orders load from the customer query, and the first is titled with its order name.
        awaitText(list.getChildAt(0).findViewById(R.id.title_text), "#1001");
        list.getChildAt(0).performClick();
        // Tapping the order expands it and shows its action button.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.action_button).isShown());
        View order = list.getChildAt(0);
        order.findViewById(R.id.action_button).performClick();
        awaitText(order.findViewById(R.id.status_text), "Address saved.");
        // Saving the order's address adds its id to the saved list, making two.
        assertEquals(2, AccountStore.findConfig(Realm.getDefaultInstance()).getSavedAddressIds().size());

        failField("customer", "Expired");
        RecyclerView kept = openOrders();
        await(() -> kept.getAdapter() != null);
        // When the customer query fails, the order shown before is kept.
        assertEquals(1, kept.getAdapter().getItemCount());
        confirmAccountDeletion();
        awaitAlert("Your account has been deleted.");
        RecyclerView none = openOrders();
        await(() -> none.getAdapter() != null);
        // After the account is deleted, the list is empty.
        assertEquals(0, none.getAdapter().getItemCount());
    }

    static CommonReviewFragment sendReview(Intent intent) {
        CommonReviewFragment review = shownFragment(Robolectric.buildActivity(CommonCreateReviewListActivity.class, intent).setup().get());
        review.reviewInput.setText("Fits well");
        review.submitButton.performClick();
        return review;
    }

    @Test
    public void reviewIsLoggedOnlyOrSentWithCheckoutAndAddress() throws Exception {
        loadSession();
        CommonReviewListActivity list = open(CommonReviewListActivity.class, "productId", "gid://shopify/Product/1");
        click(list, R.id.write_button);
        Intent create = started(list, CommonCreateReviewListActivity.class);
        // With review submission off, submitting only logs the review event, and one query still
        // goes out, as the count shows.
        AccountStore.findConfig(Realm.getDefaultInstance()).json.put("reviewSubmitEnabled", false);
        int sent = server.receivedQueries().size();
        sendReview(create);
        await(() -> "review".equals(lastEvent()));
        assertEquals(sent + 1, server.receivedQueries().size());

        AccountStore.findConfig(Realm.getDefaultInstance()).json.put("reviewSubmitEnabled", true).put("savedAddressIds", new JSONArray().put("gid://shopify/MailingAddress/2").put("gid://shopify/MailingAddress/1"));
        CommonChooseAdressActivity book = open(CommonChooseAdressActivity.class);
        awaitText(book.addressesText, "2 Oak Ave, Toronto\n1 Main St, Springfield\n");
        click(book, R.id.default_button);
        // Picking the first listed address as the default closes the book.
        await(book::isFinishing);
        await(sendReview(create).requireActivity()::isFinishing);
        // The review carries the checkout's web url as its reference, together with the default
        // address.
        assertSent("body:\"Fits well\",input:{key:\"standard\",reference:\"https://localhost:8443/checkouts/c1\"},"
                + "address:{address1:\"2 Oak Ave\",city:\"Toronto\",country:\"Canada\",zip:\"M5V 2T6\",firstName:\"Ada\",lastName:\"Lee\"})");

        openCheckout(true);
        click(checkout, R.id.delete_address_button);
        pressOk();
        // Deleting the selected address clears app.selectedAddress. The next review then uses the
        // remaining saved address.
        await(() -> app.selectedAddress == null);
        await(sendReview(create).requireActivity()::isFinishing);
        assertSent("address:{address1:\"1 Main St\"");

        CommonReviewFragment retry = sendReview(new Intent().putExtra("productId", "p1"));
        awaitAlert("Product does not exist");
        // An unknown product ends in the server's message, and the form becomes usable again.
        assertTrue(retry.submitButton.isEnabled());
        assertFalse(retry.progressBar.isShown());
    }

    @Test
    public void languagesShownAndCurrencySaved() {
        loadSession();
        CommonChooseLanguageAndCurrencyActivity screen = open(CommonChooseLanguageAndCurrencyActivity.class);
        // Shows the available languages and currencies as two bracketed lists.
        awaitText(screen.findViewById(R.id.languages_text), "[EN, FR]\n[USD, CAD]");
        ((TextView) screen.findViewById(R.id.currency_input)).setText("CAD");
        click(screen, R.id.save_button);
        await(screen::isFinishing);
        // The chosen currency is saved in the "settings" preferences.
        assertEquals("CAD", screen.getSharedPreferences("settings", 0).getString("currency", null));

        failField("localization", "Offline");
        // On failure, the text view shows the server's message instead of the lists.
        awaitText(open(CommonChooseLanguageAndCurrencyActivity.class).findViewById(R.id.languages_text), "Offline");
    }

    static WebResourceRequest request(String path) {
        // Every method of the proxy answers with the same Uri, so only getUrl gives a meaningful
        // value.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> Uri.parse("https://localhost:8443/" + path));
    }

    @Test
    public void pagesEndLoadingFollowLinksAndChatScrolls() {
        CommonPageFragment content = new CommonPageFragment();
        host(content);
        idle();
        // Once the looper runs, the page screen is no longer loading and hides its progress.
        assertFalse(content.progressLayout.isShown() || content.isLoading);

        SmileIOFragment loyalty = shownFragment(open(CommonLoyaltyActivity.class));
        shadowOf(loyalty.webView).getWebViewClient().onPageFinished(loyalty.webView, "");
        idle();
        // Finishing the page load ends the loyalty screen's loading state.
        assertFalse(loyalty.progressBar.isShown() || loyalty.loadState.inProgress);

        CommonPreviewWebViewActivity preview = open(CommonPreviewWebViewActivity.class, "url", "https://localhost:8443/");
        ShadowWebView web = shadowOf(preview.webView);
        WebViewClient client = web.getWebViewClient();
        preview.progressBar.setVisibility(View.GONE);
        client.onPageStarted(preview.webView, "", null);
        // Starting a page load shows the progress bar again.
        assertTrue(preview.progressBar.isShown());
        // Product links are intercepted and open the product screen with the handle taken from the
        // path. Other pages load in place.
        assertTrue(client.shouldOverrideUrlLoading(preview.webView, request("products/shirt")));
        assertEquals("shirt", started(preview, Theme1ProductDetailActivity.class).getStringExtra("productHandle"));
        assertFalse(client.shouldOverrideUrlLoading(preview.webView, request("pages/about")));
        client.onPageFinished(preview.webView, "");
        // After a page finishes, the client loads a javascript url that reports the page url to
        // the app.
        assertTrue(web.getLastLoadedUrl().contains("window.android.onUrlChange("));

        ChatScreen chat = open(ChatScreen.class);
        for (int i = 0; i < 30; i++) {
            click(chat, R.id.send_button);
        }
        idle();
        // After 30 sends, the list is scrolled so the last message, at position 29, is visible.
        assertEquals(29, ((LinearLayoutManager) chat.recyclerView.getLayoutManager()).findLastVisibleItemPosition());
    }
}
