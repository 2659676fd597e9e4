/*
 * Shows products in a RecyclerView in one of two row layouts, carousel or activity, chosen per
 * item by the type stored in its ProductItem. generateItems wraps a product list into items that
 * share one view mode. That mode becomes the view type returned by getItemViewType and picks the
 * layout in createMyViewHolder. Both layouts are bound by the same ProductViewHolder, which fills
 * image, brand, labels, title, subtitle and price, using the company and user given to the
 * constructor.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.ImageDefaultAdapter;
import eu.galdarex.bgrouplibrary.databinding.ProductActivityItemBinding;
import eu.galdarex.bgrouplibrary.databinding.ProductCarouselItemBinding;
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.utils.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ProductAdapter extends ImageDefaultAdapter<ProductAdapter.ProductItem, DefaultAdapter.DefaultViewHolder> {

    private static final String TAG = "ProductAdapter";
    /**
     * View types stored in ProductItem; any other value is rendered with the carousel layout.
     */
    public static final int TYPE_PRODUCT_CAROUSEL = 10;
    public static final int TYPE_PRODUCT_ACTIVITY = 11;
    private final User                   user;
    private final SalesCompany           company;


    /**
     * The two constructors differ only in what they pass to the base adapter; the user arrives as
     * the session parameter.
     */
    public ProductAdapter(Fragment fragment,
                          DefaultAdapter.OnAdapterItemClickListenerInterface<ProductItem> itemClickListener,
                          SalesCompany company,
                          User session) {
        super(fragment, itemClickListener);
        this.company = company;
        this.user = session;
    }

    public ProductAdapter(Activity activity,
                          DefaultAdapter.OnAdapterItemClickListenerInterface<ProductItem> itemClickListener,
                          SalesCompany company,
                          User session) {
        super(activity, itemClickListener);
        this.company = company;
        this.user = session;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned unchanged, so only 10 and 11 are told apart in
        // createMyViewHolder.
        return getItems().get(position).getType();
    }

    @Override
    public void onBindViewHolder(DefaultAdapter.DefaultViewHolder holder, int position) {
        // The cast holds because createMyViewHolder returns ProductViewHolder for every view type;
        // glide comes from the base adapter.
        ProductViewHolder vh = (ProductViewHolder)holder;
        vh.bind(glide, getItem(position), company, user);
    }

    @Override
    public DefaultAdapter.DefaultViewHolder createMyViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_PRODUCT_ACTIVITY:
                ProductActivityItemBinding productActivityBinding = ProductActivityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductViewHolder(productActivityBinding.getRoot());
            // The default label placed before the carousel case sends every unknown view type to
            // the carousel layout; for example, type 0 gives a carousel row.
            default:
            case TYPE_PRODUCT_CAROUSEL:
                ProductCarouselItemBinding productCarouselItemBinding = ProductCarouselItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ProductViewHolder(productCarouselItemBinding.getRoot());
        }
    }

    /**
     * A null product list yields an empty list, and every product gets the same viewMode as its
     * view type.
     */
    public ArrayList<ProductItem> generateItems(List<Product> products, int viewMode) {
        ArrayList<ProductItem> items = new ArrayList<>();
        if (products != null){
            for (Product product : products) {
                items.add(new ProductItem(product, viewMode));
            }
        }
        return items;
    }

    public static class ProductItem {
        /**
         * The initial 0 is always overwritten by the constructor.
         */
        private int type = 0;
        private final Product product;

        public ProductItem(Product product, int type) {
            this.product = product;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Product getProduct() {
            return product;
        }
    }

    public static class ProductViewHolder extends DefaultAdapter.DefaultViewHolder {

        ThumbnailView imageViewProgress;
        ImageViewAbo aboView;
        BrandView brandView;
        TextViewFont title;
        TextViewFont subtitle;
        PriceProgress price;
        StoererGroupView stoererGroupView;

        /**
         * Both layouts must provide these ids; stoererGroupView is used right away to link it with
         * the price view, so a layout without it fails here.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            imageViewProgress = itemView.findViewById(R.id.product_adapter_item_layout_image);
            aboView = itemView.findViewById(R.id.product_adapter_item_layout_stoerer_abo);
            brandView = itemView.findViewById(R.id.product_adapter_item_layout_brand);
            title = itemView.findViewById(R.id.product_adapter_item_layout_title);
            subtitle = itemView.findViewById(R.id.product_adapter_item_layout_subtitle);
            price = itemView.findViewById(R.id.product_adapter_item_layout_price);
            stoererGroupView = itemView.findViewById(R.id.stoererGroupView);
            stoererGroupView.linkWithPrice(price);
        }

        public void bind(RequestManager glide, ProductItem item, SalesCompany company, User user) {
            // set data
            Product product = item.getProduct();

            // Both request ids are set to the product code before any image or price loading
            // starts for this binding.
            setImageRequestId(product.getCode());
            setPriceRequestId(product.getCode());

            // load image
            String url = ProductExtensions.previewImageUrl(product);
            // Image choice order: the first image's medium URL if not blank, else its plain URL;
            // without images, the preview URL if not empty; otherwise the placeholder drawable.
            // The preview URL is computed even when the image list wins.
            if (CollectionUtils.isNotEmpty(product.getImages())) {
                Logger.d(TAG, MessageFormat.format("images found for {0}", product.getCode()));
                Image img = product.getFirstImage();
                String firstImage = null;
                // If getFirstImage returns null, load is called with a null URL.
                if (img != null) {
                    if (StringUtils.isNotBlank(img.getMediumUrl())) {
                        firstImage = img.getMediumUrl();
                    } else {
                        firstImage = img.getUrl();
                    }
                }

                imageViewProgress.load(glide, firstImage);
            } else if (StringUtils.isNotEmpty(url)) {
                Logger.d(TAG, MessageFormat.format("url found for {0}", product.getCode()));
                imageViewProgress.load(glide, url);
            } else {
                Logger.d(TAG, MessageFormat.format("no image found for {0}", product.getCode()));
                imageViewProgress.setImageResource(R.drawable.placeholder_no_image);
            }


            // aboView is hidden on every bind, so a recycled row never keeps it visible.
            aboView.hide();
            brandView.loadBrand(glide, product);
            stoererGroupView.updateLabels(product);

            title.setText(product.getTitle());

            subtitle.setText(product.getSubTitle());

            // Whether the tax toggle shows is decided from the row's context; net or gross pricing
            // comes from the shared preference.
            price.setTaxVisibility(PriceProgress.showsNetGrossToggle(getView().getContext()));
            // This holder is no ItemViewHolder; the price is posted without one (as CartViewUtils does).
            price.postProductUpdate(company, user, product, null, SharedPreferencesUtils.useNetPrice());
        }
    }
}
