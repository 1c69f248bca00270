/*
 * Reports an address-save result on an order-detail row: the waiting dialog closes first, then the
 * row's status text is set.
 */
package app.callback;

import android.app.AlertDialog;

import app.R;

import com.matkit.base.adapter.OrderDetailShopifyAdapter;

public final class AddressResultTask implements Runnable {
    public final OrderDetailShopifyAdapter.ItemHolder holder;
    public final AlertDialog dialog;
    public final boolean success;

    public AddressResultTask(OrderDetailShopifyAdapter.ItemHolder holder, AlertDialog dialog, boolean success) {
        this.holder = holder;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Failure shows the generic error string rather than any server message.
        holder.statusText.setText(success ? R.string.address_saved : R.string.ann_error_has_occured);
    }
}
