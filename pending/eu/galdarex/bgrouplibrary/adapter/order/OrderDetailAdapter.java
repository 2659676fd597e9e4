/*
 * Shows one order's details as a RecyclerView list built from a mixed list of item models held in
 * the inherited mData. getItemViewType maps each item's class to a view type constant,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and item
 * back and binds them. Row clicks go back to the screen through the listeners given to
 * setListener, and product-row clicks arrive through this adapter's own OnAddToCartListener
 * methods. Display flags such as showComment, showCostCenter and ksm are worked out from the user
 * at construction and again in updateUser. A delivery-predict holder is kept when it is created so
 * that callers can read its predicted address later.
 */
package eu.galdarex.bgrouplibrary.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.PredictAddressInitializer;
import com.calvitro.mobile.lib.commerce.data.order.SummaryData;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.MasterActivity;
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.viewholder.OrderEntryViewHolder;
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.DateTimeExtensionsKt;
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.utils.delivery_predict.DeliveryPredictHelper;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OrderEntryViewHolder.OnAddToCartListener because each product row is bound with this
 * adapter as its listener, and the adapter passes those clicks on to mListener.
 */
public class OrderDetailAdapter extends GenericAdapter implements OrderEntryViewHolder.OnAddToCartListener {
    protected static final int TYPE_EDITABLE_HEADER = 211;
    static final int TYPE_PRODUCT = 12;


    /**
     * Null until setListener is called, and the forwarding methods below drop events while it is
     * null.
     */
    private OnOrderHistoryClickListener mListener = null;
    private OnOrderEditClickListener mOnOrderEditClickListener = null;
    /**
     * Cost-center value passed to every product row; it is 0 whenever the user has no cost center
     * management.
     */
    private int ksm;
    private boolean showCostCenter;
    /**
     * View type constants; each value must differ from the others so that getItemViewType and
     * onCreateViewHolder pair each item class with exactly one layout.
     */
    private static final int TYPE_COLLAPSING_CONTAINER = 11;
    private static final int TYPE_PLANNED_ORDER = 19;
    private static final int TYPE_SUMMARY = 14;
    private static final int TYPE_COMMENT = 15;
    private static final int TYPE_COMMENT_SMALL = 16;
    private static final int TYPE_PRODUCT_DIVIDER = 17;
    private static final int TYPE_PRODUCT_HEADER = 18;
    private static final int TYPE_DELIVERY_PREDICT = 20;
    protected final MasterActivity activity;
    protected final RequestManager glide;
    protected boolean showAvailability;
    protected final User user;
    private boolean showComment;
    protected final SalesCompany company;
    private PredictAddressInitializer predictAddressInitializer;
    private final boolean showPrices;


    /**
     * Display flags are derived from the user before the fields are stored; initKsm reads only its
     * parameter, so this order is harmless.
     */
    public OrderDetailAdapter(SalesCompany salesCompany, MasterActivity activity, boolean showAvailability, User user, boolean showPrices) {
        this.activity = activity;
        this.glide = Glide.with(activity);
        this.showAvailability = showAvailability;
        this.showPrices = showPrices;
        initKsm(user);
        // The && short-circuits, so getUnit() is never called for an anonymous user, and such a
        // user never sees position comments.
        this.showComment = !UserUtils.isAnonymous(user) && user.getUnit().isShowOrderPositionComment();
        this.company = salesCompany;
        this.user = user;
    }

    /**
     * Both listeners are replaced together, so passing null for one of them clears it.
     */
    public void setListener(OnOrderHistoryClickListener listener, final OnOrderEditClickListener onOrderEditClickListener) {
        mListener = listener;
        mOnOrderEditClickListener = onOrderEditClickListener;
    }

    /**
     * When cost center management is absent, getCostCenterManagement() is not called and ksm falls
     * back to 0.
     */
    private void initKsm(User user) {
        this.showCostCenter = UserUtils.hasCostCenterManagement(user);
        this.ksm = showCostCenter ? UserUtils.getCostCenterManagement().getKsm() : 0;
    }

    /**
     * Recomputes only the derived flags; the final user field keeps the constructor's user, and
     * notifyDataSetChanged rebinds every row with the new flags.
     */
    public void updateUser(User user) {
        initKsm(user);
        this.showComment = !UserUtils.isAnonymous(user) && user.getUnit().isShowOrderPositionComment();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of these checks matters: PlannedOrderItem extends CollapsingContainerItem, so
        // it must be tested first or planned orders would be given the plain collapsing-container
        // type.
        if (mData.get(position) instanceof DeliveryPredictItem) {
            return TYPE_DELIVERY_PREDICT;
        } else if (mData.get(position) instanceof PlannedOrderItem) {
            return TYPE_PLANNED_ORDER;
        } else if (mData.get(position) instanceof CollapsingContainerItem) {
            return TYPE_COLLAPSING_CONTAINER;
        } else if (mData.get(position) instanceof SummaryItem) {
            return TYPE_SUMMARY;
        } else if (mData.get(position) instanceof ProductItem) {
            return TYPE_PRODUCT;
        } else if (mData.get(position) instanceof CommentItem) {
            // One CommentItem class gives two view types, so small and normal comments are
            // recycled separately and never share an inflated layout.
            return ((CommentItem) mData.get(position)).small ? TYPE_COMMENT_SMALL : TYPE_COMMENT;
        } else if (mData.get(position) instanceof ProductDividerItem) {
            return TYPE_PRODUCT_DIVIDER;
        } else if (mData.get(position) instanceof HeaderProductsItem) {
            return TYPE_PRODUCT_HEADER;
        }
        // Items of any other class fall back to the base adapter's view types.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COLLAPSING_CONTAINER:
                return new CollapsingContainerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collapsing_container, parent, false));
            case TYPE_PLANNED_ORDER:
                return new PlannedOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collapsing_container_planned_order, parent, false));
            case TYPE_SUMMARY:
                return new SummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary, parent, false));
            case TYPE_PRODUCT:
                return new OrderEntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_checkout_summary_order_entry, parent, false));
            case TYPE_COMMENT:
            case TYPE_COMMENT_SMALL:
                // Both comment types use CommentViewHolder; only the inflated layout differs.
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_COMMENT_SMALL ? R.layout.item_comment_small : R.layout.item_comment, parent, false));
            case TYPE_PRODUCT_DIVIDER:
                return new ProductDividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_divider, parent, false));
            case TYPE_PRODUCT_HEADER:
                return new HeaderProductsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_header, parent, false));
            case TYPE_DELIVERY_PREDICT:
                // Every newly created delivery-predict holder replaces the stored initializer, so
                // the most recently created one is the one exposed.
                DeliveryPredictViewHolder deliveryPredictViewHolder = new DeliveryPredictViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_predict, parent, false));
                predictAddressInitializer = deliveryPredictViewHolder;
                return deliveryPredictViewHolder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onButtonClicked(final String id) {
        if (mListener != null) {
            mListener.onButtonClicked(id);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // PlannedOrderViewHolder extends CollapsingContainerViewHolder, so it is checked first so
        // that its own bind runs with the PlannedOrderItem.
        if (holder instanceof PlannedOrderViewHolder) {
            ((PlannedOrderViewHolder) holder).bind((PlannedOrderItem) mData.get(position));
        } else if (holder instanceof CollapsingContainerViewHolder) {
            ((CollapsingContainerViewHolder) holder).bind((CollapsingContainerItem) mData.get(position));
        } else if (holder instanceof EditableHeaderViewHolder) {
            ((EditableHeaderViewHolder) holder).bind((EditableHeaderItem) mData.get(position));
        } else if (holder instanceof OrderEntryViewHolder) {
            ((OrderEntryViewHolder) holder).bind(company, user, glide, (ProductItem) mData.get(position), showCostCenter, showComment, ksm, showAvailability, this, showPrices);
        } else if (holder instanceof SummaryViewHolder) {
            ((SummaryViewHolder) holder).bind(company, user, ((SummaryItem) mData.get(position)).data);
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind((CommentItem) mData.get(position));
        } else if (holder instanceof ProductDividerViewHolder) {
            ((ProductDividerViewHolder) holder).bind((ProductDividerItem) mData.get(position));
        } else if (holder instanceof HeaderProductsViewHolder) {
            ((HeaderProductsViewHolder) holder).bind((HeaderProductsItem) mData.get(position));
        } else if (holder instanceof DeliveryPredictViewHolder) {
            ((DeliveryPredictViewHolder) holder).bind((DeliveryPredictItem) mData.get(position));
        }
        // Runs for every holder after the specific bind, including types this class does not
        // handle itself.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onAddToCartClicked(final OrderHistoryDetail.Entry entry) {
        if (mListener != null) {
            mListener.onAddToCartClicked(entry);
        }
    }

    @Override
    public void onEntryClicked(final OrderHistoryDetail.Entry entry) {
        if (mListener != null) {
            mListener.onEntryClicked(entry);
        }
    }

    /**
     * Returns null until a delivery-predict row has been created; afterwards it returns the latest
     * such holder.
     */
    public PredictAddressInitializer getPredictAddressInitializer() {
        return predictAddressInitializer;
    }

    /**
     * Row with a title and collapsible content; the expanded flag lives on the item, so it
     * survives view recycling.
     */
    public static class CollapsingContainerItem extends AbstractListItem {
        private final String title;
        private final String content;
        private boolean withDivider;

        public CollapsingContainerItem(final String id, final String title, final String content, boolean withDivider) {
            super(id);
            this.title = title;
            this.content = content;
            this.withDivider = withDivider;
        }

        public void setWithDivider(final boolean withDivider) {
            this.withDivider = withDivider;
        }

        /**
         * True while expanded; the holder flips it directly on click rather than through a copy of
         * the item.
         */
        protected boolean state = false;

        @Override
        public boolean isContentSame(final ListItem item) {
            // title and content must be non-null, because equals is called on them; the expanded
            // state counts as content, so toggling it marks the item changed.
            return item instanceof CollapsingContainerItem && title.equals(((CollapsingContainerItem) item).title) && content.equals(((CollapsingContainerItem) item).content) && withDivider == ((CollapsingContainerItem) item).withDivider && state == ((CollapsingContainerItem) item).state;
        }
    }

    /**
     * Passes empty title and content with a divider; the planned-order holder fills its labels
     * from localization and the order instead.
     */
    public static class PlannedOrderItem extends CollapsingContainerItem {
        private final OrderHistoryDetail order;
        private final boolean approval;

        public PlannedOrderItem(final String id, final OrderHistoryDetail order, final boolean approval) {
            super(id, "", "", true);
            this.order = order;
            this.approval = approval;
        }

        /**
         * Always false, so a planned-order row is never judged unchanged in comparison with
         * another item.
         */
        @Override
        public boolean isContentSame(final ListItem item) {
            return false;
        }
    }

    /**
     * Like the planned-order item, always reports its content as changed.
     */
    public static class DeliveryPredictItem extends AbstractListItem {
        private final OrderHistoryDetail.Order order;

        public DeliveryPredictItem(final String id, final OrderHistoryDetail.Order order) {
            super(id);
            this.order = order;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            return false;
        }
    }

    /**
     * Toggles the visibility of the expandable layout on a tap of the whole row.
     */
    static class CollapsingContainerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        View divider;
        TextView tvContent;
        ViewGroup expandableLayout;
        private CollapsingContainerItem mItem;

        CollapsingContainerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            divider = itemView.findViewById(R.id.divider);
            expandableLayout = itemView.findViewById((R.id.expandableLayout));
            itemView.setOnClickListener(this);
        }

        /**
         * Sets the expanded state without animation, so a recycled holder shows this item's state
         * and not the previous item's.
         */
        private void bind(CollapsingContainerItem item) {
            this.mItem = item;
            tvTitle.setText(item.title);
            tvContent.setText(item.content);
            ViewExtensionsKt.switchToVisibleOrGone(expandableLayout, item.state);
            divider.setVisibility(item.withDivider ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(final View v) {
            // XOR with true flips the flag: false becomes true and true becomes false, and the
            // animation then follows the new value.
            mItem.state ^= true;
            startAnimation(expandableLayout, itemView, mItem.state);
        }
    }

    /**
     * Reuses the parent's views and click handling, but its bind never sets the parent's mItem, so
     * onClick is overridden to toggle plannedOrderItem instead.
     */
    static class PlannedOrderViewHolder extends CollapsingContainerViewHolder {
        private final TextView title;
        private final AppCompatImageView edit;
        private final TextView date;
        private PlannedOrderItem plannedOrderItem;


        PlannedOrderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            edit = itemView.findViewById(R.id.edit);
            date = itemView.findViewById(R.id.date);
        }

        /**
         * Takes its context from the edit icon; if that view is missing from the layout, only the
         * expanded state is bound.
         */
        private void bind(PlannedOrderItem item) {
            this.plannedOrderItem = item;
            ViewExtensionsKt.switchToVisibleOrGone(expandableLayout, plannedOrderItem.state);
            final OrderHistoryDetail orderHistoryDetail = this.plannedOrderItem.order;
            Context context = edit != null ? edit.getContext() : null;
            if (context != null) {
                PlannedOrder newOrder = new PlannedOrder(context);
                String dateString;
                String backendDate;
                // Without a required delivery date, the PlannedOrder's initial value is used both
                // for display and as the value saved on edit; otherwise the backend date is
                // formatted for display while the raw string is kept for saving.
                if (orderHistoryDetail.getRequiredDeliveryDate() == null){
                    dateString = newOrder.getInitPlannedOrderValue();
                    backendDate = dateString;
                } else {
                    dateString = DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, orderHistoryDetail.getRequiredDeliveryDate());
                    backendDate = orderHistoryDetail.getRequiredDeliveryDate();
                }
                String titleString = LocalizationManager.localizeWithArgs("checkout_summary_planned_order_header").toString();
                ViewExtensionsKt.setTextNullSafe(tvTitle, titleString);
                // The same localized header is shown as the title and, with a colon added, as the
                // date label.
                ViewExtensionsKt.setTextNullSafe(title, getDateLabel(titleString));
                ViewExtensionsKt.setTextNullSafe(date, dateString);
                // The edit icon is shown only for items created with approval set to true.
                ViewExtensionsKt.switchToVisibleOrGone(edit, plannedOrderItem.approval);
                // Only a MasterActivity context can start the edit: the current date is saved into
                // the PlannedOrder first, then the date filtering screen opens with this order's
                // number.
                edit.setOnClickListener(v -> {
                    if (context instanceof MasterActivity) {
                        MasterActivity masterActivity = (MasterActivity) context;
                        newOrder.save(backendDate);
                        Intent intent = new Intent(context, PlannedOrderDateFilteringActivity.class);
                        intent.putExtra("PLANNED_ORDER_CODE", orderHistoryDetail.getOrder().getOrderNumber());
                        masterActivity.startActivityForResultWithAnimation(intent, 1004);
                    }
                });
            }
        }

        /**
         * Example: "Delivery date" becomes "Delivery date:", "Date:" is returned unchanged, and a
         * blank or null header is returned as it is.
         */
        private String getDateLabel(String header) {
            if (StringUtils.isNotBlank(header)) {
                if (header.endsWith(":")) {
                    return header;
                }
                return header + ":";
            }
            return header;
        }

        @Override
        public void onClick(final View v) {
            plannedOrderItem.state ^= true;
            startAnimation(expandableLayout, itemView, plannedOrderItem.state);
        }
    }

    /**
     * Implements PredictAddressInitializer so that the adapter can hand this holder out through
     * getPredictAddressInitializer.
     */
    static class DeliveryPredictViewHolder extends RecyclerView.ViewHolder implements PredictAddressInitializer {
        private final TextView title;
        private final ViewGroup predictRoot;
        private DeliveryPredictHelper helper;

        DeliveryPredictViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            predictRoot = itemView.findViewById(R.id.predictContentRoot);
        }

        /**
         * With a null order nothing changes, so the helper and title keep whatever an earlier bind
         * set.
         */
        private void bind(final DeliveryPredictItem item) {
            final OrderHistoryDetail.Order order = item.order;
            if (order != null) {
                // A new helper is built on each bind and must be initialised before its header key
                // is read.
                helper = new DeliveryPredictHelper(predictRoot, order);
                helper.init();
                String header = LocalizationManager.localizeWithArgs(helper.getPredictHeaderLocationKey()).toString();
                title.setText(header);
            }
        }

        @Override
        public String deliverPredictAddress() {
            // Null until a bind with a non-null order has created a helper.
            return helper != null ? helper.getPredictAddress() : null;
        }
    }

    /**
     * The shown constructor always sets isLocalizable to false, so the holder displays the title
     * verbatim; the subtitle is stored but the holder does not show it.
     */
    public static class HeaderProductsItem extends AbstractListItem {
        private String title;
        private String subtitle;
        private final boolean isLocalizable;

        public HeaderProductsItem(String id, final String title, final String subtitle) {
            super(id);
            this.title = title;
            this.subtitle = subtitle;
            this.isLocalizable = false;
        }

        public boolean isLocalizable() {
            return isLocalizable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            // TextUtils.equals treats two nulls as equal, so null titles or subtitles are allowed
            // here, unlike in CollapsingContainerItem.
            return item instanceof HeaderProductsItem && TextUtils.equals(title, ((HeaderProductsItem) item).title) && TextUtils.equals(subtitle, ((HeaderProductsItem) item).subtitle);
        }

    }

    public static class EditableHeaderItem extends AbstractListItem {
        private final String title;

        public EditableHeaderItem(String id, final String title) {
            super(id);
            this.title = title;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            return item instanceof EditableHeaderItem && TextUtils.equals(title, ((EditableHeaderItem) item).title);
        }
    }

    /**
     * Swaps a read-only title for an EditText in the same place, and reports an accepted name to
     * the listener.
     */
    public static class EditableHeaderViewHolder extends RecyclerView.ViewHolder {
        EditText etTitle;
        AppCompatImageView ivEdit;
        AppCompatImageView ivClose;
        TextView tvTitle;
        private EditableHeaderItem mItem;

        public EditableHeaderViewHolder(View itemView, final OnChangeOrderNameListener listener) {
            super(itemView);
            etTitle = itemView.findViewById(R.id.etTitle);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivClose = itemView.findViewById(R.id.ivClose);
            // Accept the new name on "next", "done" or a pressed enter key
            etTitle.setOnEditorActionListener((view, actionId, event) -> {
                // A hardware enter arrives as IME_NULL with a key event; only ACTION_DOWN is
                // accepted so the name is applied once. The event is null for soft-keyboard
                // actions, hence the null check.
                if (EditorInfo.IME_ACTION_NEXT == actionId || EditorInfo.IME_ACTION_DONE == actionId || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The shown title is updated before the edit mode ends, and the listener then
                    // receives the same text.
                    tvTitle.setText(etTitle.getText().toString());
                    finishEdit();
                    listener.onChangeName(etTitle.getText().toString());
                } else {
                    // Other editor actions are left unhandled, so the default behaviour applies.
                    return false;
                }
                return true;
            });
            ivEdit.setOnClickListener(v -> startEdit());
            // Closing leaves edit mode without calling the listener, so the typed text is
            // discarded from the shown title.
            ivClose.setOnClickListener(v -> finishEdit());
        }

        /**
         * Only the title text is set; the visibility of the edit widgets is not reset here.
         */
        public void bind(final EditableHeaderItem item) {
            this.mItem = item;
            tvTitle.setText(item.title);
        }

        /**
         * Starts from the bound item's title; INVISIBLE rather than GONE keeps each hidden view's
         * space, so the row does not change size while editing. All text is selected so that
         * typing replaces it.
         */
        private void startEdit() {
            etTitle.setText(mItem.title);
            ContextExtensions.showKeyboard(etTitle.getContext());
            etTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
            ViewExtensionsKt.markAllText(etTitle);
        }

        /**
         * Clears focus before hiding the keyboard so that the field no longer holds input.
         */
        private void finishEdit() {
            etTitle.clearFocus();
            etTitle.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            ContextExtensions.hideKeyboard(etTitle.getContext(), etTitle);
        }

    }

    /**
     * Row for one order entry; the item id is the entry position as text, for example position 3
     * gives the id "3".
     */
    public static class ProductItem extends AbstractListItem {
        private final OrderHistoryDetail.Entry entry;
        private final boolean showAddToCart;
        private final boolean isGreyedOut;
        private final boolean isAddToCartLoading;

        /**
         * Same as the four-argument constructor with isGreyedOut set to false.
         */
        public ProductItem(final OrderHistoryDetail.Entry entry, final boolean showAddToCart, final boolean isAddToCartLoading) {
            super(String.valueOf(entry.getPosition()));
            this.entry = entry;
            this.showAddToCart = showAddToCart;
            this.isAddToCartLoading = isAddToCartLoading;
            this.isGreyedOut = false;
        }

        public ProductItem(final OrderHistoryDetail.Entry entry, final boolean showAddToCart, final boolean isAddToCartLoading, final boolean isGreyedOut) {
            super(String.valueOf(entry.getPosition()));
            this.entry = entry;
            this.showAddToCart = showAddToCart;
            this.isAddToCartLoading = isAddToCartLoading;
            this.isGreyedOut = isGreyedOut;
        }

        public OrderHistoryDetail.Entry getEntry() {
            return entry;
        }

        public boolean isShowAddToCart() {
            return showAddToCart;
        }

        public boolean isAddToCartIsLoading() {
            return isAddToCartLoading;
        }

        public boolean isGreyedOut() {
            return isGreyedOut;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            // Compares the entry with equals as well as all three flags, so any change in loading
            // or greyed-out state counts as a content change.
            return item instanceof ProductItem && entry.equals(((ProductItem) item).entry) && showAddToCart == ((ProductItem) item).showAddToCart && isAddToCartLoading == ((ProductItem) item).isAddToCartLoading && isGreyedOut == ((ProductItem) item).isGreyedOut;
        }
    }

    /**
     * Delegates all rendering to the cart overview view.
     */
    static class SummaryViewHolder extends RecyclerView.ViewHolder {
        CartOverviewFragment.CartOverviewView summary;

        SummaryViewHolder(View v) {
            super(v);
            summary = v.findViewById(R.id.summary);
        }

        private void bind(SalesCompany salesCompany, final User user, SummaryData data) {
            summary.setData(salesCompany, user, data, false, false);
        }
    }

    public static class SummaryItem extends AbstractListItem {
        private final SummaryData data;

        public SummaryItem(final String id, SummaryData data) {
            super(id);
            this.data = data;
        }

        public SummaryData getData() {
            return data;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            // data must be non-null, because equals is called on it.
            return item instanceof SummaryItem && data.equals(((SummaryItem) item).data);
        }
    }

    /**
     * The comment is mutable because CommentViewHolder writes the typed text back into it, so
     * getComment returns what the user has entered so far.
     */
    public static class CommentItem extends AbstractListItem {
        private final String title;
        private final String hint;
        private String comment;
        private final boolean small;
        /**
         * Enabled by default; setEnabled(false) makes the bound field disabled.
         */
        private boolean enabled = true;
        private boolean mandatory;

        public CommentItem(final String id, final String title, final String hint, final String comment, final boolean mandatory) {
            super(id);
            this.title = title;
            this.hint = hint;
            this.comment = comment;
            this.mandatory = mandatory;
            this.small = false;
        }

        public CommentItem(final String id, final String title, final String hint, final String comment, final boolean mandatory, boolean small) {
            super(id);
            this.title = title;
            this.hint = hint;
            this.comment = comment;
            this.mandatory = mandatory;
            this.small = small;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            return item instanceof CommentItem && TextUtils.equals(title, ((CommentItem) item).title) && TextUtils.equals(hint, ((CommentItem) item).hint) && TextUtils.equals(comment, ((CommentItem) item).comment) && enabled == ((CommentItem) item).enabled && mandatory == ((CommentItem) item).mandatory && small == ((CommentItem) item).small;
        }
    }

    /**
     * A single text watcher is added per holder and always writes into whichever item is currently
     * bound.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final AppCompatEditText etComment;

        private CommentItem item;

        private CommentViewHolder(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            etComment = itemView.findViewById(R.id.etComment);

            // The comment field may be absent from the inflated layout, and then no watcher is
            // attached.
            if (etComment != null) {
                etComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                        // Null before the first bind, when there is no item to update yet.
                        if (item != null) {
                            item.comment = ViewExtensionsKt.getEditableTextNullSafe(etComment.getEditableText());
                        }
                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {

                    }
                });
            }
        }

        private void bind(CommentItem item) {
            // The item is assigned before the text is set, so the watcher triggered by setting the
            // text writes this item's own comment back to it and not into the previously bound
            // item.
            this.item = item;
            ViewExtensionsKt.setTextNullSafe(tvTitle, item.title);
            // A mandatory field gets " *" appended to its hint; for example "Note" becomes "Note
            // *".
            ViewExtensionsKt.setHintNullSafe(etComment, String.format(this.item.mandatory ? "%s *" : "%s", item.hint));
            ViewExtensionsKt.setTextNullSafe(etComment, item.comment);
            ViewExtensionsKt.switchToEnableOrDisable(etComment, item.enabled);
        }
    }

    /**
     * Group divider whose expanded flag is flipped by its holder; what expanding does is left to
     * the listener.
     */
    public static class ProductDividerItem extends AbstractListItem {
        private final String title;
        private final String subtitle;
        private boolean expanded = false;

        public ProductDividerItem(final String id, final String title, final String subtitle) {
            super(id);
            this.title = title;
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public boolean isContentSame(final ListItem item) {
            return item instanceof ProductDividerItem && title.equals(((ProductDividerItem) item).title) && subtitle.equals(((ProductDividerItem) item).subtitle) && expanded == ((ProductDividerItem) item).expanded;
        }
    }

    /**
     * Non-static so that it can reach the adapter's mListener.
     */
    class ProductDividerViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        AppCompatImageView ivMore;
        ProductDividerItem item;

        private ProductDividerViewHolder(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivMore = itemView.findViewById(R.id.ivMore);
            itemView.setOnClickListener(view -> {
                if (item != null) {
                    // Flipped before the listener is called, so the listener sees the new state;
                    // the arrow rotation changes only when the row is bound again.
                    item.expanded = !item.expanded;
                    if (mListener != null) {
                        mListener.onProductDividerClicked(item);
                    }
                }
            });
        }

        private void bind(final ProductDividerItem item) {
            this.item = item;
            tvTitle.setText(item.title);
            tvSubtitle.setText(item.subtitle);
            // The arrow is turned 90 degrees while expanded and has no rotation while collapsed.
            ivMore.setRotation(item.expanded ? 90 : 0);
        }
    }

    /**
     * Non-static so that the edit button can reach the adapter's mOnOrderEditClickListener.
     */
    protected class HeaderProductsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ButtonLocalizable btEdit;

        HeaderProductsViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            btEdit = itemView.findViewById(R.id.btEdit);
        }

        protected void bind(HeaderProductsItem item) {
            // Localizes the title only when the item says it is localizable; otherwise the stored
            // text is shown as it is.
            tvTitle.setText(item.isLocalizable() ?
                LocalizationManager.localizeWithArgs(item.getTitle()).toString() : item.getTitle());
            // The click handler is set again on each bind and calls the edit listener directly.
            btEdit.setOnClickListener(view -> mOnOrderEditClickListener.onOrderEditClicked());
        }
    }

    /**
     * Implemented by the screen using this adapter; receives the clicks that the rows forward.
     */
    public interface OnOrderHistoryClickListener {
        void onAddToCartClicked(final OrderHistoryDetail.Entry entry);

        void onButtonClicked(final String id);

        void onEntryClicked(final OrderHistoryDetail.Entry entry);

        void onProductDividerClicked(final ProductDividerItem item);
    }

    /**
     * Receives the name accepted in an editable header.
     */
    public interface OnChangeOrderNameListener {
        void onChangeName(final String name);
    }

    public interface OnOrderEditClickListener {
        void onOrderEditClicked();
    }

    /**
     * Shared by both collapsing holders: true expands and false collapses the layout, and the row
     * is then invalidated so that it redraws.
     */
    private static void startAnimation(ViewGroup expandableLayout, View itemView, boolean state) {
        if (state) {
            ViewExtensionsKt.expandWithAnimation(expandableLayout);
        } else {
            ViewExtensionsKt.collapseWithAnimation(expandableLayout);
        }
        itemView.invalidate();
    }

}
