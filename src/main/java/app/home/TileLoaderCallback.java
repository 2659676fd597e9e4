package app.home;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * What a dashboard screen hears from the loading of its tiles: a tile's data is ready, a tile's
 * data expired, and an image view of a tile is dropped.
 */
public interface TileLoaderCallback {
    void onTileReady(int tileId);

    void onTileExpired(int tileId);

    void onScrapImageView(AppCompatImageView imageView);
}
