/*
 * Row view holder that looks up its child views by id once, in the constructor, and sets the
 * stock-status label for a product. updateStockStatus first asks BaseDecoder.resolveAvailability
 * for a status. A non-null answer only sets the text. A null one also sets the label's visibility
 * and may fall back to BaseDecoder.findStock. With the point-of-service flag set, both paths
 * replace the status with one read from the product's point-of-service stock.
 */
package app.ui.cart;

import eu.galdarex.bgrouplibrary.R;
import metadata.MetadataParser;

import app.gift.StockStatus;
import app.tiles.ItemViewHolder;
import app.ui.util.BaseDecoder;
import app.util2.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import chemical.adapter.MixedItemAdapter;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.Stock;
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductViewHolder extends ItemViewHolder {
   public final LinearLayout actionContainer;
   public final TextView availabilityLabel;
   public final View bookmarkContainer;
   public final TextView brandLabel;
   public final CustomProgressBar countProgressBar;
   public final TextView countLabel;
   public final TextView deliveryDate;
   public final TextView deliveryLabel;
   public final View divider;
   public final CustomProgressBar loadingBar;
   public final ImageView favoriteIcon;
   public final ImageView footerIcon;
   public final TextViewFont footerTitle;
   public final MixedItemAdapter stateHelper = new MixedItemAdapter(1);
   public final TextView messageText;
   public final BasicPriceTextView priceView;
   public final PriceProgress priceProgress;
   public final TextView productCode;
   public final ThumbnailView productThumbnail;
   public final TextViewFont productTitle;
   public final TextView quantityLabel;
   public final TextView quantityValue;
   public final AppCompatImageView retryButton;
   public final ThumbnailView secondaryThumbnail;
   public final TextViewFont secondaryTitle;
   public final RecyclerView subitemList;
   public final TextView stockStatusView;
   public final TextView totalLabel;
   public final TextViewFont volumeLabel;

   /**
    * Any id absent from the inflated layout leaves its field null, so callers such as the retry
    * handler check before use.
    */
   public ProductViewHolder(View view) {
      super(view);
      this.productThumbnail = (ThumbnailView)view.findViewById(R.id.order_entry_image);
      this.productTitle = (TextViewFont)view.findViewById(R.id.order_entry_title);
      this.brandLabel = (TextView)view.findViewById(R.id.order_entry_subtitle);
      this.productCode = (TextView)view.findViewById(R.id.order_entry_position);
      // stockStatusView, the label updateStockStatus writes, is order_entry_availability_label;
      // availabilityLabel is the separate order_entry_availability view.
      this.stockStatusView = (TextView)view.findViewById(R.id.order_entry_availability_label);
      this.availabilityLabel = (TextView)view.findViewById(R.id.order_entry_availability);
      this.priceView = (BasicPriceTextView)view.findViewById(R.id.order_entry_price);
      // Several fields are bound to ids with other names: deliveryLabel and deliveryDate take
      // order_entry_unit and order_entry_total, the quantity and total fields take the ccm and
      // comment views, favoriteIcon takes add_to_cart and divider takes overlay.
      this.deliveryLabel = (TextView)view.findViewById(R.id.order_entry_unit);
      this.deliveryDate = (TextView)view.findViewById(R.id.order_entry_total);
      this.quantityLabel = (TextView)view.findViewById(R.id.order_entry_ccm);
      this.quantityValue = (TextView)view.findViewById(R.id.order_entry_comment);
      this.totalLabel = (TextView)view.findViewById(R.id.order_entry_comment_explanation);
      this.favoriteIcon = (ImageView)view.findViewById(R.id.add_to_cart);
      this.loadingBar = (CustomProgressBar)view.findViewById(R.id.add_to_cart_progress);
      this.divider = view.findViewById(R.id.overlay);
      this.bookmarkContainer = view.findViewById(R.id.cart_bookmark_container);
      this.secondaryThumbnail = (ThumbnailView)view.findViewById(R.id.cart_secondary_thumbnail);
      this.secondaryTitle = (TextViewFont)view.findViewById(R.id.cart_secondary_title);
      this.priceProgress = (PriceProgress)view.findViewById(R.id.cart_price_progress);
      this.volumeLabel = (TextViewFont)view.findViewById(R.id.cart_volume_label);
      this.retryButton = (AppCompatImageView)view.findViewById(R.id.cart_retry_button);
      this.messageText = (TextView)view.findViewById(R.id.tv_row_message);
      this.countLabel = (TextView)view.findViewById(R.id.cart_count_label);
      this.countProgressBar = (CustomProgressBar)view.findViewById(R.id.cart_count_progress);
      this.footerTitle = (TextViewFont)view.findViewById(R.id.tv_footer_title);
      this.footerIcon = (ImageView)view.findViewById(R.id.iv_footer_icon);
      this.actionContainer = (LinearLayout)view.findViewById(R.id.action_container);
      this.subitemList = (RecyclerView)view.findViewById(R.id.rv_subitems);
   }

   /**
    * The visible flag matters only when resolveAvailability returns null; with a non-null status
    * the label's visibility is left as it was.
    */
   public final void updateStockStatus(Product product, boolean visible, boolean showStock, boolean usePointOfService) {
      TextView statusView = this.stockStatusView;
      Context context = statusView.getContext();
      // The DTO is built with true and the product, which may be null; the returned status alone
      // decides which branch runs.
      StockStatus status = BaseDecoder.resolveAvailability(new AvailabilityDTO(true, product));
      Stock stock = null;
      if(status != null) {
         // Point-of-service mode discards the resolved status: a product without stock at the
         // point of service, or a null product, shows NO_INFO_AVAILABLE.
         if(usePointOfService) {
            if(product != null) {
               stock = product.getStockAtPointOfService();
            }

            if(stock != null) {
               status = StockStatus.fromCode(stock.getStockLevelStatus());
            } else {
               status = StockStatus.NO_INFO_AVAILABLE;
            }

            statusView.setText(status.getMessage(context));
         } else {
            statusView.setText(status.getMessage(context));
         }
      } else {
         boolean showStatus;
         if(visible && showStock) {
            showStatus = true;
         } else {
            showStatus = false;
         }

         // The label shows only when both visible and showStock are true; for example, visible
         // true with showStock false hides it through AppUtils.setVisibleOrInvisible.
         AppUtils.setVisibleOrInvisible(statusView, showStatus);
         if(usePointOfService) {
            status = StockStatus.NO_INFO_AVAILABLE;
            if(product != null) {
               stock = product.getStockAtPointOfService();
            }

            if(stock != null) {
               status = StockStatus.fromCode(stock.getStockLevelStatus());
            } else {
               status = StockStatus.NO_INFO_AVAILABLE;
            }

            statusView.setText(status.getMessage(context));
         } else {
            // If findStock gives null, or showStock is false, no text is set and the label keeps
            // whatever it held, which in a reused holder is the previous row's text.
            stock = BaseDecoder.findStock(product);
            if(stock != null) {
               StockStatus stockStatus = StockStatus.fromCode(stock.getStockLevelStatus());
               if(showStock) {
                  String label;
                  // A status with a label key is shown as its message for this context; otherwise
                  // the stock's own description is shown.
                  if(stockStatus.labelKey != null) {
                     label = stockStatus.getMessage(context);
                  } else {
                     label = stock.getStockDescription();
                  }

                  statusView.setText(label);
               }
            }
         }
      }

   }
}
