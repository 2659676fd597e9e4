/*
 * Holds a product summary row's thumbnail, text, price progress, StoererGroupView, image and
 * BrandView. The constructor only passes the view on to ItemViewHolder, so every field starts null
 * until the creating code assigns it.
 */
package app.product.related;

import android.view.View;

import app.tiles.ItemViewHolder;

import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductSummaryViewHolder extends ItemViewHolder {
    public ThumbnailView thumbnail;
    public TextViewFont text;
    public PriceProgress priceProgress;
    public StoererGroupView storerView;
    public ImageViewAbo imageView;
    public BrandView brandView;
    public ProductSummaryViewHolder( View view) {
        super(view);
    }
}
