/*
 * Runs one of several small UI actions chosen by type, casting the stored object to the class that
 * action needs. The actions are: starting login on the preview login screen; scrolling the chat to
 * its last message; re-enabling the shipping continue button and hiding the checkout progress
 * view; hiding the loyalty page progress bar; or clearing a TaskState's inProgress flag.
 */
package app.callback;

import android.view.View;

import app.common.TaskState;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.fragment.loyalty.SmileIOFragment;

public final class MultiActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public MultiActionRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CommonPreviewLoginActivity commonPreviewLoginActivity = (CommonPreviewLoginActivity) this.target;
                commonPreviewLoginActivity.startLogin();
                return;
            case 1:
                ChatScreen chatScreen = (ChatScreen) this.target;
                // With an empty message list the position passed is -1.
                chatScreen.recyclerView.scrollToPosition(chatScreen.messages.size() - 1);
                return;
            case 2:
                CommonShippingFragment.ShippingResultCallback shippingCallback = (CommonShippingFragment.ShippingResultCallback) this.target;
                shippingCallback.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) shippingCallback.fragment.getActivity()).progressView.setVisibility(View.GONE);
                return;
            case 3:
                ((SmileIOFragment.PageCallback) this.target).fragment.progressBar.setVisibility(View.GONE);
                return;
            default:
                ((TaskState) this.target).inProgress = false;
                return;
        }
    }
}
