/*
 * Binds order entries into small product rows. Each row shows the product image, code, name, entry
 * number, quantity, package unit, price info and total, plus an optional cost center and comment.
 * The public flags, sales company and user are set by the caller and read on each bind, so they
 * must be set before the list shows, or followed by a rebind. Rows are inflated from the small
 * product-list layout and held in ProductViewHolder.
 */
package app.order.history;


import android.view.View;
import eu.galdarex.bgrouplibrary.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.util.BaseDecoder;
import app.ui.cart.ProductViewHolder;
import app.tiles.AdapterCallbacks;
import app.tiles.GlideBaseAdapter;
import app.tiles.ItemViewHolder;
import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

public final class OrderEntryAdapter extends GlideBaseAdapter {
    /**
     * When true, rows whose entry comment has text show both the comment label and the comment.
     */
    public boolean showComment;
    /**
     * Passed with each entry's cost center to StringUtils.getCostCenterFormattedName, and only
     * used when showCostCenter is true.
     */
    public int costCenterIndex;
    /**
     * When false, the cost center view is gone and emptied.
     */
    public boolean showCostCenter;
    /**
     * Together with user, decides whether totals are replaced by the hide-prices placeholder; both
     * also go to the price view.
     */
    public SalesCompany salesCompany;
    public User user;
    /**
     * Passed to updateStockStatus on every bind.
     */
    public boolean readOnly;
    /**
     * Passed to updateStockStatus as its last argument.
     */
    public boolean compact;

    public OrderEntryAdapter(Fragment owner, AdapterCallbacks adapterCallbacks) {
        super(owner, adapterCallbacks);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        OrderEntry orderEntry = (OrderEntry) getItem(position);
        boolean showCostCenter = this.showCostCenter;
        boolean showComment = this.showComment;
        int costCenterIndex = this.costCenterIndex;
        boolean compact = this.compact;
        // A null item leaves the holder's views as they were.
        if (orderEntry != null) {
            Product product = orderEntry.getProduct();
            // With no first image, the thumbnail is given a null URL.
            Image firstImage = product.getFirstImage();
            productViewHolder.productThumbnail.loadUrl(this.requestManager, firstImage != null ? firstImage.getMediumUrl() : null);
            productViewHolder.productTitle.setText(product.getCode());
            productViewHolder.brandLabel.setText(product.getName());
            productViewHolder.productCode.setText(LocalizationManager.localizeWithArgs("checkout_entry_number", orderEntry.getEntryNumber()).toString());
            // True when BaseDecoder finds stock data for the product.
            boolean isDecodable = BaseDecoder.getStock(product) != null;
            // Gift and give-away entries hide both the price view and the total text set below.
            boolean isGift = orderEntry.isGift() || orderEntry.isGiveAway();
            productViewHolder.updateStockStatus(product, this.readOnly, isDecodable, compact);
            productViewHolder.availabilityLabel.setText(LocalizationManager.localizeWithArgs("product_details_amount", orderEntry.getQuantity()).toString());
            BasicPriceTextView basicPriceTextView = productViewHolder.priceView;
            TextView textView = productViewHolder.deliveryDate;
            AppUtils.setVisibleOrInvisibleForAll(new ArrayList<>(Arrays.asList(basicPriceTextView, textView)), !isGift);
            PriceInfoResponseData priceInfos = orderEntry.getPriceInfos();
            SalesCompany salesCompany = this.salesCompany;
            User user = this.user;
            basicPriceTextView.setPriceInfo(salesCompany, user, "checkout_net_price", priceInfos);
            // With sales unit 12 and content unit kg the argument is "12 kg". With no content unit
            // it is "12 ", and trim drops that space only if it ends the localized text.
            String packageUnitText = LocalizationManager.localizeWithArgs("cart_toast_package_unit", product.getSalesUnit() + " " + (product.getContentUnit() != null ? product.getContentUnit() : "")).toString().trim();
            productViewHolder.deliveryLabel.setText(packageUnitText);
            // Hidden prices take precedence: a company plus a user who hides prices shows a
            // placeholder built from the currency symbol, even when a total exists.
            if (salesCompany != null && user != null && user.isHidePrices()) {
                textView.setText(LocalizationManager.localizeWithArgs("checkout_total_price", new Object[]{LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.getCurrencySymbol()).toString()}).toString());
            } else if (orderEntry.getTotalPrice() != null) {
                textView.setText(LocalizationManager.localizeWithArgs("checkout_total_price", new Object[]{orderEntry.getTotalPrice().getFormattedValue()}).toString());
            } else {
                // Clearing the text stops a recycled row from keeping another entry's total.
                textView.setText((CharSequence) null);
            }
            // The cost center goes in quantityLabel, gone and empty when off, otherwise holding
            // the formatted name.
            int costCenterVisibility = showCostCenter ? View.VISIBLE : View.GONE;
            TextView costCenterView = productViewHolder.quantityLabel;
            costCenterView.setVisibility(costCenterVisibility);
            costCenterView.setText(showCostCenter ? StringUtils.getCostCenterFormattedName(orderEntry.getCostCenter(), costCenterIndex) : "");
            // The label and the value use the same test, so they appear together only when
            // showComment is on and the comment has text.
            int commentLabelVisibility = showComment && StringUtils.hasText(orderEntry.getComment()) ? View.VISIBLE : View.GONE;
            TextView commentLabel = productViewHolder.totalLabel;
            commentLabel.setVisibility(commentLabelVisibility);
            // The label text is set even while the label is gone.
            commentLabel.setText(LocalizationManager.localize("checkout_entry_comment").toString());
            int commentVisibility = (!showComment || !StringUtils.hasText(orderEntry.getComment())) ? View.GONE : View.VISIBLE;
            TextView commentView = productViewHolder.quantityValue;
            commentView.setVisibility(commentVisibility);
            // The raw comment is set even when its view is gone, so it may be null.
            commentView.setText(orderEntry.getComment());
            // The divider and favorite icon are always hidden here. Clearing the click listener
            // leaves a recycled holder with none from an earlier binding.
            productViewHolder.divider.setVisibility(View.GONE);
            ImageView imageView = productViewHolder.favoriteIcon;
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_product_list_small, viewGroup, false));
    }
}
