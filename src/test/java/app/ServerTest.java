/*
 * Base class for Robolectric tests that need a running storefront server. Before each test it
 * starts the server, calls installTrust, loads the bundled store settings and closes the server
 * afterwards. Subclasses override dataFile to serve different data.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import app.shopify.core.AccountStore;

import com.matkit.MatkitApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import server.StorefrontServer;

// Shared fixture: the stand-in shop server on a free port, trusted, and the store pointed at it.
public abstract class ServerTest {
    public StorefrontServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose the port, so the real address must come from
        // server.domain() after start.
        server = StorefrontServer.start(0, Path.of(dataFile()));
        server.installTrust();
        try (InputStream in = MatkitApplication.instance.getResources().openRawResource(R.raw.store)) {
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Only shopDomain is overwritten; every other setting comes unchanged from the raw
            // store resource.
            settings.put("shopDomain", server.domain());
            AccountStore.load(settings);
        }
    }

    @After
    public void stopServer() {
        server.close();
    }

    public String dataFile() {
        return "stubs/server/storefront-data.json";
    }

    // Answers arrive on the main looper from a background thread: idle it until the condition holds.
    public static void await(BooleanSupplier condition) {
        // The 10-second deadline is checked before each idle, so a condition that never holds
        // fails with "timed out" instead of hanging. The 5 ms sleep gives the background thread
        // time to deliver.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
