/*
 * Binds the error-icon layout, a RelativeLayout root with one image view, either right after
 * inflating it or by wrapping an existing view, and bind then resolves the icon by ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutArticleItemErrorIconContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only by the constructor that bind calls after the lookup has found the icon, so it is
   * never null on a built instance.
   */
  @NonNull
  public final AppCompatImageView fragmentCartErrorIcon;

  private LayoutArticleItemErrorIconContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fragmentCartErrorIcon) {
    this.rootView = rootView;
    this.fragmentCartErrorIcon = fragmentCartErrorIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleItemErrorIconContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach the root; it is added to parent afterwards by hand. A true flag
   * with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static LayoutArticleItemErrorIconContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_error_icon_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemErrorIconContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_cart_error_icon;
      AppCompatImageView fragmentCartErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartErrorIcon == null) {
        break missingId;
      }

      return new LayoutArticleItemErrorIconContainerBinding((RelativeLayout) rootView,
          fragmentCartErrorIcon);
    }
    // Reached only when the single lookup failed, so the message always names
    // fragment_cart_error_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
