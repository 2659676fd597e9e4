/*
 * Message dialog screen. onCreate reads the title and text extras that newIntent puts in. It shows
 * an AlertDialog with a localized close button when the text is not empty, and otherwise finishes
 * at once without showing anything. Closing or dismissing the dialog is handled by listeners bound
 * to this activity.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.lambdas.DialogCancelListener;

import app.gift.DialogClickAction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.appcompat.app.AlertDialog;

public class DialogActivity extends BaseActivity {

    /**
     * Opens this screen as a message dialog with the given title and text (the extras onCreate
     * reads).
     */
    public static Intent newIntent(Context context, String title, String text) {
        return new Intent(context, DialogActivity.class)
                .putExtra("extra.title", title)
                .putExtra("extra.text", text);
    }

    public static final int DEFAULT_VALUE;

    /**
     * Created in onCreate, so showAlert must not run before onCreate.
     */
    public AlertDialog.Builder dialogBuilder;
    public String titleText;
    public String messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Return container id.
     *
     * @return container id.
     */
    @Override
    public final int getContainerId() {
        // Returns 0 because this screen hosts no fragment container.
        return 0;
    }

    /**
     * Display the alert dialog.
     */
    public void showAlert() {
        AlertDialog.Builder builder = dialogBuilder.setTitle(titleText);
        builder.setMessage(messageText);
        builder.setNegativeButton(LocalizationManager.localize("common_close").toString(), new DialogClickAction(this, 3));
        builder.setOnDismissListener(new DialogCancelListener(this, 2));
        dialogBuilder.create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        messageText = getIntent().getStringExtra("extra.text");
        titleText = getIntent().getStringExtra("extra.title");
        dialogBuilder = new AlertDialog.Builder(this, R.style.BgroupDialogTheme);

        // A null or empty text ends the activity at once. A missing title still shows the dialog,
        // just with no title.
        if (!TextUtils.isEmpty(messageText)) {
            showAlert();
        } else {
            finish();
        }
    }
}
