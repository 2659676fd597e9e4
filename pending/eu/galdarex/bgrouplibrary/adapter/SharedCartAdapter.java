/*
 * Shows a list of shared-cart products in a RecyclerView built on GenericAdapter, whose mData list
 * can also hold other row kinds that fall through to the base class. Each SharedCartItem is an
 * immutable snapshot of a product, its amount and two flags. getItemViewType tags those rows with
 * TYPE_SHARED_CART, onCreateViewHolder inflates item_scanner_queue for that tag, and
 * onBindViewHolder pushes the snapshot into a SharedCartViewHolder. Row taps, add-to-cart taps and
 * the base class's button callback are forwarded to the one listener set through setListener; with
 * no listener set they are dropped.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public class SharedCartAdapter extends GenericAdapter {

    /**
     * View type returned by getItemViewType for SharedCartItem rows and checked again in
     * onCreateViewHolder; every other view type is left to GenericAdapter.
     */
    private final static int TYPE_SHARED_CART = 300;

    private final RequestManager mGlide;
    /**
     * Read at click time by the view holders rather than copied into them, so calling setListener
     * later, or with null, takes effect for rows already on screen.
     */
    private SharedCartAdapter.OnSharedCartItemClickedListener mListener;

    public interface OnSharedCartItemClickedListener {
        void onItemClicked(SharedCartItem item);

        void onAddToCartClicked(SharedCartItem item);

        void onAddAllButtonClicked(String id);
    }

    public SharedCartAdapter(RequestManager glide) {
        mGlide = glide;
    }

    public static class SharedCartItem extends AbstractListItem {
        private final Product product;
        private final int amount;
        private final boolean isAddToCartLoading;
        private final boolean isCanUseCart;

        public SharedCartItem(Product product, int amount, boolean isAddToCartLoading, boolean isCanUseCart) {
            // The list key is the product code, or the empty string when the code is null or
            // empty, so several products without a code share the key "".
            super(product.getCode() != null && !product.getCode().isEmpty() ? product.getCode() : "");
            this.product = product;
            this.amount = amount;
            this.isAddToCartLoading = isAddToCartLoading;
            this.isCanUseCart = isCanUseCart;
        }

        public Product getProduct() {
            return product;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public boolean isContentSame(ListItem item) {
            // Rows count as unchanged only when the other item is also a SharedCartItem with an
            // equal product by Product.equals, the same amount and both flags identical; flipping
            // isAddToCartLoading alone makes the row differ.
            return item instanceof SharedCartItem &&
                    product.equals(((SharedCartItem) item).product)
                    && amount == ((SharedCartItem) item).amount
                    && isAddToCartLoading == ((SharedCartItem) item).isAddToCartLoading
                    && isCanUseCart == ((SharedCartItem) item).isCanUseCart;
        }
    }

    /**
     * Inner, non-static class so its click handlers can reach the adapter's mListener.
     */
    public class SharedCartViewHolder extends RecyclerView.ViewHolder {

        private SharedCartViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);

            ivAddToCart = (ImageView) itemView.findViewById(R.id.ivAddtoCart);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            ivIcon = (ThumbnailView) itemView.findViewById(R.id.ivIcon);

            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);

            progressAddToCart = (CustomProgressBar) itemView.findViewById(R.id.progressAddToCart);
            progressDelete = (CustomProgressBar) itemView.findViewById(R.id.progressDelete);

            loadingOverlay = itemView.findViewById(R.id.loadingOverlay);

            // Both handlers are installed once per holder and read mItem when the tap happens, so
            // they report whatever item bind last stored; a tap before the first bind finds mItem
            // null and is ignored.
            itemView.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    mListener.onItemClicked(mItem);
                }
            });
            ivAddToCart.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    mListener.onAddToCartClicked(mItem);
                }
            });

            // This adapter never shows the delete icon or the loading overlay; INVISIBLE keeps the
            // delete icon's space in the layout, while GONE removes the overlay from it.
            ivDelete.setVisibility(View.INVISIBLE);
            loadingOverlay.setVisibility(View.GONE);
        }

        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivAddToCart;
        ImageView ivDelete;
        ThumbnailView ivIcon;
        TextView tvAmount;
        CustomProgressBar progressAddToCart;
        CustomProgressBar progressDelete;
        View loadingOverlay;
        private SharedCartItem mItem;

        private void bind(RequestManager glide, SharedCartItem item) {
            mItem = item;
            final Product product = item.product;

            // A null product gives an empty title and subtitle, and the placeholder thumbnail
            // below.
            String productName = (product != null) ? product.getName() : "";
            String productCode = (product != null) ? product.getCode() : "";

            tvSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_stone_text));

            tvTitle.setText(productCode);
            tvSubtitle.setText(productName);
            // The amount label appears only when the amount is not 1: an amount of 3 becomes the
            // localized scanner_offline_scan_amount string with argument 3, while 1 leaves the
            // label empty.
            tvAmount.setText(item.amount != 1 ? LocalizationManager.localizeWithArgs("scanner_offline_scan_amount", item.amount).toString() : "");

            if (product != null) {
                ivIcon.load(glide, product.getFirstImage());
            } else {
                ivIcon.loadPlaceholder();
            }

            // Loading state and cart permission are applied separately: the first switches between
            // the button and its spinner, the second sets the button's enabled state, tint and
            // alpha.
            enableProgressIndicator(ivAddToCart, progressAddToCart, item.isAddToCartLoading);
            enableImageButton(ivAddToCart, item.isCanUseCart);
        }

        private void enableProgressIndicator(ImageView button, CustomProgressBar progress, boolean enable) {
            // While loading, the button goes INVISIBLE so it keeps its place and the spinner
            // shows; otherwise the spinner goes GONE.
            button.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
            progress.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

        private void enableImageButton(ImageView imageView, boolean enable) {
            // setEnabled(false) stops taps reaching the add-to-cart listener, and the grey tint at
            // 0.6 alpha marks the button as unusable; when enabled it gets the accent tint at full
            // alpha.
            imageView.setEnabled(enable);
            imageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), enable ? R.color.colorAccent : R.color.cpb_grey));
            imageView.setAlpha(enable ? 1f : 0.6f);
        }

    }

    @Override
    public void onButtonClicked(String id) {
        if (mListener != null) {
            mListener.onAddAllButtonClicked(id);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof SharedCartItem) {
            return TYPE_SHARED_CART;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SHARED_CART) {
            return new SharedCartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanner_queue, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the path; the cast to SharedCartItem holds because only rows
        // tagged TYPE_SHARED_CART get this holder.
        if (holder instanceof SharedCartViewHolder) {
            ((SharedCartViewHolder) holder).bind(mGlide, (SharedCartItem) mData.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setListener(OnSharedCartItemClickedListener listener) {
        mListener = listener;
    }
}
