/*
 * Recycler adapter that shows product references as rows with an image, code, name, quantity and
 * cart button, and adds one unit of a product to the cart on request. The constructor stores the
 * fragment, user and listener, starts observing the user session and tints the cart icon once.
 * onCreateViewHolder inflates each row and caches its views, and onBindViewHolder fills them and
 * hooks the cart button to a DispatchClickListener. addToCart builds the request, swaps the button
 * for a progress bar and sends it through ApiClient, with callbacks that receive the adapter and
 * the row.
 */
package app.product.related;

import eu.galdarex.bgrouplibrary.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.ProductReference;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.ProductContentFragment;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

import app.tiles.AdapterCallbacks;
import app.tiles.GlideBaseAdapter;
import app.tiles.ItemViewHolder;
import app.gift.CartModificationListener;
import app.user.UserSessionViewModel;
import app.switches.DispatchClickListener;
import app.ui.util.BaseDecoder;
import app.util2.AppUtils;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.utils.DrawableUtils;

import java.text.MessageFormat;
import java.util.Locale;

public final class ProductListAdapter extends GlideBaseAdapter {
    public final CartModificationListener listener;
    public final User user;

    public final ProductContentFragment fragment;
    public final Context context;
    /**
     * Despite its name, this is the tinted cart icon that every row's cart button shows; all rows
     * share this one Drawable.
     */
    public Drawable placeholderImage;
    public boolean enabled = true;

    public ProductListAdapter( ProductContentFragment fragment, AdapterCallbacks callbacks, CartModificationListener listener, User user) {
        super(fragment, callbacks);
        this.listener = listener;
        // Read after the super call, so it holds whatever context GlideBaseAdapter set from the
        // fragment.
        Context context = super.context;
        this.context = context;
        this.fragment = fragment;
        this.user = user;

        // Each adapter builds its own UserSessionViewModel from that context and observes it
        // through a SwitchingObserver with code 0 that holds this adapter.
        UserSessionViewModel userSessionViewModel = new UserSessionViewModel(context);

        // The context must be a LifecycleOwner here, or the cast throws.
        userSessionViewModel.observe((androidx.lifecycle.LifecycleOwner) context, new SwitchingObserver(this,0));

        // Cart icon, tinted by whether the cart can be used
        Drawable icon = DrawableUtils.getDrawable(context, R.drawable.icon_cart_add);
        // The tint is chosen only once. Example: if canUseCart is false here, every row keeps the
        // hint color, even though onBindViewHolder re-reads canUseCart for the button's enabled
        // state.
        this.placeholderImage =  DrawableUtils.tint(icon, fragment.canUseCart() ? R.color.colorAccent : R.color.colorHint, context);

    }

    /**
     * Binds one row; if the item at this position is null, the recycled row is left unchanged.
     */
    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        ProductItemViewHolder productItemViewHolder = (ProductItemViewHolder) viewHolder;
        // Items must be ProductReference instances, or this cast throws.
        ProductReference productReference = (ProductReference) getItem(position);
        if (productReference != null) {
            // getTarget must give a product, since getCode is called on it at once.
            Product product = productReference.getTarget();
            // The product code is used as both the key and the code of the row.
            productItemViewHolder.itemKey = product.getCode();
            productItemViewHolder.itemCode = product.getCode();
            String previewUrl = BaseDecoder.getPreviewImageUrl(product);
            // The image source is picked in order: a non-empty images list loads the first image's
            // medium URL; otherwise a non-empty preview URL loads; otherwise only the no-image
            // placeholder is shown.
            boolean splitList = org.apache.commons.collections4.CollectionUtils.isNotEmpty(product.getImages());
            RequestManager requestManager = this.requestManager;
            ThumbnailView thumbnailView = productItemViewHolder.thumbnail;
            if(splitList) {
                MessageFormat.format("images found for {0}", product.getCode());

                Image firstImage = product.getFirstImage();
                String mediumUrl = null;
                // With no first image, loadUrl is called with a null URL.
                if (firstImage != null) {
                    mediumUrl = firstImage.getMediumUrl();
                }
                thumbnailView.loadUrl(requestManager, mediumUrl);

            }
            else if(org.apache.commons.lang3.StringUtils.isNotEmpty(previewUrl)) {
                MessageFormat.format("url found for {0}", product.getCode());
                // Unlike the images branch, the placeholder is set before loading, which replaces
                // any image left over from a recycled row.
                thumbnailView.setImageResource(R.drawable.placeholder_no_image);
                thumbnailView.loadUrl(requestManager, previewUrl);
            }else {
                MessageFormat.format("no image found for {0}", product.getCode());
                thumbnailView.setImageResource(R.drawable.placeholder_no_image);
            }

            productItemViewHolder.codeView.setText(product.getPlainCode());
            productItemViewHolder.nameView.setText(product.getName());

            Locale locale = Locale.getDefault();
            Long quantityInBasket = productReference.getQuantity();
            // A null quantity is shown as one. Example: 3 gives "x 3" and null gives "x 1";
            // intValue cuts down values outside the int range.
            String formattedQuantity = String.format(locale, "x %d", quantityInBasket != null ? quantityInBasket.intValue() : 1);
            productItemViewHolder.quantityView.setText(formattedQuantity);

            boolean canUseCart = this.fragment.canUseCart();
            AppCompatImageView imageView = productItemViewHolder.cartButton;
            // The enabled state follows canUseCart on each bind, even though the icon tint does
            // not.
            imageView.setEnabled(canUseCart);
            // Resets the row to a visible button and a hidden progress bar, because a recycled row
            // may still be in the progress state that addToCart set.
            AppUtils.setVisible(imageView);
            AppUtils.setGone(productItemViewHolder.progressBar);
            imageView.setImageDrawable(this.placeholderImage);
            // Each bind attaches a new listener with code 2 that carries this adapter, the product
            // and the row.
            imageView.setOnClickListener(new DispatchClickListener(this, product, productItemViewHolder,2));
        }
    }

    @Override 
    public final ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflates product_list_item without attaching it to the parent, then fills the holder,
        // whose constructor leaves every field null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        ProductItemViewHolder productItemViewHolder = new ProductItemViewHolder(view);
        productItemViewHolder.thumbnail = (ThumbnailView) view.findViewById(R.id.image);
        productItemViewHolder.codeView = (TextViewFont) view.findViewById(R.id.code);
        productItemViewHolder.nameView = (TextViewFont) view.findViewById(R.id.title);
        TextViewFont font = (TextViewFont) view.findViewById(R.id.subtitle);
        productItemViewHolder.quantityView = (TextViewFont) view.findViewById(R.id.quantity);
        productItemViewHolder.cartButton = (AppCompatImageView) view.findViewById(R.id.cart);
        productItemViewHolder.progressBar = (CustomProgressBar) view.findViewById(R.id.cart_progress);
        return productItemViewHolder;
    }

    /**
     * Requests one unit of the given article code and switches this row into its loading state.
     * The holder passed in should belong to the product being added, because its button and
     * progress bar are toggled and it is handed to the callbacks.
     */
    public final void addToCart( String code, ProductItemViewHolder productItemViewHolder) {
        QueryCartAddEntry queryCartAddEntry = new QueryCartAddEntry();
        queryCartAddEntry.setArticleCode(code);
        queryCartAddEntry.setQuantity(Long.valueOf(1L));
        CostCenterManagement management = UserUtils.getCostCenterManagement();
        // A default cost center is attached only if stored management exists, the user has cost
        // center management, and the validity check passes.
        if (management != null) {
            User user = this.user;
            // For an anonymous user, validity is checked against null instead of the stored
            // management.
            if (UserUtils.hasCostCenterManagement(user) && UserUtils.isCostCenterManagementValid(UserUtils.isAnonymous(user) ? null : UserUtils.getCostCenterManagement())) {
                queryCartAddEntry.setDefaultCostCenter(management, user, UserUtils.isCostCenterManagmentActive());
            }
        }

        // Swap the cart button for the progress bar while the request runs
        AppUtils.setGone(productItemViewHolder.cartButton);
        AppUtils.setVisible(productItemViewHolder.progressBar);

        // The retry action gets the code, the row and code 2, and the receiver gets the adapter,
        // that action and the same row, so the response is tied to the row that shows the progress
        // bar.
        CartRetryAction callback = new CartRetryAction(this, code,productItemViewHolder,2);
        MultiResponseReceiver cartAddCallback = new MultiResponseReceiver(this,callback,productItemViewHolder);
        ApiClient.client.addCartEntry(cartAddCallback, queryCartAddEntry, null);

    }
}
