/*
 * Three unrelated callbacks share one holder of a target, a payload and a mode. onComplete reports
 * a finished load either to a basket activity or to the product detail screen. onResult forwards a
 * success flag for an item list row to the UI thread. invoke notifies an AnalyticsListener with
 * decoder stats. Because each method casts the fields to the types it needs, one instance only
 * serves the method its constructor arguments were built for.
 */
package app.events;

import app.callback.ActivityDialogAction;
import app.callback.ResponseHandlerTwo;

import android.app.AlertDialog;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.theme1.adapter.Theme1ItemListAdapter;

import java.util.ArrayList;

import adaptertasks.ItemListResultTask;

import app.util.BatchCallback;
import app.util.DialogHelper;
import common.ResultCallback;

import decoder.DecoderStats;

import playerutil.ListenerNotifier;

import app.R;

/**
 * For onComplete, mode 1 means target is a basket activity and payload an Object[]; any other
 * mode means a ProductLoadCallback and an ArrayList. invoke and onResult cast by their own rules
 * whatever the mode.
 */
public final class BasketItemCallback
    implements ListenerNotifier.Event, BatchCallback, ResultCallback {
  public final int mode;
  public final Object target;
  public final Object payload;

  public BasketItemCallback(Object target, Object payload, int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onComplete(boolean b) {
    final int mode = this.mode;
    switch (mode) {
      case 1:
        final CommonBasketActivity activity = (CommonBasketActivity) this.target;
        final boolean finalB = b;
        final Object[] objArray = (Object[]) this.payload;
        // The basket activity's handler is posted with runOnUiThread, and both the flag and the
        // payload array pass to it unchanged.
        activity.runOnUiThread(new ResponseHandlerTwo(activity, finalB, objArray));
        break;
      default:
        final CustomizeProductDetailActivity.ProductLoadCallback outer =
            (CustomizeProductDetailActivity.ProductLoadCallback) this.target;
        final boolean loaded = b;
        final ArrayList arrayList = (ArrayList) this.payload;
        // On success the loaded list goes to setItems with 0 as its second argument; on failure an
        // error alert with an OK button is shown, whose action is built from the activity and the
        // value 1.
        if (loaded) {
          outer.outer.setItems(arrayList, 0);
        } else {
          DialogHelper dialogHandler = new DialogHelper(outer.outer);
          String alertTitle = outer.outer.getString(R.string.ann_error_has_occured);
          CustomizeProductDetailActivity productActivity = outer.outer;
          dialogHandler.showAlert(
              alertTitle,
              productActivity.getString(R.string.button_title_ok),
              new ActivityDialogAction(productActivity, 1),
              false);
        }
        break;
    }
  }

  @Override
  public final void invoke(Object target) {
    AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
    DecoderStats error = (DecoderStats) this.payload;
    AnalyticsListener listener = (AnalyticsListener) target;

    // Two callbacks fire in this order for the same stats: d0 first, then m0 with 1 as its middle
    // argument; ErrorDialogCallback makes the matching pair with j0 and 2.
    listener.d0(eventTime, error);
    listener.m0(eventTime, 1, error);
  }

  @Override
  public final void onResult(boolean b) {
    final Theme1ItemListAdapter.ItemListHolder holder = (Theme1ItemListAdapter.ItemListHolder) this.target;
    final AlertDialog dialog = (AlertDialog) this.payload;
    MatkitBaseActivity matkitBaseActivity = (MatkitBaseActivity) holder.outer.context;
    // The holder's outer adapter supplies the context, which must be a MatkitBaseActivity; the
    // result task then runs on that activity's UI thread.
    matkitBaseActivity.runOnUiThread(new ItemListResultTask(holder, dialog, b));
  }
}
