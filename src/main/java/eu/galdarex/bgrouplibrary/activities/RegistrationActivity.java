/*
 * Hosts the registration flow inside a drawer layout under a collapsing toolbar. onCreate inflates
 * activity_login, verifies each required child, and stores a DrawerBinding in sessionHolder. It
 * then styles the toolbar with a country-dependent logo and a localized title, and shows a start
 * fragment chosen from the company's settings. replaceFragment later swaps fragments in one
 * back-stacked transaction, and the toolbar home button goes through onBackPressed.
 */
package eu.galdarex.bgrouplibrary.activities;

import eu.galdarex.bgrouplibrary.databinding.ActivityMainSidemenuBinding;

import drawers.DrawerBinding;

import app.ui2.FragmentInfo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationB2BFragment;
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment;
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationStartFragment;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

import holders.BaseViewHolder;

public class RegistrationActivity extends BaseActivity implements BaseViewHolder {

    /**
     * Reports childFragmentContainer, one of the views onCreate requires, as the container id.
     */
    @Override
    public final int getContainerId() {
        return R.id.childFragmentContainer;
    }

    /**
     * Neither the base menu nor the cart menu is allowed during registration.
     */
    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the layout is inflated, so the content view is set only after
        // the base setup.
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // missingId is advanced before each lookup, so a failed check throws below and names the
        // first absent view. The checks run in this fixed order.
        int missingId = R.id.activity_master_content_frame;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.activity_master_content_frame) != null) {
            missingId = R.id.app_bar_layout;
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout) != null) {
                missingId = R.id.collapsing_toolbar_image;
                if ((ImageViewProgress) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar_image) != null) {
                    missingId = R.id.collapsing_toolbar_layout;
                    final CollapsingToolbarLayout collapsingToolbarLayout
                            = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar_layout);
                    if (collapsingToolbarLayout != null) {
                        // The root view is cast to BgroupDrawerLayout, passed twice to
                        // DrawerBinding and used as the content view. A different root type throws
                        // ClassCastException.
                        BgroupDrawerLayout drawer = (BgroupDrawerLayout) view;
                        missingId = R.id.childFragmentContainer;
                        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.childFragmentContainer) != null) {
                            missingId = R.id.sidemenueWrapper;
                            View toolbarLayout = ViewBindings.findChildViewById(view, R.id.sidemenueWrapper);
                            if (toolbarLayout != null) {
                                // A generated binding's bind throws if a required view is missing,
                                // so this call also checks the side-menu subtree.
                                ActivityMainSidemenuBinding.bind(toolbarLayout);
                                missingId = R.id.toolbar;
                                final AdvancedToolbar toolbar = (AdvancedToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    sessionHolder = new DrawerBinding(drawer, collapsingToolbarLayout, drawer, toolbar);
                                    drawer.setDrawerLockMode(1);
                                    setContentView(drawer);

                                    toolbar.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.background))); // white
                                    // The toolbar is set as the support action bar before
                                    // getSupportActionBar is read below.
                                    setSupportActionBar(toolbar);

                                    // The logo is a mode icon picked from the stored country id.
                                    int modeIcon = BaseActivity.getModeIconRes(LocalizationRepository.getInstance(this).getCountryId(this));
                                    toolbar.setLogo(modeIcon);

                                    // make title disappear ....
                                    collapsingToolbarLayout.setTitleEnabled(false);

                                    // The null guard skips the title setup when there is no action
                                    // bar. Otherwise the title comes from the localized
                                    // register_title string and the action bar icon is cleared.
                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        String title = LocalizationManager.localize("register_title").toString();
                                        actionBar.setTitle(title);
                                        actionBar.setDisplayShowTitleEnabled(true);
                                        actionBar.setIcon(null);
                                    }

                                    // Decide what to display
                                    SalesCompany company = CompanyRepository.getInstance(this).getCompany();
                                    // Both company flags must be true to start with
                                    // RegistrationStartFragment. If either is false, the flow
                                    // opens directly on RegistrationB2BFragment.
                                    boolean hasDQS = company.hasAlreadyCustomerOption() && company.isDqsActive();

                                    if (hasDQS) {
                                        showFragmentSafely(new FragmentInfo(RegistrationStartFragment.class));
                                    } else {
                                        showFragmentSafely(new FragmentInfo(RegistrationB2BFragment.class));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Adds fragmentB2C to the child container, tagged with its simple class name, and removes
     * fragmentB2B in a single transaction. Popping that transaction reverses both steps using the
     * back animation pair.
     */
    public final void replaceFragment(RegistrationParentFragment fragmentB2C, MasterFragment fragmentB2B) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_back_in, R.anim.anim_back_out);        // animation
        transaction.add(R.id.childFragmentContainer, fragmentB2C, fragmentB2C.getClass().getSimpleName());
        transaction.remove(fragmentB2B);
        // Without this back-stack entry, popping could not restore fragmentB2B.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
    @Override
    public final Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    @Override
    public final Dialog onCreateDialog(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // back button handling
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home item is routed to onBackPressed and reported as handled. Other
            // items go to the base class.
            onBackPressed();
            return(true);
        }

        return(super.onOptionsItemSelected( item));
    }
}
