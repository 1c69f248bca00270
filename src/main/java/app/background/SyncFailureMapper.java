/*
 * Bundles several single-purpose callbacks, each picked by the interface it serves: it wraps a
 * database-open failure in a SynchronizationException, rebuilds a FormatInfo from a Bundle, queues
 * feature initialization when a feature check reports it enabled, adds checkout fields to a
 * mutation, builds a KeyedCipher from a key, and forwards player listener events. The five static
 * instances differ only in the stored mode.
 */
package app.background;

import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import platform.CustomerResponseHandler;

import java.security.GeneralSecurityException;

import app.shopify.api.CheckoutFieldsDefinition;

public final class SyncFailureMapper
        implements platform.FeatureChecker.Callback,
        persistence.EventStore.Transform,
        playerutil.ListenerNotifier.Event,
        playerutil.ListenerNotifier.FinishedEvent,
        com.google.android.exoplayer2.Bundleable.Creator,
        com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction,
        app.graphql.GraphQlSchema.MutationBuilderCallback {
    public static final SyncFailureMapper mapperInstance = new SyncFailureMapper(0);
    public static final SyncFailureMapper instanceTwo = new SyncFailureMapper(2);
    public static final SyncFailureMapper instanceThree = new SyncFailureMapper(3);
    public static final SyncFailureMapper instanceFour = new SyncFailureMapper(4);
    public static final SyncFailureMapper instanceFive = new SyncFailureMapper(5);

    public final int mode;

    public SyncFailureMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        // Always throws and never returns: the given cause is wrapped so the failure surfaces as a
        // timed-out database open.
        Throwable cause = (Throwable) obj;
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Keys 0 to 2 are ints that default to -1 when absent; key 3 is a byte array, which Bundle
        // returns as null when missing.
        return new media.FormatInfo(bundle.getInt(media.FormatInfo.keyFor(0), -1), bundle.getInt(media.FormatInfo.keyFor(1), -1), bundle.getInt(media.FormatInfo.keyFor(2), -1), bundle.getByteArray(media.FormatInfo.keyFor(3)));
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            if (!safety.CrashReporter.isDisabled(features.FeatureInitializer.class)) {
                try {
                    // A throw from the scheduling call goes to the crash reporter rather than back
                    // to the feature checker.
                    CustomerResponseHandler.runInBackground(features.FeatureInitTask.INSTANCE);
                } catch (Throwable error) {
                    safety.CrashReporter.report(error, features.FeatureInitializer.class);
                }
            }
        }
    }

    @Override
    public void define(app.graphql.GraphQlSchema.NodeQuery mutation) {
        mutation.withCheckoutFields(new CheckoutFieldsDefinition());
    }

    @Override
    public Object constructPrimitive(keys.BaseKey key) throws GeneralSecurityException {
        // The cast assumes the key is a CipherKey; any other BaseKey fails with a
        // ClassCastException rather than a GeneralSecurityException.
        return new cipher.KeyedCipher((keyspec.CipherKey) key);
    }

    @Override
    public void onFinished(Object obj, listeners.Flags flags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.c) obj).n();
    }
}
