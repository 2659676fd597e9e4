package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a tile's background (TileItemBinding's tile_item_background), into which the
 * tile's image is loaded.
 */
public class LoadableImageView extends AppCompatImageView {

    public LoadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
