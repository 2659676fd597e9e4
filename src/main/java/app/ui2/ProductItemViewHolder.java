/*
 * Row holder for a product tile, with slots for thumbnail, name, brand, price, old price and price
 * progress views. The constructor sets none of them; they stay null until assigned.
 */
package app.ui2;

import android.view.View;

import app.tiles.ItemViewHolder;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductItemViewHolder extends ItemViewHolder {
    
    public ThumbnailView thumbnailView;
    public TextViewFont nameView;
    public TextViewFont brandView;
    public TextViewFont priceView;
    public TextViewFont oldPriceView;
    public PriceProgress priceProgress;
    
    public ProductItemViewHolder(View itemView) {
        super(itemView);
    }
}
