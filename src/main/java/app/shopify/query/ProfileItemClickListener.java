/*
 * Handles a tap on a profile menu row whose kind is given by a type string. It first logs
 * analytics for profile and loyalty rows, then routes the tap. Address rows open the address
 * chooser, and loyalty opens the loyalty screen when enabled. Delete-account shows a confirmation
 * dialog, or a prefilled message screen when in-app deletion is off. Every other type opens the
 * profile detail screen with the type as its from extra.
 */
package app.shopify.query;

import app.R;
import app.callback.DialogCancelListener;
import app.callback.ProfileActionCallback;
import app.dialog.DialogConfirmListener;
import app.model.AppSettings;
import app.util.AnalyticsManager;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.StoreHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoyaltyActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

import io.realm.Realm;

public final class ProfileItemClickListener implements View.OnClickListener {
    public final CommonProfileFragment fragment;
    /**
     * Compared against TYPE_PROFILE, TYPE_ADDRESS, TYPE_LOYALTY and TYPE_DELETE_ACCOUNT; unmatched
     * values go to the detail screen.
     */
    public final String type;

    public ProfileItemClickListener(CommonProfileFragment commonProfileFragment, String str) {
        this.fragment = commonProfileFragment;
        this.type = str;
    }

    @Override
    public final void onClick(View view) {
        CommonProfileFragment commonProfileFragment = this.fragment;
        String str = this.type;
        // Logging runs before routing and doesn't affect it. The constant-first equals here
        // tolerates null, but the routing below calls str.equals and throws on a null type.
        if ("TYPE_PROFILE".equals(str)) {
            AnalyticsManager.getInstance().logEvent("profile", null);
        } else if ("TYPE_LOYALTY".equals(str)) {
            AnalyticsManager.getInstance().logEvent("loyalty", null);
        }
        // TYPE_PROFILE has no routing branch of its own, so it falls through to the detail screen
        // like any unmatched type.
        if (str.equals("TYPE_ADDRESS")) {
            Intent intent = new Intent(commonProfileFragment.getActivity(), CommonChooseAdressActivity.class);
            intent.putExtra("from", "MY_ACCOUNT");
            commonProfileFragment.startActivity(intent);
        } else if (str.equals("TYPE_LOYALTY")) {
            Context context = commonProfileFragment.getSafeContext();
            // When loyalty is disabled, the tap logs the event but opens nothing.
            if (AppSettings.isLoyaltyEnabled()) {
                CommonUtils.startScreen(context, CommonLoyaltyActivity.class);
            }
        } else if (str.equals("TYPE_DELETE_ACCOUNT")) {
            // Reads the deletion flag from the stored settings in the default Realm; when it is
            // on, the app asks for confirmation here instead of routing to a message.
            if (StoreHelper.getSettings(Realm.getDefaultInstance()).isAccountDeletionEnabled()) {
                Context context = commonProfileFragment.getSafeContext();
                DialogHelper dialogHelper = new DialogHelper(context);
                // Type 1 is the action the positive button hands to DialogConfirmListener; it is
                // built even when the context turns out to be null.
                ProfileActionCallback deleteAction = new ProfileActionCallback(commonProfileFragment, 1);
                // Without a context no dialog is shown, and the tap has no further effect.
                if (context != null) {
                    dialogHelper.dialog = new MatkitAlertDialogBuilder(context,
                            MatkitApplication.instance.getResources()
                            .getString(R.string.chat_alert_title_warning_account_deletion).toUpperCase(),
                            MatkitApplication.instance.getResources()
                            .getString(R.string.chat_alert_message_warning_account_deletion), null, null,
                            R.drawable.warning_icon, -1);
                    dialogHelper.dialog.show();
                    DialogHelper.styleDialog(dialogHelper.dialog, dialogHelper.context);
                    // Each button is set up only if the dialog exposes it; a missing button is
                    // skipped.
                    if (dialogHelper.dialog.getPositiveButton() != null) {
                        MatkitButton okButton = dialogHelper.dialog.getPositiveButton();
                        okButton.setText(MatkitApplication.instance.getResources().getString(R.string.button_title_ok));
                        DialogHelper.stylePrimaryButton(dialogHelper.context, dialogHelper.dialog.getPositiveButton());
                        // Confirming passes the delete action to DialogConfirmListener, while
                        // cancelling goes to DialogCancelListener type 1.
                        dialogHelper.dialog.getPositiveButton().setOnClickListener(new DialogConfirmListener(dialogHelper, deleteAction, 1));
                        dialogHelper.dialog.getPositiveButton().setVisibility(View.VISIBLE);
                    }
                    if (dialogHelper.dialog.getNegativeButton() != null) {
                        // The button row spans the full width and wraps its height, with an 8 dp
                        // margin on each side.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(CommonUtils.dpToPx(dialogHelper.context, 8), 0, CommonUtils.dpToPx(dialogHelper.context, 8), 0);
                        dialogHelper.dialog.buttonLayout.setLayoutParams(layoutParams);
                        dialogHelper.dialog.getNegativeButton().setVisibility(View.VISIBLE);
                        MatkitButton cancelButton = dialogHelper.dialog.getNegativeButton();
                        cancelButton.setText(MatkitApplication.instance.getResources().getString(R.string.button_title_cancel));
                        DialogHelper.styleSecondaryButton(dialogHelper.context, dialogHelper.dialog.getNegativeButton());
                        dialogHelper.dialog.getNegativeButton().setOnClickListener(new DialogCancelListener(dialogHelper, 1));
                    }
                }
            } else {
                // With in-app deletion disabled, the user goes to the message screen with the
                // deletion subject, body and type preset.
                Intent intent2 = new Intent(commonProfileFragment.getSafeContext(), MessageScreenActivity.class);
                intent2.putExtra("subject", commonProfileFragment.getString(R.string.message_account_delete_subject));
                intent2.putExtra("content", commonProfileFragment.getString(R.string.message_account_delete_body));
                intent2.putExtra("type", "account_delation");
                commonProfileFragment.startActivity(intent2);
            }
        } else {
            // The row type travels as the from extra to CommonProfileDetailActivity.
            Intent intent3 = new Intent(commonProfileFragment.getActivity(), CommonProfileDetailActivity.class);
            intent3.putExtra("from", str);
            commonProfileFragment.startActivity(intent3);
        }
    }
}
