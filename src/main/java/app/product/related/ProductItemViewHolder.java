/*
 * Holds a product list row's code, name and quantity texts, its thumbnail, cart button and
 * progress bar. All fields start null; ProductListAdapter.onCreateViewHolder fills them right
 * after construction.
 */
package app.product.related;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.tiles.ItemViewHolder;

import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ProductItemViewHolder extends ItemViewHolder {
    public TextViewFont codeView;
    public TextViewFont nameView;
    public TextViewFont quantityView;
    public ThumbnailView thumbnail;
    public AppCompatImageView cartButton;
    public CustomProgressBar progressBar;

    public ProductItemViewHolder(View view) {
        super(view);
    }
}
