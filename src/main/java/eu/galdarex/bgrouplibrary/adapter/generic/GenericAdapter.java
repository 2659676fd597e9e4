/*
 * Feeds a RecyclerView from a list of ListItem rows, mapping each concrete item class to a view
 * type, a layout and a view holder that binds its text, enabled state and clicks. Whole-list
 * updates go through setData, which queues each list and applies them one at a time: empty cases
 * are applied at once, and the others are diffed by DiffUtil on an AsyncTask and dispatched as
 * per-row notifications before the next queued list is taken. Single-row edits through replace,
 * remove and insertAfter change mData directly and notify only the affected range. A row's
 * identity across updates is its item class plus its id, and isContentSame decides whether a row
 * with that identity must be rebound. Button rows report clicks through the abstract
 * onButtonClicked with the item's id.
 */
package eu.galdarex.bgrouplibrary.adapter.generic;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class GenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct from one another, and being protected lets subclasses refer to them.
     */
    protected static final int TYPE_HEADER = 210;
    protected static final int TYPE_BUTTON = 213;
    protected static final int TYPE_DIVIDER = 215;
    protected static final int TYPE_EMPTY = 216;
    protected static final int TYPE_SUBHEADER = 217;
    protected static final int TYPE_SPACE = 218;
    protected static final int TYPE_TEXT_BUTTON = 219;
    protected static final int TYPE_LOADING = 220;

    /**
     * Rows currently shown. Bulk updates replace its content only in _setData or
     * SyncList.onPostExecute, and each replacement is followed by a notification, so getItemCount
     * matches what RecyclerView was told.
     */
    protected final List<ListItem> mData = new ArrayList<>();
    /**
     * True from the moment a queued list is taken until the queue is found empty. While it is
     * true, setData only enqueues, so a second diff never starts while one is still running.
     */
    private boolean isWorking = false;
    /**
     * Holds the lists passed to setData that are not yet applied, in arrival order. Every queued
     * list is applied and none is dropped or merged: while A is being diffed, setData(B) and then
     * setData(C) both wait, then B is diffed against A and C against B.
     */
    private final Queue<List<ListItem>> mWorkQueue = new LinkedList<>();

    public Owner owner;

    public GenericAdapter() {
    }

    public GenericAdapter(Owner owner) {
        this.owner = owner;
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are checked one at a time, and the item classes here are unrelated siblings, so
        // the order does not change the result. An item of any other ListItem class reaches the
        // exception below, so a new item class needs its own branch or an override.
        if (mData.get(position) instanceof HeaderItem) {
            return TYPE_HEADER;
        } else if (mData.get(position) instanceof SubHeaderItem) {
            return TYPE_SUBHEADER;
        } else if (mData.get(position) instanceof ButtonItem) {
            return TYPE_BUTTON;
        } else if (mData.get(position) instanceof DividerItem) {
            return TYPE_DIVIDER;
        } else if (mData.get(position) instanceof EmptyItem) {
            return TYPE_EMPTY;
        } else if (mData.get(position) instanceof SpaceItem) {
            return TYPE_SPACE;
        } else if (mData.get(position) instanceof TextButtonItem) {
            return TYPE_TEXT_BUTTON;
        } else if (mData.get(position) instanceof LoadingItem) {
            return TYPE_LOADING;
        }
        throw new IllegalArgumentException("No viewtype found for: " + mData.get(position).getClass().getName());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder was created for the view type of this same position, so each cast matches the
        // item. A holder of an unlisted type is left unbound.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((HeaderItem) mData.get(position));
        } else if (holder instanceof SubHeaderViewHolder) {
            ((SubHeaderViewHolder) holder).bind((SubHeaderItem) mData.get(position));
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).bind((ButtonItem) mData.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind((EmptyItem) mData.get(position));
        } else if (holder instanceof DividerViewHolder) {
            // nothing to bind
        } else if (holder instanceof SpaceViewHolder) {
            // nothing to bind
        } else if (holder instanceof TextButtonViewHolder) {
            ((TextButtonViewHolder) holder).bind((TextButtonItem) mData.get(position));
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).bind((LoadingItem) mData.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false because RecyclerView attaches the view
        // itself. A view type not listed here reaches the final return.
        switch (viewType) {
            case TYPE_HEADER:
                return new GenericAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
            case TYPE_SUBHEADER:
                return new SubHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subheader, parent, false));
            case TYPE_BUTTON:
                return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false));
            case TYPE_DIVIDER:
                return new DividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider, parent, false));
            case TYPE_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false));
            case TYPE_SPACE:
                return new SpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space, parent, false));
            case TYPE_TEXT_BUTTON:
                return new TextButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_button, parent, false));
            case TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Synchronized together with workQueue and _setData, so adding to the queue and reading
     * isWorking happen as one step.
     */
    public synchronized void setData(List<ListItem> data) {
        mWorkQueue.add(data);
        if (!isWorking) {
            workQueue();
        }
    }

    /**
     * Takes the next queued list, or clears isWorking when none is left. It runs again after every
     * applied list: directly from _setData in the quick cases, and from SyncList.onPostExecute
     * after a diff.
     */
    private synchronized void workQueue() {
        if (mWorkQueue.size() == 0) {
            isWorking = false;
            return;
        }

        isWorking = true;
        _setData(mWorkQueue.poll());
    }

    private synchronized void _setData(List<ListItem> data) {
        // When the adapter is empty, the new rows are added without a diff, and the next queued
        // list is handled at once.
        if (mData.size() == 0 && data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
            workQueue();
        } else if (data == null || data.size() == 0) {
            mData.clear();
            notifyDataSetChanged();
            workQueue();
        } else {
            // In every other case, the old rows are diffed against the new ones off the main
            // thread. isWorking stays true until SyncList finishes and calls workQueue.
            new SyncList(this, data).execute(new GenericDiffCallback(mData, data));
        }
    }

    /**
     * Applies the single-item replace to each item in order; any item not found is skipped.
     */
    public void replace(ListItem... items) {
        for (ListItem data : items) {
            replace(data);
        }
    }

    public void replace(ListItem data) {
        // indexOf uses AbstractListItem.equals, so the match is by class and id. A new instance
        // with the same id takes the old one's slot, and its row is rebound.
        int index = mData.indexOf(data);
        if (index < 0) {
            return;
        }

        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(ListItem data) {
        // Removes the first row equal to data, meaning the same class and id, and notifies its old
        // position. An item that is not shown is ignored.
        int index = mData.indexOf(data);
        if (index < 0) {
            return;
        }

        mData.remove(data);
        notifyItemRemoved(index);
    }

    /**
     * Each removal sends its own notification, so positions stay correct even when the items are
     * scattered through the list.
     */
    public void remove(List<ListItem> data) {
        for (ListItem d : data) {
            remove(d);
        }
    }

    public void insertAfter(ListItem item, List<ListItem> data) {
        // If the anchor item is not shown, nothing is inserted.
        int index = mData.indexOf(item);
        if (index < 0) {
            return;
        }
        // Inserting backwards from the last element into the same slot keeps the order of data.
        // With the anchor at 2 and data [X, Y], Y goes to 3, then X goes to 3, which leaves X at 3
        // and Y at 4, and two rows are notified starting at 3.
        for (int i = data.size() - 1; i >= 0; i--) {
            mData.add(index + 1, data.get(i));
        }
        notifyItemRangeInserted(index + 1, data.size());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the rows for which clazz.isInstance holds, so instances of subclasses of clazz count
     * too. An empty adapter gives 0.
     */
    public int getCountOf(Class clazz) {
        int count = 0;
        for (ListItem data : mData) {
            count += clazz.isInstance(data) ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it send no notification
     * to RecyclerView.
     */
    public List<ListItem> getmData() {
        return mData;
    }

    /**
     * Receives the id of a clicked TextButtonItem or ButtonItem and is called from the click
     * listeners of their holders.
     */
    public abstract void onButtonClicked(String id);

    protected static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class SubHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public SubHeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        protected void bind(SubHeaderItem item) {
            // The title is localized only when the item asks for it, and every SubHeaderItem is
            // built with isLocalizable false.
            tvTitle.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.title).toString() : item.title);
        }
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }

        protected void bind(HeaderItem item) {
            tvTitle.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.title).toString() : item.title);
            // The custom title style is applied only when the item was built with its
            // titleTextAppearance flag set.
            if (item.titleTextSize) {
                TextViewCompat.setTextAppearance(tvTitle, R.style.Font_Title_Text_Custom);
            }
            tvSubtitle.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.subtitle).toString() : item.subtitle);
            // Visibility follows the raw subtitle, so a null or empty subtitle hides the line even
            // when localization is on.
            tvSubtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Not static, so its click listener can call the adapter's onButtonClicked.
     */
    public class TextButtonViewHolder extends RecyclerView.ViewHolder {
        ImageButtonLocalizable button;
        private TextButtonItem mItem;

        public TextButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            // The listener is set once per holder and reads mItem when the click happens, so it
            // acts for whichever item was bound last. Clicks before any bind, or on a disabled
            // item, do nothing.
            itemView.setOnClickListener(v -> {
                if (mItem != null && mItem.isEnabled) {
                    onButtonClicked(mItem.getId());
                }
            });
        }

        public void bind(TextButtonItem item) {
            mItem = item;
            itemView.setEnabled(item.isEnabled);
            button.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.title).toString() : item.title);
            button.setEnabled(item.isEnabled);
            button.setImageResource(item.icon);
            // The icon tint switches between the accent color and the disabled color to match the
            // enabled state.
            button.setColorFilter(ContextCompat.getColor(itemView.getContext(), item.isEnabled ? R.color.colorAccent : R.color.text_disabled));
        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        SimpleProgressButton button;
        private ButtonItem mItem;
        /**
         * Keeps the row's background as inflated, so a recycled holder can restore it after
         * showing an item with its own background color.
         */
        private final Drawable mDefaultBackground;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            mDefaultBackground = itemView.getBackground();
            // Clicks are taken from the button, not the whole row, and act for whichever item was
            // bound last.
            button.setOnClickListener(v -> {
                if (mItem != null) {
                    onButtonClicked(mItem.getId());
                }
            });
        }

        public void bind(ButtonItem item) {
            mItem = item;
            button.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.title).toString() : item.title);
            button.setEnabled(item.isEnabled);
            button.setLoading(item.isLoading);
            button.setButtonColor(item.buttonColor);
            // -1 means no background color was given, so the layout's original background is
            // restored. Any other value is used as a color resource id.
            if (item.backgroundColor != -1) {
                itemView.setBackground(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), item.backgroundColor)));
            } else {
                itemView.setBackground(mDefaultBackground);
            }
        }
    }

    public static class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);
        }

        /**
         * Private, yet onBindViewHolder can call it because nested classes share access with their
         * outer class.
         */
        private void bind(EmptyItem item) {
            tvText.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.text).toString() : item.text);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);
        }

        private void bind(LoadingItem item) {
            tvText.setText(item.isLocalizable ? LocalizationManager.localizeWithArgs(item.text).toString() : item.text);
        }
    }

    public static class LoadingItem extends AbstractListItem {
        private final boolean isLocalizable;
        private final String text;

        public LoadingItem(String uniqueID, boolean isLocalizable, String text) {
            super(uniqueID);
            this.isLocalizable = isLocalizable;
            this.text = text;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            // Only the text counts as content, so a change of isLocalizable alone does not rebind
            // the row.
            return (other instanceof LoadingItem) && text.equals(((LoadingItem) other).text);
        }
    }

    public static class SpaceItem extends AbstractListItem {
        public SpaceItem(String uniqueID) {
            super(uniqueID);
        }

        @Override
        public boolean isContentSame(ListItem other) {
            // A space row has no content, so matching class and id is enough for DiffUtil to keep
            // the row as it is.
            return true;
        }
    }

    public static class EmptyItem extends AbstractListItem {
        private final String text;
        private final boolean isLocalizable;

        public EmptyItem(String uniqueID, String text) {
            super(uniqueID);
            this.text = text;
            // The two-argument form never localizes.
            this.isLocalizable = false;
        }

        public EmptyItem(String uniqueID, boolean isLocalizable, String text) {
            super(uniqueID);
            this.text = text;
            this.isLocalizable = isLocalizable;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            return (other instanceof EmptyItem) && text.equals(((EmptyItem) other).text);
        }
    }

    public static class ButtonItem extends AbstractListItem {
        private final String title;
        private final boolean isLocalizable;
        private final SimpleProgressButton.ButtonColor buttonColor;
        /**
         * Holds a color resource id or -1. Every constructor except the seven-argument one sets
         * -1.
         */
        private final int backgroundColor;
        private boolean isLoading;
        private boolean isEnabled;

        public ButtonItem(String uniqueID, String title, boolean isLoading, boolean isEnabled, SimpleProgressButton.ButtonColor buttonColor) {
            super(uniqueID);
            this.title = title;
            this.isLocalizable = false;
            this.isLoading = isLoading;
            this.isEnabled = isEnabled;
            this.buttonColor = buttonColor;
            this.backgroundColor = -1;
        }

        public ButtonItem(String uniqueID, boolean isLocalizable, String title, boolean isLoading, boolean isEnabled, SimpleProgressButton.ButtonColor buttonColor, int backgroundColor) {
            super(uniqueID);
            this.title = title;
            this.isLocalizable = isLocalizable;
            this.isLoading = isLoading;
            this.isEnabled = isEnabled;
            this.buttonColor = buttonColor;
            this.backgroundColor = backgroundColor;
        }

        public ButtonItem(String uniqueID, String title, boolean isLoading, boolean isEnabled) {
            super(uniqueID);
            this.title = title;
            this.isLocalizable = false;
            this.isLoading = isLoading;
            this.isEnabled = isEnabled;
            // No button color is given here. isContentSame compares buttonColor by reference, so
            // two null colors count as equal.
            this.buttonColor = null;
            this.backgroundColor = -1;
        }

        public ButtonItem(String uniqueID, boolean isLocalizable, String title, boolean isLoading, boolean isEnabled) {
            super(uniqueID);
            this.title = title;
            this.isLocalizable = isLocalizable;
            this.isLoading = isLoading;
            this.isEnabled = isEnabled;
            this.buttonColor = null;
            this.backgroundColor = -1;
        }

        /**
         * These setters change the item in place. If the same instance is also in the list passed
         * to setData, the diff compares it with itself and sees no change, whereas replace(item)
         * notifies the row directly.
         */
        public void setLoading(boolean loading) {
            this.isLoading = loading;
        }

        public void setEnabled(boolean enabled) {
            this.isEnabled = enabled;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            if (!(other instanceof ButtonItem)) {
                return false;
            }
            ButtonItem o = (ButtonItem) other;
            // Title, loading state, enabled state and button color count as content.
            // backgroundColor and isLocalizable do not, so changing only those does not rebind the
            // row.
            return title.equals(o.title) && isLoading == o.isLoading && isEnabled == o.isEnabled && buttonColor == o.buttonColor;
        }
    }

    public static class TextButtonItem extends AbstractListItem {
        /**
         * A drawable resource id, handed to setImageResource when the row is bound.
         */
        private final int icon;
        private final String title;
        private final boolean isLocalizable;
        private final boolean isEnabled;

        public TextButtonItem(String uniqueID, int icon, boolean isLocalizable, String title, boolean isEnabled) {
            super(uniqueID);
            this.icon = icon;
            this.title = title;
            this.isLocalizable = isLocalizable;
            this.isEnabled = isEnabled;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            if (!(other instanceof TextButtonItem)) {
                return false;
            }
            TextButtonItem o = (TextButtonItem) other;
            // Title, icon and enabled state are compared; isLocalizable is not.
            return title.equals(o.title) && icon == o.icon && isEnabled == o.isEnabled;
        }
    }

    public static class DividerItem extends AbstractListItem {
        public DividerItem(String uniqueID) {
            super(uniqueID);
        }

        @Override
        public boolean isContentSame(ListItem other) {
            // As with SpaceItem, identity alone decides, and nothing is bound for a divider
            // anyway.
            return true;
        }
    }

    public static class SubHeaderItem extends AbstractListItem {
        private final String title;
        private final boolean isLocalizable;

        public SubHeaderItem(String uniqueID, String title) {
            super(uniqueID);
            this.title = title;
            this.isLocalizable = false;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            return (other instanceof SubHeaderItem) && title.equals(((SubHeaderItem) other).title);
        }
    }

    public static class HeaderItem extends AbstractListItem {
        private String title;
        private String subtitle;
        private final boolean isLocalizable;
        /**
         * Holds the titleTextAppearance constructor flag, which decides whether HeaderViewHolder
         * applies the custom title style.
         */
        private final boolean titleTextSize;

        public HeaderItem(String uniqueID, String title, String subtitle) {
            // Delegates with localization off and without the custom title style.
            this(uniqueID, false, title, subtitle);
        }

        public HeaderItem(String uniqueID, boolean isLocalizable, String title, String subtitle) {
            this(uniqueID, isLocalizable, title, subtitle, false);
        }

        public HeaderItem(String uniqueID, boolean isLocalizable, String title, String subtitle, boolean titleTextAppearance) {
            super(uniqueID);
            this.title = title;
            this.subtitle = subtitle;
            this.isLocalizable = isLocalizable;
            this.titleTextSize = titleTextAppearance;
        }

        @Override
        public boolean isContentSame(ListItem other) {
            // TextUtils.equals accepts null, so headers with no title or subtitle can still be
            // compared.
            return (other instanceof HeaderItem)
                    && TextUtils.equals(title, ((HeaderItem) other).title)
                    && TextUtils.equals(subtitle, ((HeaderItem) other).subtitle);
        }

        /**
         * Changes the item in place. As with the ButtonItem setters, a diff that meets this same
         * instance on both sides sees no change, so replace is the way to refresh the row.
         */
        public void setContent(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Static, so it reaches the adapter only through mAdapter. doInBackground runs the diff on a
     * worker thread, and onPostExecute runs on the main thread, where the rows may be changed.
     */
    private static class SyncList extends AsyncTask<GenericDiffCallback, Void, DiffUtil.DiffResult> {
        private final GenericAdapter mAdapter;
        private final List<ListItem> mData;

        private SyncList(GenericAdapter adapter, List<ListItem> data) {
            this.mAdapter = adapter;
            this.mData = data;
        }

        @Override
        protected DiffUtil.DiffResult doInBackground(GenericDiffCallback... diffs) {
            return DiffUtil.calculateDiff(diffs[0]);
        }

        @Override
        protected void onPostExecute(DiffUtil.DiffResult diffResult) {
            // The rows are swapped to the new list before dispatchUpdatesTo, so the notifications
            // describe data the adapter already holds. workQueue then moves on to the next queued
            // list.
            mAdapter.mData.clear();
            mAdapter.mData.addAll(mData);
            diffResult.dispatchUpdatesTo(mAdapter);
            mAdapter.workQueue();
        }
    }

    private static class GenericDiffCallback extends DiffUtil.Callback {

        private final List<ListItem> oldList;
        private final List<ListItem> newList;

        private GenericDiffCallback(List<ListItem> oldData, List<ListItem> newData) {
            // Both lists are copied when the task is created, so the background diff reads fixed
            // snapshots even if mData changes on the main thread meanwhile. The items themselves
            // are shared, not copied.
            oldList = new ArrayList<>(oldData);
            newList = new ArrayList<>(newData);
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = oldList.get(oldItemPosition);
            ListItem newItem = newList.get(newItemPosition);
            // Identity is class plus id, matching AbstractListItem.equals, so the same id on two
            // item classes counts as two different rows.
            return oldItem.getClass() == newItem.getClass() && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = oldList.get(oldItemPosition);
            ListItem newItem = newList.get(newItemPosition);
            // DiffUtil asks this only for pairs that passed areItemsTheSame. A false result makes
            // it report a change, and the row is rebound.
            return oldItem.getClass() == newItem.getClass() && oldItem.isContentSame(newItem);
        }
    }

    public static abstract class AbstractListItem implements ListItem {
        private final String id;

        public AbstractListItem(String uniqueID) {
            // Only null is rejected; the exception message carries the concrete class name.
            this.id = uniqueID;
            if (uniqueID == null) {
                throw new IllegalArgumentException("id cannot be empty: " + getClass().getSimpleName());
            }
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Two items are equal only when their runtime classes match and their ids are equal.
            // indexOf in replace, remove and insertAfter relies on this.
            if (o == null || getClass() != o.getClass()) return false;
            AbstractListItem that = (AbstractListItem) o;
            return id.equals(that.id);
        }

        @Override
        public int hashCode() {
            // Uses the id alone, which is consistent with equals because equal items share an id.
            return id.hashCode();
        }
    }

    /**
     * Every row implements this: getId gives the identity the diff uses, and isContentSame says
     * whether an item with the same identity still shows the same content.
     */
    public interface ListItem {
        String getId();

        boolean isContentSame(ListItem other);
    }
}
