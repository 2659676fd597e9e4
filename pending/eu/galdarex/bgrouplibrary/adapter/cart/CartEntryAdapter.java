/*
 * Shows the entries of a shopping cart as list rows and checks whether the cart may be ordered
 * under the user's cost center rules. The constructor and the setters store the company, the user,
 * the cart and other collaborators. Each row bind passes them all to the view holder. setItems
 * refreshes the comment flag and the cost center settings before it hands the list on. canBuyCart
 * uses those refreshed settings to test every entry's cost center.
 */
package eu.galdarex.bgrouplibrary.adapter.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartEntryInterface;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.databinding.FragmentCartItemWithReplaceBinding;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityHelper;

import java.util.List;

public class CartEntryAdapter extends DefaultAdapter<OrderEntry, CartEntryViewHolder> {

    private SalesCompany company;
    private final RequestManager glide;
    private final OnRequestListener requestListener;
    private User user;
    private final CartEntryViewHolder.CartEntryViewHolderListener entryListener;
    /**
     * Stays false until setItems computes it. Each holder receives the value that is current when
     * it is created.
     */
    private boolean showComment = false;
    private boolean showStock = true;
    /**
     * This is refreshed only in setItems. The cost center check and every row bind use the value
     * set by the most recent call.
     */
    private CostCenterManagement ccm;
    private Department department;
    /**
     * The cart and the fields below it are passed to every holder on each bind. Their setters do
     * not rebind rows that are already shown, so a change appears only when a row is bound again.
     */
    private Cart cart;
    private LifecycleOwner viewLifecycleOwner;
    private Observer<Repository.Result<Void>> observer;
    private AvailabilityHelper availabilityHelper;
    private CartEntryViewHolder.GiftRemover giftRemover;

    public CartEntryAdapter(Context context,
                            @NonNull SalesCompany company,
                            User user,
                            RequestManager glide,
                            OnAdapterItemClickListenerInterface<OrderEntry> onAdapterItemClickListener,
                            @Nullable OnRequestListener requestListener,
                            CartEntryViewHolder.CartEntryViewHolderListener entryListener,
                            boolean showStock) {
        super(context, onAdapterItemClickListener);
        this.company = company;
        this.user = user;
        this.glide = glide;
        this.requestListener = requestListener;
        this.entryListener = entryListener;
        this.showStock = showStock;
    }

    public void setCompany(@NonNull SalesCompany company) {
        this.company = company;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void setItems(List<OrderEntry> items) {
        // This local variable hides the user field, so the comment flag comes from the stored user
        // and not from the one given to setUser.
        User user = SharedPreferencesUtils.UserUtils.getUser();
        // The flag is false for a missing or anonymous user. In those cases the unit is never
        // read.
        showComment = user != null && !user.isAnonymous() && user.getUnit().isShowOrderPositionComment();
        ccm = UserUtils.getCostCenterManagement();

        // Both values are set before the list reaches the base adapter.
        super.setItems(items);
    }

    @NonNull
    @Override
    public CartEntryViewHolder createMyViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentCartItemWithReplaceBinding binding = FragmentCartItemWithReplaceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        FrameLayout root = binding.getRoot();
        // The showComment value is copied in here. A holder built earlier keeps the value it got
        // when it was made.
        return new CartEntryViewHolder(
                root,
                entryListener,
                requestListener,
                showComment,
                false);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartEntryViewHolder holder, final int position) {
        // Every collaborator is read at bind time, so a setter call takes effect on the next bind
        // of each row.
        holder.bindFromCart(company, user, position, glide, getItem(position), showStock, ccm, cart,
                viewLifecycleOwner, department, observer, availabilityHelper, giftRemover);
    }

    /**
     * Stops at the first entry that fails the check. An empty list returns true.
     */
    public boolean canBuyCart(List<? extends CartEntryInterface> orderEntries) {
        for (CartEntryInterface cei : orderEntries) {
            if (!canBuyArticle(cei)) {
                return false;
            }
        }

        return true;
    }

    private boolean canBuyArticle(CartEntryInterface orderEntry) {
        CostCenter selectedCostCenter = orderEntry.getCostCenter();
        return hasValidCostCenter(selectedCostCenter);
    }

    private boolean hasValidCostCenter(CostCenter costCenter) {
        int ksm = UserUtils.getKSM(ccm);
        // The && binds tighter than ||. If the level from ccm is 0, every entry passes, even one
        // with no cost center. If the level is 2, a null cost center fails, and otherwise the
        // result is isSelectionComplete(2).
        return ksm == 0 || costCenter != null && costCenter.isSelectionComplete(ksm);
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner;
    }

    public void setObserver(Observer<Repository.Result<Void>> observer) {
        this.observer = observer;
    }

    public void setAvailabilityHelper(AvailabilityHelper availabilityHelper) {
        this.availabilityHelper = availabilityHelper;
    }

    public void setGiftRemover(CartEntryViewHolder.GiftRemover giftRemover) {
        this.giftRemover = giftRemover;
    }
}
