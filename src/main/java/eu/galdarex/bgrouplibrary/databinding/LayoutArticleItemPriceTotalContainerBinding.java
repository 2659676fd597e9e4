/*
 * Binds the price-total section of an article row: gross and net total price views and a nested
 * gift-exclude info layout inside a ConstraintLayout root, which is also exposed as
 * totalPriceContainer. bind looks up the three children in order and wraps the gift-exclude view
 * in its own binding. If a child is missing, it throws with the first missing child's resource
 * name.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;

public final class LayoutArticleItemPriceTotalContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceGrossTotal;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceNetTotal;

  /**
   * A nested binding rather than a view, made from the child found under giftExcludeInfo.
   */
  @NonNull
  public final FragmentCartItemGiftExcludeInfoBinding giftExcludeInfo;

  /**
   * The same object that getRoot returns, since bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout totalPriceContainer;

  private LayoutArticleItemPriceTotalContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicPriceTextView fragmentCartPriceGrossTotal,
      @NonNull BasicPriceTextView fragmentCartPriceNetTotal,
      @NonNull FragmentCartItemGiftExcludeInfoBinding giftExcludeInfo,
      @NonNull ConstraintLayout totalPriceContainer) {
    this.rootView = rootView;
    this.fragmentCartPriceGrossTotal = fragmentCartPriceGrossTotal;
    this.fragmentCartPriceNetTotal = fragmentCartPriceNetTotal;
    this.giftExcludeInfo = giftExcludeInfo;
    this.totalPriceContainer = totalPriceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleItemPriceTotalContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root afterwards only on request. When attachToParent is true,
   * parent must be non-null or addView fails with NullPointerException.
   */
  @NonNull
  public static LayoutArticleItemPriceTotalContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_price_total_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemPriceTotalContainerBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. With both totals present and giftExcludeInfo absent,
    // the break leaves id at R.id.giftExcludeInfo and the message names it.
    int id;
    missingId: {
      id = R.id.fragment_cart_price_gross_total;
      BasicPriceTextView fragmentCartPriceGrossTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceGrossTotal == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_net_total;
      BasicPriceTextView fragmentCartPriceNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceNetTotal == null) {
        break missingId;
      }

      id = R.id.giftExcludeInfo;
      View giftExcludeInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftExcludeInfo == null) {
        break missingId;
      }
      FragmentCartItemGiftExcludeInfoBinding binding_giftExcludeInfo = FragmentCartItemGiftExcludeInfoBinding.bind(giftExcludeInfo);

      // The container needs no lookup because it is the root itself. The root is cast here and
      // again for the constructor, and either cast throws ClassCastException for a root that is
      // not a ConstraintLayout.
      ConstraintLayout totalPriceContainer = (ConstraintLayout) rootView;

      return new LayoutArticleItemPriceTotalContainerBinding((ConstraintLayout) rootView,
          fragmentCartPriceGrossTotal, fragmentCartPriceNetTotal, binding_giftExcludeInfo,
          totalPriceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
