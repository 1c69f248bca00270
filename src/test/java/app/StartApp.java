/*
 * Runs the launcher and follows the intent it starts into Theme1MainTabbarActivity. It then waits
 * until the first collections tab has loaded and prints the visible text of the hub's view tree.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.base.fragment.AllCollectionType1Fragment;
import com.matkit.theme1.activity.Theme1MainTabbarActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StorefrontServer;

// Starts the app under Robolectric against the stand-in shop server on localhost:8443 (store.json's domain)
// and prints what the hub shows: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port is fixed rather than 0 because, unlike ServerTest, this test never rewrites the
        // store settings to the server's domain.
        StorefrontServer server = StorefrontServer.start(8443, Path.of("stubs/server/storefront-data.json"));
        server.installTrust();
        PreviewConfigActivity launcher = Robolectric.buildActivity(PreviewConfigActivity.class).setup().get();
        // Robolectric records started activities but does not launch them. The test waits until
        // the launcher has recorded one, then uses that intent to build the hub.
        ServerTest.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent hubIntent = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher opened " + hubIntent.getComponent().getShortClassName());
        FragmentActivity hub = Robolectric.buildActivity(Theme1MainTabbarActivity.class, hubIntent).setup().get();
        // The cast relies on the container still holding the AllCollectionType1Fragment that the
        // hub puts there in onCreate.
        AllCollectionType1Fragment collections = (AllCollectionType1Fragment) hub.getSupportFragmentManager().findFragmentById(R.id.container);
        ServerTest.await(() -> !collections.collectionList.isEmpty());
        System.out.println("Hub shows:" + text(hub.getWindow().getDecorView()));
        server.close();
    }

    static String text(View view) {
        StringBuilder shown = new StringBuilder();
        // Only shown, non-empty TextViews are printed, each on its own indented line. The
        // recursion walks ViewGroups depth first, so the text comes out in layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
