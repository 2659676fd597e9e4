/*
 * Builds the settings screen by placing child fragments into fixed containers of an inflated
 * layout. onCreateView looks up every required container and text view and throws if one is
 * absent. It then stores the views in mViews and either shows only the departments section, when
 * an argument flag asks for it, or runs the init methods. Each init method decides from the
 * current user or the localization state whether its section and container are shown. showFragment
 * reuses a child fragment already registered under the same tag, so repeated creation does not
 * stack duplicates. A department picked in another activity comes back through onActivityResult
 * and is handed to the departments fragment.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.binding.ViewDelegate;

import app.ui2.ProductHeaderViews;

import app.chemical.SummaryViewBinding;

import app.ui.util.BaseDecoder;

import app.ui.common.ApiClient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.io.Serializable;
import java.util.List;

public class SettingsFragment extends UserAwareFragment {

  /**
   * Set in onCreateView before any init method runs, since every init method dereferences it; null
   * before that, which onUpdateUI guards against.
   */
  private ProductHeaderViews mViews;
  /**
   * Assigned only by initDepartments, so in department-only mode it stays null and department
   * results from onActivityResult are dropped by setDepartmentData.
   */
  private DepartmentsFragment departmentFragment;

  /**
   * The catalog section needs a non-null user with key account management activated who is not
   * key-account-only; any other case, including a null user, hides the container held in
   * headerContainer.
   */
  private void initCatalogSelection() {
    final User user = getUser();
    if (user != null &&
        user.isKeyAccountManagementActivated() && !user.isKeyAccountOnly()) {
      mViews.headerContainer.setVisibility(View.VISIBLE);
      final CatalogManagementFragment f = new CatalogManagementFragment();
      showFragment("tag.fragment.catalogoue", R.id.f_settings_catalog, f);
    } else {
      mViews.headerContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Adds the cost-center section unless AppUtils reports the user as chemical-database-only; this
   * method changes no container visibility.
   */
  private void initCostCenters() {
    if (!com.calvitro.mobile.lib.http.utils.AppUtils.isChemicalDatabaseOnly(getUser())) {
      final SettingsCostCenterManagementFragment f =
          new SettingsCostCenterManagementFragment();
      showFragment("tag.fragment.costcenter", R.id.f_settings_costcenters, f);
    }
  }

  /**
   * The department container starts hidden and becomes visible only when the listener later
   * receives a non-empty department list.
   */
  private void initDepartments() {
    mViews.brandContainer.setVisibility(View.GONE);
    final Fragment f = new DepartmentsFragment();
    final Bundle data = new Bundle();
    User user = getUser();
    if (user != null) {
      data.putSerializable("USER", user);
    }
    f.setArguments(data);
    // showFragment may return a fragment already registered under this tag instead of f, so the
    // cast relies on that tag only ever holding a DepartmentsFragment.
    final DepartmentsFragment df = (DepartmentsFragment)showFragment(
        "tag.fragment.departments", R.id.f_settings_department, f);
    // The listener is attached to whichever instance came back, so a reused fragment is rewired as
    // well.
    df.setListener(this::updateDepartmentsVisibility);
    departmentFragment = df;
  }

  /**
   * Shown only while the localization selection is not yet configured; once it is, the container
   * is hidden.
   */
  private void initLanguageCountry() {
    if (!LocalizationRepository.getInstance(ApiClient.instance)
             .selection.configured) {
      mViews.imageContainer.setVisibility(View.VISIBLE);
      final CountryLanguageFragment f = showFragment("tag.fragment.language",
                                                     R.id.f_settings_image,
                                                     new CountryLanguageFragment());
      f.setAutoChange(true);
      f.setListener(new ViewDelegate(this, 5));
    } else {
      mViews.imageContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Runs in both branches of onCreateView, so notifications appear even in department-only mode.
   */
  private void initNotifications() {
    showFragment("tag.fragment.notifications", R.id.layout_settings_container,
                 new NotificationFragment());
  }

  /**
   * Hidden for anonymous users; any other user gets the security entry section.
   */
  private void initSecurity() {
    if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(getUser())) {
      mViews.adviceContainer.setVisibility(View.VISIBLE);
      final Fragment f = new SecurityEntryFragment();
      showFragment("tag.fragment.security", R.id.f_settings_security, f);
    } else {
      mViews.adviceContainer.setVisibility(View.GONE);
    }
  }

  /**
   * A null list and an empty list both hide the department container.
   */
  private void updateDepartmentsVisibility(final List<Department> data) {
    mViews.brandContainer.setVisibility(
        (data != null && !data.isEmpty()) ? View.VISIBLE : View.GONE);
  }

  private void setDepartmentData(final Department df) {
    if (departmentFragment != null) {
      departmentFragment.onChosed(df);
    }
  }

  /**
   * Unlike initDepartments, this passes no user argument, sets no listener, does not fill
   * departmentFragment and leaves container visibility untouched.
   */
  private void showDepartment() {
    final Fragment f = new DepartmentsFragment();
    showFragment("tag.fragment.departments", R.id.f_settings_department, f);
  }

  /**
   * False when there are no arguments or the flag is absent.
   */
  private boolean showDepartmentOnly() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean("TAG_DEPARTMENT_ONLY", false);
  }

  /**
   * Acts only on request code 11111 with RESULT_OK. A null intent is ignored entirely, but an
   * extra that is missing or not a Department sends null on to the departments fragment.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
                               final Intent data) {
    if (requestCode == 11111 &&
        resultCode == Activity.RESULT_OK) {
      if (data != null) {
        final Serializable item = data.getSerializableExtra(
            "SUBSIDIARY_CHOOSER_ACTIVITY_ITEM");
        if (item instanceof Department) {
          setDepartmentData((Department)item);
        } else {
          setDepartmentData(null);
        }
      }
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container, final Bundle savedState) {
    final View root = inflater.inflate(R.layout.fragment_settings, null, false);
    // bind all required views, remembering the id of the one that may be missing
    int missingId = R.id.f_settings_catalog;
    final FrameLayout catalogLayout =
        (FrameLayout)BaseDecoder.findDescendantView(root, R.id.f_settings_catalog);
    if (catalogLayout != null) {
      missingId = R.id.f_settings_costcenters;
      final FrameLayout costCentersLayout =
          (FrameLayout)BaseDecoder.findDescendantView(root, R.id.f_settings_costcenters);
      if (costCentersLayout != null) {
        missingId = R.id.f_settings_department;
        final FrameLayout departmentLayout =
            (FrameLayout)BaseDecoder.findDescendantView(root, R.id.f_settings_department);
        if (departmentLayout != null) {
          missingId = R.id.fragment_settings_cost_center_management;
          // This layout is only checked for presence and is not kept.
          if ((LinearLayout)BaseDecoder.findDescendantView(root, R.id.fragment_settings_cost_center_management) != null) {
            // The layout root itself must be a FrameLayout, or this cast throws.
            final FrameLayout rootLayout = (FrameLayout)root;
            missingId = R.id.f_settings_image;
            final FrameLayout languageLayout =
                (FrameLayout)BaseDecoder.findDescendantView(root, R.id.f_settings_image);
            if (languageLayout != null) {
              missingId = R.id.layout_settings_container;
              if ((FrameLayout)BaseDecoder.findDescendantView(
                      root, R.id.layout_settings_container) != null) {
                missingId = R.id.f_settings_security;
                final FrameLayout securityLayout =
                    (FrameLayout)BaseDecoder.findDescendantView(root, R.id.f_settings_security);
                if (securityLayout != null) {
                  missingId = R.id.tvDescription;
                  final TextViewLocalizable titleView =
                      (TextViewLocalizable)BaseDecoder.findDescendantView(root, R.id.tvDescription);
                  if (titleView != null) {
                    missingId = R.id.tvNoCostCenter;
                    final TextViewLocalizable subtitleView =
                        (TextViewLocalizable)BaseDecoder.findDescendantView(root, R.id.tvNoCostCenter);
                    if (subtitleView != null) {
                      missingId = R.id.tvNoStandartCostCenter;
                      final TextViewLocalizable priceView =
                          (TextViewLocalizable)BaseDecoder.findDescendantView(root, R.id.tvNoStandartCostCenter);
                      if (priceView != null) {
                        final SummaryViewBinding v = new SummaryViewBinding(
                            rootLayout, catalogLayout, costCentersLayout,
                            departmentLayout, languageLayout, securityLayout,
                            titleView, subtitleView, priceView, 6);
                        setViewBinding(v);
                        // Must precede the init calls below, which all read mViews.
                        mViews = new ProductHeaderViews(v);

                        // show subsets
                        if (showDepartmentOnly()) {
                          showDepartment();
                        } else {
                          initLanguageCountry();
                          initCostCenters();
                          initCatalogSelection();
                          initDepartments();
                          initSecurity();
                          // With (true, true), the title view and info container are shown and the
                          // other two views are hidden.
                          onUpdateUI(true, true);
                        }

                        initNotifications();

                        return rootLayout;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null.
    final String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException(
        "Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Visibility table: (true, true) shows the title and info container; (true, false) shows only
   * the subtitle; (false, false) shows only the price view; (false, true) hides all four. Before
   * onCreateView it does nothing.
   */
  public void onUpdateUI(boolean b, boolean selected) {
    if (mViews != null) {
      mViews.titleView.setVisibility(
          b && selected ? View.VISIBLE : View.GONE);
      mViews.subtitleView.setVisibility(
          b && !selected ? View.VISIBLE : View.GONE);
      mViews.priceView.setVisibility(
          !b && !selected ? View.VISIBLE : View.GONE);
      mViews.infoContainer.setVisibility(
          b && selected ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Does not call super, so the base implementation's applySpecialLogin is skipped when the user
   * changes; the annotation silences the lint check for that.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public void onUserChanged() {
    // We don't do anything
  }

  /**
   * When a fragment already exists under the tag, it is returned and the passed-in fragment is
   * discarded. Otherwise the given fragment is added and committed; commit is asynchronous, so the
   * returned fragment may not be attached yet. The unchecked cast makes the caller's T responsible
   * for matching whatever is stored under that tag.
   */
  public <T extends Fragment> T showFragment(final String tag, final int layout,
                                             final T fragment) {
    FragmentManager fm = getChildFragmentManager();
    @SuppressWarnings("unchecked")
    final T f = (T)fm.findFragmentByTag(tag);
    if (f != null) {
      return f;
    }
    final FragmentTransaction ft = fm.beginTransaction();
    ft.add(layout, fragment, tag);
    ft.commit();
    return fragment;
  }
}
