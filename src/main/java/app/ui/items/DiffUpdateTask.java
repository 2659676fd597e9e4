/*
 * Diffs a new row list against a snapshot of the shown one on a background thread, matching rows
 * with ListItem.isSameItem and checking rebinding with isContentSame. Back on the main thread it
 * replaces the adapter's items with the new list and dispatches the computed changes. It then
 * calls processPending, so the adapter's next queued list is diffed against the updated rows.
 */
package app.ui.items;

import android.os.AsyncTask;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diffs a new list against the shown one off the main thread, then swaps the adapter's items,
 * dispatches the changes and lets the adapter take its next queued list.
 */
final class DiffUpdateTask extends AsyncTask<DiffInput, Void, DiffUtil.DiffResult> {
    private final MultiTypeAdapter adapter;
    /**
     * Kept here because onPostExecute receives only the diff result.
     */
    private final List<ListItem> newItems;

    DiffUpdateTask(MultiTypeAdapter adapter, List<ListItem> newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    protected DiffUtil.DiffResult doInBackground(DiffInput... inputs) {
        // Only the first DiffInput is read; any further ones are ignored.
        final DiffInput input = inputs[0];
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return input.oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return input.newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return input.oldItems.get(oldPosition).isSameItem(input.newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return input.oldItems.get(oldPosition).isContentSame(input.newItems.get(newPosition));
            }
        });
    }

    @Override
    protected void onPostExecute(DiffUtil.DiffResult result) {
        // The items are swapped before the changes are dispatched, so the adapter's notifications
        // and rebinding see the new list. processPending comes last, so a queued update starts
        // from the updated rows.
        adapter.items.clear();
        adapter.items.addAll(newItems);
        result.dispatchUpdatesTo(adapter);
        adapter.processPending();
    }
}
