/*
 * Drives several small library-facing pieces of the app directly and checks the static counters,
 * flags and lists they touch. Many of these pieces share singletons, such as the feature-check
 * callbacks and CrashReporter.disabledOwners, so each test resets the statics it reads before
 * acting and clears what it filled afterwards. The database test builds a real in-memory SQLite
 * database with a cursor factory, so it can inspect the last cursor the loader opened.
 */
package app.library;

import static org.junit.Assert.*;

import android.database.*;
import android.database.sqlite.*;
import android.media.MediaFormat;
import android.os.Bundle;
import app.background.*;
import app.callback.*;
import app.codec.CodecRegistrar;
import app.events.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.components.*;
import com.google.firebase.inject.*;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.*;
import com.uxcam.internals.*;
import diagnostics.DiagnosticsCollector;
import java.util.*;
import java.util.concurrent.ScheduledFuture;
import monitor.MonitorStarter;
import monitoring.ReportUploader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Stand-ins hold the values the app reads and count the calls it makes.
@RunWith(RobolectricTestRunner.class)
public class SdkLibraryRolesTest {
  /**
   * Shared sink for the two callback bridges in the last test. It is static so the method
   * references built from it work outside any instance, and that test clears it before use.
   */
  static List<Object> handedOn = new ArrayList<>();

  @Test
  public void datatransportReadsContextsAndClosesTheCursor() {
    Cursor[] cursor = new Cursor[1];
    // The factory records each cursor the database creates, so after apply returns or throws, the
    // test can check that the loader closed it.
    var database = SQLiteDatabase.create((db, driver, table, query) -> cursor[0] = new SQLiteCursor(driver, table, query));
    database.execSQL("CREATE TABLE transport_contexts(_id, backend_name, priority, extras)");
    database.execSQL("CREATE TABLE events(context_id)");
    // Row 3 has no events, so only contexts that events refer to reach the result. Priorities 1
    // and 2 come back as VERY_LOW and HIGHEST, per the expected text, and a null extras column
    // stays null.
    database.execSQL("INSERT INTO transport_contexts VALUES(1, 'a', 1, 'aGk='), (2, 'b', 2, NULL), (3, 'c', 0, NULL)");
    database.execSQL("INSERT INTO events VALUES(1), (1), (2)");
    String read = "";
    for (Object context : (List<?>) TransportContextLoader.loaderInstance.apply(database)) {
      var data = (transport.ContextInfoData) context;
      // String concatenation turns a null extras into the text "null", which is why the second
      // entry reads "bHIGHESTnull".
      read += data.backendName + data.priority + (data.extras == null ? null : new String(data.extras)) + " ";
    }
    assertEquals("aVERY_LOWhi bHIGHESTnull ", read);
    assertTrue(cursor[0].isClosed());
    database.execSQL("INSERT INTO transport_contexts VALUES(4, 'd', 0, 'a')");
    database.execSQL("INSERT INTO events VALUES(4)");
    // Adding context 4 with an event makes the load fail with IllegalArgumentException. The next
    // assertion checks that the cursor is closed on that failing path too.
    assertThrows(IllegalArgumentException.class, () -> TransportContextLoader.loaderInstance.apply(database));
    assertTrue(cursor[0].isClosed());
    database.close();

    var rows = new MatrixCursor(new String[] {"_id"});
    rows.addRow(new Object[] {42L});
    // Both calls reuse one cursor that holds a single row. The first call yields its _id of 42,
    // and the second yields 0 once that row has been read.
    assertEquals(List.of(42L, 0L), List.of(LocalizationJsonWriter.defaultInstance.apply(rows), LocalizationJsonWriter.defaultInstance.apply(rows)));
    var cause = new Exception();
    // The mapper wraps any exception it is given in a SynchronizationException and keeps the
    // original as the cause.
    assertSame(cause, assertThrows(com.google.android.datatransport.runtime.synchronization.SynchronizationException.class,
        () -> SyncFailureMapper.mapperInstance.apply(cause)).getCause());
  }

  /**
   * Delivers one feature-check result to all five callbacks. It then reports the three component
   * flags in one string, so a test can compare them all at once.
   */
  String resultForAll(boolean enabled) {
    for (var callback : new platform.FeatureChecker.Callback[] {AmrExtractorFactory.defaultInstance,
        DeepLinkHandler.defaultInstance, LocalizationJsonWriter.defaultInstance, SyncFailureMapper.mapperInstance,
        TransportContextLoader.loaderInstance}) {
      callback.onResult(enabled);
    }
    return DiagnosticsCollector.enabled + " " + MonitorStarter.started + " " + ReportUploader.enabled;
  }

  @Test
  public void featureResultStartsComponentsUnlessCrashDisabled() {
    DiagnosticsCollector.enabled = ReportUploader.enabled = false;
    MonitorStarter.started.set(false);
    var owners = safety.CrashReporter.disabledOwners;
    owners.clear();
    // A false result starts nothing. A true result also starts nothing while all three owners are
    // listed in disabledOwners. Only a true result with the list empty sets all three flags.
    assertEquals("false false false", resultForAll(false));
    owners.addAll(List.of(DiagnosticsCollector.class, MonitorStarter.class, ReportUploader.class));
    assertEquals("false false false", resultForAll(true));
    owners.clear();
    assertEquals("true true true", resultForAll(true));
  }

  @Test
  public void timerFlushesUnlessExplicitOnlyAndSettingsAreFetchedOncePerPendingId() {
    for (var behavior : FlushSettings.Behavior.values()) {
      EventsLogger.Config.flushBehavior = behavior;
      EventQueue.lastFlushReason = null;
      // A proxy future whose every method returns null, so the test can see that the timer task
      // clears EventQueue.scheduledTask whatever the flush behavior.
      EventQueue.scheduledTask = (ScheduledFuture<?>) java.lang.reflect.Proxy.newProxyInstance(null,
          new Class<?>[] {ScheduledFuture.class}, (proxy, method, arguments) -> null);
      TimerStartTask.INSTANCE.run();
      assertNull(EventQueue.scheduledTask);
      // Only AUTO makes the timer flush, with reason TIMER. Every other behavior leaves the reason
      // null.
      assertEquals(behavior == FlushSettings.Behavior.AUTO ? TriggerReason.TIMER : null, EventQueue.lastFlushReason);
    }
    EventsLogger.Config.flushBehavior = FlushSettings.Behavior.AUTO;
    var fetched = platform.AppSettingsLoader.fetchedAppIds;
    fetched.clear();
    var keys = EventQueue.pendingEvents.keys;
    // Key "a" appears twice to show that app settings are fetched once per distinct pending id.
    keys.addAll(List.of(new EventKey("a"), new EventKey("b"), new EventKey("a")));
    // While EventQueue is listed as disabled, collecting tags fetches nothing. After the list is
    // cleared, the same run fetches "a" and "b".
    safety.CrashReporter.disabledOwners.add(EventQueue.class);
    CollectTagsTask.collectInstance.run();
    assertTrue(fetched.isEmpty());
    safety.CrashReporter.disabledOwners.clear();
    CollectTagsTask.collectInstance.run();
    // The keys are cleared before the assertion, so the static queue is empty for later tests even
    // if the assertion fails.
    keys.clear();
    assertEquals(List.of("a", "b"), fetched.stream().sorted().toList());
  }

  @Test
  public void codecAndAnalyticsHelpers() {
    var format = new MediaFormat();
    // A value of -1 is not written, so "width" stays absent, while 5 is stored. The two csd
    // buffers keep the lengths of their arrays, which gives csd-1 a capacity of 2.
    CodecRegistrar.setIntegerIfValid(format, "width", -1);
    CodecRegistrar.setIntegerIfValid(format, "height", 5);
    CodecRegistrar.setCsdBuffers(format, List.of(new byte[1], new byte[2]));
    assertEquals("false 5 2", format.containsKey("width") + " " + format.getInteger("height") + " " + format.getByteBuffer("csd-1").capacity());
    assertTrue(CodecRegistrar.isNullOrEmpty(null) && CodecRegistrar.isNullOrEmpty("") && !CodecRegistrar.isNullOrEmpty("a"));
    assertNotSame(CodecRegistrar.INSTANCE.construct(), CodecRegistrar.INSTANCE.construct());
    var bundle = new Bundle();
    bundle.putInt("a", 4);
    // The first call yields the 4 stored under "a", and the second yields 0.
    assertEquals(List.of(4, 0), List.of(MediaAnalyticsHelper.getIntFromBundle(10, bundle), MediaAnalyticsHelper.getIntFromBundle(11, bundle)));
    // Resetting the static registrar makes create build it again, and both publishers then hold
    // that same instance.
    GlobalLibraryVersionRegistrar.INSTANCE = null;
    var container = new ComponentContainer() {
      public <T> Provider<T> getProvider(Qualified<T> type) { return null; }
      public <T> Deferred<T> getDeferred(Qualified<T> type) { return null; }
      // Only the set provider answers, with an empty set, which is enough for create to fill the
      // versions field.
      public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) { return Set::of; }
    };
    var first = (DefaultUserAgentPublisher) MediaAnalyticsHelper.INSTANCE.create(container);
    var second = (DefaultUserAgentPublisher) MediaAnalyticsHelper.INSTANCE.create(container);
    assertTrue(first.versions != null && first.registrar == second.registrar && first.registrar == GlobalLibraryVersionRegistrar.INSTANCE);
  }

  @Test
  public void tokensKeysMessagingWarmupAndBridges() throws Exception {
    var cache = new tokens.TokenRequestCache();
    cache.pending.putAll(Map.of("token", 1, "other", 2));
    var task = Tasks.forResult("result");
    // The continuation removes its key from the pending map and passes the task it was given
    // through unchanged.
    assertSame(task, new TokenRemovalContinuation(cache, "token").then(task));
    assertEquals(Set.of("other"), cache.pending.keySet());
    var key = new keyspec.CipherKey(new byte[16]);
    // A CipherKey comes back wrapped in a KeyedCipher that holds that same key. Any other key type
    // fails with ClassCastException.
    assertSame(key, ((cipher.KeyedCipher) SyncFailureMapper.mapperInstance.constructPrimitive(key)).key);
    assertThrows(ClassCastException.class, () -> SyncFailureMapper.mapperInstance.constructPrimitive(new keys.BaseKey() {}));

    handedOn.clear();
    var messaging = new FirebaseMessaging();
    for (var enabled : new boolean[] {false, true}) {
      messaging.autoInit.enabled = enabled;
      // The runnable runs once with auto-init off and once with it on. The messaging object
      // records only one call, so only the enabled run reaches it.
      new DeferredTaskRunnable(messaging, 1).run();
    }
    assertEquals(1, messaging.calls);
    int starts = BackgroundSync.starts;
    DelayedSearchTask.warmupInstance.run();
    assertEquals(starts + 1, BackgroundSync.starts);
    new MatkitAlertCallback(new ga(), (ej) handedOn::add).a(null);
    new ReviewSubmitCallback(new fn(), null, (cj) () -> handedOn.add("done")).a();
    // Arrays.asList builds the expected list because List.of rejects the null that the first
    // bridge hands on.
    assertEquals(Arrays.asList(null, "done"), handedOn);
  }
}
