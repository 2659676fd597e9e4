/*
 * Holds the views of one product tile in a RecyclerView row, along with the
 * OrderDetailEntriesAdapter passed in and a mutable productItem. The constructor looks up every
 * child view once. It attaches a TileClickListener tagged 0 to the whole row and one tagged 1 to
 * the favorite icon. It then sets the initial visibility of the brand image and the unavailability
 * overlay.
 */
package app.tiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.order.detail.OrderDetailEntriesAdapter;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    
    public final ThumbnailView thumbnailView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView badgeText;
    
    public final CustomProgressBar progressBar;
    
    public final View overlayView;
    
    public final ImageView favoriteButton;
    
    public ProductDiffItem productItem;
    
    public final OrderDetailEntriesAdapter presenter;
    
    public ProductViewHolder(OrderDetailEntriesAdapter presenter, final View view) {
        super(view);
        this.presenter = presenter;
        this.nameText = (TextView) view.findViewById(R.id.tv_productName);
        this.priceText = (TextView) view.findViewById(R.id.text_view_price);
        this.favoriteButton = (ImageView) view.findViewById(R.id.image_view_favorite);
        // The brand image is looked up only so it can be hidden below; no field keeps it.
        ImageView view2 = (ImageView) view.findViewById(R.id.iv_brand);
        this.thumbnailView = (ThumbnailView) view.findViewById(R.id.iv_thumb);
        this.badgeText = (TextView) view.findViewById(R.id.text_view_article_badge);
        this.progressBar = (CustomProgressBar) view.findViewById(R.id.progress_bar);
        CustomProgressBar progressBar = (CustomProgressBar) view.findViewById(R.id.progressBarDetail);
        this.overlayView = view.findViewById(R.id.overlay_not_available);
        view.setOnClickListener(new TileClickListener(this, 0));
        this.favoriteButton.setOnClickListener(new TileClickListener(this, 1));
        // Visibility 4 is View.INVISIBLE, so the brand image still takes up its layout space.
        view2.setVisibility(4);
        // Visibility 8 is View.GONE, so a new tile starts with no "not available" overlay and
        // takes no space for it.
        overlayView.setVisibility(8);
    }
}
