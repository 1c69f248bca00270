/*
 * Serves several callback roles, chosen by interface and, for GraphQL, by mode: it supplies a FLAC
 * extractor, reads the first long of a cursor row, starts the report uploader when a feature check
 * reports it enabled, accepts every request in a request-queue filter, and writes query
 * selections. Mode 8 (localizationInstance) writes the localization selection, and every other
 * mode selects a node by the current shop session id.
 */
package app.background;

import android.database.Cursor;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.matkit.MatkitApplication;

import java.util.Map;

public final class LocalizationJsonWriter
        implements platform.FeatureChecker.Callback,
        persistence.EventStore.Transform,
        extraction.ExtractorProvider,
        com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction,
        RequestQueue.RequestFilter,
        app.graphql.GraphQlSchema.QueryDefinition {
    public static final LocalizationJsonWriter defaultInstance = new LocalizationJsonWriter(0);
    public static final LocalizationJsonWriter instanceTwo = new LocalizationJsonWriter(2);
    public static final LocalizationJsonWriter instanceThree = new LocalizationJsonWriter(3);
    public static final LocalizationJsonWriter instanceFour = new LocalizationJsonWriter(4);
    public static final LocalizationJsonWriter localizationInstance = new LocalizationJsonWriter(8);
    public static final LocalizationJsonWriter instanceEleven = new LocalizationJsonWriter(11);

    public final int mode;

    public LocalizationJsonWriter(int mode) {
        this.mode = mode;
    }

    public Extractor[] createExtractors() {
        // A fresh FlacExtractor with flags 0 is built on each call, so sessions share no extractor
        // state.
        return new Extractor[]{new FlacExtractor(0)};
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Reads column 0 of the next row; an empty cursor yields 0 instead of an error.
        return cursor.moveToNext()
                ? Long.valueOf(cursor.getLong(0))
                : 0L;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            // The uploader's static flag is set before start, and a throw from start goes to the
            // crash reporter rather than to the feature checker.
            monitoring.ReportUploader uploader = monitoring.ReportUploader.INSTANCE;
            if (!safety.CrashReporter.isDisabled(monitoring.ReportUploader.class)) {
                try {
                    monitoring.ReportUploader.enabled = true;
                    uploader.start();
                } catch (Throwable error) {
                    safety.CrashReporter.report(error, monitoring.ReportUploader.class);
                }
            }
        }
    }

    @Override
    public void defineQuery(app.graphql.GraphQlSchema.GraphQlQuery query) {
        switch (mode) {
            case 8:
                // Field names and punctuation are appended by hand, so each '{' must be matched by
                // a '}' below; the selection covers the available countries with their languages,
                // currency and unit system, then the current country with the same subfields.
                query.startField("localization");
                query.builder.append('{');
                StringBuilder builder = query.builder;
                builder.append("availableCountries").append('{').append("name").append(',');
                builder.append("isoCode").append(',').append("availableLanguages").append('{');
                builder.append("name").append(',').append("endonymName").append(',');
                builder.append("isoCode").append('}').append(',').append("currency");
                builder.append('{').append("name").append(',').append("isoCode");
                builder.append(',');
                builder.append("symbol");
                builder.append('}');
                builder.append(',');
                builder.append("unitSystem").append('}').append(',').append("country");
                builder.append('{').append("name").append(',').append("isoCode");
                builder.append(',').append("availableLanguages").append('{').append("name");
                builder.append(',').append("endonymName").append(',').append("isoCode");
                builder.append('}');
                builder.append(',');
                builder.append("currency");
                builder.append('{');
                builder.append("name").append(',').append("isoCode").append(',');
                builder.append("symbol").append('}').append(',').append("unitSystem");
                // Closes the country object; the next append closes the localization selection
                // opened above.
                builder.append('}');
                query.builder.append('}');
                return;
            default:
                // shopSession on the application instance must be non-null before this branch
                // runs, because its id picks the node to query.
                query.selectById(MatkitApplication.instance.shopSession.getId(), app.graphql.sets.FieldSet.DEFAULT);
        }
    }

    @Override
    public boolean apply(Request request) {
        return true;
    }
}
