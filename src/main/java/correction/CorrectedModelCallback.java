package correction;

import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.fragments.registration.AddressCorrectionFragment;

/**
 * Row clicks of the address correction list: the clicked candidate becomes the only selected one,
 * which the fragment's menu action then registers with.
 */
public final class CorrectedModelCallback implements AdapterCallbacks {

    public final AddressCorrectionFragment fragment;

    public CorrectedModelCallback(AddressCorrectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdapterItemClick(BaseDeliveryModeAdapter adapter, Object item) {
        for (Object model : adapter.getItems()) {
            ((CorrectedModel) model).setSelected(model == item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object item) {
    }
}
