/*
 * Drives classes from app.background and app.bundle through ExoPlayer's analytics and bundle APIs.
 * A Proxy implementing AnalyticsListener and Player.c records each call's method name and
 * arguments, so a test can check the exact order in which queued events arrive. The other tests
 * check that extractor factories return new extractors on each call, and that bundle creators
 * restore contents and accept requests.
 */
package app.library;

import static org.junit.Assert.*;

import android.os.Bundle;
import app.background.*;
import app.bundle.PlaylistBundleCreator;
import app.events.*;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.*;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playerutil.ListenerNotifier;

@RunWith(RobolectricTestRunner.class)
public class PlayerLibraryRolesTest {
  List<String> calls = new ArrayList<>();
  Object[] lastArguments;
  /**
   * The handler records the method name, plus the argument list when there is one, and keeps those
   * arguments in lastArguments. add always returns true, so every proxied method returns null.
   */
  Object listener = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AnalyticsListener.class, Player.c.class},
      (proxy, method, arguments) -> calls.add(method.getName() + (arguments == null ? "" : Arrays.asList(lastArguments = arguments))) ? null : null);

  @Test
  public void playerEventsReachTheirListenerMethodsInOrder() {
    var time = new AnalyticsListener.EventTime();
    var stats = new decoder.DecoderStats();
    var error = new Exception();
    var load = new mediasource.LoadEventDetails();
    var media = new mediasource.MediaLoadDetails();
    var collector = new DefaultAnalyticsCollector();
    collector.listeners.add(listener);
    for (var event : new ListenerNotifier.Event[] {new BooleanEventCaller(time, true),
        new BooleanEventInvoker(time, false), new BooleanFlagInvoker(time, true), new BooleanIntEventCaller(time, true, 3),
        new BooleanIntEventInvoker(time, false, 4), new DualBooleanEventInvoker(time, true), new ErrorEventInvoker(time, error),
        new EventPairInvoker(time, stats), new IntEventInvoker(time, 5), new MediaMetadataEventInvoker(time, null),
        new PositionEventInvoker(time, 6, 7), new PositionEventInvoker2(time, "out", 8), new TrackMetadataEventInvoker(time, null),
        new TripleEventInvoker(time, load, media), new VolumeEventInvoker(time, 0.5f), new AddressCreateMutation(time, error),
        new BasketItemCallback(time, stats, 0), new CollectionLoadCallback(time, load, media),
        new CustomerAddressDeleteMutation(time, "text"), new CustomerAddressUpdateMutation(time, new TrackGroupArray(), new TrackSelectionArray()),
        new DiscountCodeMutation(time), new ErrorDialogCallback(time, stats), new ReviewSubmitCallback(time, load, media),
        new SearchFilterCallback(time, "query"), new ShippingResultCallback(time, error), new SignUpCallback(time),
        new TokenRemovalContinuation(time, null), SyncFailureMapper.mapperInstance}) {
      // Each event is queued with 0, and delivery happens when the DeferredTaskRunnable below
      // runs.
      collector.listeners.queueEvent(0, event);
    }
    new DeferredTaskRunnable(collector, 0).run();
    // Calls are joined with spaces in delivery order, and the text is then normalized. The event
    // time and its separator are removed, and the toString forms of stats, error, load and media
    // become those words. "@" followed by word characters is also stripped, so default identity
    // hashes cannot vary the text; this is why the TrackGroupArray entry shows a bare class name.
    assertEquals("N[true] S[false] M[true] U[true, 3] C[false, 4] r[true] o0[true] O[error] e0[stats] u[1, stats] Y[5] t[null]"
        + " P[6, 7] l0[out, 8] y[null] o[load, media] I[0.5] X[error] d0[stats] m0[1, stats] k[load, media] c[text]"
        + " c0[com.google.android.exoplayer2.source.TrackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray]"
        + " g[] j0[stats] m0[2, stats] i0[load, media] T[query] l[error] a0[] v[null] n",
        String.join(" ", calls).replace(time + ", ", "").replace(time.toString(), "").replace(stats.toString(), "stats")
            .replace(error.toString(), "error").replace(load.toString(), "load").replace(media.toString(), "media").replaceAll("@\\w+", ""));
    // After the run, an event time must be stored under key 1036, and both the queue and the
    // listener set must be empty.
    assertTrue(collector.eventTimes.get(1036) != null && collector.listeners.queue.isEmpty() && collector.listeners.listeners.isEmpty());

    Player player = new Player() {};
    var flags = new listeners.Flags();
    // onFinished must call the listener with the player first, then an Events object. That object
    // must hold the passed flags and the collector's own eventTimes map, compared by identity.
    new ProductsQuery(collector, player).onFinished(listener, flags);
    var events = (AnalyticsListener.Events) lastArguments[1];
    assertTrue(lastArguments[0] == player && events.flags == flags && events.times == collector.eventTimes);
  }

  @Test
  public void extractorFactoriesBuildFreshExtractors() {
    String kinds = "";
    for (var factory : new extraction.ExtractorProvider[] {AmrExtractorFactory.defaultInstance, LocalizationJsonWriter.defaultInstance,
        DeepLinkHandler.defaultInstance}) {
      var first = factory.createExtractors(android.net.Uri.EMPTY, Map.of("k", "v"));
      // Each factory must return exactly one extractor of the expected class. A second call, even
      // with null arguments, must return a different instance.
      kinds += first.length + first[0].getClass().getSimpleName() + (first[0] != factory.createExtractors(null, null)[0]) + " ";
    }
    assertEquals("1AmrExtractortrue 1FlacExtractortrue 1StreamExtractortrue ", kinds);
  }

  @Test
  public void bundlesAreRestoredAndFiltersAcceptAll() {
    var entries = new ArrayList<>(List.of(new Bundle(), new Bundle()));
    entries.get(0).putString("0", "second");
    entries.get(1).putString("0", "first");
    var bundle = new Bundle();
    bundle.putParcelableArrayList("0", entries);
    // The two entries hold "second" and "first" under key "0", and the restored keys must keep
    // that list order.
    assertEquals("[second, first]", ((tracks.CheckoutResponseHandler) PlaylistBundleCreator.defaultInstance.fromBundle(bundle)).overrides.map.keySet() + "");
    bundle.putInt("1", 7);
    bundle.putByteArray("3", new byte[] {9});
    // Read as a FormatInfo, keys "1" and "3" give colorRange 7 and hdrInfo {9}. The two unset
    // fields must read -1.
    var format = (media.FormatInfo) SyncFailureMapper.mapperInstance.fromBundle(bundle);
    assertEquals("-1 7 -1 9", format.colorSpace + " " + format.colorRange + " " + format.colorTransfer + " " + format.hdrInfo[0]);
    var request = new com.android.volley.toolbox.StringRequest("https://localhost/", response -> {}, error -> {});
    // Both creators must accept a StringRequest whose listeners do nothing.
    assertTrue(PlaylistBundleCreator.defaultInstance.apply(request) && LocalizationJsonWriter.defaultInstance.apply(request));
  }
}
