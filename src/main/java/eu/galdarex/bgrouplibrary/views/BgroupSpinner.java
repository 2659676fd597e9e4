/*
 * Spinner that can report reselection of the current item and can show a single-selection drawable
 * state. With notifySame set, both setSelection overloads call the item-selected listener
 * themselves when the new position equals the current one, because AdapterView does not report an
 * unchanged selection. With singleSelection set, state_single_selection is added to the drawable
 * state so that state lists can style it.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;
import eu.galdarex.bgrouplibrary.R;

public class BgroupSpinner extends AppCompatSpinner {

    /**
     * Told when the spinner's popup opens (true: the opening is handled by the listener) and
     * closes.
     */
    public interface OnSpinnerEventsListener {
        boolean onSpinnerOpened(AppCompatSpinner spinner);

        void onSpinnerClosed(AppCompatSpinner spinner);
    }

    public boolean singleSelection = false;
    /**
     * Extra drawable state that onCreateDrawableState merges in while singleSelection is true.
     */
    public static final int[] SINGLE_SELECTION_STATE = new int[]{R.attr.state_single_selection};
    public boolean notifySame = false;
    public boolean performedClick = false;

    public BgroupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void setSelection(int position, boolean animate) {
        // Compared before super changes the selection. Checking afterwards would always see the
        // new position and report every call as a reselection.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (notifySame && sameSelected) {
            OnItemSelectedListener selectionListener = getOnItemSelectedListener();
            if (selectionListener != null)
                selectionListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // Same reselection rule as the two-argument overload, for callers that do not pass
        // animate.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (notifySame && sameSelected) {
            OnItemSelectedListener selectionListener = getOnItemSelectedListener();
            if (selectionListener != null)
                selectionListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (singleSelection) {
            // Reserves one extra slot for the single merged state, then merges it into the array
            // super filled.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, SINGLE_SELECTION_STATE);
            return drawableState;
        } else
            return super.onCreateDrawableState(extraSpace);
    }

    public void setSingleSelection(boolean singleSelection) {
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection;
            // Only a real change rebuilds the drawable state and redraws, so repeated calls with
            // the same value cost nothing.
            refreshDrawableState();
            invalidate();
        }
    }

    public void setNotifySame(boolean notifySame) {
        this.notifySame = notifySame;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // performClick sets the flag, and the first window-focus gain after it clears the flag.
        if (performedClick && hasFocus) {
            performedClick = false;
        }
    }

    @Override
    public final boolean performClick() {
        performedClick = true;
        return super.performClick();
    }

    public void setOnSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
    }
}
