/*
 * Fills the rows of a recycler list where each item is a ReferenceData whose target is a Product.
 * onCreateViewHolder inflates a row and stores its views in a ProductItemViewHolder.
 * onBindViewHolder fills those views with the image, title and subtitle, a localized
 * article-number label with the product code, and a price. The price is computed from the current
 * company and user. The owning fragment supplies the context for the company lookup and the user
 * on every bind.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.util.TypedValue;
import eu.galdarex.bgrouplibrary.R;
import app.ui2.ProductItemViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.ActionConsumer;

import app.tiles.GlideBaseAdapter;
import app.tiles.ItemViewHolder;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceData;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductHeaderAdapter extends GlideBaseAdapter {
    public final ProductHeaderFragment fragment;

    /**
     * The second argument, also a ProductHeaderFragment, goes to the base class as its request
     * manager for image loading.
     */
    public ProductHeaderAdapter(ProductHeaderFragment fragment, ProductHeaderFragment requestManager,
            ActionConsumer actionConsumer) {
        super(requestManager, actionConsumer);
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductItemViewHolder holder = (ProductItemViewHolder) viewHolder;
        // Every item must be a ReferenceData whose target is a Product, otherwise this cast
        // throws.
        Product target = (Product) ((ReferenceData) getItem(position)).getTarget();
        ThumbnailView thumbnailView = holder.thumbnailView;
        Image firstImage = target.getFirstImage();
        thumbnailView.loadImage(requestManager, firstImage);
        holder.nameView.setMyText(target.getTitle());
        holder.brandView.setMyText(target.getSubTitle());
        // The holder's priceView and oldPriceView are used here for the article-number label and
        // the product code, not for prices.
        String articleNumber = LocalizationManager.localize("product_details_article_number").toString();
        holder.priceView.setMyText(articleNumber);
        holder.oldPriceView.setMyText(target.getCode());
        ProductHeaderFragment fragment = this.fragment;
        // Company and user are looked up on each bind, so a rebound row reflects the current
        // selection.
        SalesCompany company = CompanyRepository.getInstance(fragment.getContext()).getCompany();
        User user = fragment.getUser();
        boolean useNetPrice = MasterFragment.USE_NET_PRICE;
        // The holder is passed along with the data, and the net-price choice comes from the shared
        // MasterFragment flag.
        holder.priceProgress.postProductUpdate(company, user, target, holder, useNetPrice);
        PriceProgress priceProgress = holder.priceProgress;
        // Style, accent colour and the 10sp tax text size are set on each bind, so a recycled row
        // gets the same look whatever it showed before.
        AppCompatTextView priceTextView = priceProgress.priceTextView.textView;
        Context context = this.context;
        priceTextView.setTextAppearance(context, R.style.Bstyle_Product_Price);
        priceProgress.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        priceProgress.taxTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.fragment_product_header_successor_replacements_item, group, false);
        ProductItemViewHolder holder = new ProductItemViewHolder(view);
        // Each lookup is cast to its widget type. The layout must hold these ids with matching
        // types, otherwise the cast fails here or a null view fails later during binding.
        holder.thumbnailView = (ThumbnailView) view.findViewById(R.id.fragment_product_header_successor_replacements_item_image);
        holder.nameView = (TextViewFont) view.findViewById(R.id.fragment_product_header_successor_replacements_item_title);
        holder.brandView = (TextViewFont) view.findViewById(R.id.fragment_product_header_successor_replacements_item_subtitle);
        holder.priceView = (TextViewFont) view.findViewById(R.id.fragment_product_header_successor_replacements_item_article_prefix);
        holder.oldPriceView = (TextViewFont) view.findViewById(R.id.fragment_product_header_successor_replacements_item_article_no);
        holder.priceProgress = (PriceProgress) view.findViewById(R.id.fragment_product_header_successor_replacements_item_price);
        return holder;
    }
}
