/*
 * Robolectric tests that drive the shop screens against the fake server inherited from ServerTest,
 * and then check views, dialogs, started activities, sent queries and saved Realm data. The static
 * helpers do shared jobs: they open a screen, wait for an alert with a given message, find the
 * fragment in R.id.container, lay out a list so its rows exist, and advance the main looper. Tests
 * share state through `server.data`, the default Realm instance, `MatkitApplication.instance` and
 * the latest shadow alert dialog. Several tests change that state for one step and put it back
 * later in the same test.
 */
package app.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ServerTest;
import app.background.DeepLinkHandler;
import app.events.AccountDeletedEvent;
import app.shopify.core.AccountStore;

import com.appsflyer.deeplink.*;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.base.fragment.*;
import com.matkit.theme1.activity.*;
import com.matkit.theme1.fragment.Theme1CategoryFragment;

import common.FilterTracker;

import io.realm.Realm;

import java.time.Duration;
import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tests run on the Robolectric runner, so activities, dialogs and the main looper are all
 * simulated on the test thread. Posted work runs only when `idle` or `await` lets the looper
 * advance.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensPart1Test extends ServerTest {
    /**
     * Holds the basket screen created by `openBasket`. The `click` helper reads this field, so
     * `openBasket` must run before `click`.
     */
    CommonBasketActivity basket;

    /**
     * Stores an error payload under each given field name in the fake server's data. Its
     * `__errors` list holds "down", and basketFailuresShowAlerts expects an alert showing exactly
     * that text.
     */
    void fail(String... fields) {
        for (String field : fields) {
            server.data.add(field, JsonParser.parseString("{\"__errors\":[\"down\"]}"));
        }
    }

    /**
     * Waits until the newest dialog's message equals `message`. `String.valueOf` turns a null
     * message into the text "null" instead of throwing. An older dialog with the same message also
     * satisfies the wait, which is why callers reset ShadowAlertDialog before the step they check.
     */
    static AlertDialog alert(String message) {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * `getNextStartedActivity` removes the intent it returns. A second call therefore sees the
     * next start, unlike the `peekNextStartedActivity` calls used in the waits.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. The fixed 480×800
     * bounds give room for the first rows, so `getChildAt(0)` and `getChildAt(1)` work afterwards.
     * The cast assumes the view passed in is a RecyclerView.
     */
    static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return (RecyclerView) list;
    }

    /**
     * `setup()` runs the activity through create, start, resume and the visible step. The returned
     * screen is live and has usually begun its first loads.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T shown(FragmentActivity host) {
        // Clicks that swap fragments commit them asynchronously. Running the pending transactions
        // first makes the lookup return the fragment the click chose, not the one shown before it.
        host.getSupportFragmentManager().executePendingTransactions();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Moves the simulated main-looper clock forward and runs every task that falls due. `idle(0)`
     * runs only the tasks already due now.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startLoadsCheckoutOpensHubAndKeepsDeepLink() {
        PreviewConfigActivity launcher = open(PreviewConfigActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("shop://products/shirt")));
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(Theme1MainTabbarActivity.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());
        assertEquals("gid://shopify/Checkout/c1?key=k1", MatkitApplication.instance.shopSession.getId().value);
        // Deep-link results with a null link, or a link without data, must leave the value taken
        // from the launch intent unchanged.
        DeepLinkHandler.defaultInstance.onDeepLinking(new DeepLinkResult(null));
        DeepLinkHandler.defaultInstance.onDeepLinking(new DeepLinkResult(new DeepLink(null)));
        assertEquals("shop://products/shirt", MatkitApplication.instance.deepLinkValue);
    }

    @Test
    public void startAlertsOfferRetryAndShopWebOnlyWithWebUrl() {
        // The settings entry is taken out so the first load fails and shows the retry alert. It is
        // put back before retry so the failure after retry comes only from the failing "node"
        // field.
        Object settings = Realm.getDefaultInstance().get("settings");
        Realm.getDefaultInstance().remove("settings");
        PreviewConfigActivity launcher = open(PreviewConfigActivity.class, new Intent());
        // With no settings, the alert hides its negative button, so this first alert offers no
        // web-shop option.
        AlertDialog retry = alert("An error has occurred.");
        assertEquals(View.GONE, retry.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        Realm.getDefaultInstance().put("settings", settings);
        fail("node");
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String noConnection = "The shop cannot be reached. Please try again later.";
        // The negative button on the no-connection alert opens the web shop. It should start the
        // preview web view with the configured `webUrl`.
        alert(noConnection).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The new activity is started from a posted task, so the looper must run once before the
        // started intent can be seen.
        idle(0);
        assertEquals("https://localhost:8443/", shadowOf(launcher).peekNextStartedActivity().getStringExtra("url"));
        assertEquals(CommonPreviewWebViewActivity.class.getName(), started(launcher));
        // With `webUrl` removed, a fresh launch shows the same alert but hides its negative
        // button. The dialogs are reset first so `alert` cannot match the previous one.
        AccountStore.findConfig(Realm.getDefaultInstance()).json.remove("webUrl");
        ShadowAlertDialog.reset();
        open(PreviewConfigActivity.class, new Intent());
        assertEquals(View.GONE, alert(noConnection).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void hubTabsOpenScreensLoadingClosesAfterHalfASecondAndAccountDeletionRestarts() {
        Theme1MainTabbarActivity hub = open(Theme1MainTabbarActivity.class, null);
        // The loading dialog is captured right after the hub opens. It stays visible at 400 ms and
        // is gone by 600 ms, which pins its closing time inside that window.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        idle(400);
        assertTrue(loading.isShowing());
        idle(200);
        assertFalse(loading.isShowing());
        hub.findViewById(R.id.tab_profile).performClick();
        assertTrue(shown(hub) instanceof CommonProfileFragment);
        hub.findViewById(R.id.tab_category).performClick();
        assertEquals(Theme1MainActivity.class.getName(), started(hub));
        // Posting the deletion event makes the hub launch the start screen again and finish
        // itself.
        EventBus.getDefault().post(new AccountDeletedEvent());
        assertEquals(PreviewConfigActivity.class.getName(), started(hub));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void mainRefreshesAndCategoryLoadsProductsInTheSetLayout() {
        Theme1MainActivity main = open(Theme1MainActivity.class, null);
        Theme1CategoryFragment category = shown(main);
        await(() -> main.statusText.length() > 0 && category.adapter.getItemCount() == 2);
        assertEquals("Refreshed.", text(main.statusText));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, category.viewType);
        // A stored `listLayout` selects view type 0 and a plain list. Once it is removed, a newly
        // opened category uses a GridLayoutManager instead.
        assertFalse(((RecyclerView) category.requireView().findViewById(R.id.recycler_view)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.GONE, category.requireView().findViewById(R.id.progress).getVisibility());
        // This checks that the first product page asks for 20 items sorted by title.
        assertTrue(server.receivedQueries().toString().contains("products(first:20,sortKey:TITLE"));
        AccountStore.findConfig(Realm.getDefaultInstance()).json.remove("listLayout");
        Theme1CategoryFragment grid = shown(open(Theme1MainActivity.class, null));
        await(() -> grid.adapter.getItemCount() == 2);
        assertTrue(((RecyclerView) grid.requireView().findViewById(R.id.recycler_view)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void failedLoadsShowErrorAndEmptyCategory() {
        // Both the collection and the product lookups fail. The main status should show the
        // generic error, and the category should show its empty text with the progress bar hidden.
        fail("collection", "nodes");
        Theme1MainActivity main = open(Theme1MainActivity.class, null);
        View screen = ((Theme1CategoryFragment) shown(main)).requireView();
        await(() -> main.statusText.length() > 0 && screen.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("An error has occurred.", text(main.statusText));
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    // Clicks, then returns how many collections the shown screen lists, all of them saved.
    static int collectionsShownAfterClick(View clicked) {
        clicked.performClick();
        AllCollectionType3Fragment shown = shown((FragmentActivity) clicked.getContext());
        await(() -> shown.loadingLayout.getVisibility() == View.GONE);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The saved list is read and then removed, so every call checks only what the current
        // screen saved. A missing list counts as zero saved collections, which matches an empty
        // adapter after a failed load.
        List<?> saved = (List<?>) Realm.getDefaultInstance().get("collections");
        Realm.getDefaultInstance().remove("collections");
        assertEquals(list.getAdapter().getItemCount(), saved == null ? 0 : saved.size());
        return list.getAdapter().getItemCount();
    }

    @Test
    public void collectionScreensShowAndSaveOnlyWhatLoaded() {
        Theme1MainTabbarActivity hub = open(Theme1MainTabbarActivity.class, null);
        assertEquals(2, collectionsShownAfterClick(hub.findViewById(R.id.tab_collections1)));
        assertEquals(1, collectionsShownAfterClick(hub.findViewById(R.id.tab_collections3)));
        assertEquals(2, collectionsShownAfterClick(hub.findViewById(R.id.tab_collections2)));
        // The first row of the hub's list opens a sub-screen for that collection. It lists one
        // child, and its parent is the "Front page" collection.
        assertEquals(1, collectionsShownAfterClick(laidOut(hub.findViewById(R.id.recycler_view)).getChildAt(0)));
        assertEquals("Front page", ((AllCollectionType2SubFragment) shown(hub)).parentCollection.getString("title"));
        assertEquals(2, collectionsShownAfterClick(hub.findViewById(R.id.tab_collections2)));
        // Once the collection lookups fail, the sub-screen and all three collection tabs must show
        // empty lists and save nothing.
        fail("nodes", "collection");
        assertEquals(0, collectionsShownAfterClick(laidOut(hub.findViewById(R.id.recycler_view)).getChildAt(0)));
        for (int tab : new int[] {R.id.tab_collections1, R.id.tab_collections2, R.id.tab_collections3}) {
            assertEquals(0, collectionsShownAfterClick(hub.findViewById(tab)));
        }
    }

    void loadSession() {
        // `onSessionMissing` starts an asynchronous checkout load. Tests that add to the cart wait
        // here until the session is set.
        MatkitApplication.instance.onSessionMissing();
        await(() -> MatkitApplication.instance.shopSession != null);
    }

    @Test
    public void productAndItemListAddsGoToTheCart() {
        loadSession();
        Theme1MainActivity main = open(Theme1MainActivity.class, null);
        Theme1CategoryFragment category = shown(main);
        await(() -> category.adapter.getItemCount() == 2);
        RecyclerView list = laidOut(category.requireView().findViewById(R.id.recycler_view));
        list.getChildAt(0).performClick();
        Theme1ProductDetailActivity detail = open(Theme1ProductDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The quantity is set directly on the detail screen, so tapping add stores 3 for product 2
        // without any stepper clicks.
        detail.quantity = 3;
        detail.findViewById(R.id.add_button).performClick();
        assertEquals(Map.of("gid://shopify/Product/2", 3), MatkitApplication.instance.cartQuantities());
        list.getChildAt(1).findViewById(R.id.action_button).performClick();
        TextView status = list.getChildAt(1).findViewById(R.id.status_text);
        await(() -> status.length() > 0);
        assertEquals("Added to the basket.", text(status));
        // The cart query must list the detail-screen line (quantity 3) before the list-row line
        // (quantity 1), which matches the order of the adds.
        assertTrue(server.receivedQueries().toString().contains("{quantity:3,variantId:\"gid://shopify/Product/2\"},{quantity:1,variantId:\"gid://shopify/Product/1\"}"));
        // With a checkout id the server does not know and no session, the next add must load the
        // session again, and that load fails. The row shows the error inline and no dialog stays
        // open. The real id is restored and the session reloaded afterwards.
        AccountStore.saveSetting("checkoutId", "gid://shopify/Checkout/gone");
        MatkitApplication.instance.shopSession = null;
        status.setText("");
        list.getChildAt(1).findViewById(R.id.action_button).performClick();
        await(() -> status.length() > 0);
        assertEquals("An error has occurred.", text(status));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AccountStore.saveSetting("checkoutId", "gid://shopify/Checkout/c1?key=k1");
        loadSession();
    }

    @Test
    public void chooseVariantOpensPhotoAndClosesAfterTheFade() {
        ChooseVariantActivity variant = open(ChooseVariantActivity.class, new Intent().putExtra("productId", "p1"));
        variant.findViewById(R.id.photo_view).performClick();
        Intent photo = shadowOf(variant).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName() + " p1 chooseVariant",
                photo.getComponent().getClassName() + " " + photo.getStringExtra("productId") + " " + photo.getStringExtra("from"));
        assertTrue(variant.findViewById(R.id.variant_panel).performClick());
        List<String> closeStates = new ArrayList<>();
        View close = variant.closeButton;
        // The close button is swapped for a View that records each `setEnabled` call together with
        // the overlay's alpha. It should be disabled at full opacity when the fade starts and
        // enabled again only at alpha 0, once the fade has ended within 300 ms.
        variant.closeButton = new View(variant) {
            @Override
            public void setEnabled(boolean enabled) {
                closeStates.add(enabled + " at alpha " + variant.overlayView.getAlpha());
            }
        };
        close.performClick();
        idle(300);
        assertEquals(List.of("false at alpha 1.0", "true at alpha 0.0"), closeStates);
        assertEquals(View.GONE, variant.overlayView.getVisibility());
        assertTrue(variant.isFinishing());
    }

    /**
     * Only `create()` runs, so the product load starts from onCreate alone. Resetting the dialogs
     * first keeps an earlier error alert from satisfying `confirmError`.
     */
    static CustomizeProductDetailActivity customize() {
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(CustomizeProductDetailActivity.class, new Intent().putExtra("productId", 1L)).create().get();
    }

    /**
     * Confirms the error alert and runs the looper once, so any finish triggered by the confirm
     * has taken effect before the caller checks.
     */
    static void confirmError() {
        alert("An error has occurred.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void customizeLoadsTheProductBehindProgressAndAlertsOnFailure() {
        CustomizeProductDetailActivity loaded = customize();
        assertTrue(loaded.progressDialog.isShowing());
        await(() -> loaded.itemsText.length() > 0);
        assertFalse(loaded.progressDialog.isShowing());
        assertEquals("Shirt Shirt\n", loaded.titleText.getText() + " " + loaded.itemsText.getText());
        // When the product lookup fails, confirming the alert leaves the screen open. With "node"
        // restored and only the item lookup failing, confirming the alert finishes the screen.
        fail("node", "nodes");
        CustomizeProductDetailActivity productFailed = customize();
        confirmError();
        assertFalse(productFailed.progressDialog.isShowing() || productFailed.isFinishing());
        server.data.remove("node");
        CustomizeProductDetailActivity itemsFailed = customize();
        confirmError();
        assertTrue(itemsFailed.isFinishing());
    }

    void openBasket() {
        loadSession();
        MatkitApplication.instance.cartQuantities().put("gid://shopify/Product/1", 2);
        ActivityController<CommonBasketActivity> controller = Robolectric.buildActivity(CommonBasketActivity.class).create();
        basket = controller.get();
        // The checkout button is disabled before start and resume. The wait in the test then
        // passes only once loading has enabled it again.
        basket.checkoutButton.setEnabled(false);
        controller.start().resume();
    }

    void click(int id) {
        // Resetting the dialogs and clearing the message before the click means later waits see
        // only what this click produced.
        ShadowAlertDialog.reset();
        basket.messageText.setText("");
        basket.findViewById(id).performClick();
    }

    @Test
    public void basketLoadsAssociatesChecksOutAndClears() {
        openBasket();
        await(() -> basket.checkoutButton.isEnabled() && text(basket.linesText).equals("Shirt × 2\n"));
        assertTrue(server.receivedQueries().toString().contains("checkoutCustomerAssociateV2"));
        click(R.id.checkout_button);
        await(() -> shadowOf(basket).peekNextStartedActivity() != null);
        assertEquals(CommonCheckoutActivity.class.getName(), started(basket));
        click(R.id.delivery_button);
        await(() -> text(basket.messageText).equals("2 delivery options"));
        basket.discountInput.setText("SAVE10");
        // The discount step sends exactly two queries. Clearing the basket and then checking out
        // with no session add one more in total, which gives `sent + 3`.
        int sent = server.receivedQueries().size();
        click(R.id.discount_button);
        assertEquals("SAVE10", shadowOf(alert("The discount code was applied.")).getTitle().toString());
        await(() -> server.receivedQueries().size() == sent + 2);
        click(R.id.clear_button);
        await(() -> text(basket.messageText).equals("The basket is empty."));
        assertEquals("", text(basket.linesText));
        assertTrue(basket.findViewById(R.id.empty_view).performClick());
        MatkitApplication.instance.shopSession = null;
        click(R.id.checkout_button);
        assertEquals(CommonCheckoutActivity.class.getName(), started(basket));
        assertEquals(sent + 3, server.receivedQueries().size());
    }

    @Test
    public void basketFailuresShowAlerts() {
        // With the product lookup and the line replacement failing, the basket shows the generic
        // error on load. Checkout shows the server's "down" message, and clearing shows the
        // generic error again.
        fail("nodes", "checkoutLineItemsReplace");
        openBasket();
        alert("An error has occurred.");
        click(R.id.checkout_button);
        alert("down");
        basket.discountInput.setText("BOGUS");
        click(R.id.discount_button);
        alert("Discount code Unable to find a valid discount matching the code entered");
        click(R.id.clear_button);
        alert("An error has occurred.");
    }

    @Test
    public void searchCountsItemsAndKeepsRecentQueries() {
        CommonSearchFilterActivity search = open(CommonSearchFilterActivity.class, null);
        TextView input = search.findViewById(R.id.search_input);
        input.setText("shirt");
        search.findViewById(R.id.search_button).performClick();
        await(() -> search.itemCountText.length() > 0);
        assertEquals("1 items", text(search.itemCountText));
        // A search that finds 1 item records a count of 1 for "shirt". A failed search for "hat"
        // records 0, and the recent list shows the newest query first with its count.
        assertEquals(1, (int) FilterTracker.getInstance().getCount("shirt"));
        fail("products");
        input.setText("hat");
        search.findViewById(R.id.search_button).performClick();
        TextView recent = search.findViewById(R.id.recent_text);
        await(() -> text(recent).equals("hat (0)\nshirt (1)"));
        assertEquals("0 items", text(search.itemCountText));
        assertEquals(0, (int) FilterTracker.getInstance().getCount("hat"));
    }

    @Test
    public void searchFiltersLoadRefreshTwiceAndOnTheButton() {
        IntegrationSearchFilterActivity filters = open(IntegrationSearchFilterActivity.class, null);
        TextView status = filters.findViewById(R.id.status_text);
        // The filters are loaded and the status set while the screen opens. After the status is
        // cleared, it stays empty at `idle(0)` and reads "Refreshed." again by 150 ms, so a second
        // refresh is scheduled after a delay.
        assertTrue(MatkitApplication.instance.searchFiltersLoaded);
        assertEquals("Refreshed.", text(status));
        status.setText("");
        idle(0);
        assertEquals("", text(status));
        idle(150);
        assertEquals("Refreshed.", text(status));
        filters.findViewById(R.id.refresh_button).performClick();
        // The loading dialog is captured before the result alert appears. It must be closed once
        // "Refreshed." is shown.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        alert("Refreshed.");
        assertFalse(loading.isShowing());
        fail("nodes");
        filters.findViewById(R.id.refresh_button).performClick();
        alert("An error has occurred.");
    }
}
