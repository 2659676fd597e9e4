/*
 * Holds the views of a product detail row: two thumbnails, an image, price label, price text and
 * price progress, plus the StoererGroupView, EnvironmentalGroupView and BrandView. The constructor
 * only passes the view on to ItemViewHolder, so every field starts null and has to be assigned by
 * the code that creates the holder, before any binding reads it.
 */
package app.product.related;

import android.view.View;
import android.widget.TextView;

import app.tiles.ItemViewHolder;

import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductDetailViewHolder extends ItemViewHolder {
    public ThumbnailView thumbnail;
    public ThumbnailView secondaryThumbnail;
    public ImageViewAbo imageView;
    public TextView priceLabel;
    public TextView priceText;
    public PriceProgress priceProgress;
    public StoererGroupView storerView;
    public EnvironmentalGroupView environmentalView;
    public BrandView brandView;
    public ProductDetailViewHolder( View view) {
        super(view);
    }
}
