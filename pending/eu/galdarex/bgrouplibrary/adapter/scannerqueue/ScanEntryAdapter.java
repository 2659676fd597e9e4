/*
 * Renders scanned products in a RecyclerView as rows showing a code, a name, an amount, a
 * thumbnail and add-to-cart and delete buttons. Each row is described by an immutable
 * ScanEntryItem whose fields hold the product and its loading and cart flags. getItemViewType,
 * onCreateViewHolder and onBindViewHolder route ScanEntryItem rows to ScanEntryViewHolder and hand
 * every other row to GenericAdapter. The holder's click handlers read the adapter's listener when
 * the click happens, so a listener set with setListener after binding still receives events.
 */
package eu.galdarex.bgrouplibrary.adapter.scannerqueue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public class ScanEntryAdapter extends GenericAdapter
{

    /**
     * The loading and cart flags are not shown directly; bind turns them into progress bars and
     * enabled or disabled buttons.
     */
    public static class ScanEntryItem extends AbstractListItem {

        private final ScanProduct product;
        private final int amount;
        private final boolean isAddToCartLoading;
        private final boolean isDeleteLoading;
        private final boolean isCanUseCart;

        /**
         * product may be null; bind then shows empty texts and a placeholder image.
         */
        public ScanEntryItem(String id, ScanProduct product, int amount, boolean isAddToCartLoading, boolean isDeleteLoading, boolean isCanUseCart) {
            super(id);

            this.product = product;
            this.amount = amount;
            this.isAddToCartLoading = isAddToCartLoading;
            this.isDeleteLoading = isDeleteLoading;
            this.isCanUseCart = isCanUseCart;
        }

        @Override
        public boolean isContentSame(ListItem item) {

            if (item instanceof ScanEntryItem) {

                ScanEntryItem otherItem = (ScanEntryItem) item;

                // Every field takes part, so a change to only the amount or a loading flag still
                // counts as changed content. Two null products compare as equal.
                return (product == null ? otherItem.product == null : product.equals(otherItem.product)) &&
                        amount == otherItem.amount &&
                        isAddToCartLoading == otherItem.isAddToCartLoading &&
                        isDeleteLoading == otherItem.isDeleteLoading &&
                        isCanUseCart == otherItem.isCanUseCart;
            }
            // An item of another row type never has the same content.
            return false;
        }
    }

    public class ScanEntryViewHolder extends RecyclerView.ViewHolder {

        /**
         * The last bound item is kept here so that click handlers on a recycled holder report the
         * row it currently shows.
         */
        private ScanEntryItem mItem;

        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivAddToCart;
        ImageView ivDelete;
        ThumbnailView ivIcon;
        TextView tvAmount;

        CustomProgressBar progressAddToCart;
        CustomProgressBar progressDelete;
        View loadingOverlay;

        private ScanEntryViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivAddToCart = itemView.findViewById(R.id.ivAddtoCart);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvAmount = itemView.findViewById(R.id.tvAmount);

            progressAddToCart = itemView.findViewById(R.id.progressAddToCart);
            progressDelete = itemView.findViewById(R.id.progressDelete);
            loadingOverlay = itemView.findViewById(R.id.loadingOverlay);

            itemView.setOnClickListener(v -> {
                // Clicks that arrive before the first bind, or with no listener set, are ignored.
                if (mListener != null && mItem != null) {
                    mListener.onItemClicked(mItem.getId(), mItem.product);
                }
            });

            ivAddToCart.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    // An amount of 0 is reported as 1, so the listener never receives 0. For
                    // example, amount 0 sends 1 and amount 3 sends 3.
                    mListener.onAddToCartClicked(mItem.getId(), mItem.product, mItem.amount == 0 ? 1 : mItem.amount);
                }
            });

            ivDelete.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    mListener.onDeleteItem(mItem.getId());
                }
            });

        }

        private void bind(RequestManager glide, ScanEntryItem item) {

            mItem = item;

            ScanProduct product = item.product;
            int amount = item.amount;

            // A null product gives an empty title and subtitle rather than failing.
            String productName = product != null ? product.getName() : "";
            String productCode = product != null ? product.getCode() : "";

            // The subtitle colour is set on every bind so that a recycled view does not keep a
            // colour from an earlier use.
            int textColor = R.color.main_stone_text;
            tvSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), textColor));
            tvTitle.setText(productCode);
            tvSubtitle.setText(productName);

            // Amounts 0 and 1 show no text; any other value, such as 5, shows the localized amount
            // string with 5 as its argument.
            tvAmount.setText(amount == 0 || amount == 1 ? "" : LocalizationManager.localizeWithArgs("scanner_offline_scan_amount", amount).toString());

            // A placeholder is used when there is no product or the product has no image.
            if (product != null && product.getImage() != null) {
                ivIcon.load(glide, product.getImage());
            } else {
                ivIcon.loadPlaceholder();
            }

            enableProgressIndicator(ivAddToCart, progressAddToCart, item.isAddToCartLoading);
            enableProgressIndicator(ivDelete, progressDelete, item.isDeleteLoading);

            // Add-to-cart is disabled while a delete is loading or when the cart cannot be used,
            // and delete is disabled while add-to-cart is loading. As a result, neither action can
            // be started while the other shows progress.
            boolean addToCartEnabled = !item.isDeleteLoading && item.isCanUseCart;
            enableImageButton(ivAddToCart, addToCartEnabled);

            boolean deleteEnabled = !item.isAddToCartLoading;
            enableImageButton(ivDelete, deleteEnabled);

            // This row type has no syncing state, so the overlay is always hidden, which also
            // clears it on recycled views.
            loadingOverlay.setVisibility(View.GONE);
        }

        private void enableProgressIndicator(ImageView button, CustomProgressBar bar, boolean show) {

            // INVISIBLE keeps the button's space in the layout while the progress bar is shown in
            // its place.
            button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        /**
         * A disabled button is tinted grey and drawn at 60% opacity, and an enabled one uses the
         * accent colour at full opacity.
         */
        private void enableImageButton(ImageView button, boolean enabled) {

            button.setEnabled(enabled);
            button.setColorFilter(ContextCompat.getColor(itemView.getContext(), enabled ? R.color.colorAccent : R.color.cpb_grey));
            button.setAlpha(enabled ? 1f : 0.6f);
        }
    }

    /**
     * This is the view type returned for ScanEntryItem rows and matched in onCreateViewHolder.
     */
    private static final int TYPE_SCAN_ENTRY = 301;

    private final RequestManager glide;
    private OnScannerEntryListener mListener;

    public ScanEntryAdapter(RequestManager glide) {
        this.glide = glide;
    }

    public interface OnScannerEntryListener {
        void onAddToCartClicked(String itemId, ScanProduct product, int amount);
        void onDeleteItem(String itemId);
        void onItemClicked(String itemId, ScanProduct product);
        void onButtonClicked(String itemId);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = mData.get(position);

        if (item instanceof ScanEntryItem) {
            return TYPE_SCAN_ENTRY;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on getItemViewType assigning this holder's view type only to
        // ScanEntryItem rows.
        if (holder instanceof ScanEntryViewHolder) {
            ((ScanEntryViewHolder) holder).bind(glide, (ScanEntryItem) mData.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_SCAN_ENTRY) {
            return new ScanEntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanner_queue, parent, false));
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * The call is passed on to the listener and dropped when no listener is set.
     */
    @Override
    public void onButtonClicked(String item) {
        if (mListener != null) {
            mListener.onButtonClicked(item);
        }
    }

    public void setListener(OnScannerEntryListener listener) {
        this.mListener = listener;
    }

}
