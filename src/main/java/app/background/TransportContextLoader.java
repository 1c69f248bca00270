/*
 * Reads transport contexts from SQLite and starts deferred tracking work once a feature check
 * reports it enabled. apply returns one ContextInfo per distinct context that has at least one row
 * in events, with its priority mapped from the stored int and its extras decoded from Base64.
 * onResult hands the deferred processor task to an executor.
 */
package app.background;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

public final class TransportContextLoader implements platform.FeatureChecker.Callback, persistence.EventStore.Transform {
    public static final TransportContextLoader loaderInstance = new TransportContextLoader(0);
    public static final TransportContextLoader clearInstance = new TransportContextLoader(1);

    public final int mode;

    public TransportContextLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The join on e.context_id keeps only contexts that have queued events, and DISTINCT stops
        // a context with many events from appearing more than once.
        Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                transport.ContextInfo.Builder builder = transport.ContextInfo.builder();
                builder.setBackendName(rawQuery.getString(1));
                builder.setPriority(mapping.PriorityMapping.fromInt(rawQuery.getInt(2)));
                String string = rawQuery.getString(3);
                // A null extras column stays null instead of being decoded.
                byte[] extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                transport.ContextInfoData.Builder dataBuilder = (transport.ContextInfoData.Builder) builder;
                dataBuilder.extras = extras;
                arrayList.add(dataBuilder.build());
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor on a normal return and also when mapping or
            // decoding throws.
            rawQuery.close();
        }
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            if (!safety.CrashReporter.isDisabled(tracking.DeferredProcessor.class)) {
                try {
                    // The inner catch swallows any Exception from getting the executor or
                    // submitting the task, so only non-Exception throwables reach the crash
                    // reporter.
                    try {
                        config.StringResponseCallback.getExecutor().execute(tracking.DeferredProcessorTask.INSTANCE);
                    } catch (Exception ignored) {
                    }
                } catch (Throwable error) {
                    safety.CrashReporter.report(error, tracking.DeferredProcessor.class);
                }
            }
        }
    }
}
