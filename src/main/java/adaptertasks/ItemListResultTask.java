/*
 * Reports a basket-add result on a list row: the waiting dialog closes first, then the row's
 * status text is set.
 */
package adaptertasks;

import android.app.AlertDialog;

import app.R;

import com.matkit.theme1.adapter.Theme1ItemListAdapter;

public final class ItemListResultTask implements Runnable {
    public final Theme1ItemListAdapter.ItemListHolder holder;
    public final AlertDialog dialog;
    public final boolean success;

    public ItemListResultTask(Theme1ItemListAdapter.ItemListHolder holder, AlertDialog dialog, boolean success) {
        this.holder = holder;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // A false success always shows the generic error string, never a server message.
        holder.statusText.setText(success ? R.string.added_to_basket : R.string.ann_error_has_occured);
    }
}
