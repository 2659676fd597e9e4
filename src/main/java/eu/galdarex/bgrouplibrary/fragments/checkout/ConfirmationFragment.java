/*
 * Shows the order-confirmation screen and closes the checkout when the user leaves it.
 * onCreateView inflates the layout and checks that each required view is present, throwing if one
 * is missing. It then fills in the order code and the placed-by text from an Order passed in the
 * arguments, and wires the continue button. The continue button and the back key share one exit:
 * the cart item count is reset to zero and the host activity finishes with a slide-up transition.
 * The toolbar's user mode is refreshed both on start and after a special login.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import app.binding.EmptyStateBinding;

import app.ui2.DispatchingClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.common.ApiClient;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.order.Order;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public class ConfirmationFragment extends UserAwareFragment {

    /**
     * This is assigned only in onCreateView, so onStart and applySpecialLogin depend on the view
     * having been created first.
     */
    private AdvancedToolbar toolbar;

    @Override
    public void applySpecialLogin() {
        super.applySpecialLogin();

        toolbar.setUserMode(getUserMode());
    }

    @Override
    public int getTrackingScreenName() {
        return R.string.ga_screen_checkout;
    }

    @Override
    public boolean isAutoTracking() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // The shared cart count is zeroed before the activity closes, because the order has been
        // placed. Returning true consumes the back press.
        ApiClient.cartItemCount.setValue(0L);

        getActivity().finish();
        // The animation is applied right after finish so that it overrides the default close
        // transition.
        getActivity().overridePendingTransition(R.anim.transition_from_up_in, R.anim.transition_from_up_out);

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);

        // Id of the first required view that is missing from the layout
        int missingId = R.id.checkout_finish_continue;
        // Before each lookup, missingId is moved on to the next view to check. The exception
        // therefore names the first view that is absent. For example, if the toolbar is missing,
        // the three earlier lookups succeed, missingId is checkout_confirmation_toolbar, and that
        // name appears in the message.
        ButtonLocalizable checkoutFinishContinue = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_finish_continue);
        if (checkoutFinishContinue != null) {
            missingId = R.id.checkout_finish_order_placed_by;
            TextView checkoutFinishOrderPlacedBy = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_finish_order_placed_by);
            if (checkoutFinishOrderPlacedBy != null) {
                missingId = R.id.checkout_finish_order_number;
                TextView checkoutFinishOrderNumber = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_finish_order_number);
                if (checkoutFinishOrderNumber != null) {
                    missingId = R.id.checkout_confirmation_toolbar;
                    AdvancedToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_confirmation_toolbar);
                    if (toolbar != null) {
                        missingId = R.id.checkout_finish_department;
                        DepartmentView checkoutFinishDepartment = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_finish_department);
                        if (checkoutFinishDepartment != null) {
                            // The cast assumes the layout root is a LinearLayout; any other root
                            // type throws ClassCastException here.
                            LinearLayout root = (LinearLayout) view;

                            setViewBinding(new EmptyStateBinding(root, checkoutFinishContinue, checkoutFinishOrderPlacedBy, checkoutFinishOrderNumber, toolbar));

                            this.toolbar = toolbar;
                            toolbar.setTitle(LocalizationManager.localize("checkout_summery").toString());

                            Order order = getOrderFromBundle();

                            // getOrderFromBundle returns null when there are no arguments or when
                            // "ORDER" holds no Order. In that case both text views keep their
                            // layout text.
                            if (order != null) {
                                checkoutFinishOrderNumber.setText(order.getCode());
                                checkoutFinishOrderPlacedBy.setText(order.getPlacedBy());
                            }

                            checkoutFinishContinue.setOnClickListener(onContinueClickListener);

                            return root;
                        }
                    }
                }
            }
        }

        // This is reached only when one of the findChildViewById calls returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        // The listener holds a reference to this fragment, so it is dropped on destroy.
        onContinueClickListener = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar.setUserMode(getUserMode());
    }

    private Order getOrderFromBundle() {
        Bundle args = getArguments();

        // The instanceof test also returns false for a missing key, because a null value is never
        // an instance of Order.
        if (args != null && args.getSerializable("ORDER") instanceof Order) {
            return (Order) getArguments().getSerializable("ORDER");
        }

        return null;
    }

    // Called from DispatchingClickListener when the continue button is clicked
    public static void onContinueClicked(ConfirmationFragment fragment, View v) {
        fragment.handleContinueClick(v);
    }

    private View.OnClickListener onContinueClickListener = new DispatchingClickListener(this, 22);

    private void handleContinueClick(View v) {
        // Continue reuses the back handling, so both ways out reset the cart count and finish the
        // activity the same way.
        onBackPressed();
    }

}
