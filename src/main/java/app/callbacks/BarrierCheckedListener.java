/*
 * Whenever one of the security screen's switches changes, reads all three switches from the
 * activity's view holder and stores them as barrier flags in the current user's SecurityMeasures.
 * Nothing is stored while no user is set.
 */
package app.callbacks;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import eu.galdarex.bgrouplibrary.activities.SecurityActivity;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;

public final class BarrierCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SecurityActivity securityActivity;

    public BarrierCheckedListener(final SecurityActivity securityActivity) {
        this.securityActivity = securityActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {

        final SecurityActivity activity = securityActivity;

        if (activity.currentUser != null) {

            final SecurityMeasuresRepository securityRepository = activity.securityRepository;
            final User user = activity.currentUser;
            // The changed button and isChecked are ignored; all three switches are read afresh, so
            // indices 0, 1 and 2 always follow the first, second and third switch.
            final boolean parcelEnabled = ((SwitchCompat)activity.viewHolder.firstSwitch).isChecked();
            final boolean dockEnabled = ((SwitchCompat)activity.viewHolder.secondSwitch).isChecked();
            final boolean documentsEnabled = ((SwitchCompat)activity.viewHolder.thirdSwitch).isChecked();
            // Read, change and write back: the measures are loaded for the user, the three flags
            // set, and the same object saved again.
            SecurityMeasures measures = securityRepository.getMeasures(user);
            measures.setBarrierEnabled(0, parcelEnabled);
            measures.setBarrierEnabled(1, dockEnabled);
            measures.setBarrierEnabled(2, documentsEnabled);
            securityRepository.setMeasures(user, measures);
        }
    }
}
