/*
 * Binds the views of the activity_main layout to typed fields, so callers can reach them without
 * repeated lookups. Either inflate overload loads the layout and passes its root to bind. bind
 * finds each required child by id in a fixed order, casts the root to BgroupDrawerLayout, and
 * nests an ActivityMainSidemenuBinding for the side-menu include. If any child cannot be found,
 * binding stops with a NullPointerException that names that id, so a returned instance holds every
 * view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind passes the root view, cast once per
   * parameter, to both.
   */
  @NonNull
  private final BgroupDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageViewProgress collapsingToolbarImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final BgroupDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds typed fields for the side-menu layout; ActivityMainSidemenuBinding.bind builds them from
   * the view found under mainSideMenuWrapper.
   */
  @NonNull
  public final ActivityMainSidemenuBinding mainSideMenuWrapper;

  @NonNull
  public final NotificationBar notificationBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityMainBinding(@NonNull BgroupDrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageViewProgress collapsingToolbarImage,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull BgroupDrawerLayout drawerLayout, @NonNull FrameLayout frameLayout,
      @NonNull ActivityMainSidemenuBinding mainSideMenuWrapper,
      @NonNull NotificationBar notificationBar, @NonNull TabLayout tabLayout,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.mainSideMenuWrapper = mainSideMenuWrapper;
    this.notificationBar = notificationBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public BgroupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false, so the view is added below by hand, and an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still set to the lookup that failed. For example, if collapsing_toolbar_image is
    // missing, id holds R.id.collapsing_toolbar_image and the earlier app_bar_layout result is
    // dropped.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_image;
      ImageViewProgress collapsingToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the drawer; the cast throws
      // ClassCastException if the layout's root is another type.
      BgroupDrawerLayout drawerLayout = (BgroupDrawerLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mainSideMenuWrapper;
      View mainSideMenuWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainSideMenuWrapper == null) {
        break missingId;
      }
      // Binding the nested layout can itself throw for an id missing inside the side menu, so the
      // reported id may belong to that layout rather than this one.
      ActivityMainSidemenuBinding binding_mainSideMenuWrapper = ActivityMainSidemenuBinding.bind(mainSideMenuWrapper);

      id = R.id.notificationBar;
      NotificationBar notificationBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new ActivityMainBinding((BgroupDrawerLayout) rootView, appBarLayout,
          collapsingToolbarImage, collapsingToolbarLayout, drawerLayout, frameLayout,
          binding_mainSideMenuWrapper, notificationBar, tabLayout, toolbar, toolbarDepartment);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
