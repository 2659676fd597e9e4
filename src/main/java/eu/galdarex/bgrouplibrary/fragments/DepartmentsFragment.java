/*
 * Lets the user pick a department, and saving it reloads the cart for that department. The
 * department list comes from DepartmentRepository as LiveData and fills a spinner. Touching the
 * spinner opens SubsidiaryChooserActivity instead of the dropdown, and the chosen item comes back
 * through onChosed. store fetches the cart through SameDayDeliveryViewModel, then hands its
 * entries to CartViewModel.loadCartEntries. Listeners and observers reach the private handlers
 * through the public static entry points. Loaded lists go to the SimpleCallback listener, or are
 * held until one is set.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.common.ProductImagesListener;

import app.binding.ActionPanelBinding;
import app.binding.ViewDelegate;

import app.ui2.DispatchingClickListener;
import app.ui2.DepartmentObserver;
import app.ui2.DepartmentAdapter;
import app.ui2.SimpleCallback;
import app.ui2.FilterViewHolder;

import app.gift.TouchListener;
import app.ui.cart.ChangeObserver;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import app.checkout.cart.SameDayDeliveryViewModel;
import app.ui.common.ApiClient;
import org.apache.commons.collections4.CollectionUtils;
import app.ui.util.BaseDecoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.SubsidiaryChooserActivity;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartmentsFragment extends MasterFragment {
    private SimpleCallback mListener;
    private User user;
    /**
     * Set when the chooser is opened from a touch and cleared in onChosed, so one gesture opens at
     * most one chooser.
     */
    private boolean isSubsidiaryTriggered = false;
    private Department mDepartment;
    private DepartmentAdapter mDepartmentAdapter;
    private FilterViewHolder mViews;
    /**
     * mInitialDepartment is the baseline for hasDataChanged, and store moves it to the current
     * department.
     */
    private Department mInitialDepartment;
    /**
     * Holds a loaded list only while no listener is set, and setListener delivers and clears it.
     */
    private List<Department> mDepartments;

    /**
     * The loading state always ends. An error shows the localized save-error dialog and skips
     * updateUI, and success refreshes the button and visibility.
     */
    private void adjustUi(boolean error) {
        hideProgressDialog();
        if (error) {
            showErrorDialog(LocalizationManager.localize("settings_department_save_error").toString());
        }
        if (!error) {
            updateUI();
        }
    }


    /**
     * A null list gives an empty adapter. Copying into a new list keeps the caller's list out of
     * the adapter.
     */
    private void fillDepartments(List<Department> list, Department selectedDepartment) {
        List<Department> items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
        mDepartmentAdapter = new DepartmentAdapter(getContext(), items.toArray(new Department[items.size()]));
        mViews.spinner.setAdapter(mDepartmentAdapter);
        if (selectedDepartment != null) {
            mViews.spinner.setSelection(mDepartmentAdapter.getPosition(selectedDepartment));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_departments, null, false);
        // As in the other settings fragment, i tracks the id being checked so the exception names
        // the first missing view.
        int i = R.id.applyButton;
        SimpleProgressButton actionPanelSubmitButton = (SimpleProgressButton) BaseDecoder.findDescendantView(view, R.id.applyButton);
        if (actionPanelSubmitButton != null) {
            i = R.id.loadingDepartments;
            CustomProgressBar loadingDepartments = (CustomProgressBar) BaseDecoder.findDescendantView(view, R.id.loadingDepartments);
            if (loadingDepartments != null) {
                i = R.id.mpSep1;
                View mActionSep = BaseDecoder.findDescendantView(view, R.id.mpSep1);
                if (mActionSep != null) {
                    i = R.id.spinner;
                    AppCompatSpinner spinner = (AppCompatSpinner) BaseDecoder.findDescendantView(view, R.id.spinner);
                    if (spinner != null) {
                        i = R.id.tvCurrency;
                        if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.tvCurrency)) != null) {
                            i = R.id.tvSpinnerTitle;
                            TextViewFont tvSpinnerTitle = (TextViewFont) BaseDecoder.findDescendantView(view, R.id.tvSpinnerTitle);
                            if (tvSpinnerTitle != null) {
                                i = R.id.tvTitle;
                                if (((TextViewLocalizable) BaseDecoder.findDescendantView(view, R.id.tvTitle)) != null) {
                                    i = R.id.txtTitle;
                                    if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.txtTitle)) != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        setViewBinding(new ActionPanelBinding(constraintLayout, actionPanelSubmitButton, loadingDepartments, mActionSep, spinner, tvSpinnerTitle));

                                        FilterViewHolder viewHolder = new FilterViewHolder();
                                        mViews = viewHolder;

                                        viewHolder.spinner = spinner;
                                        mViews.title = tvSpinnerTitle;
                                        mViews.submitButton = actionPanelSubmitButton;
                                        mViews.progressBar = loadingDepartments;

                                        DepartmentRepository repository = DepartmentRepository.getInstance(ApiClient.instance);

                                        mViews.spinner.setOnTouchListener(new TouchListener(this, 2));
                                        mViews.submitButton.setOnClickListener(new DispatchingClickListener(this, 0));

                                        // The baseline is the repository's current LiveData value,
                                        // which may be null. mDepartment starts equal to it, so
                                        // hasDataChanged is false until a new choice is made.
                                        mInitialDepartment = (Department) repository.selectedDepartment.getValue();
                                        mDepartment = mInitialDepartment;

                                        // Hides the spinner and title behind the progress bar
                                        // until the department list arrives.
                                        showLoadingIndicators(true);

                                        repository.loadDepartments(getContext(), false, false).observe(this.getViewLifecycleOwner(), new DepartmentObserver(this, 0));
                                        // Runs before the list arrives. Its visibility changes
                                        // replace the ones just set, based on whether a department
                                        // is already selected.
                                        updateUI();
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    // Entry points used by the fragment's listeners and observers
    public static void onCreateViewClick(DepartmentsFragment fragment, View view) {
        fragment.handleSubmitClick(view);
    }


    public static void onDepartmentsUpdated(DepartmentsFragment fragment, ResultWrapper result) {
        fragment.handleSaveResultRetry(result);
    }


    public static void dispatchStoreCart(DepartmentsFragment fragment, CartViewModel cartViewModel, Department department, ResultWrapper result) {
        fragment.handleStoreCart(cartViewModel, department, result);
    }


    public static boolean handleTouch(DepartmentsFragment fragment, View view, MotionEvent event) {
        return fragment.handleViewTouch(view, event);
    }


    public static void onDepartmentsLoading(DepartmentsFragment fragment, ResultWrapper result) {
        fragment.handleSaveResult(result);
    }


    public static void onDepartmentsLoaded(DepartmentsFragment fragment, ResultWrapper result) {
        fragment.handleDepartmentsResult(result);
    }


    private void handleSubmitClick(View view) {
        store();
    }


    private void hideProgressDialog() {
        mViews.submitButton.setLoading(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserFromArgs();
    }


    /**
     * A list that loaded before any listener existed is handed over once here, then dropped.
     */
    public void setListener(SimpleCallback listener) {
        mListener = listener;
        if (mListener != null && mDepartments != null) {
            mListener.onResult(mDepartments);
            mDepartments = null;
        }
    }


    /**
     * The list is copied into an ArrayList so it can go into the bundle as Serializable. The
     * activity starts only when the caller is a BaseActivity, with request code 11111; any other
     * activity gets nothing.
     */
    public static void showSubsidiaryChooserActivity(Activity activity, Department mDepartment, List<Department> list) {
        Intent intent = new Intent(activity, SubsidiaryChooserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_LIST", new ArrayList<>(list));
        bundle.putSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_ITEM", mDepartment);
        bundle.putString("SUBSIDIARY_CHOOSER_ACTIVITY_SOURCE", activity.getClass().getSimpleName());
        intent.putExtras(bundle);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityForResultAnimated(11111, intent);
        }
    }


    /**
     * Without a change it returns before showing progress. The baseline moves to the new
     * department before the save starts, so hasDataChanged turns false right away.
     */
    public void store() {
        if (hasDataChanged()) {
            mInitialDepartment = mDepartment;
        } else {
            return;
        }

        showProgressDialog();
        if (getContext() != null) {
            ViewDelegate viewDelegate = new ViewDelegate(this);

            CartViewModel cartViewModel = (CartViewModel) viewDelegate.createViewModel(CartViewModel.class);
            SameDayDeliveryViewModel sameDayDeliveryViewModel = (SameDayDeliveryViewModel) viewDelegate.createViewModel(SameDayDeliveryViewModel.class);
            sameDayDeliveryViewModel.getCart(true).observe(this.getViewLifecycleOwner(), new ChangeObserver(this, cartViewModel, mDepartment, 1));
        } else {
            // With no context the save isn't attempted, and adjustUi(false) ends the loading state
            // and refreshes the UI.
            adjustUi(false);
        }
    }


    /**
     * A cart with entries passes them on with the flag false. For example, a cart with 3 entries
     * passes those 3. An empty cart, missing data or a failed result passes an empty list with the
     * flag true. Only the failure path calls adjustUi here; the success path waits for the
     * observer.
     */
    private void handleStoreCart(CartViewModel cartViewModel, Department department, ResultWrapper resultWrapper) {
        if (resultWrapper.data != null && resultWrapper.state.success) {
            Cart cart = (Cart) resultWrapper.data;

            boolean isEmpty = CollectionUtils.isEmpty(cart.getEntries());
            cartViewModel.loadCartEntries(getViewLifecycleOwner(), department, isEmpty ? new ArrayList<>() : cart.getEntries(), user, isEmpty).observe(this.getViewLifecycleOwner(), new DepartmentObserver(this, 1));
        } else {
            cartViewModel.loadCartEntries(getViewLifecycleOwner(), department, new ArrayList<>(), user, true).observe(this.getViewLifecycleOwner(), new DepartmentObserver(this, 2));
            adjustUi(false);
        }
    }


    /**
     * A result whose state isn't successful is shown as a save error.
     */
    private void handleSaveResultRetry(ResultWrapper result) {
        adjustUi(!result.state.success);
    }


    /**
     * A change is a department cleared from a non-null baseline, or a non-null department unequal
     * to the baseline. When both are null, the result is false.
     */
    public boolean hasDataChanged() {
        return (mDepartment == null && mInitialDepartment != null) || (mDepartment != null && !mDepartment.equals(mInitialDepartment));
    }


    /**
     * A missing bundle or a non-User value under "USER" leaves user null.
     */
    private void getUserFromArgs() {
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("USER");

            if (serializable instanceof User) {
                user = (User) serializable;
            }
        }
    }


    /**
     * A null result fills an empty spinner and reports null. The current mDepartment is reselected
     * in the new adapter.
     */
    private void handleDepartmentsResult(ResultWrapper result) {
        fillDepartments(result != null ? ((List<Department>) result.data) : null, mDepartment);
        showLoadingIndicators(false);

        updateUI();

        if (mListener != null) {
            mListener.onResult(result != null ? ((List<Department>) result.data) : null);
        } else {
            mDepartments = result != null ? ((List<Department>) result.data) : null;
        }
    }


    /**
     * Returning true consumes every touch, so the spinner never opens its own dropdown; outside a
     * SettingsFragment a touch does nothing. The flag stops later events of the same gesture from
     * starting a second chooser until onChosed clears it. Before the list has loaded a touch does
     * nothing either.
     */
    private boolean handleViewTouch(View v, MotionEvent event) {
        // Opens the chooser only under a SettingsFragment, only when no chooser is already
        // triggered, and only once the adapter exists.
        if (getRootFragment() instanceof SettingsFragment && !isSubsidiaryTriggered && mDepartmentAdapter != null) {
            isSubsidiaryTriggered = true;
            showSubsidiaryChooserActivity(getActivity(), mDepartment, mDepartmentAdapter.departments);
        }

        return true;
    }


    /**
     * The flag is cleared even when department is null, and then the selection stays unchanged.
     */
    public void onChosed(Department department) {
        isSubsidiaryTriggered = false;
        if (department != null) {
            mDepartment = department;
            mViews.spinner.setSelection(mDepartmentAdapter.getPosition(mDepartment));
            updateUI();
        }
    }


    private void handleSaveResult(ResultWrapper result) {
        adjustUi(!result.state.success);
    }


    /**
     * INVISIBLE rather than GONE keeps the spinner's and title's space in the layout while
     * loading.
     */
    private void showLoadingIndicators(boolean showLoading) {
        mViews.progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        mViews.spinner.setVisibility(showLoading ? View.INVISIBLE : View.VISIBLE);
        mViews.title.setVisibility(showLoading ? View.INVISIBLE : View.VISIBLE);
    }


    private void showProgressDialog() {
        mViews.submitButton.setLoading(true);
    }


    /**
     * The title shows only when no department is set, and the spinner shows only when one is. This
     * replaces whatever showLoadingIndicators set before.
     */
    private void updateUI() {
        mViews.submitButton.setEnabled(hasDataChanged());
        mViews.title.setVisibility(mDepartment != null ? View.INVISIBLE : View.VISIBLE);
        mViews.spinner.setVisibility(mDepartment != null ? View.VISIBLE : View.INVISIBLE);
    }


}
