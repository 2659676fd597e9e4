/*
 * Click handler for the security screen, chosen by mode. Mode 0 opens PinActivity with the
 * localized change-PIN message. Any other mode clears the stored PIN by setting it to null in the
 * user's SecurityMeasures and saving them. Both modes do nothing while no current user is set.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import eu.galdarex.bgrouplibrary.activities.PinActivity;
import eu.galdarex.bgrouplibrary.activities.SecurityActivity;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class SecurityClickListener implements View.OnClickListener {

    public final int mode;
    public final SecurityActivity securityActivity;

    public SecurityClickListener(final SecurityActivity securityActivity, final int mode) {
        this.mode = mode;
        this.securityActivity = securityActivity;
    }

    @Override
    public final void onClick(final View view) {

        final SecurityActivity activity = securityActivity;

        switch (mode) {

            case 0: {
                if (activity.currentUser != null) {
                    final Intent intent = PinActivity.createIntent(activity, activity.currentUser, LocalizationManager.localize("local_authentication_change_pin_message").toString(), 1, 1);
                    activity.startActivityAnimated(intent);
                }
            } break;

            default: {
                if (activity.currentUser != null) {
                    final SecurityMeasuresRepository securityRepository = activity.securityRepository;
                    final User user = activity.currentUser;
                    // Same read, change and write-back cycle as the barrier switches: only the PIN
                    // changes, and other measures stay as loaded.
                    SecurityMeasures measures = securityRepository.getMeasures(user);
                    measures.setPin(null);
                    securityRepository.setMeasures(user, measures);
                }
            } break;
        }
    }
}
