/*
 * Binds the activity_master layout, whose root is a BgroupDrawerLayout, to typed fields for its
 * content frame, app bar, collapsing toolbar, frame and toolbar. inflate loads the layout and
 * calls bind. bind checks each required child by id, casts the root for the drawer field, and
 * binds the included side menu with ActivityMainSidemenuBinding, the same class that
 * ActivityMainBinding uses. Any missing view ends binding with a NullPointerException naming its
 * id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public final class ActivityMasterBinding implements ViewBinding {
  @NonNull
  private final BgroupDrawerLayout rootView;

  @NonNull
  public final LinearLayout activityMasterContentFrame;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageViewProgress collapsingToolbarImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * This is the same object as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final BgroupDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Gives typed access to the side menu included under the sidemenueWrapper id, with all of
   * ActivityMainSidemenuBinding's fields.
   */
  @NonNull
  public final ActivityMainSidemenuBinding sidemenueWrapper;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivityMasterBinding(@NonNull BgroupDrawerLayout rootView,
      @NonNull LinearLayout activityMasterContentFrame, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageViewProgress collapsingToolbarImage,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull BgroupDrawerLayout drawerLayout, @NonNull FrameLayout frameLayout,
      @NonNull ActivityMainSidemenuBinding sidemenueWrapper, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.activityMasterContentFrame = activityMasterContentFrame;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.sidemenueWrapper = sidemenueWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BgroupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. When
    // attachToParent is true the view is added by hand, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, keeping id as the failed lookup.
    // activity_master_content_frame is checked first, so a layout lacking every child reports that
    // id.
    missingId: {
      id = R.id.activity_master_content_frame;
      LinearLayout activityMasterContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityMasterContentFrame == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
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

      // The drawer is the root, so there is no lookup; a root of another type throws
      // ClassCastException here, after the first four lookups have passed.
      BgroupDrawerLayout drawerLayout = (BgroupDrawerLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.sidemenueWrapper;
      View sidemenueWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sidemenueWrapper == null) {
        break missingId;
      }
      // ActivityMainSidemenuBinding.bind casts the wrapper to LinearLayout and runs its own
      // lookups. It can therefore fail the cast, or fail with an id from the side-menu layout,
      // before toolbar is checked.
      ActivityMainSidemenuBinding binding_sidemenueWrapper = ActivityMainSidemenuBinding.bind(sidemenueWrapper);

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMasterBinding((BgroupDrawerLayout) rootView, activityMasterContentFrame,
          appBarLayout, collapsingToolbarImage, collapsingToolbarLayout, drawerLayout, frameLayout,
          binding_sidemenueWrapper, toolbar);
    }
    // The resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
