/*
 * Base spinner adapter for cost center management items. bindManagement stores the management and
 * then calls the subclass's populate, which fills the list; applySelection lets the subclass pick
 * the spinner row afterwards. The closed spinner uses getItemLayoutId, which subclasses may
 * override, and the open list uses the fixed dropdown layout; both show only the item's name.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagementItem;

import eu.galdarex.bgrouplibrary.R;
import java.lang.ref.WeakReference;

public abstract class CostCenterSpinnerAdapter extends ArrayAdapter<CostCenterManagementItem> {

    /**
     * Held weakly so the adapter does not keep the listener alive; notifyItemChanged skips the
     * call when no reference is set or it has been cleared.
     */
    public WeakReference<CostCenterItemListener> listenerRef;
    public final int layoutRes;
    public CostCenterManagement management;
    
    public final void notifyItemChanged(CostCenterManagementItem item) {
        if (listenerRef != null) {
            CostCenterItemListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCostCenterManagementItemChanged(item);
            }
        }
    }

    public CostCenterSpinnerAdapter(final Context context) {
        super(context, R.layout.spinner_item_selection_dropdown);
        this.layoutRes = R.layout.spinner_item_selection_dropdown;
    }

    public int getItemLayoutId() {
        return R.layout.spinner_cost_center_item;
    }

    public void bindManagement(final CostCenterManagement management) {
        // Stored before populate runs so subclasses can read it there and in later calls such as
        // the default index lookup.
        this.management = management;
        populate(management);
    }

    public abstract void populate(final CostCenterManagement management);

    public abstract void applySelection(final AppCompatSpinner spinner);

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent){
        CostCenterViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new CostCenterViewHolder();
            // The inflated root is cast straight to TextView, so this layout must have a TextView
            // as its root; the holder is kept in the view's tag for reuse when the view is
            // recycled.
            view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            viewHolder.label = (TextView) view;
            view.setTag(viewHolder);
        } else {
            viewHolder = (CostCenterViewHolder) convertView.getTag();
            view = convertView;
        }

        final CostCenterManagementItem item = getItem(position);
        viewHolder.label.setText(item.getName());

        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        CostCenterViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new CostCenterViewHolder();
            view = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), parent, false);
            viewHolder.label = (TextView) view;
            view.setTag(viewHolder);
        } else {
            viewHolder = (CostCenterViewHolder) convertView.getTag();
            view = convertView;
        }

        Object item = getItem(position);
        viewHolder.label.setText(((CostCenterManagementItem) item).getName());

        return view;
    }
}
