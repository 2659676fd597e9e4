/*
 * Wraps a spinner under an overlay that shows a localized prompt until a real selection exists.
 * updateViews rebuilds the prompt from the adapter's item layout and shows either the overlay or
 * the spinner depending on selectedItem. The first selection callback after construction or
 * setAdapter is not taken as a choice, so the prompt stays until a later callback. Selection
 * events are passed on to an optional listener.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.DropdownAdapter;
import app.gift.ClickDispatcher;

import app.ui2.ItemViewHolder;
import app.ui2.BaseDropDownAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * Spinner without a selection in the beginning with an extra decision view instead
 */
public class NoSelectionSpinner extends FrameLayout implements AdapterView.OnItemSelectedListener {
    public final BgroupSpinner spinner;
    public final FrameLayout overlayContainer;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * True until the first selection callback, which leaves selectedItem unchanged.
     */
    public boolean initialSelection = true;
    public boolean enabled = true;
    public DropdownAdapter adapter;
    public Object selectedItem;
    public View emptyView;


    public NoSelectionSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        spinner = new BgroupSpinner(context, attrs);
        spinner.setOnItemSelectedListener(this);
        // Clears any id the spinner took from the shared attrs, which also belong to this frame.
        spinner.setId(View.NO_ID);

        overlayContainer = new FrameLayout(context);
        overlayContainer.setId(View.NO_ID);
        overlayContainer.setOnClickListener(new ClickDispatcher(this, 1));

        addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay is added second, so it lies above the spinner and receives the taps.
        addView(overlayContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateViews();
    }

    public final void updateViews() {
        overlayContainer.removeAllViews();

        if (adapter != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // The adapter must be a BaseDropDownAdapter whose item layout inflates to a TextView,
            // or these casts fail.
            BaseDropDownAdapter dropDownAdapter = (BaseDropDownAdapter) adapter;
            View promptView = emptyView;
            ItemViewHolder holder;
            // the prompt view is created once and then reused through its view holder
            if (promptView == null) {
                holder = new ItemViewHolder();
                TextView textView = (TextView) LayoutInflater.from(dropDownAdapter.getContext()).inflate(dropDownAdapter.itemLayoutRes, overlayContainer, false);
                promptView = textView;
                holder.textView = textView;
                promptView.setTag(holder);
            } else {
                holder = (ItemViewHolder) promptView.getTag();
            }
            // The prompt text is localized again on every update.
            holder.textView.setText(LocalizationManager.localize("settings_country_select").toString());
            emptyView = promptView;
            overlayContainer.addView(emptyView, layoutParams);
        }

        // The spinner turns INVISIBLE rather than GONE, so it keeps its size under the prompt.
        overlayContainer.setVisibility(selectedItem != null ? View.GONE : View.VISIBLE);
        spinner.setVisibility(selectedItem != null ? View.VISIBLE : View.INVISIBLE);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View v, final int position, final long id) {
        // For example, the first callback after setAdapter keeps selectedItem null, while a later
        // pick at position 2 stores the spinner's item there. The listener is told in both cases.
        selectedItem = initialSelection ? selectedItem : spinner.getSelectedItem();
        initialSelection = false;
        updateViews();
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(parent, v, position, id);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // On the first callback nothing changes. After that, the selection is cleared.
        selectedItem = initialSelection ? selectedItem : null;
        initialSelection = false;
        updateViews();
        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(parent);
        }
    }

    /**
     * Resets the selection and the first-callback flag, so the prompt shows again for the new
     * adapter.
     */
    public void setAdapter(final DropdownAdapter adapter) {
        this.adapter = adapter;
        selectedItem = null;
        initialSelection = true;
        spinner.setAdapter(adapter);
        spinner.setSelection(-1);
        updateViews();
    }


    @Override
    public void setEnabled(final boolean enabled) {
        // Only records the flag and rebuilds the views. super.setEnabled is not called.
        this.enabled = enabled;
        updateViews();
    }


    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }
}
