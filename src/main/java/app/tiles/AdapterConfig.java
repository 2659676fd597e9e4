package app.tiles;

/**
 * AdapterCallbacks that ignore every click; subclasses override the methods they need.
 */
public abstract class AdapterConfig implements AdapterCallbacks {

    @Override
    public void onItemClick(Object item) {
    }

    @Override
    public void onAdapterItemClick(BaseDeliveryModeAdapter adapter, Object item) {
    }

    @Override
    public void onItemClickAt(Object item, int position) {
    }
}
