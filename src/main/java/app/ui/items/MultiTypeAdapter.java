/*
 * Backs a RecyclerView whose rows come from one list of ListItem objects of several kinds.
 * getItemViewType maps an item's class to a number, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts both back and fills the views, localizing text
 * when the item asks for it. New contents arrive through enqueueList or submitList. A queue
 * guarded by isBusy applies one list at a time: simple cases are applied at once and the rest go
 * to DiffUpdateTask.
 */
package app.ui.items;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import compat.ContextColors;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ui.common.DensityUtils;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Left null by the no-argument constructor and not read anywhere in this class.
     */
    public ItemHost host;

    /**
     * Read by position in getItemCount, getItemViewType and onBindViewHolder; change it only
     * together with a matching notify call so the RecyclerView stays in step.
     */
    public final ArrayList<ListItem> items = new ArrayList<>() ;

    /** The shown items (the same list as items), under the name the unit selection adapters use. */
    public final ArrayList<ListItem> mData = items ;

    /**
     * Removes the first element equal to listItem under its equals; with no match it returns
     * early, so no notify is sent with index -1.
     */
    public final void removeItem(ListItem listItem) {
        int index = items.indexOf(listItem) ;
        if(index < 0) return ;

        items.remove(listItem) ;
        notifyItemRangeRemoved(index, 1);
    }

    /**
     * Puts listItem at the position of the first element equal to it, so a new instance that
     * compares equal replaces the old one and only that row is rebound; an item not in the list is
     * ignored.
     */
    public final void replaceItem(ListItem listItem) {
        int index = items.indexOf(listItem) ;
        if(index < 0) return ;

        items.set(index, listItem) ;
        notifyItemChanged(index);
    }

    /**
     * Set while a queued list is being applied; enqueueList only queues while it is true, and
     * processPending clears it once the queue is empty.
     */
    public boolean isBusy = false ;
    /**
     * First-in, first-out lists waiting to be shown, filled by enqueueList and taken one at a time
     * by processPending.
     */
    public final LinkedList<List<ListItem>> pendingLists = new LinkedList<>() ;

    @Override
    public final int getItemCount() {
        return items.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof wins, so a subclass of a type checked earlier gets that
        // earlier number; each number returned here needs a case in onCreateViewHolder, and an
        // item of any other class throws.
        if(items.get(position) instanceof HeaderItem) return 210 ;
        if(items.get(position) instanceof DateHeaderItem) return 217 ;
        if(items.get(position) instanceof ProgressButtonItem) return 213 ;
        if(items.get(position) instanceof DividerItem) return 215 ;
        if(items.get(position) instanceof EmptyTextItem) return 216 ;
        if(items.get(position) instanceof SpaceItem) return 218 ;
        if(items.get(position) instanceof IconButtonItem) return 219 ;
        if(items.get(position) instanceof LabelItem) return 220 ;
        throw new IllegalArgumentException("No viewtype found for: " + items.get( position ).getClass().getName()) ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent because the RecyclerView attaches rows itself, and
        // fills the holder's view fields right after construction; a view type with no case gets
        // null.
        switch(viewType) {
            case 217: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subheader, parent, false);
                HeaderViewHolder holder = new HeaderViewHolder(view) ;
                holder.textView = view.findViewById(R.id.title) ;
                return holder ;
            }
            case 210: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                DualTextViewHolder holder = new DualTextViewHolder(view) ;
                holder.titleView = view.findViewById(R.id.title);
                holder.subtitleView = view.findViewById(R.id.subtitle) ;
                return holder ;
            }
            case 220: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
                LabelViewHolder holder = new LabelViewHolder(view) ;
                holder.labelText = view.findViewById(R.id.text);
                return holder;
            }
            case 218:
                // SpaceItem rows (218) use this holder; onBindViewHolder later sizes its spaceView
                // for each item.
                return new ProtectiveProductChooserItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space, parent, false));
            case 216: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
                HeaderRiskItem holder = new HeaderRiskItem(view) ;
                holder.textView = view.findViewById(R.id.text) ;
                return holder ;
            }
            case 215:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider, parent, false));
            case 221:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spacer, parent, false));
            case 213:
                return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false));
            case 219:
                return new IconButtonViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_button, parent, false));
        }
        return null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class and casts the item at the same position to the type
        // that view type was created for, so getItemViewType and onCreateViewHolder must stay
        // paired or the cast throws ClassCastException. Views are recycled, so a property that a
        // branch leaves unset keeps the value from the row the view last showed.
        if(holder instanceof DualTextViewHolder) {
            DualTextViewHolder dualTextHolder = ((DualTextViewHolder)holder) ;
            HeaderItem headerItem = (HeaderItem)items.get(position) ;
            String title = headerItem.localizable ? LocalizationManager.localize(headerItem.title).toString() : headerItem.title ;
            TextView titleView = dualTextHolder.titleView ;
            titleView.setText(title) ;
            titleView.setTextAppearance(headerItem.textAppearance) ;
            String subtitle = headerItem.localizable ? LocalizationManager.localize(headerItem.subtitle).toString() : headerItem.subtitle ;
            TextView subtitleView = dualTextHolder.subtitleView ;
            subtitleView.setText(subtitle) ;
            // Visibility tests the raw subtitle, not the localized text: a null or empty subtitle,
            // such as "", gives GONE.
            subtitleView.setVisibility(TextUtils.isEmpty(headerItem.subtitle) ? View.GONE : View.VISIBLE) ;
        } else if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder ;
            DateHeaderItem dateHeaderItem = (DateHeaderItem)items.get(position) ;
            headerViewHolder.textView.setText(dateHeaderItem.text) ;
        } else if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder)holder) ;
            ProgressButtonItem buttonItem = (ProgressButtonItem)items.get(position) ;
            itemViewHolder.item = buttonItem ;
            String text = buttonItem.localizable ? LocalizationManager.localize(buttonItem.title).toString() : buttonItem.title ;
            SimpleProgressButton button = itemViewHolder.button ;
            button.setText(text) ;
            button.setEnabled(buttonItem.enabled) ;
            button.setLoading(buttonItem.loading) ;
            button.setButtonColor(buttonItem.buttonColor) ;
            View itemView = itemViewHolder.itemView ;
            // -1 means "keep the layout's own color"
            if(buttonItem.backgroundColor != -1) {
                itemView.setBackgroundColor(ContextColors.getColor(itemView.getContext(), buttonItem.backgroundColor)) ;
            }
            // A null textAppearance leaves the button's current style in place, and textColor uses
            // the same -1 rule as backgroundColor.
            Integer textAppearance = buttonItem.textAppearance ;
            if(textAppearance != null) {
                button.getButton().setTextAppearance(textAppearance.intValue()) ;
            }
            if(buttonItem.textColor != -1) {
                button.getButton().setTextColor(ContextColors.getColor(itemView.getContext(), buttonItem.textColor)) ;
            }
        } else if(holder instanceof HeaderRiskItem) {
            HeaderRiskItem riskHolder = (HeaderRiskItem)holder ;
            EmptyTextItem emptyTextItem = (EmptyTextItem)items.get( position ) ;
            String text = emptyTextItem.localizable ? LocalizationManager.localize(emptyTextItem.text).toString() : emptyTextItem.text ;
            riskHolder.textView.setText(text) ;
        } else if(holder instanceof EmptyViewHolder) {
            // nothing to bind
        } else if(holder instanceof ProtectiveProductChooserItem) {
            ProtectiveProductChooserItem ppcItem = (ProtectiveProductChooserItem)holder;
            SpaceItem spaceItem = (SpaceItem)items.get(position) ;
            View spaceView = ppcItem.spaceView ;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) spaceView.getLayoutParams() ;
            // SpaceItem.height is in dp and is converted to pixels for this view's context; the
            // layout params must be MarginLayoutParams or the cast throws.
            layoutParams.height = DensityUtils.dpToPx(ppcItem.itemView.getContext(), spaceItem.height) ;
            spaceView.setLayoutParams(layoutParams) ;
            spaceView.setBackgroundResource(spaceItem.backgroundResource) ;
        } else if(holder instanceof  IconButtonViewHolder) {
            IconButtonViewHolder pressureButtonViewHolder = (IconButtonViewHolder)holder;
            IconButtonItem buttonItem = (IconButtonItem)items.get(position) ;
            pressureButtonViewHolder.item = buttonItem ;
            View itemView = pressureButtonViewHolder.itemView ;
            itemView.setEnabled(buttonItem.enabled) ;
            String title = buttonItem.title ;
            if(buttonItem.localizable) {
                title = LocalizationManager.localize(title).toString() ;
            }
            ImageButtonLocalizable button = pressureButtonViewHolder.button ;
            if(buttonItem.underlineText) {
                SpannableString underlined = new SpannableString(title) ;
                // The span runs from 0 to the length of the final, possibly localized, title, so
                // the whole text is underlined.
                underlined.setSpan(new UnderlineSpan(), 0, title.length(), 0) ;
                button.setText(underlined) ;
            } else {
                button.setText(title) ;
            }
            boolean enabled = buttonItem.enabled ;
            button.setEnabled(enabled) ;
            button.setImageResource(buttonItem.icon) ;
            button.setIconPosition(buttonItem.iconPosition) ;
            button.setIconSize(buttonItem.iconSize) ;
            button.setTextAppearance(buttonItem.textAppearance) ;
            // Unlike the progress button branch there is no -1 check here, so backgroundColor is
            // always passed to ContextColors.getColor.
            itemView.setBackgroundColor(ContextColors.getColor(itemView.getContext(), buttonItem.backgroundColor)) ;
            // disabled buttons use a fixed tint color resource
            button.setColorFilter(ContextColors.getColor(itemView.getContext(), enabled ? buttonItem.tintColor : R.color.text_disabled)) ;
            button.setCenterHorizontal(buttonItem.centerHorizontal) ;
        } else if(holder instanceof LabelViewHolder) {
            LabelViewHolder labelViewHolder = ((LabelViewHolder)holder) ;
            LabelItem labelItem = (LabelItem)items.get(position) ;
            String text = labelItem.localizable ? LocalizationManager.localize(labelItem.text).toString() : labelItem.text ;
            labelViewHolder.labelText.setText(text) ;
        }
    }

    public MultiTypeAdapter() {
    }

    public MultiTypeAdapter(ItemHost host) {
        this.host = host ;
    }

    public abstract void showError(String errorMessage) ;

    /**
     * Under the adapter's lock, applies a list in one of three ways. If the list is empty and
     * newItems is not null, the new items are copied in with a full refresh; for example, 3 new
     * items give 3 rows. Otherwise a null or empty list clears every row. Any other case, such as
     * 5 current rows and 4 new ones, goes to DiffUpdateTask with both lists. The first two paths
     * call processPending, so the queue drains through this method recursively; the diff path does
     * not, so isBusy stays true until processPending runs again.
     */
    public final synchronized void submitList(List<ListItem> newItems) {
        if (this.items.size() == 0 && newItems != null) {
            this.items.addAll(newItems);
            notifyDataSetChanged();
            processPending();
            return;
        }
        if (newItems == null || newItems.size() == 0) {
            this.items.clear();
            notifyDataSetChanged();
            processPending();
            return;
        }
        new DiffUpdateTask(this, newItems).execute(new DiffInput(items, newItems));
    }

    /**
     * Empties the rows with a full refresh, without touching pendingLists and without taking the
     * lock.
     */
    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is always queued first; while another list is being applied it waits its turn,
     * otherwise processing starts at once.
     */
    public synchronized void enqueueList(List<ListItem> list) {
        pendingLists.add(list) ;
        if(isBusy) return ;
        processPending();
    }

    /**
     * Sets isBusy before submitting the oldest queued list, so lists enqueued meanwhile wait; an
     * empty queue clears isBusy. A queued null reaches submitList as null and clears the rows.
     */
    public final synchronized void processPending() {
        if(pendingLists.size() == 0) {
            isBusy = false;
            return;
        }
        isBusy = true;
        submitList(pendingLists.poll());
    }
}
