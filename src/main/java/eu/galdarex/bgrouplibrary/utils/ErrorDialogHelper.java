/*
 * Shows error alert dialogs built from repository errors, server error lists or plain text, with
 * every overload funnelling into the ten-argument method that builds the dialog. That method shows
 * nothing when the context is null or a finishing activity. While a dialog is open, it suppresses
 * a second one with the same title and message, using a set kept as a facet on the context. Button
 * presses and cancels are reported to an optional DialogActionListener as RETRY, CLOSE or CANCEL.
 * The String overloads return the resolved message, or null when the activity is found finishing
 * just before the dialog is built.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calvitro.mobile.lib.commerce.utils.ErrorUtils;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.facets.Facet;
import eu.galdarex.bgrouplibrary.tools.facets.HasFacet;
import eu.galdarex.utils.Logger;

import java.util.HashSet;

public class ErrorDialogHelper {
    private static final String TAG = ErrorDialogStateHelper.class.getSimpleName();

    public static void showErrorDialog(final Context context, final Response<ErrorList> response, final DialogInterface.OnClickListener onClickListener) {
        // Unwraps the ErrorList and shows its first message; the given listener becomes the
        // positive, retry button handler.
        showErrorDialog(context, response.getData(), onClickListener);
    }

    public static String showErrorDialog(final Context context, final Repository.Error error, DialogActionListener dialogActionListener) {
        return showErrorDialog(context, error, null, dialogActionListener);
    }

    /**
     * Chooses the text in a fixed order: a no-internet error wins even over errorText, then
     * errorText, then the first message of an ErrorListError, then a generic network error.
     */
    public static String showErrorDialog(final Context context, final Repository.Error error, String errorText, DialogActionListener dialogActionListener) {
        // Does nothing itself, but passing it as the positive listener is what adds the retry
        // button, so the action listener can receive RETRY.
        DialogInterface.OnClickListener onClickListenerMe = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        };
        if (error != null && error instanceof Repository.NoInternetError) {
            return ErrorDialogHelper.showErrorDialog(context, LocalizationManager.localizeWithArgs("common_error_no_internet_connection").toString(), onClickListenerMe, null, dialogActionListener);
        }

        if (errorText != null) {
            return ErrorDialogHelper.showErrorDialog(context, errorText, onClickListenerMe, null, dialogActionListener);
        }
        if (error != null && error instanceof Repository.ErrorListError) {
            // No positive listener is passed here, so list errors get only the close button.
            return ErrorDialogHelper.showErrorDialog(context, ((Repository.ErrorListError) error).getList(), null, dialogActionListener);
        }
        return ErrorDialogHelper.showErrorDialog(context, LocalizationManager.localizeWithArgs("common_network_error").toString(), onClickListenerMe, null, dialogActionListener);
    }

    public static String showErrorDialog(final Context context, final ErrorList response, final DialogInterface.OnClickListener onClickListener, final DialogActionListener actionListener) {
        // A blank message, including a list without a usable message, falls back to the localized
        // default text.
        String errorMessage = ErrorUtils.getFirstErrorMessage(response);
        if (org.apache.commons.lang3.StringUtils.isBlank(errorMessage)) {
            errorMessage = LocalizationManager.localizeWithArgs("common_error_default_message").toString();
        }

        return showErrorDialog(context, errorMessage, onClickListener, null, actionListener);
    }

    public static String showErrorDialog(final Context context, final ErrorList response, final DialogInterface.OnClickListener onClickListener) {
        return showErrorDialog(context, response, onClickListener, null);
    }


    public static String showErrorDialog(final Context context, final String errorMessage) {
        // The cast selects the listener overload; a bare null would be ambiguous with the (title,
        // message) overload.
        return showErrorDialog(context, errorMessage, (DialogInterface.OnClickListener) null);
    }

    public static String showErrorDialog(final Context context, final String errorMessage, final DialogInterface.OnClickListener onNegativeButtonClickListener) {
        // The listener goes into the negative slot, so only the close button is shown and it runs
        // the callback.
        return showErrorDialog(context, errorMessage, null, onNegativeButtonClickListener);
    }

    public static String showErrorDialog(final Context context, final String errorMessage, final DialogInterface.OnClickListener onPositiveButtonClickListener, final DialogInterface.OnClickListener onNegativeButtonClickListener) {
        return showErrorDialog(context, null, errorMessage, onPositiveButtonClickListener, null, onNegativeButtonClickListener, null, null, null, null);
    }

    public static String showErrorDialog(final Context context, final String errorMessage, final DialogInterface.OnClickListener onPositiveButtonClickListener, final DialogInterface.OnClickListener onNegativeButtonClickListener, final DialogActionListener actionListener) {
        return showErrorDialog(context, null, errorMessage, onPositiveButtonClickListener, null, onNegativeButtonClickListener, null, null, null, actionListener);
    }

    public static String showErrorDialog(final Context context, final String title, final String message) {
        return showErrorDialog(context, title, message, null, null, null, null, null, null, null);
    }

    public static String showErrorDialog(final Context context, final String title, final String message, final DialogInterface.OnClickListener onPositiveButtonClickListener,
                                         final String positiveButtonText, final DialogInterface.OnClickListener onNegativeButtonClickListener,
                                         final String negativeButtonText, final DialogInterface.OnClickListener onNeutralButtonClickListener,
                                         final String neutralButtonText, final DialogActionListener actionListener) {
        // Without a context nothing can be shown, but the message is still returned to the caller.
        if (context == null) {
            return message;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                Logger.d(TAG, "do not show dialog activity is already finishing!");
                return message;
            }
        }

        // Dialogs are deduplicated by this key; a null title gives a key such as "null|Timeout",
        // because string concatenation prints null.
        final String identifier = title + "|" + message;
        ErrorDialogStateHelper shownErrorDialogsStates = null;


        // Only a HasFacet context that already carries the state set shares it across calls;
        // otherwise a fresh set is created, so duplicates are not detected between calls.
        if (context instanceof HasFacet) {
            HasFacet fe = (HasFacet) context;

            if (fe.hasFacet(ErrorDialogStateHelper.class)) {
                shownErrorDialogsStates = (ErrorDialogStateHelper) fe.getFacet(ErrorDialogStateHelper.class);
            } else {
                shownErrorDialogsStates = new ErrorDialogStateHelper();
            }
        } else {
            shownErrorDialogsStates = new ErrorDialogStateHelper();
        }

        if (shownErrorDialogsStates.contains(identifier)) {
            Logger.d(TAG, "skipping - dialog is already shown!");
            return message;
        }

        // The key is recorded before showing, and the dismiss listener removes it again.
        shownErrorDialogsStates.add(identifier);


        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }

        // Final copy so that the dismiss listener's anonymous class can capture it.
        final ErrorDialogStateHelper dialogStates = shownErrorDialogsStates;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.BgroupDialogTheme)
                .setTitle(title).setMessage(message).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        sendAction(actionListener, DialogAction.CANCEL);
                    }
                });


        // The close button is always present, and defaults to the localized close label.
        alertDialogBuilder.setNegativeButton(
                negativeButtonText != null ? negativeButtonText : LocalizationManager.localizeWithArgs("common_close").toString(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() also triggers the cancel listener above, so a press reports
                        // CANCEL as well as CLOSE.
                        dialog.cancel();
                        if (onNegativeButtonClickListener != null) {
                            onNegativeButtonClickListener.onClick(dialog, which);
                        }

                        sendAction(actionListener, DialogAction.CLOSE);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Frees the key so the same error can be shown again once this dialog is gone,
                // whether it closed by button, back press or cancel.
                dialogStates.remove(identifier);
            }
        });

        // The retry button exists only when a positive listener is given, and defaults to the
        // localized retry label.
        if (onPositiveButtonClickListener != null) {

            alertDialogBuilder.setPositiveButton(positiveButtonText != null ? positiveButtonText : LocalizationManager.localizeWithArgs("common_retry").toString(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            onPositiveButtonClickListener.onClick(dialog, id);
                            sendAction(actionListener, DialogAction.RETRY);
                        }
                    });
        }

        // The neutral button also reports RETRY, and uses the same retry label by default.
        if (onNeutralButtonClickListener != null) {

            alertDialogBuilder.setNeutralButton(neutralButtonText != null ? neutralButtonText : LocalizationManager.localizeWithArgs("common_retry").toString(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            onNeutralButtonClickListener.onClick(dialog, id);
                            sendAction(actionListener, DialogAction.RETRY);
                        }
                    });
        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        return message;
    }

    /**
     * Accepts a null listener, which several overloads pass.
     */
    private static void sendAction(DialogActionListener listener, DialogAction action) {
        if (listener != null) {
            listener.onAction(action);
        }
    }

    public interface DialogActionListener {
        void onAction(DialogAction action);
    }

    public enum DialogAction {
        RETRY, CLOSE, CANCEL
    }

    /**
     * A set of shown dialog keys that can be attached to a context as a facet.
     */
    public static class ErrorDialogStateHelper extends HashSet<String> implements Facet {

    }
}
