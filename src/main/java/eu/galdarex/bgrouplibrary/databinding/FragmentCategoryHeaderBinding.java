/*
 * Binds the fragment_category_header layout to typed fields: a LinearLayout root plus four
 * children found by ID. Both inflate methods end in bind. bind checks collapsingLayout, content,
 * subtitle and teaser in that order and builds the binding only when all four exist.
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
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The fields never change after construction. getRoot returns the layout root, while
 * collapsingLayout is a child found by ID, not the root itself.
 */
public final class FragmentCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapsingLayout;

  @NonNull
  public final TextView collapsingToolbarContent;

  @NonNull
  public final TextViewFont collapsingToolbarSubtitle;

  @NonNull
  public final TextViewFont collapsingToolbarTeaser;

  private FragmentCategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsingLayout, @NonNull TextView collapsingToolbarContent,
      @NonNull TextViewFont collapsingToolbarSubtitle,
      @NonNull TextViewFont collapsingToolbarTeaser) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.collapsingToolbarContent = collapsingToolbarContent;
    this.collapsingToolbarSubtitle = collapsingToolbarSubtitle;
    this.collapsingToolbarTeaser = collapsingToolbarTeaser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView so bind always receives the layout root.
    // parent only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first failed lookup ends the block with id still pointing at that view, and the thrown
   * NullPointerException names only that one.
   */
  @NonNull
  public static FragmentCategoryHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    missingId: {
      id = R.id.collapsing_layout;
      // Searched among the root's children by ID, so this must be a descendant of the root; a root
      // carrying this ID itself does not satisfy the lookup.
      LinearLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_content;
      TextView collapsingToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_subtitle;
      TextViewFont collapsingToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_teaser;
      TextViewFont collapsingToolbarTeaser = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarTeaser == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type throws ClassCastException after
      // all lookups have succeeded.
      return new FragmentCategoryHeaderBinding((LinearLayout) rootView, collapsingLayout,
          collapsingToolbarContent, collapsingToolbarSubtitle, collapsingToolbarTeaser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
