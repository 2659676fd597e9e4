/*
 * RecyclerView holder for one product tile. It holds the thumbnail, the title and price texts, the
 * PriceProgress, the ImageViewAbo, the StoererGroupView and the BrandView. All view fields are
 * public and not assigned here, so they stay null until the binding code sets them.
 */
package app.ui2;

import android.view.View;

import app.tiles.ItemViewHolder;
import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductTileViewHolder extends ItemViewHolder {

	public ThumbnailView														thumbnail;
	public TextViewFont														titleText;
	public TextViewFont														priceText;
	public PriceProgress														priceProgress;
	public ImageViewAbo														imageAbo;
	public StoererGroupView												storerGroup;
	public BrandView														brandView;

	public ProductTileViewHolder(View v) {
		super(v);
	}
}
