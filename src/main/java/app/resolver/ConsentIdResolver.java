package app.resolver;

import app.home.TileList;

import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SspExtensions;

/**
 * Loads the data of a dashboard tile group; fromServer asks for a fresh load instead of a cached
 * one. The result is handed to every tile of the group.
 */
public abstract class ConsentIdResolver {
    public abstract Object load(TileList tiles, boolean fromServer);

    /** The customer services tile's title: the services the customer has booked. */
    public static String formatCustomerServiceTitle(CustomerServiceData data) {
        return SspExtensions.displayActiveServices(data);
    }
}
