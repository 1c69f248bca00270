/*
 * Background runnable switched by mode: mode 0 starts BackgroundSync, and any other mode loads
 * search filter attributes from Realm, schedules the tag-collection notifier, marks search filters
 * as loaded and broadcasts a refresh.
 */
package app.background;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import io.realm.Realm;

import java.util.ArrayList;

import app.shopify.core.AccountStore;

public final class DelayedSearchTask implements Runnable {
    public static final DelayedSearchTask warmupInstance = new DelayedSearchTask(0);
    public static final DelayedSearchTask searchInstance = new DelayedSearchTask(1);

    public final int mode;

    public DelayedSearchTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BackgroundSync.start();
                return;
            default:
                ArrayList arrayList = new ArrayList();

                // When the config lists attributes, only those are loaded; a null or empty list
                // falls back to every stored attribute.
                if (AccountStore.findConfig(Realm.getDefaultInstance()).getAttributeList() != null && AccountStore.findConfig(Realm.getDefaultInstance()).getAttributeList().size() > 0) {
                    arrayList.addAll(AccountStore.findAttributes(
                            Realm.getDefaultInstance(), AccountStore.findConfig(Realm.getDefaultInstance()).getAttributeList()));
                } else {
                    arrayList.addAll(AccountStore.findAllAttributes(Realm.getDefaultInstance()));
                }
                // notifyInstance runs on the main thread 150 ms later and broadcasts a second
                // RefreshEvent after the immediate one below.
                new Handler(Looper.getMainLooper()).postDelayed(CollectTagsTask.notifyInstance, 150);
                MatkitApplication.instance.searchFiltersLoaded = true;
                bus.EventDispatcher.shared().dispatch(new events.RefreshEvent());
                return;
        }
    }
}
