/*
 * Binds the CMS content page layout, whose RelativeLayout root holds an app bar, a toolbar and a
 * frame for page content. The inflate methods hand the inflated root to bind, which finds each
 * child by ID and builds the object only when all are present. A missing child is reported by name
 * through a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

public final class ActivityCmsContentPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout cmsContent;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout contentPageRoot;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivityCmsContentPageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout cmsContent,
      @NonNull RelativeLayout contentPageRoot, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cmsContent = cmsContent;
    this.contentPageRoot = contentPageRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmsContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cms_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmsContentPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cms_content;
      FrameLayout cmsContent = ViewBindings.findChildViewById(rootView, id);
      if (cmsContent == null) {
        break missingId;
      }

      // The page root is the view passed in, so no lookup happens and id still holds the previous
      // ID; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentPageRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentPageRoot, so getRoot() and
      // contentPageRoot refer to the same view.
      return new ActivityCmsContentPageBinding((RelativeLayout) rootView, appBarLayout, cmsContent,
          contentPageRoot, toolbar);
    }
    // Because the root step sets no id, this is reached only after a failed child lookup, and id
    // always holds that child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
