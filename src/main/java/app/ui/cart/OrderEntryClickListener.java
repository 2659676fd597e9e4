/*
 * Click listener that sends a tap on an order entry either to the delegate's addToCart or to the
 * product details screen, chosen by a mode fixed at construction. A null delegate makes a tap do
 * nothing in either mode.
 */
package app.ui.cart;

import app.binding.ViewDelegate;
import app.common2.CommonUtils;

import android.content.Intent;
import android.view.View;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;

public final class OrderEntryClickListener implements View.OnClickListener {
   public final ViewDelegate callback;
   public final OrderEntry entry;
   public final int mode;

   public OrderEntryClickListener(ViewDelegate delegate, OrderEntry orderEntry, int value) {
      super();
      this.mode = value;
      this.callback = delegate;
      this.entry = orderEntry;
   }

   // Mode 0 hands the entry to the delegate; any other mode opens the product details.
   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         ViewDelegate delegate = this.callback;
         if(delegate != null) {
            // The entry is passed without a null check, so the delegate may receive null.
            delegate.addToCart(this.entry);
         }
         return;
      }
      default: {
         ViewDelegate delegate = this.callback;
         if(delegate != null) {
            OrderEntry orderEntry = this.entry;
            if(orderEntry != null) {
               // The select-item event is logged before navigation, with the same bookmark list
               // label for both of its string arguments.
               AnalyticsTracker.selectItem(TrackingUtils.orderEntryToTrackingProduct(orderEntry), "VIEW_ITEM_LIST_BOOKMARK", "VIEW_ITEM_LIST_BOOKMARK");
               Product product = orderEntry.getProduct();
               // The delegate's target must be a BookmarkDetailActivity or this cast throws.
               BaseActivity activity = (BookmarkDetailActivity)delegate.target;
               Intent intent = ProductDetailsActivity.createIntent(activity, product);
               // The origin "LST" is put on the intent before startActivityAnimated, which
               // receives the finished intent.
               CommonUtils.putEntryOrigin("LST", intent);
               activity.startActivityAnimated(intent);
            }
         }
         return;
      }
      }
   }
}
