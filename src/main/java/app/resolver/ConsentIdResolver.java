package app.resolver;

import app.home.TileList;

/**
 * Loads the data of a dashboard tile group; fromServer asks for a fresh load instead of a cached
 * one. The result is handed to every tile of the group.
 */
public abstract class ConsentIdResolver {
    public abstract Object load(TileList tiles, boolean fromServer);
}
