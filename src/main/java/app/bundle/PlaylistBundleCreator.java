/*
 * Rebuilds a CheckoutResponseHandler from a Bundle. fromBundle reads a list of entry bundles,
 * turns each into an Entry through Entry.CREATOR, and collects the entries into a map keyed by
 * each entry's key. The same class has no state and also acts as a request filter that lets every
 * request through and as an activity result callback that only casts its argument, so the four
 * static instances behave identically.
 */
package app.bundle;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.common.collect.j0_2;
import com.google.common.collect.s_2;
import com.google.crypto.tink.internal.KeySerializer;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.result.ActivityResult;

import playerutil.BundleLists;

import tracks.CheckoutResponseHandler;

/**
 * Restores {@link CheckoutResponseHandler} instances from a bundle; also serves as a no-op
 * activity result callback and a request filter that accepts every request.
 */
public final class PlaylistBundleCreator
    implements ActivityResultCallback,
        com.google.android.exoplayer2.Bundleable.Creator,
        KeySerializer.KeySerializationFunction,
        RequestQueue.RequestFilter {

  public static final PlaylistBundleCreator defaultInstance = new PlaylistBundleCreator();

  public static final PlaylistBundleCreator pairedInstance = new PlaylistBundleCreator();

  public static final PlaylistBundleCreator trackInstance = new PlaylistBundleCreator();

  public static final PlaylistBundleCreator emptyInstance = new PlaylistBundleCreator();

  @Override
  public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
    com.google.android.exoplayer2.Bundleable.Creator creator = CheckoutResponseHandler.Entry.CREATOR;
    // The list is read from key "0", since Integer.toString(0, 36) is the base-36 form of zero;
    // getParcelableArrayList returns null when that key is absent, so the helper may receive null.
    ArrayList<Bundle> parcelableArrayList =
        bundle.getParcelableArrayList(Integer.toString(0, 36));
    List<CheckoutResponseHandler.Entry> list =
        BundleLists.fromNullableList(creator, parcelableArrayList, j0_2.k);

    // Each entry is put under its own key field, so the handler looks entries up by the key they
    // were saved with.
    s_2.a_2 builder = new s_2.a_2(4);
    for (int i = 0; i < list.size(); i++) {
      CheckoutResponseHandler.Entry entry = list.get(i);
      builder.d(entry.key, entry);
    }
    return new CheckoutResponseHandler(builder.b());
  }

  @Override
  public final boolean apply(Request<?> request) {
    return true;
  }

  @Override
  public final void onActivityResult(Object result) {
    // The cast is the only effect: a result of another type throws ClassCastException, otherwise
    // nothing happens.
    ActivityResult activityResult = (ActivityResult) result;
  }
}
