/*
 * Binds the fragment_category_collapsing_header layout, a LinearLayout root holding text views and
 * an ImageViewProgress, to typed fields. The inflate methods inflate the layout and pass its root
 * to bind. bind uses the root itself as collapsingLayout, then finds five children by ID in the
 * order content, image, subtitle, teaser, title. Only a complete set of views reaches the private
 * constructor, so the fields never hold null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentCategoryCollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, the same object getRoot returns, not to a separate nested layout.
   */
  @NonNull
  public final LinearLayout collapsingLayout;

  @NonNull
  public final TextView collapsingToolbarContent;

  @NonNull
  public final ImageViewProgress collapsingToolbarImage;

  @NonNull
  public final TextViewFont collapsingToolbarSubtitle;

  @NonNull
  public final TextView collapsingToolbarTeaser;

  @NonNull
  public final TextViewFont collapsingToolbarTitle;

  private FragmentCategoryCollapsingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsingLayout, @NonNull TextView collapsingToolbarContent,
      @NonNull ImageViewProgress collapsingToolbarImage,
      @NonNull TextViewFont collapsingToolbarSubtitle, @NonNull TextView collapsingToolbarTeaser,
      @NonNull TextViewFont collapsingToolbarTitle) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.collapsingToolbarContent = collapsingToolbarContent;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.collapsingToolbarSubtitle = collapsingToolbarSubtitle;
    this.collapsingToolbarTeaser = collapsingToolbarTeaser;
    this.collapsingToolbarTitle = collapsingToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by inflate, so bind
    // always gets the layout root. A true value requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_collapsing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing child in lookup order and names only that one. A root that is
   * not a LinearLayout fails earlier, with a ClassCastException on the first cast.
   */
  @NonNull
  public static FragmentCategoryCollapsingHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    missingId: {
      // Cast before any lookup, so the root type is checked first. No ID is assigned for it, since
      // the root itself cannot be missing.
      LinearLayout collapsingLayout = (LinearLayout) rootView;

      id = R.id.collapsing_toolbar_content;
      TextView collapsingToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_image;
      ImageViewProgress collapsingToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_subtitle;
      TextViewFont collapsingToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_teaser;
      TextView collapsingToolbarTeaser = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarTeaser == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_title;
      TextViewFont collapsingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as collapsingLayout.
      return new FragmentCategoryCollapsingHeaderBinding((LinearLayout) rootView, collapsingLayout,
          collapsingToolbarContent, collapsingToolbarImage, collapsingToolbarSubtitle,
          collapsingToolbarTeaser, collapsingToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
