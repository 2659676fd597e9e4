/*
 * Hosts a child management fragment that holds the spinners and receives this fragment's own
 * arguments. Cancel and save buttons are wired to listeners that route back into the static
 * handlers at the end of the class. Save reads the spinner choice, asks the controller to update
 * the entries and observes the result. A successful callback runs the exit animation, while a
 * failed one that carries errors shows them in a dialog. setController must be called before save
 * can do anything.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.cart3.CartCostCenterClickListener;
import app.cart3.CostCenterCloseAnimationListener;
import app.ui2.CompositeResultObserver;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel over the cart to give one or more order entries (arguments "ORDER_ENTRIES", "KSM") a cost
 * center. Save hands the chosen cost center to the cart entry controller; cancel and a successful
 * save slide the panel out.
 */
public class CartCostCenterFragment extends UserAwareFragment {

    /**
     * Set from outside through setController; while it is null, save returns without doing
     * anything.
     */
    private AbstractCartEntryController controller;
    /**
     * Null until onViewCreated either creates the child or finds the restored one.
     */
    private CartCostCenterManagementFragment managementFragment;

    public void setController(AbstractCartEntryController controller) {
        this.controller = controller;
    }

    /** The cart fragment that opened this panel, or null inside other screens. */
    private CommonCartFragment commonCartFragment() {
        // Only a CommonCartFragment parent is passed on to the click listeners; any other parent,
        // or none, gives null.
        Fragment parent = getParentFragment();
        return parent instanceof CommonCartFragment ? (CommonCartFragment) parent : null;
    }

    private List<OrderEntry> orderEntries() {
        Bundle arguments = getArguments();
        // The instanceof check rejects a missing key as well as a value of any other type.
        Object list = arguments != null ? arguments.getSerializable("ORDER_ENTRIES") : null;
        if (list instanceof OrderEntryList && ((OrderEntryList) list).getOrderEntries() != null) {
            return ((OrderEntryList) list).getOrderEntries();
        }
        // A fresh empty list covers missing or malformed arguments, so the controller is never
        // handed null.
        return new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cart_costcenter, container, false);
        // Looked up once here and kept by both listeners, so they hold null if the parent is not a
        // cart fragment at this point.
        CommonCartFragment common = commonCartFragment();
        view.findViewById(R.id.fragment_cart_costcenter_cancel).setOnClickListener(new CartCostCenterClickListener(this, common, 0));
        view.findViewById(R.id.fragment_cart_costcenter_save).setOnClickListener(new CartCostCenterClickListener(this, common, 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation a new child is added; after recreation the fragment manager has
        // already restored it, so adding another would put two in the frame.
        if (savedInstanceState == null) {
            managementFragment = new CartCostCenterManagementFragment();
            // The child reads the same ORDER_ENTRIES to start its spinners on the first entry's
            // cost center.
            managementFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_cart_cost_center_management_frame, managementFragment)
                    .commit();
        } else {
            // The field does not survive recreation, so it is fetched again from the restored
            // child fragments.
            managementFragment = (CartCostCenterManagementFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_cart_cost_center_management_frame);
        }
    }

    /** Slides the panel out; the animation's end removes it. */
    public void close(CommonCartFragment common) {
        View view = getView();
        // Without a view or context the fragment is not attached, so there is nothing to animate.
        if (view == null || getContext() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
        // The listener receives this fragment and the cart parent, which may be null.
        animation.setAnimationListener(new CostCenterCloseAnimationListener(this, common));
        view.startAnimation(animation);
    }

    /** Cancel. */
    public static void handleViewClick(CartCostCenterFragment fragment, CommonCartFragment common, View view) {
        fragment.close(common);
    }

    /** Save: the chosen cost center goes to every edited entry. */
    public static void handleOtherViewClick(CartCostCenterFragment fragment, CommonCartFragment common, View view) {
        // Null when the child has no view yet or no cost center is chosen in its spinner.
        CostCenter costCenter = fragment.managementFragment != null ? fragment.managementFragment.getSelectedCostCenter() : null;
        if (fragment.controller == null || costCenter == null) {
            return;
        }
        // The entries are read from the arguments again, and the result is observed with this
        // fragment as its lifecycle owner.
        fragment.controller.onCostCenterChanged(fragment.orderEntries(), costCenter)
                .observe(fragment, new CompositeResultObserver(4, fragment, common));
    }

    public static void onEntryUpdateCallback(CartCostCenterFragment fragment, CommonCartFragment common, AbstractCartEntryController.Callback callback) {
        // A null callback, or a failed one without errors, leaves the panel open and shows no
        // message.
        if (callback != null && callback.isSuccess()) {
            fragment.close(common);
        } else if (callback != null && callback.getErrors() != null) {
            fragment.showErrorDialog(callback.getErrors());
        }
    }
}
