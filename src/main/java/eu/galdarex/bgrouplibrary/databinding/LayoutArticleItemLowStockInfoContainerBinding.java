/*
 * Binds the low-stock info layout, a RelativeLayout root with one AppCompatTextView, either right
 * after inflating it or on an existing view. bind fails if that text view is not found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutArticleItemLowStockInfoContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned once, after a successful lookup of fragment_cart_low_stock_info in bind, so it is
   * never null on a built instance.
   */
  @NonNull
  public final AppCompatTextView fragmentCartLowStockInfo;

  private LayoutArticleItemLowStockInfoContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView fragmentCartLowStockInfo) {
    this.rootView = rootView;
    this.fragmentCartLowStockInfo = fragmentCartLowStockInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout params stay unset until it is added to a
   * container.
   */
  @NonNull
  public static LayoutArticleItemLowStockInfoContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleItemLowStockInfoContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_low_stock_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemLowStockInfoContainerBinding bind(@NonNull View rootView) {
    // With a single required child, the only ID that can reach the exception message is
    // fragment_cart_low_stock_info. A root that is not a RelativeLayout fails the cast instead.
    int id;
    missingId: {
      id = R.id.fragment_cart_low_stock_info;
      AppCompatTextView fragmentCartLowStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartLowStockInfo == null) {
        break missingId;
      }

      return new LayoutArticleItemLowStockInfoContainerBinding((RelativeLayout) rootView,
          fragmentCartLowStockInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
