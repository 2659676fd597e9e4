package app.home;

import java.util.List;

/**
 * What the dashboard's tile adapter reads from the screen's tile manager: the tile groups in
 * their order, and the info tile that evens out an odd number of groups.
 */
public interface HomeDataSource {
    List<TileList> getTiles();

    TileList getInfoTile();
}
