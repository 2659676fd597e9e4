/*
 * Binds a rating header or footer row: a RelativeLayout root holding one required TextViewFont.
 * With a single child, bind checks it directly instead of using a labelled block. A missing child
 * raises a NullPointerException naming its ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * A view binding for {@code R.layout.product_rating_list_item_header_footer}
 */
public final class ProductRatingListItemHeaderFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFont productAdapterRatingItemHeaderFooter;

  private ProductRatingListItemHeaderFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFont productAdapterRatingItemHeaderFooter) {
    this.rootView = rootView;
    this.productAdapterRatingItemHeaderFooter = productAdapterRatingItemHeaderFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the row is built detached, without container layout params.
   */
  @NonNull
  public static ProductRatingListItemHeaderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingListItemHeaderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params and attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_rating_list_item_header_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRatingListItemHeaderFooterBinding bind(@NonNull View rootView) {
    // For example, if the row lacks this view, the message ends with the resource name of
    // R.id.product_adapter_rating_item_header_footer.
    int id = R.id.product_adapter_rating_item_header_footer;
    TextViewFont productAdapterRatingItemHeaderFooter = ViewBindings.findChildViewById(rootView, id);
    if (productAdapterRatingItemHeaderFooter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ProductRatingListItemHeaderFooterBinding((RelativeLayout) rootView,
        productAdapterRatingItemHeaderFooter);
  }
}
