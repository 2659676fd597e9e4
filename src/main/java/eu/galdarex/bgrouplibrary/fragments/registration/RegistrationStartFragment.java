/*
 * Shows the first registration screen, which offers two choices: fast registration and B2B
 * registration. onCreateView inflates the layout, requires both buttons and three title views,
 * stores a binding and attaches a click listener to each button. Those listeners call the static
 * handlers, which ask the hosting RegistrationActivity to replace this fragment with the chosen
 * form.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import app.binding.ListItemBinding;
import app.listeners.AddressViewHolder;
import app.ui.util.BaseDecoder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.views.ButtonFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public class RegistrationStartFragment extends MasterFragment {

    @Override
    public int getTrackingScreenName() {
        return R.string.tracking_screen_registration_start;
    }

    @Override
    public boolean isAutoTracking() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_intial, null, false);

        // id holds the ID of the last lookup, so the exception at the end names the first view
        // that was not found.
        int id;
        id = R.id.fastRegistrationButton;
        ButtonFont button = (ButtonFont) BaseDecoder.findDescendantView(view, id);
        if (button != null) {
            id = R.id.b2bRegistrationButton;
            ButtonFont fontButton = (ButtonFont) BaseDecoder.findDescendantView(view, id);
            if (fontButton != null) {
                id = R.id.registrationStartTitle;
                TextViewFont title1 = (TextViewFont) BaseDecoder.findDescendantView(view, id);
                if (title1 != null) {
                    id = R.id.registrationStartTitle2;
                    TextViewFont title2 = (TextViewFont) BaseDecoder.findDescendantView(view, id);
                    if (title2 != null) {
                        id = R.id.registrationStartTitle3;
                        TextViewFont title3 = (TextViewFont) BaseDecoder.findDescendantView(view, id);
                        if (title3 != null) {
                            // The layout root must be a LinearLayout for this cast to succeed.
                            LinearLayout layout = (LinearLayout) view;
                            // The three titles are only checked for presence; the binding holds
                            // the root and the two buttons.
                            ListItemBinding binding = new ListItemBinding(layout, button, fontButton, 6);
                            setViewBinding(binding);
                            // Both buttons use the same listener class, and the index argument
                            // tells them apart.
                            button.setOnClickListener(new AddressViewHolder(RegistrationStartFragment.this,0));
                            fontButton.setOnClickListener(new AddressViewHolder(RegistrationStartFragment.this,1));
                            return layout;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // Entry points used by the button click listeners
    public static void handleFastRegistrationClick(RegistrationStartFragment fragment, View view) {
        fragment.navigateToFastRegistration(view);
    }

    public static void handleB2BRegistrationClick(RegistrationStartFragment fragment, View view) {
        fragment.navigateToB2BRegistration(view);
    }

    /**
     * Requires the host activity to be a RegistrationActivity; replaceFragment receives this
     * fragment as the one being replaced.
     */
    private void navigateToFastRegistration(View view) {
        RegistrationActivity activity = (RegistrationActivity) getActivity();
        activity.replaceFragment(new FastRegistrationFragment(), RegistrationStartFragment.this);
    }

    private void navigateToB2BRegistration(View view) {
        RegistrationActivity activity = (RegistrationActivity) getActivity();
        activity.replaceFragment(new RegistrationB2BFragment(), RegistrationStartFragment.this);
    }
}
