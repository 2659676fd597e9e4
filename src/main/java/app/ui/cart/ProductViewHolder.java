package app.ui.cart;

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
    * Every field comes from findViewById. A layout without one of these ids leaves that field
    * null, which is why the retry button is null-checked before use.
    */
   public ProductViewHolder(View view) {
      super(view);
      this.productThumbnail = (ThumbnailView)view.findViewById(2131428714);
      this.productTitle = (TextViewFont)view.findViewById(2131428718);
      this.brandLabel = (TextView)view.findViewById(2131428717);
      this.productCode = (TextView)view.findViewById(2131428715);
      this.stockStatusView = (TextView)view.findViewById(2131428707);
      this.availabilityLabel = (TextView)view.findViewById(2131428706);
      this.priceView = (BasicPriceTextView)view.findViewById(2131428716);
      this.deliveryLabel = (TextView)view.findViewById(2131428720);
      this.deliveryDate = (TextView)view.findViewById(2131428719);
      this.quantityLabel = (TextView)view.findViewById(2131428710);
      this.quantityValue = (TextView)view.findViewById(2131428711);
      this.totalLabel = (TextView)view.findViewById(2131428712);
      this.favoriteIcon = (ImageView)view.findViewById(2131427432);
      this.loadingBar = (CustomProgressBar)view.findViewById(2131427438);
      this.divider = view.findViewById(2131428727);
      this.bookmarkContainer = view.findViewById(2131427598);
      this.secondaryThumbnail = (ThumbnailView)view.findViewById(2131427599);
      this.secondaryTitle = (TextViewFont)view.findViewById(2131427597);
      this.priceProgress = (PriceProgress)view.findViewById(2131427602);
      this.volumeLabel = (TextViewFont)view.findViewById(2131427605);
      this.retryButton = (AppCompatImageView)view.findViewById(2131427606);
      this.messageText = (TextView)view.findViewById(2131429161);
      this.countLabel = (TextView)view.findViewById(2131427603);
      this.countProgressBar = (CustomProgressBar)view.findViewById(2131427604);
      this.footerTitle = (TextViewFont)view.findViewById(2131428943);
      this.footerIcon = (ImageView)view.findViewById(2131428487);
      this.actionContainer = (LinearLayout)view.findViewById(2131427679);
      this.subitemList = (RecyclerView)view.findViewById(2131428961);
   }

   /**
    * Sets the stock label for a row. The visible and showStock flags only matter when no
    * availability status resolves. usePointOfService switches the source to the product's
    * point-of-service stock.
    */
   public final void updateStockStatus(Product product, boolean visible, boolean showStock, boolean usePointOfService) {
      TextView statusView = this.stockStatusView;
      Context context = statusView.getContext();
      // The availability DTO is tried first. A non-null status here means visibility is never
      // changed by this method.
      StockStatus status = BaseDecoder.resolveAvailability(new AvailabilityDTO(true, product));
      Stock stock = null;
      if(status != null) {
         // Point-of-service stock overrides the resolved status. A null product or missing stock
         // shows NO_INFO_AVAILABLE.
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
         // The label is shown only when both visible and showStock are true.
         if(visible && showStock) {
            showStatus = true;
         } else {
            showStatus = false;
         }

         // Visibility is set before any text, so a hidden row may still get its text updated
         // below.
         AppUtils.setVisibleOrInvisible(statusView, showStatus);
         // This branch still writes a label while the view may be hidden.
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
            // When no stock is found, or showStock is false, the text is left untouched. A
            // recycled row then keeps its previous label.
            stock = BaseDecoder.findStock(product);
            if(stock != null) {
               StockStatus stockStatus = StockStatus.fromCode(stock.getStockLevelStatus());
               if(showStock) {
                  String label;
                  // A status without a label key falls back to the stock's own description.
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
