/*
 * Combines unrelated callbacks: it supplies a one-element extractor array holding a
 * StreamExtractor, starts the monitor when a feature check reports it enabled, and stores the
 * value of a received deep link on the application instance. The class has no fields, so its four
 * static instances behave identically.
 */
package app.background;

import android.net.Uri;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.exoplayer2.extractor.Extractor;
import com.matkit.MatkitApplication;

import java.util.Map;

public final class DeepLinkHandler
        implements platform.FeatureChecker.Callback,
        extraction.ExtractorProvider,
        com.google.crypto.tink.internal.KeyParser.KeyParsingFunction,
        DeepLinkListener {
    public static final DeepLinkHandler defaultInstance = new DeepLinkHandler();
    public static final DeepLinkHandler instanceTwo = new DeepLinkHandler();
    public static final DeepLinkHandler instanceThree = new DeepLinkHandler();
    public static final DeepLinkHandler instanceFour = new DeepLinkHandler();

    public Extractor[] createExtractors() {
        return new Extractor[]{new demux.StreamExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            if (!safety.CrashReporter.isDisabled(monitor.MonitorStarter.class)) {
                try {
                    // The started flag is set before start runs, so it stays true even if start
                    // throws; that error goes to the crash reporter instead of the caller.
                    monitor.MonitorStarter.started.set(true);
                    monitor.MonitorStarter.start();
                } catch (Throwable error) {
                    safety.CrashReporter.report(error, monitor.MonitorStarter.class);
                }
            }
        }
    }

    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        MatkitApplication app = MatkitApplication.instance;
        // A result with no deep link, or a link with no value, leaves any earlier stored value in
        // place.
        if (deepLinkResult.getDeepLink() != null && deepLinkResult.getDeepLink().getDeepLinkValue() != null) {
            MatkitApplication.instance.deepLinkValue = deepLinkResult.getDeepLink().getDeepLinkValue();
        }
    }
}
