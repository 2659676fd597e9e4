/*
 * Shows offline scan-queue entries in a RecyclerView. Each row is built from a
 * ScanQueueProductEntry, which pairs a queue entry with a product that may be missing. The entry's
 * state code selects the title, subtitle, subtitle colour and icon, and decides whether
 * add-to-cart can be used. A syncing flag disables both buttons and shows a loading overlay. Rows
 * that are not QueueItem go to GenericAdapter. Clicks pass the whole entry to the listener set
 * with setListener, which is read at click time.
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
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public class ScannerQueueAdapter extends GenericAdapter
{

    /**
     * The row id comes from the queue entry's id, so entry and entry.getEntry() must be non-null
     * when a QueueItem is constructed.
     */
    public static class QueueItem extends AbstractListItem {

        private final ScanQueueProductEntry entry;
        private final boolean isSyncing;
        private final boolean isAddToCartLoading;
        private final boolean isDeleteLoading;
        private final boolean isCanUseCart;

        public QueueItem(ScanQueueProductEntry entry, boolean isSyncing, boolean isAddToCartLoading, boolean isDeleteLoading, boolean isCanUseCart) {
            super(String.valueOf(entry.getEntry().getId()));

            this.entry = entry;
            this.isSyncing = isSyncing;
            this.isAddToCartLoading = isAddToCartLoading;
            this.isDeleteLoading = isDeleteLoading;
            this.isCanUseCart = isCanUseCart;
        }

        @Override
        public boolean isContentSame(ListItem item) {

            if (item instanceof QueueItem) {

                QueueItem otherItem = (QueueItem) item;

                // entry cannot be null here because the constructor already dereferenced it.
                // Changing any one flag, such as isSyncing, marks the content as changed.
                return (entry.equals(otherItem.entry)) &&
                        isSyncing == otherItem.isSyncing &&
                        isAddToCartLoading == otherItem.isAddToCartLoading &&
                        isDeleteLoading == otherItem.isDeleteLoading &&
                        isCanUseCart == otherItem.isCanUseCart;
            }
            return false;
        }
    }

    public class QueueViewHolder extends RecyclerView.ViewHolder {

        /**
         * The last bound item is kept here so that click handlers on a recycled holder report the
         * entry the row currently shows.
         */
        private QueueItem mItem;

        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivAddToCart;
        ImageView ivDelete;
        ThumbnailView ivIcon;
        TextView tvAmount;

        CustomProgressBar progressAddToCart;
        CustomProgressBar progressDelete;
        View loadingOverlay;

        private QueueViewHolder(View itemView) {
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
                    mListener.onItemClicked(mItem.entry);
                }
            });

            ivAddToCart.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    // Unlike ScanEntryAdapter, no amount is passed, and the button is enabled only
                    // for resolved entries (state 1).
                    mListener.onAddToCartClicked(mItem.entry);
                }
            });

            ivDelete.setOnClickListener(v -> {
                if (mListener != null && mItem != null) {
                    mListener.onDeleteItem(mItem.entry);
                }
            });

        }

        private void bind(QueueItem item) {

            mItem = item;

            ScanQueueEntry queueItem = item.entry.getEntry();
            ScanProduct product = item.entry.getProduct();

            String productName = "";

            // entry states: 0 = unresolved, 1 = resolved, 2 = product not found
            switch (queueItem.getState()) {
                case 0:
                    productName = LocalizationManager.localizeWithArgs("scanner_offline_scan_queue_cell_unresolved_subtitle").toString();
                    break;
                case 2:
                    productName = LocalizationManager.localizeWithArgs("scanner_offline_scan_queue_cell_unknown_product_subtitle").toString();
                    break;
                // A resolved entry without a product leaves the subtitle empty.
                case 1:

                    if (product != null) {
                        productName = product.getName();
                    }

                    break;
            }

            // States 0 and 2 both use the unresolved title with the scanned code, and state 1 uses
            // the product's code. Any other state value leaves both title and subtitle empty.
            String productCode = "";

            switch (queueItem.getState()) {
                case 0:
                    productCode = LocalizationManager.localizeWithArgs("scanner_offline_scan_queue_cell_unresolved_title", queueItem.getCode()).toString();
                    break;
                case 1:
                    if (product != null) {
                        productCode = product.getCode();
                    }
                    break;
                case 2:
                    productCode = LocalizationManager.localizeWithArgs("scanner_offline_scan_queue_cell_unresolved_title", queueItem.getCode()).toString();
                    break;
            }

            // Only state 2 shows a red subtitle, and every other state resets it to the normal
            // colour for recycled views.
            int textColor = queueItem.getState() == 2 ? R.color.cpb_red : R.color.main_stone_text;
            tvSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), textColor));
            tvTitle.setText(productCode);
            tvSubtitle.setText(productName);

            // Only quantity 1 is blank here. For example, quantity 0 shows the amount string with
            // 0, whereas ScanEntryAdapter blanks 0 as well.
            tvAmount.setText(queueItem.getQuantity() == 1 ? "" : LocalizationManager.localizeWithArgs("scanner_offline_scan_amount", queueItem.getQuantity()).toString());

            // A thumbnail is loaded only for a resolved entry that has a product, and every other
            // case shows the placeholder.
            if (queueItem.getState() == 1 && product != null) {
                ivIcon.load(glide, product.getImage());
            } else {
                ivIcon.loadPlaceholder();
            }

            enableProgressIndicator(ivAddToCart, progressAddToCart, item.isAddToCartLoading);
            enableProgressIndicator(ivDelete, progressDelete, item.isDeleteLoading);

            // Add-to-cart needs all four conditions. For example, an entry in state 2 never gets
            // an enabled button, and neither does a state 1 entry while it syncs.
            boolean addToCartEnabled = !item.isSyncing && !item.isDeleteLoading && item.isCanUseCart && queueItem.getState() == 1;
            enableImageButton(ivAddToCart, addToCartEnabled);

            // Syncing disables delete too, so during syncing neither button can be used.
            boolean deleteEnabled = !item.isSyncing && !item.isAddToCartLoading;
            enableImageButton(ivDelete, deleteEnabled);

            // The overlay is visible exactly while the entry is syncing and hidden otherwise, so a
            // recycled view never keeps an old overlay.
            loadingOverlay.setVisibility(item.isSyncing ? View.VISIBLE : View.GONE);
        }

        private void enableProgressIndicator(ImageView button, CustomProgressBar bar, boolean show) {

            button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void enableImageButton(ImageView button, boolean enabled) {

            button.setEnabled(enabled);
            button.setColorFilter(ContextCompat.getColor(itemView.getContext(), enabled ? R.color.colorAccent : R.color.cpb_grey));
            button.setAlpha(enabled ? 1f : 0.6f);
        }

    }

    /**
     * This is the view type returned for QueueItem rows and matched in onCreateViewHolder.
     */
    private static final int TYPE_QUEUE = 300;

    private final RequestManager glide;
    private OnScannerQueueListener mListener;

    public ScannerQueueAdapter(RequestManager glide) {
        this.glide = glide;
    }

    public interface OnScannerQueueListener {
        void onAddToCartClicked(ScanQueueProductEntry entry);
        void onDeleteItem(ScanQueueProductEntry entry);
        void onItemClicked(ScanQueueProductEntry entry);
        void onButtonClicked(String itemId);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = mData.get(position);

        if (item instanceof QueueItem) {
            return TYPE_QUEUE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on getItemViewType assigning this holder's view type only to QueueItem
        // rows.
        if (holder instanceof QueueViewHolder) {
            ((QueueViewHolder) holder).bind((QueueItem) mData.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_QUEUE) {
            return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanner_queue, parent, false));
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

    public void setListener(OnScannerQueueListener listener) {
        this.mListener = listener;
    }

}
