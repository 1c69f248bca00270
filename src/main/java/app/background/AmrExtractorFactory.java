/*
 * Serves three unrelated callback roles from one stateless object: it gives media extraction a
 * single AMR audio extractor, starts the diagnostics collector once a feature check reports it
 * enabled, and adds a checkout selection to a GraphQL mutation. Callers share defaultInstance
 * rather than building new ones.
 */
package app.background;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

public final class AmrExtractorFactory implements platform.FeatureChecker.Callback, extraction.ExtractorProvider, app.graphql.GraphQlSchema.MutationBuilderCallback {
    public static final AmrExtractorFactory defaultInstance = new AmrExtractorFactory(0);

    public final int mode;

    public AmrExtractorFactory(int mode) {
        this.mode = mode;
    }

    public Extractor[] createExtractors() {
        // Each call builds a fresh array and extractor, so separate extraction sessions never
        // share extractor state.
        return new Extractor[]{new AmrExtractor(0)};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and map are ignored, so every source gets the same AMR-only array.
        return createExtractors();
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            diagnostics.DiagnosticsCollector collector = diagnostics.DiagnosticsCollector.INSTANCE;
            // The start is skipped when the crash reporter has disabled the collector class, and
            // any throw from start is reported instead of reaching the feature checker.
            if (!safety.CrashReporter.isDisabled(diagnostics.DiagnosticsCollector.class)) {
                try {
                    // The static flag is set before start runs, so it stays true even if start
                    // then throws.
                    diagnostics.DiagnosticsCollector.enabled = true;
                    collector.start();
                } catch (Throwable error) {
                    safety.CrashReporter.report(error, diagnostics.DiagnosticsCollector.class);
                }
            }
        }
    }

    @Override
    public void define(app.graphql.GraphQlSchema.NodeQuery mutation) {
        // The closing brace appended at the end pairs with this selection, so the two must stay
        // together around the field calls.
        mutation.beginSelection("Checkout");
        app.graphql.FieldQuery<app.graphql.GraphQlSchema.CheckoutQuery> checkoutQuery = new app.graphql.GraphQlSchema.CheckoutQuery(mutation.builder);
        checkoutQuery.startField("orderStatusUrl");
        checkoutQuery.startField("ready");
        mutation.builder.append('}');
    }
}
