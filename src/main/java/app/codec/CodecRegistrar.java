/*
 * Combines a Firebase component factory, a Gson object constructor and MediaFormat helpers. As a
 * factory it delegates to AnalyticsConnectorRegistrar's component lambda. As a constructor it
 * returns a fresh ConcurrentHashMap on each call.
 */
package app.codec;

import android.media.MediaFormat;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CodecRegistrar implements ComponentFactory, ObjectConstructor {
    public static final CodecRegistrar INSTANCE = new CodecRegistrar();
    /**
     * The ConstructorConstructor argument is not stored.
     */
    public CodecRegistrar(ConstructorConstructor owner) {}
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
    public static void setIntegerIfValid(MediaFormat mediaFormat, String key, int value) {
        // A value of -1 is skipped and leaves the key unset; for example, 44100 is set but -1 is
        // not.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element becomes a codec-specific data buffer keyed by its list position, csd-0,
            // csd-1 and so on, and must be a byte array.
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }
    @Override
    public Object construct() {
        return new ConcurrentHashMap<>();
    }
    public CodecRegistrar() {}

    @Override
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
