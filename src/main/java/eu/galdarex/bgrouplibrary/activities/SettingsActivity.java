/*
 * Hosts the settings screen: onCreate builds the view hierarchy, checks the required views and
 * shows SettingsFragment only on a fresh start. openSecurityOrPin opens SecurityActivity directly,
 * or first through PinActivity when the signed-in user has a PIN, and onActivityResult opens
 * SecurityActivity once that PIN step returns RESULT_OK. A "security" deep link in the intent runs
 * openSecurityOrPin from onStart once. Back is offered to a MasterFragment first, and results with
 * request code 11111 go to SettingsFragment.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.ui.util.BaseDecoder;

import app.binding.ListItemBinding;

import app.callbacks.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.SettingsFragment;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public class SettingsActivity extends BaseActivity {
    public static final int NONE_CODE;

    static {
        NONE_CODE = 0;
    }

    @Override
    public final int getContainerId(){ return R.id.fragmentGroupSettings; }

    @Override
    public final int getErrorDialogCode() { return R.string.tracking_screen_settings; }

    @Override
    public final void refreshUserMode() { }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity's options menu from being shown.
        return false;
    }

    /**
     * Goes through PinActivity with request code 450 only for a signed-in user whose stored
     * measures have a PIN; in every other case SecurityActivity opens directly.
     */
    public final void openSecurityOrPin() {
        if (currentUser != null &&
                SecurityMeasuresRepository.getInstance(this.getApplicationContext())
                        .getMeasures(currentUser).hasPin()) {
            String localizedReason = LocalizationManager.localize("local_authentication_reason_security_settings").toString();
            startActivityForResult(PinActivity.createIntent(this, currentUser,
                    localizedReason, 2,
                    1), 450);
        } else {
            startActivityAnimated(new Intent(this, SecurityActivity.class));
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful PIN result for request 450 opens the security screen; other results
        // for 450 go to the base class.
        if (requestCode == 450 && resultCode == Activity.RESULT_OK) {
            startActivityAnimated(new Intent(this,
                    SecurityActivity.class));
        } else if (requestCode == 11111 && resultCode == Activity.RESULT_OK) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof SettingsFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed(){
        Fragment applicationFragment = this.getCurrentFragment();
        // A MasterFragment that handles back itself ends the method early, so the exit animation
        // below is not applied.
        if (applicationFragment instanceof MasterFragment && ((MasterFragment)applicationFragment).onBackPressed()){
            return ;
        }
        else {
            super.onBackPressed();
        }
        // Applied after the default back handling, giving the slide-out transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Unlike SecurityActivity, the base onCreate runs before the views are inflated.
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int missingId;
        bindViews:
        {
            missingId = R.id.fragmentGroupSettings;
            if ((FrameLayout) BaseDecoder.findDescendantView(root, missingId) == null) {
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
            LinearLayout layout = (LinearLayout) root;
            sessionHolder = new ListItemBinding(layout, toolbar, 4);
            setContentView(layout);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // Only on a fresh start; after a restore the fragment manager recreates the fragments
            // that were shown.
            if (savedInstanceState == null) {
                // Any exception from showing the fragment is caught and ignored.
                try {
                    showMasterFragment(SettingsFragment.class, null, "SettingsFragment");
                } catch (Exception ex) {

                }
            }
            return;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        String deepLink = getIntent().getStringExtra("extra.deep.link");
        // The extra is removed after reading, so the deep link runs once per intent, not again on
        // a later onStart such as after returning from SecurityActivity.
        getIntent().removeExtra("extra.deep.link");
        // Any value other than "security" is ignored.
        if (deepLink != null && deepLink.equals("security")) {
            this.openSecurityOrPin();
        }
    }
}
