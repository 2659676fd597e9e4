package eu.galdarex.bgrouplibrary.activities;

import android.content.DialogInterface;

import com.calvitro.mobile.lib.commerce.data.user.User;

import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;

/**
 * "Yes" of the logout confirmation for a user with a PIN: logging out removes the PIN (the dialog
 * says so), so the user's PIN is cleared and stored before the logout.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final User user;

    public LogoutConfirmListener(BaseActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SecurityMeasuresRepository repository = activity.pinRepository;
        // The whole measures object is read, changed and written back, so the user's other
        // settings are kept.
        SecurityMeasures measures = repository.getMeasures(user);
        measures.setPin(null);
        repository.setMeasures(user, measures);
        repository.storeMeasures(activity, user);
        ApiClient.logout();
    }
}
