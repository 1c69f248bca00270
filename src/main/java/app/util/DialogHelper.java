/*
 * Builds and shows stock Android alert dialogs for the app's common cases. Every public show
 * method funnels into one private builder call that takes an optional icon, an optional title, the
 * message, a positive button and an optional negative button. Both button actions go through a
 * null-checking runner. The static style methods are separate: they recolour and bold views that a
 * caller passes in, and they never touch the dialogs built here.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.R;

import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

// Shows plain AlertDialogs whose positive button runs the action; dialog is a custom dialog a
// caller builds itself.
public final class DialogHelper {
    /**
     * Used to build each dialog and to resolve the default button strings.
     */
    public Context context;
    public MatkitAlertDialogBuilder dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showAlert(String message, String buttonText, Runnable action, boolean cancelable) {
        show(0, null, message, buttonText, action, null, null, cancelable);
    }

    public void showAlert(String title, String message, Runnable action, String buttonText, boolean cancelable) {
        // Only this overload supplies a default: a null buttonText becomes the OK string, while
        // the other overloads pass their text on unchanged.
        show(0, title, message, buttonText != null ? buttonText : context.getString(R.string.button_title_ok), action, null, null, cancelable);
    }

    public void showIconAlert(int iconRes, String title, String message, String buttonText, Runnable action, boolean cancelable) {
        show(iconRes, title, message, buttonText, action, null, null, cancelable);
    }

    /**
     * secondText and secondAction become the negative button.
     */
    public void showAlertWithAction(String message, String buttonText, Runnable action, boolean cancelable, String secondText, Runnable secondAction) {
        show(0, null, message, buttonText, action, secondText, secondAction, cancelable);
    }

    /**
     * The title, message and both button labels all come from string resources, so only the two
     * actions vary.
     */
    public void showConfirmDialog(Runnable onConfirm, boolean cancelable, Runnable onCancel) {
        show(0, context.getString(R.string.alert_title_warning), context.getString(R.string.confirm_message), context.getString(R.string.button_title_ok), onConfirm,
                context.getString(R.string.button_title_cancel), onCancel, cancelable);
    }

    public void showSuccessDialog(String message, String title, Runnable onOk) {
        // Always non-cancelable, so the dialog closes only through its OK button.
        show(0, title, message, context.getString(R.string.button_title_ok), onOk, null, null, false);
    }

    /**
     * iconRes is 0 for every caller except showIconAlert, and title is null for the message-only
     * overloads.
     */
    private void show(int iconRes, String title, String message, String positiveText, Runnable positive, String negativeText, Runnable negative, boolean cancelable) {
        // A null negative text leaves the negative button hidden.
        new AlertDialog.Builder(context).setIcon(iconRes).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, which) -> run(positive))
                .setNegativeButton(negativeText, (d, which) -> run(negative)).show();
    }

    /**
     * Lets callers pass a null action, so that button only closes the dialog.
     */
    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    public static void styleDialog(MatkitAlertDialogBuilder d, Context c) {
        ((TextView) d.findViewById(R.id.title_text)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Primary buttons get the colorPrimary colour; the secondary style below differs only in using
     * textSecondary.
     */
    public static void stylePrimaryButton(Context c, MatkitButton b) {
        b.setTextColor(c.getColor(R.color.colorPrimary));
        b.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void styleSecondaryButton(Context c, MatkitButton b) {
        b.setTextColor(c.getColor(R.color.textSecondary));
        b.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
