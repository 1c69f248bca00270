/*
 * Pairs a Firebase component factory with small static helpers for bundles, strings and request
 * parameters. The singleton's create collects every LibraryVersion in the container. It then
 * builds a DefaultUserAgentPublisher around that set and the process-wide
 * GlobalLibraryVersionRegistrar, creating the registrar on first use.
 */
package app.callback;

import android.os.Bundle;

import app.request.ParamsBuilder;
import app.text.Token;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Set;

public final class MediaAnalyticsHelper implements ComponentFactory {
    public static final MediaAnalyticsHelper INSTANCE = new MediaAnalyticsHelper();

    @Override
    public Object create(ComponentContainer container) {
        Set set = container.setOf(LibraryVersion.class);
        // Lazily creates the shared instance with double-checked locking.
        GlobalLibraryVersionRegistrar shared = GlobalLibraryVersionRegistrar.INSTANCE;
        if (shared == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                shared = GlobalLibraryVersionRegistrar.INSTANCE;
                // The check is repeated under the lock because another thread may have created the
                // registrar between the first check and entering the block.
                if (shared == null) {
                    shared = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.INSTANCE = shared;
                }
            }
        }
        return new DefaultUserAgentPublisher(set, shared);
    }

    public static Integer getIntFromBundle(int i, Bundle bundle) {
        // Bundle.getInt returns 0 for an absent key, so a missing field yields 0, not null.
        return Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(i)));
    }

    public static StringBuilder brandNeutralUserAgent(String str, Token token, String str2) {
        return new StringBuilder().append(str).append(token).append(str2);
    }

    public static ParamsBuilder buildParams(String str, String str2, String str3, String str4) {
        // The first string goes to the constructor, the second to setValue, and the last two are
        // passed to put in that order.
        ParamsBuilder builder = new ParamsBuilder(str);
        builder.setValue(str2);
        builder.put(str3, str4);
        return builder;
    }

    public static void appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }
}
