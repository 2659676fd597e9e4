/*
 * Extends the order detail list so an order can be edited: besides the parent's rows, it shows a
 * quick-add article row, a voucher row and editable cart entry rows. Callers pass ListItem
 * subclasses to setData, which rejects more than one voucher item or article filter item.
 * getItemViewType maps each item class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the shared user, company, controller and Glide request
 * manager to the holder. Cart entry holders read mListener, showComment and ccm from the adapter,
 * so setListener must be called before those rows are created.
 */
package eu.galdarex.bgrouplibrary.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.MasterActivity;
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.viewholder.OrderEntryViewHolder;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.VoucherController;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;
import eu.galdarex.bgrouplibrary.views.VoucherView;

import java.util.List;

public class OrderEditAdapter extends OrderDetailAdapter implements OrderEntryViewHolder.OnAddToCartListener {

    /**
     * Each item class gets its own view type so onCreateViewHolder can pick a layout;
     * TYPE_CART_OVERVIEW has no case there and goes to the parent's onCreateViewHolder.
     */
    private static final int TYPE_ARTICLE_FILTER = 1001;
    private static final int TYPE_VOUCHER = 1008;
    private static final int TYPE_CART_ENTRY = 1009;
    private static final int TYPE_CART_OVERVIEW = 1004;

    private final MasterActivity mActivity;
    protected final RequestManager glide;
    private final OnRequestListener requestListener;
    private final AbstractCartEntryController mController;
    private final boolean showStock;
    /**
     * Computed once in the constructor from the user passed there; it is not recomputed later.
     */
    private final boolean showComment;
    private CartEntryViewHolder.CartEntryViewHolderListener mListener;

    /**
     * Stays null until setCostCenterCenterManagement is called, and is passed to every cart entry
     * bind.
     */
    private CostCenterManagement ccm;
    private OnOrderEditAdapterListener mAdapterListener;

    public interface OnOrderEditAdapterListener {
        void onButtonClicked(String code);
    }

    /**
     * Holds nothing beyond its id; isContentSame returns true for any item it is compared with.
     */
    public static class ArticleFilterFragmentItem extends GenericAdapter.AbstractListItem {
        public ArticleFilterFragmentItem(String id) {
            super(id);
        }

        @Override
        public boolean isContentSame(ListItem item) {
            return true;
        }
    }

    /**
     * isContentSame always returns false, so a content comparison never treats this row as
     * unchanged.
     */
    public static class VoucherItem extends GenericAdapter.AbstractListItem {
        private final List<Voucher> vouchers;
        private final boolean disableVoucherBecauseOfGift;

        public VoucherItem(String id, List<Voucher> vouchers, boolean disableVoucherBecauseOfGift) {
            super(id);
            this.vouchers = vouchers;
            this.disableVoucherBecauseOfGift = disableVoucherBecauseOfGift;
        }

        @Override
        public boolean isContentSame(ListItem item) {
            return false;
        }
    }

    /**
     * The id is the entry number as text, so entry 3 gets the id "3"; the content counts as the
     * same only for another CartEntryItem whose OrderEntry is equal by equals.
     */
    public static class CartEntryItem extends GenericAdapter.AbstractListItem {
        private final OrderEntry entry;

        public CartEntryItem(OrderEntry entry) {
            super(String.valueOf(entry.getEntryNumber()));
            this.entry = entry;
        }

        @Override
        public boolean isContentSame(ListItem shouldBeItem) {
            return shouldBeItem instanceof CartEntryItem
                    && this.entry.equals(((CartEntryItem)shouldBeItem).entry);
        }

    }

    /**
     * Glide.with(activity) ties image loading to the activity's lifecycle. For an anonymous user,
     * showComment is false and getUnit is never called, because && stops at the first false
     * operand.
     */
    public OrderEditAdapter(SalesCompany company, MasterActivity activity, boolean showAvailability, User user,
                            boolean showStock, OnRequestListener reqListener, AbstractCartEntryController controller) {
        super(company, activity, showAvailability, user, true);
        mActivity = activity;
        glide = Glide.with(activity);
        requestListener = reqListener;
        mController = controller;
        this.showStock = showStock;

        showComment = !UserUtils.isAnonymous(user) && user.getUnit().isShowOrderPositionComment();
    }

    /**
     * Read only when a cart entry holder is constructed, so a later change reaches only holders
     * created after it.
     */
    public void setListener(CartEntryViewHolder.CartEntryViewHolderListener listener) {
        this.mListener = listener;
    }

    public void setAdapaterListener(OnOrderEditAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so cart entry rows pick up the new ccm at
     * once.
     */
    public void setCostCenterCenterManagement(CostCenterManagement ccm) {
        this.ccm = ccm;
        notifyDataSetChanged();
    }

    /**
     * Checks run in order and the first matching class wins; items of any other class get the
     * parent's view type.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof ArticleFilterFragmentItem) {
            return TYPE_ARTICLE_FILTER;
        } else if (mData.get(position) instanceof CartOverviewFragment) {
            return TYPE_CART_OVERVIEW;
        } else if (mData.get(position) instanceof ProductItem) {
            return 12;
        } else if (mData.get(position) instanceof VoucherItem){
            return TYPE_VOUCHER;
        } else if (mData.get(position) instanceof CartEntryItem){
            return TYPE_CART_ENTRY;
        }
        return super.getItemViewType(position);
    }

    /**
     * The parent stores the list before the counts are checked, so an IllegalArgumentException is
     * thrown after the duplicate data has already been set.
     */
    @Override
    public synchronized void setData(List<ListItem> data) {
        super.setData(data);

        if (super.getCountOf(VoucherItem.class) > 1) {
            throw new IllegalArgumentException("VoucherItem can only be used once!");
        }
        if (super.getCountOf(ArticleFilterFragmentItem.class) > 1) {
            throw new IllegalArgumentException("ArticleFilterFragmentItem can only be used once!");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ARTICLE_FILTER:
                return new ArticleFilterViewHolder(mActivity, user, mController, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_add, parent, false));
            case TYPE_VOUCHER:
                return new VoucherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouchers, parent, false));
            case TYPE_CART_ENTRY:
                return new CartEntryViewHolderWrapper(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cart_item, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Dispatch is by holder class; each cast of mData.get(position) relies on getItemViewType
     * having produced that holder for an item of the matching class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleFilterViewHolder) {
            ((ArticleFilterViewHolder) holder).bind(user);
        } else if (holder instanceof VoucherViewHolder) {
            ((VoucherViewHolder) holder).bind(mActivity, user, mController, (VoucherItem) mData.get(position));
        } else if (holder instanceof CartEntryViewHolderWrapper) {
            ((CartEntryViewHolderWrapper) holder).bind(company, user, position, glide, (CartEntryItem) mData.get(position), showStock);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The parent handles the click first, then the id goes to the optional adapter listener; if
     * none is set, nothing more happens.
     */
    @Override
    public void onButtonClicked(String id) {
        super.onButtonClicked(id);
        if (mAdapterListener != null) {
            mAdapterListener.onButtonClicked(id);
        }
    }

    /**
     * The quick-add view is initialised once with activity, user and controller when the holder is
     * created; bind only refreshes the user, so a recycled holder keeps its controller.
     */
    public static class ArticleFilterViewHolder extends RecyclerView.ViewHolder {

        private final QuickArticleAddView quickArticleAddView;

        public ArticleFilterViewHolder(AppCompatActivity activity, User user, AbstractCartEntryController controller, View itemView) {
            super(itemView);
            quickArticleAddView = itemView.findViewById(R.id.quickAddView);
            quickArticleAddView.init(activity, user, controller);
        }

        private void bind(User user) {
            quickArticleAddView.setUser(user);
        }
    }

    private static class VoucherViewHolder extends RecyclerView.ViewHolder {

        private final VoucherView voucherView;

        private VoucherViewHolder(View itemView) {
            super(itemView);
            voucherView = itemView.findViewById(R.id.voucherView);
        }

        /**
         * Every bind re-initialises the view with a new VoucherController. The gift flag is
         * applied using the sales company from CompanyRepository, not the adapter's company field.
         */
        private void bind(MasterActivity activity, User user, AbstractCartEntryController cartController,
                          OrderEditAdapter.VoucherItem item) {
            voucherView.init(user, new VoucherController(activity));
            voucherView.setController(cartController);
            voucherView.setVouchers(item.vouchers);
            ViewExtensionsKt.giftIsSelectedVoucherView(voucherView,
                    item.disableVoucherBecauseOfGift, CompanyRepository
                            .getInstance(voucherView.getContext()).getSalesCompany());
        }
    }

    /**
     * Non-static, so it reads mListener, requestListener, showComment and ccm from the enclosing
     * adapter.
     */
    class CartEntryViewHolderWrapper extends RecyclerView.ViewHolder {
        private final CartEntryViewHolder wrapper;

        private CartEntryViewHolderWrapper(View itemView) {
            super(itemView);
            wrapper = new CartEntryViewHolder(itemView, mListener, OrderEditAdapter.this.requestListener, showComment, false);
        }

        private void bind(SalesCompany company, User user, int entry, RequestManager glide, OrderEditAdapter.CartEntryItem item, boolean showStock) {
            // ccm is read at bind time, so rebinds triggered by setCostCenterCenterManagement pass
            // the new value; the entry argument is the adapter position.
            wrapper.bindFromOrderEdit(company, user, entry, glide, item.entry, showStock, ccm, false);
        }
    }
}
