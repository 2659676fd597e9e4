/*
 * Looks up a thumbnail view and its title text inside a given view once, so callers can reuse
 * those references without searching the view again.
 */
package app.tiles;

import android.view.View;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ThumbnailLabelHolder {

    public final ThumbnailView thumbnailView;
    public final TextView labelText;

    public ThumbnailLabelHolder(View view) {
        this.thumbnailView = (ThumbnailView) view.findViewById(R.id.thumbnailView);
        this.labelText = (TextView) view.findViewById(R.id.imageTitle);
    }
}
