package address;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * Binding of a registration form's closing part: the terms, privacy and trader switches with
 * their statement texts, and the submit button. The fields keep the view types open; the forms
 * cast them to their switch, text and button classes.
 */
public final class AddressBinding implements ViewBinding {

    public final View rootView;
    public final View tacSwitch;
    public final View tacLabel;
    public final View privacySwitch;
    public final View privacyLabel;
    public final View traderSwitch;
    public final View traderLabel;
    public final View submitButton;

    public AddressBinding(View rootView, View tacSwitch, View tacLabel, View privacySwitch,
            View privacyLabel, View traderSwitch, View traderLabel, View submitButton) {
        this.rootView = rootView;
        this.tacSwitch = tacSwitch;
        this.tacLabel = tacLabel;
        this.privacySwitch = privacySwitch;
        this.privacyLabel = privacyLabel;
        this.traderSwitch = traderSwitch;
        this.traderLabel = traderLabel;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddressBinding bind(View rootView) {
        int[] ids = {R.id.tacSwitch, R.id.tacLabel, R.id.privacySwitch, R.id.privacyLabel,
                R.id.traderSwitch, R.id.traderLabel, R.id.submitButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new AddressBinding(rootView, views[0], views[1], views[2], views[3], views[4], views[5], views[6]);
    }
}
