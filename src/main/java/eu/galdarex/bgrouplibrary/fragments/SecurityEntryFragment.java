/*
 * Settings entry showing whether a local PIN is enabled for the current user, and opening the PIN
 * settings when its row is tapped. onCreateView binds the views, shows the disabled text, then
 * starts observing the user's SecurityMeasures LiveData from SecurityMeasuresRepository, and
 * updateUI rewrites the status text from each value. On a user change the observer is moved from
 * every LiveData in the repository to the new user's LiveData. The host must be a
 * SettingsActivity, which receives the row tap.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.product.related.SwitchingObserver;

import app.ui.common.ApiClient;

import app.binding.ActionPanelBinding;

import app.ui.util.BaseDecoder;

import app.ui2.DispatchingClickListener;
import app.ui2.LocalizableTextHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.Collection;

public class SecurityEntryFragment extends UserAwareFragment {

    /**
     * One observer instance is reused across users, so removeObserver in initDataObserver can
     * detach it from any earlier LiveData.
     */
    private final Observer<SecurityMeasures> securityMeasuresObserver;
    private SettingsActivity mParent;
    private SecurityMeasuresRepository mRepository;
    /**
     * Holds the status text view that updateUI writes into; it is set in onCreateView.
     */
    private LocalizableTextHolder mViews;

    public SecurityEntryFragment() {
        super();
        securityMeasuresObserver = (androidx.lifecycle.Observer) new SwitchingObserver(this, 9);
    }

    public static void onPinRowClick(SecurityEntryFragment fragment, View view) {
        fragment.openPinSettings(view);
    }

    public static void onSecurityMeasuresChanged(SecurityEntryFragment fragment, SecurityMeasures securityMeasures) {
        fragment.updateUI(securityMeasures);
    }

    /**
     * Detaches the shared observer from every LiveData the repository holds, then attaches it to
     * the given user's LiveData, so only one user's data drives the text. With a null user it
     * stays detached and the text keeps its last value.
     */
    private void initDataObserver(User user) {
        SecurityMeasuresRepository repository = mRepository;
        Observer<SecurityMeasures> observer = securityMeasuresObserver;

        for (LiveData<SecurityMeasures> liveData : (Collection<? extends LiveData<SecurityMeasures>>) repository.liveDataByUid.values()) {
            liveData.removeObserver(observer);
        }

        if (user == null) {
            return;
        }

        // Tied to the view lifecycle, so observing stops with the view. This needs the view to
        // exist when the method runs.
        mRepository.getLiveData(user.getUid()).observe(getViewLifecycleOwner(), securityMeasuresObserver);
    }

    private void openPinSettings(View view) {
        if (mParent != null) {
            mParent.openSecurityOrPin();
        }
    }

    private void updateUI(SecurityMeasures securityMeasures) {
        // A null value, as passed before data arrives, shows the disabled text.
        boolean hasPin = securityMeasures != null && securityMeasures.hasPin();
        String localizedText = LocalizationManager.localize((hasPin) ? "settings_local_authentication_pin_enabled" : "settings_local_authentication_pin_disabled").toString();
        mViews.textView.setText(localizedText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for any host that is not a SettingsActivity.
        mParent = (SettingsActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRepository = SecurityMeasuresRepository.getInstance(ApiClient.instance);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the returned view is added by the fragment
        // framework.
        View rootView = layoutInflater.inflate(R.layout.fragment_settings_security, (ViewGroup) null, false);
        int pinIcon = R.id.settings_auth_icon;
        int pinRow = R.id.settings_auth_row;
        int pinTitle = R.id.settings_auth_title;
        int pinDescription = R.id.settings_auth_description;
        int pinStatus = R.id.settings_auth_status;
        // id of the view currently looked up, reported if it is missing
        int missingId = pinIcon;
        View imagePin = BaseDecoder.findDescendantView(rootView, pinIcon);
        if (imagePin != null) {
            missingId = pinRow;
            TextViewLocalizable rowPin = (TextViewLocalizable) BaseDecoder.findDescendantView(rootView, pinRow);
            if (rowPin != null) {
                missingId = pinTitle;
                TextViewLocalizable textTitle = (TextViewLocalizable) BaseDecoder.findDescendantView(rootView, pinTitle);
                if (textTitle != null) {
                    missingId = pinDescription;
                    TextViewFont textDescription = (TextViewFont) BaseDecoder.findDescendantView(rootView, pinDescription);
                    if (textDescription != null) {
                        missingId = pinStatus;
                        TextViewLocalizable textPin = (TextViewLocalizable) BaseDecoder.findDescendantView(rootView, pinStatus);
                        if (textPin != null) {
                            setViewBinding(new ActionPanelBinding((ConstraintLayout) rootView, imagePin, rowPin, textPin));
                            LocalizableTextHolder holder = new LocalizableTextHolder();
                            holder.textView = textPin;
                            mViews = holder;
                            rowPin.setOnClickListener(new DispatchingClickListener(this, 9));
                            // Shows the disabled text before the first observed value arrives.
                            updateUI(null);
                            initDataObserver(getUser());
                            return rootView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mParent = null;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onUserChanged() {
        // Re-targets the shared observer to the new user's data, which needs the fragment's view
        // to exist.
        initDataObserver(getUser());
    }
}
