/*
 * Shows the address candidates in a RecyclerView: onCreateViewHolder inflates one row binding and
 * wraps it in RowHolder, and onBindViewHolder fills that binding from the CorrectedModel at the
 * row's position in items. join merges name parts and postal code with town. Selection state lives
 * on each model, so a change only shows after the adapter is told to redraw.
 */
package correction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.databinding.FragmentRegistrationAddressCorrectionItemBinding;

/**
 * The address candidates of the registration's address correction: one row per CorrectedModel
 * with company, name, street and postal code with town; the selected row shows its mark.
 */
public final class CorrectedModelAdapter extends BaseDeliveryModeAdapter {

    /** The adapter's rows (the list getItems returns). */
    public final List<Object> items = getItems();

    public CorrectedModelAdapter(Context context, AdapterCallbacks callback) {
        super(context, callback);
    }

    /**
     * Ignores viewType because every row uses the same layout; attachToParent is false because
     * RecyclerView adds the row view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentRegistrationAddressCorrectionItemBinding binding =
                FragmentRegistrationAddressCorrectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FragmentRegistrationAddressCorrectionItemBinding binding = ((RowHolder) holder).binding;
        // Every row must be a CorrectedModel; any other item at this position throws
        // ClassCastException.
        CorrectedModel model = (CorrectedModel) items.get(position);
        binding.fragmentRegistrationAddressCorrectionItemCompanyName.setText(model.getCompanyName());
        binding.fragmentRegistrationAddressCorrectionItemName.setText(join(model.getFirstname(), model.getLastname()));
        binding.fragmentRegistrationAddressCorrectionItemStreet.setText(model.getStreet());
        binding.fragmentRegistrationAddressCorrectionItemPostalCodeAndTown.setText(join(model.getPostalCode(), model.getCity()));
        // INVISIBLE rather than GONE keeps the mark's space, so the row text does not shift when
        // the selection moves.
        binding.fragmentRegistrationAddressCorrectionItemImage.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Drops an empty or null part instead of leaving a stray space: ("10115", "Berlin") gives
     * "10115 Berlin", (null, "Berlin") gives "Berlin", ("10115", "") gives "10115", and two null
     * parts give null.
     */
    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second;
        }
        return second == null || second.isEmpty() ? first : first + " " + second;
    }

    /**
     * Keeps the binding so a bind reaches the row's views without looking them up again.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final FragmentRegistrationAddressCorrectionItemBinding binding;

        RowHolder(FragmentRegistrationAddressCorrectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
