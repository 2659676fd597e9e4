/*
 * Binds the promotion-detail layout to an object with typed fields for its LinearLayout root and
 * seven views. Both inflate overloads inflate the layout and pass the root to bind, which can also
 * be called directly. bind looks up six views by id in a fixed order and throws at the first one
 * missing, naming its resource. The seventh, promoDetailParent, is not looked up at all: it is the
 * root itself, so the same object appears both as that field and through getRoot.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class ActivityPromotionDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object that bind stores in
   * promoDetailParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout loadingRoot;

  /**
   * Refers to the root view rather than a descendant, so a change to this field's type must match
   * the layout's root type.
   */
  @NonNull
  public final LinearLayout promoDetailParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  private ActivityPromotionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout content,
      @NonNull FrameLayout loadingRoot, @NonNull LinearLayout promoDetailParent,
      @NonNull RecyclerView recyclerView, @NonNull AdvancedToolbar toolbar,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.loadingRoot = loadingRoot;
    this.promoDetailParent = promoDetailParent;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachToParent set to true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so after a break it names the missing view; with
    // several missing, the first one in this order is reported.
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

      id = R.id.loadingRoot;
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      // Taken straight from the root with a cast instead of a lookup, because the child lookup
      // searches only below the root and would never match the root itself.
      LinearLayout promoDetailParent = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // rootView is cast again here; both casts throw ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityPromotionDetailBinding((LinearLayout) rootView, appBarLayout, content,
          loadingRoot, promoDetailParent, recyclerView, toolbar, toolbarDepartment);
    }
    // getResourceName gives the package:type/entry name, so a missing recyclerView yields a
    // message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
