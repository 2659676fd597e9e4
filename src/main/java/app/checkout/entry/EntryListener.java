/*
 * Callbacks a cart entry row raises toward its host: amount, comment, variant and cost-center
 * edits, removal, pause and successor clicks, successor replacement, and focus tracking.
 */
package app.checkout.entry;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;

public interface EntryListener {

   void onEntryAmountChanged(OrderEntry e, long qty);

   void onEntryCommentChanged(OrderEntry e, String comment);

   void onEntryRemoved(OrderEntry e);

   void onEntryVariantChanged(OrderEntry e, MaterialVariantOption option);

   void onCostCenterEditClicked(OrderEntry e);

   void onSuccessorClicked(Product p);

   void onPauseButtonClicked(OrderEntry e);

   void replaceSuccessor(Product p, OrderEntry e, StartStopCallback c);

   /**
    * Receives 0 when the amount input loses focus and the input's view id when it gains it.
    */
   void setLastFocused(int v);
}
