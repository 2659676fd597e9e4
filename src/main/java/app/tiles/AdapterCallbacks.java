package app.tiles;

/**
 * Receives the row clicks of a BaseDeliveryModeAdapter. Every click reaches all three methods, in
 * the order onAdapterItemClick, onItemClick, onItemClickAt; implementers use the ones they need.
 */
public interface AdapterCallbacks {

    void onItemClick(Object item);

    default void onAdapterItemClick(BaseDeliveryModeAdapter adapter, Object item) {
    }

    default void onItemClickAt(Object item, int position) {
    }
}
