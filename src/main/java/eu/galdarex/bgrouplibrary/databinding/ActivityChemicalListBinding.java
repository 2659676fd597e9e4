/*
 * Binds the chemical list screen layout, whose root is a DrawerLayout with a start and an end
 * drawer panel, a content frame and a toolbar. The inflate methods inflate the layout and pass its
 * root to bind, which looks up each child by ID in order and builds the object only when all of
 * them were found. The first missing ID is reported by name in a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class ActivityChemicalListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout drawerEnd;

  /**
   * The same object as rootView, not a child; bind fills both from the root passed in.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerStart;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  private ActivityChemicalListBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout content,
      @NonNull FrameLayout drawerEnd, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout drawerStart, @NonNull AdvancedToolbar toolbar,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.drawerEnd = drawerEnd;
    this.drawerLayout = drawerLayout;
    this.drawerStart = drawerStart;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChemicalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChemicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so the return value is the layout root and not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chemical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChemicalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup jumps past the return to the throw below, with id set to the
    // ID that was being searched for.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawer_end;
      FrameLayout drawerEnd = ViewBindings.findChildViewById(rootView, id);
      if (drawerEnd == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup or null check is needed and id is left
      // unchanged; the cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_start;
      FrameLayout drawerStart = ViewBindings.findChildViewById(rootView, id);
      if (drawerStart == null) {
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

      // rootView is passed twice, once as the root and once as drawerLayout, so getRoot() and
      // drawerLayout return the same object.
      return new ActivityChemicalListBinding((DrawerLayout) rootView, appBarLayout, content,
          drawerEnd, drawerLayout, drawerStart, toolbar, toolbarDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if drawer_start is absent, id still holds R.id.drawer_start here, and its
    // resource name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
