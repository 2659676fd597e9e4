/*
 * Shows and edits the signed-in user's local authentication settings: whether a PIN exists, three
 * barrier switches and an alternative unlock method chosen from a spinner. onCreate inflates the
 * layout, checks that each required view exists (throwing with the missing view's resource name if
 * one does not), stores the views in a LayerSection and a SummaryViewBinding, and starts observing
 * the current user's SecurityMeasures LiveData from the repository. onStart rebuilds the spinner
 * options and calls applyMeasures, which writes a SecurityMeasures value into the widgets with
 * their listeners detached while it does so, and the LiveData observer delivers later values.
 * refreshUserMode moves the observer to a new current user, and back stores the measures before
 * leaving. onStart and applyMeasures need onCreate to have filled securityRepository and
 * viewHolder first, and applyMeasures needs the adapter that onStart builds.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.ui.util.BaseDecoder;

import app.product.related.SwitchingObserver;
import app.product.related.SpinnerItemSelectedListener;

import app.chemical.SummaryViewBinding;
import app.chemical.LayerSection;

import app.callbacks.SecurityClickListener;
import app.callbacks.BarrierCheckedListener;
import app.callbacks.MessageKey;
import app.callbacks.LocalizedKeyAdapter;
import app.callbacks.BaseActivity;

import app.util2.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.Principal;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupSpinner;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;
import java.util.List;

public class SecurityActivity extends BaseActivity {
    /**
     * The key of the always-present "none" spinner entry, also used in applyMeasures when there
     * are no measures.
     */
    public static final int NO_ALTERNATIVE;
    /**
     * Assigned in onCreate; onBackPressed, onStart and refreshUserMode read it, so they rely on
     * onCreate having run.
     */
    public SecurityMeasuresRepository securityRepository;
    public SummaryViewBinding viewHolder;
    /**
     * Rebuilt on every onStart; applyMeasures uses it to map the stored alternative to a spinner
     * position.
     */
    public LocalizedKeyAdapter alternativesAdapter;

    /**
     * One listener instance serves all three switches.
     */
    public final BarrierCheckedListener checkedChangeListener = new BarrierCheckedListener(this);

    public final SpinnerItemSelectedListener spinnerItemListener =
            new SpinnerItemSelectedListener(this, 4);

    /**
     * Kept on at most the current user's LiveData: onCreate and refreshUserMode remove it from
     * every cached LiveData before attaching it again.
     */
    public final SwitchingObserver measuresObserver =
            new SwitchingObserver(this, 14);

    static {
        NO_ALTERNATIVE = 0;
    }

    @Override
    public final void onBackPressed() {
        // Measures are stored only when a user is signed in, and before the base back handling
        // runs.
        if (currentUser != null) {
            securityRepository.storeMeasures(this, currentUser);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Inflated without a parent; it becomes the content view only after every required view
        // has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_security, null, false);
        int missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming the view not
        // found; for example, a missing R.id.btnRemove makes the exception name that resource. The
        // normal path returns inside the block, so the throw after it runs only after a break.
        bindViews:
        {
            missingId = R.id.app_bar_layout;
            // Some views, like this one, are only checked for presence and not kept.
            if ((AppBarLayout) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.btnChangePin;
            SimpleProgressButton changePinButton = (SimpleProgressButton) BaseDecoder.findDescendantView(root, missingId);
            if (changePinButton == null) {
                break bindViews;
            }
            missingId = R.id.btnRemove;
            AppCompatImageView pinImage = (AppCompatImageView) BaseDecoder.findDescendantView(root, missingId);
            if (pinImage == null) {
                break bindViews;
            }
            missingId = R.id.fragmentGroup1;
            if ((ConstraintLayout) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.security_first_section;
            View firstSection = BaseDecoder.findDescendantView(root, missingId);
            if (firstSection == null) {
                break bindViews;
            }
            missingId = R.id.spAlternative0;
            View principleView = BaseDecoder.findDescendantView(root, missingId);
            if (principleView == null) {
                break bindViews;
            }
            missingId = R.id.spAlternative1;
            View rowsView = BaseDecoder.findDescendantView(root, missingId);
            if (rowsView == null) {
                break bindViews;
            }
            missingId = R.id.spAlternativeValue;
            BgroupSpinner alternativesSpinner = (BgroupSpinner) BaseDecoder.findDescendantView(root, missingId);
            if (alternativesSpinner == null) {
                break bindViews;
            }
            missingId = R.id.spApproval;
            View fourthSection = BaseDecoder.findDescendantView(root, missingId);
            if (fourthSection == null) {
                break bindViews;
            }
            missingId = R.id.spHistory;
            View fifthSection = BaseDecoder.findDescendantView(root, missingId);
            if (fifthSection == null) {
                break bindViews;
            }
            missingId = R.id.spOrdering;
            View sixthSection = BaseDecoder.findDescendantView(root, missingId);
            if (sixthSection == null) {
                break bindViews;
            }
            missingId = R.id.swApproval;
            SwitchCompat thirdSwitch = (SwitchCompat) BaseDecoder.findDescendantView(root, missingId);
            if (thirdSwitch == null) {
                break bindViews;
            }
            missingId = R.id.swHistory;
            SwitchCompat firstSwitch = (SwitchCompat) BaseDecoder.findDescendantView(root, missingId);
            if (firstSwitch == null) {
                break bindViews;
            }
            missingId = R.id.swOrdering;
            SwitchCompat secondSwitch = (SwitchCompat) BaseDecoder.findDescendantView(root, missingId);
            if (secondSwitch == null) {
                break bindViews;
            }
            missingId = R.id.toolbar;
            AdvancedToolbar toolbar = (AdvancedToolbar) BaseDecoder.findDescendantView(root, missingId);
            if (toolbar == null) {
                break bindViews;
            }
            missingId = R.id.toolbarDepartment;
            if ((DepartmentView) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tvAlternativeLabel;
            TextViewLocalizable measureDetailText = (TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId);
            if (measureDetailText == null) {
                break bindViews;
            }
            missingId = R.id.tvApprovalLabel;
            if ((TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tvAuthOptions;
            if ((TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tvDescription;
            if ((TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tvHistoryLabel;
            if ((TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.tvOrderingLabel;
            if ((TextViewLocalizable) BaseDecoder.findDescendantView(root, missingId) == null) {
                break bindViews;
            }

            // The layout root must be a LinearLayout, or this cast fails.
            LinearLayout layout = (LinearLayout) root;
            LayerSection section = new LayerSection(0);
            section.root = layout;
            section.first = firstSection;
            section.second = principleView;
            section.third = rowsView;
            section.fourth = fourthSection;
            section.fifth = fifthSection;
            section.sixth = sixthSection;
            // The section is stored in sessionHolder and the content view set before
            // super.onCreate runs.
            sessionHolder = section;
            setContentView(layout);

            super.onCreate(savedInstanceState);

            // Keeps the interactive views that applyMeasures and the click listeners work with.
            SummaryViewBinding holder = new SummaryViewBinding(8);
            holder.firstSwitch = firstSwitch;
            holder.secondSwitch = secondSwitch;
            holder.thirdSwitch = thirdSwitch;
            holder.buttonChange = changePinButton;
            holder.pinIndicator = pinImage;
            holder.textMeasureDetail = measureDetailText;
            holder.spinnerAlternatives = alternativesSpinner;
            holder.textPrinciple = principleView;
            holder.layoutRows = rowsView;
            viewHolder = holder;

            setSupportActionBar(toolbar);
            // getSupportActionBar is not null here, because the toolbar was installed as the
            // action bar on the previous line.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(LocalizationManager.localize("settings_local_authentication_title").toString());
            // Must be set before the observer code below and before onStart uses it.
            securityRepository = SecurityMeasuresRepository.getInstance(this.getApplicationContext());

            Principal user = currentUser;
            // This repeats refreshUserMode: the observer is removed from every cached LiveData,
            // then attached only to the current user's.
            for (Object data : securityRepository.liveDataByUid.values()) {
                ((LiveData) data).removeObserver(measuresObserver);
            }
            if (user != null) {
                LiveData repository = securityRepository.getLiveData(
                                user.getUid());
                // Observing with this activity as lifecycle owner means LiveData delivers values
                // only while the activity is started and drops the observer when it is destroyed.
                repository.observe(this, measuresObserver);
            }
            ((SimpleProgressButton) viewHolder.buttonChange).setOnClickListener(new SecurityClickListener(this, 0));
            ((AppCompatImageView) viewHolder.pinIndicator).setOnClickListener(new SecurityClickListener(this, 1));
            return;
        }
        // getResourceName returns the full "package:type/entry" name of the missing id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final boolean isBaseMenuAllowed() {
        // This screen shows neither the base menu nor the cart menu.
        return false;
    }

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The "none" option is always present; the fingerprint option, key 1, is added only when
        // fingerprint is available, giving one or two entries.
        List<MessageKey> alternativeList = new ArrayList<>();
        alternativeList.add(new MessageKey(NO_ALTERNATIVE, "local_authentication_details_none"));
        if (AppUtils.isFingerprintAvailable(this)) {
            alternativeList.add(
                    new MessageKey(1, "local_authentication_details_fingerprint"));
        }

        // A new adapter replaces the previous one each time the activity starts.
        alternativesAdapter = new LocalizedKeyAdapter(this,
                        alternativeList.toArray(new MessageKey[alternativeList.size()]));
        ((BgroupSpinner) viewHolder.spinnerAlternatives).setAdapter(alternativesAdapter);

        // Shows the current user's last stored measures, or the state for no measures until the
        // observer delivers data.
        Principal user = currentUser;
        // getValue is null until the LiveData has a value, and applyMeasures treats null as "no
        // PIN, nothing enabled".
        applyMeasures(user != null
                ? (SecurityMeasures) securityRepository.getLiveData(user.getUid()).getValue()
                : null);
    }

    /**
     * Whether a PIN exists decides the indicator's visibility, the button's label key and whether
     * the alternative controls are shown; a null measures value is handled everywhere as no PIN
     * and all switches off.
     */
    public final void applyMeasures(SecurityMeasures measures) {
        ((AppCompatImageView) viewHolder.pinIndicator).setVisibility(measures != null && measures.hasPin() ? View.VISIBLE : View.GONE);
        ((SimpleProgressButton) viewHolder.buttonChange).setTextByKey(measures != null && measures.hasPin() ? "local_authentication_details_change_pin" : "local_authentication_details_create_pin");

        // detach listeners to change values
        ((SwitchCompat) viewHolder.firstSwitch).setOnCheckedChangeListener(null);
        ((SwitchCompat) viewHolder.secondSwitch).setOnCheckedChangeListener(null);
        ((SwitchCompat) viewHolder.thirdSwitch).setOnCheckedChangeListener(null);
        ((BgroupSpinner) viewHolder.spinnerAlternatives).setOnItemSelectedListener(null);

        ((SwitchCompat) viewHolder.firstSwitch).setChecked(
                measures != null && measures.isBarrierEnabled(0));
        ((SwitchCompat) viewHolder.secondSwitch).setChecked(
                measures != null && measures.isBarrierEnabled(1));
        ((SwitchCompat) viewHolder.thirdSwitch).setChecked(
                measures != null && measures.isBarrierEnabled(2));
        // Looks up the entry for the stored alternative with a key-only MessageKey; when no entry
        // matches (position -1), the "none" entry at 0 is selected, for example when fingerprint
        // was stored but is no longer offered.
        int position =
                alternativesAdapter.getPosition(
                        new MessageKey(measures != null ? measures.getAlternative() : NO_ALTERNATIVE
                                , ""));
        ((BgroupSpinner) viewHolder.spinnerAlternatives).setSelection(position > -1 ? position : 0);
        ((SwitchCompat) viewHolder.firstSwitch).setOnCheckedChangeListener(checkedChangeListener);
        ((SwitchCompat) viewHolder.secondSwitch).setOnCheckedChangeListener(checkedChangeListener);
        ((SwitchCompat) viewHolder.thirdSwitch).setOnCheckedChangeListener(checkedChangeListener);
        ((BgroupSpinner) viewHolder.spinnerAlternatives).setOnItemSelectedListener(spinnerItemListener);

        ((TextViewLocalizable) viewHolder.textMeasureDetail).setVisibility(measures != null && measures.hasPin() ? View.VISIBLE : View.INVISIBLE);
        ((BgroupSpinner) viewHolder.spinnerAlternatives).setVisibility(measures != null && measures.hasPin() ? View.VISIBLE : View.INVISIBLE);
        ((View) viewHolder.textPrinciple).setVisibility(measures != null && measures.hasPin() ? View.VISIBLE : View.INVISIBLE);
        ((View) viewHolder.layoutRows).setVisibility(measures != null && measures.hasPin() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getContainerId() {
        // Fragments for this screen go into R.id.fragmentGroup1.
        return R.id.fragmentGroup1;
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_security;
    }

    // Observe only the current user's security measures
    @Override
    public final void refreshUserMode() {
        // A user switch moves the observer, so only the new user's measures reach the screen.
        Principal user = currentUser;
        for (Object data : securityRepository.liveDataByUid.values()) {
            ((LiveData) data).removeObserver(measuresObserver);
        }
        if (user != null) {
            LiveData repository = securityRepository.getLiveData(
                    user.getUid());
            repository.observe(this, measuresObserver);
        }
    }
}
