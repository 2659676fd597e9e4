package eu.galdarex.bgrouplibrary.fragments;

import androidx.core.content.ContextCompat;

import app.ui2.DepartmentViewObserver;
import app.ui2.LiveDataObserver;
import app.ui2.LoadingIndicatorBase;
import app.ui2.MasterProgressController;

import app.common2.CommonUtils;
import app.util2.AppUtils;
import app.user.PreferencesHolder;
import app.dispatch.ScreenEventReceiver;
import app.ui.common.ResultCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import errorhandling.ResponseErrorHandler;
import listeners.MainActivityProvider;
import listeners.MasterActivityProvider;
import com.calvitro.mobile.lib.http.response.Response;
import android.text.TextUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * A common base {@link DialogFragment}, which can be used for all new fragments in the app.
 * </p><p>
 * It wraps various other classes, which make common tasks more easier - e.g. request management and
 * error handling, application conventions etc.
 * </p>
 */
public abstract class MasterFragment
        extends DialogFragment {

    /**
     * Resolved on the runtime class, so each subclass gets its own simple name rather than
     * "MasterFragment".
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Read once when the class is first loaded and shared by every subclass. Nothing in this class
     * updates it, including useNetPriceChanged.
     */
    public static boolean USE_NET_PRICE = PreferencesHolder.isUseNetPrice();

    protected androidx.viewbinding.ViewBinding viewBinding;

    // data
    private LiveData<Department> mDepartment;

    // Page icon for selected and default states
    StateListDrawable stateListDrawable = new StateListDrawable();

    /**
     * Each fragment owns its own controller. Children reach the topmost one through
     * getRootRequestListener.
     */
    public final LoadingIndicatorBase onSaferRequestListener = new MasterProgressController(this);

    // broadcast receivers
    private final BroadcastReceiver mOnLocalizationReceiver = new ScreenEventReceiver(this, 1);

    /**
     * Returns tracking id of current screen.
     *
     * @return tracking id of current screen
     */
    public int getTrackingScreenName() {
        // 0 means "not tracked". onResume only reports ids above 0, and only when isAutoTracking
        // returns true.
        return 0;
    }

    public boolean isAutoTracking() {
        return false;
    }

    /**
     * Returns icon to use for page.
     *
     * @return resource id of image to use as page icon
     */
    public int getPageIconResource() {
        return R.drawable.brand_icon;
    }

    /**
     * Selected icon to use for page
     */
    public int getPageIconResourceSelected() {
        return R.drawable.brand_icon_selected;
    }

    /**
     * Returns title to use for page.
     *
     * @return title of page
     */
    public String getPageTitle() {
        return LocalizationManager.localize(getPageTitleKey()).toString();
    }

    /**
     * Returns menu key to use for displaying localized name for page.
     *
     * @return menu key to use for page def title.
     */
    public String getPageTitleKey() {
        return "Label";
    }

    /**
     * @return A layout resource id to show progress when long operation started
     */
    public int getProgressIndicatorLayoutId() {
        return R.layout.progress_layout;
    }

    /**
     * Fans out depth first: this fragment handles the change, then every added MasterFragment
     * child, recursively. If this fragment is not added, its whole subtree gets nothing.
     */
    public void networkConnectionChanged(boolean isAirplaneModeOn, boolean isWifiOn) {
        if (!isAdded()) return;
        onNetworkConnectionChanged(isAirplaneModeOn, isWifiOn);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MasterFragment) {
                MasterFragment handler = (MasterFragment) fragment;
                if (fragment.isAdded()) handler.networkConnectionChanged(isAirplaneModeOn, isWifiOn);
            }
        }
    }

    //{ cart stuff
    public void cartChanged() {
        // Same propagation as networkConnectionChanged. A child that is not added stops at its own
        // isAdded check.
        if (!isAdded()) return;
        onCartChanged();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MasterFragment) {
                ((MasterFragment) fragment).cartChanged();
            }
        }
    }
    //}

    public void useNetPriceChanged() {
        // Same propagation as cartChanged. USE_NET_PRICE itself is not re-read here.
        if (!isAdded()) return;
        onUseNetPriceChanged();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MasterFragment) {
                MasterFragment handler = (MasterFragment) fragment;
                handler.useNetPriceChanged();
            }
        }
    }

    public Drawable getPageIconResource(int iconDrawableId, int iconColorId) {
        // A zero id skips loading, so tint receives a null drawable.
        Drawable icon = iconDrawableId != 0 ? ContextCompat.getDrawable(getContext(), iconDrawableId) : null;
        return graphics.CategoryCacheStore.tint(icon, iconColorId);
    }

    /**
     * @return specific view ID, which should be covered with the progress indicator when
     * progressFragment is displayed
     */
    @IdRes
    public int getContainerId() {
        // Returns 0 while there is no view (before onCreateView or after onDestroyView).
        // showProgressIndicator treats 0 as "no container".
        int id = 0;
        View v = getView();
        if (v != null) {
            // A ScrollView accepts only one direct child, so the overlay targets the view it wraps
            // instead.
            v = getProgressIndicatorFrameView(v);
            id = v.getId();
        }
        return id;
    }

    /**
     * Unwraps nested ScrollViews until a non-scrolling view is reached.
     */
    private View getProgressIndicatorFrameView(View v) {
        if (v instanceof ScrollView) {
            v = ((ScrollView) v).getChildAt(0);
            v = getProgressIndicatorFrameView(v);
        }
        return v;
    }

    public int getEnterAnimation() {
        return 0;
    }

    public int getExitAnimation() {
        return 0;
    }

    /**
     * @return activity, which contains this fragment
     */
    public MasterActivityProvider getMasterActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or when the host does not implement MasterActivityProvider.
        return activity instanceof MasterActivityProvider ? (MasterActivityProvider) activity : null;
    }

    public <A> A getSpecificActivity(Class<A> clazz) {
        Activity activity = getActivity();
        // Also null while the activity is finishing, so callers don't act on a closing screen.
        return activity != null && !activity.isFinishing() && clazz.isInstance(activity)
                ? (A) activity
                : null;
    }

    /**
     * Returns true if current page should be rendered with badge.
     *
     * @return true if app should display a badge on current page
     */
    public boolean hasBadge() {
        return false;
    }

    /**
     * @return Badge count of page
     */
    public LiveData getPageBadgeCount(Context context) {
        return new MutableLiveData<>(null);
    }

    //region Activity shortcuts
    public MainActivityProvider getMainActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MainActivityProvider ? (MainActivityProvider) activity : null;
    }

    public void startActivityWithAnimation(Intent intent) {
        ((BaseActivity) getMasterActivity()).startActivityAnimated(intent);
    }

    /**
     * Hides the keyboard from current view.
     *
     * @param view active view
     */
    public void hideKeyboard(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideKeyboard(view);
        }
    }
    //endregion

    private String createTag() {
        // One tag per subclass, e.g. "OrdersFragment's ProgressFragment", so nested fragments each
        // track their own indicator.
        return getClass().getSimpleName().concat("'s ProgressFragment");
    }

    public void setViewBinding(androidx.viewbinding.ViewBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    public void unDoViewBinding() {
        this.viewBinding = null;
    }

    public void showProgressIndicator(@IdRes int containerId, int backgroundColor) {
        String tatTag = createTag();
        // Both 0 and View.NO_ID mean "use the default container". If that also yields no id,
        // nothing is shown.
        containerId = containerId == 0 || containerId == View.NO_ID ? getContainerId() : containerId;
        if (containerId != 0 && containerId != View.NO_ID) {
            final FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tatTag);
            FragmentTransaction ft = fm.beginTransaction();
            // An existing indicator under the same tag is reused, so repeated calls don't stack
            // overlays. backgroundColor only applies when the indicator is first created.
            if (fragment == null) {
                fragment = ProgressFragment.create(backgroundColor);
                ft.add(containerId, fragment, tatTag);
            }
            if (fragment.isVisible()) {
                commitTransaction(ft);
            } else {
                ft.show(fragment);
                commitTransaction(ft);
            }
        }
    }

    /**
     * Shows the progress indicator over the given container
     */
    public void showProgressIndicator(@IdRes int containerId) {
        showProgressIndicator(containerId, 0);
    }

    public void showProgressIndicator() {
        showProgressIndicator(getContainerId());
    }

    /**
     * Hides the progress indicator.
     */
    public void hideProgressIndicator() {
        // The child fragment manager is only used while this fragment is added. Without an
        // indicator under this fragment's tag, nothing happens.
        if (!isAdded()) return;
        String tag = createTag();
        FragmentManager fm = getChildFragmentManager();
        Fragment pf = fm.findFragmentByTag(tag);
        if (pf != null) {
            if (pf.isAdded()) {
                fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.hide(pf);
                commitTransaction(ft);
            }
        }
    }

    /**
     * Removes the progressIndicator.
     */
    public void removeProgressIndicator() {
        // Also called from onPause, so an indicator never outlives the fragment leaving the
        // foreground.
        if (!isAdded()) return;
        String tag = createTag();
        FragmentManager fm = getChildFragmentManager();
        Fragment pf = fm.findFragmentByTag(tag);
        if (pf != null && pf.isAdded()) {
            FragmentTransaction fht = fm.beginTransaction();
            fht.remove(pf);
            commitTransaction(fht);
        }
    }

    /**
     * Shows alert dialog for the repository error
     */
    public void showErrorDialog(RepositoryError error, String title, ResultCallback callback) {
        CommonUtils.showNetworkError(getContext(), error, title, callback);
    }

    public void showErrorDialog(RepositoryError error, ResultCallback callback) {
        CommonUtils.showNetworkError(getContext(), error, null, callback);
    }

    public void showErrorDialog(RepositoryError error) {
        CommonUtils.showNetworkError(getContext(), error, null, null);
    }

    /**
     * Shows the first error message of the list, or the default message if there is none.
     */
    public void showErrorDialog(ErrorList errorList) {
        String title = AppUtils.getFirstErrorMessage(errorList);
        // An empty or missing first message falls back to the localized default text.
        if (TextUtils.isEmpty(title)) {
            title = LocalizationManager.localize("common_error_default_message").toString();
        }
        CommonUtils.showMessage(getContext(), title, null, null);
    }

    /**
     * Shows the first error message of the list, or the given title (else the default message)
     * if there is none.
     */
    public void showErrorDialog(ErrorList errors, String title) {
        String firstOftheErrorMessages = AppUtils.getFirstErrorMessage(errors);
        // Precedence: first error message, then title, then the default text. Example: an empty
        // list with title "Oops" shows "Oops".
        if (TextUtils.isEmpty(firstOftheErrorMessages))
            firstOftheErrorMessages = title == null ? LocalizationManager.localize("common_error_default_message").toString() : title;
        CommonUtils.showMessage(getContext(), firstOftheErrorMessages, null, null);
    }

    /**
     * Shows error dialog with the given text and hides the progress indicator.
     */
    public void showErrorDialog(String errorTitle) {
        CommonUtils.showMessage(getContext(), errorTitle, null, null);
        // Unlike the other overloads, this one also hides the progress indicator.
        hideProgressIndicator();
    }

    public void showErrorDialog(String msg, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        CommonUtils.showErrorDialog(getContext(), null, msg, positive, null, negative, null, null, null, null, true);
    }

    public void showErrorDialog(String title, String message) {
        CommonUtils.showErrorDialog(getContext(), title, message, null, null, null, null, null, null, null, true);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onBarrierResult(int requestCode, int resultCode) {
    }

    //region sub-fragments helper implementation
    public boolean preventFragmentExitAnimation() {
        return true;
    }

    /**
     * Every progress-indicator transaction in this class is committed here, so a subclass can
     * override how they are committed.
     */
    public void commitTransaction(FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
    }

    /**
     * Reads Fragment's private mNextAnim by reflection. Any failure returns defValue: field
     * absent, access denied, or resource not found. That includes id 0, which loadAnimation cannot
     * resolve.
     */
    private static long getNextAnimationDuration(final Fragment fragment, final long defValue) {
        try {
            // Attempt to get the resource ID of the next animation that will be applied to the given fragment.
            final Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            final int nextAnimResource = nextAnimField.getInt(fragment);
            Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

            // ...and if it can be loaded, return that animation's duration
            return (nextAnim == null) ? defValue : nextAnim.getDuration();
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
            return defValue;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Fragment parent = getParentFragment();
        // While a parent is being removed, its children would otherwise disappear at once as the
        // parent animates out. A 1→1 alpha keeps the child drawn for the parent's animation
        // length, or 250 ms when that can't be read.
        if (!enter && parent != null && parent.isRemoving() && preventFragmentExitAnimation()) {
            // Keep this child visible while its parent is being removed
            Animation animation = new AlphaAnimation(1.0F, 1.0F);
            animation.setDuration(getNextAnimationDuration(parent, 250L));
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public MasterFragment getCurrentFragment() {
        return this;
    }

    /**
     * Climbs only through MasterFragment parents. The first parent of another type ends the walk,
     * and the last MasterFragment reached is returned.
     */
    public MasterFragment getRootFragment() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MasterFragment) {
            return ((MasterFragment) parent).getRootFragment();
        } else {
            return this;
        }
    }

    public LoadingIndicatorBase getRootRequestListener() {
        return getRootFragment().onSaferRequestListener;
    }

    public LoadingIndicatorBase getRootRequestListenerIfShowing() {
        LoadingIndicatorBase current = getRootRequestListener();
        // The root's indicator is used only while it is already loading. Otherwise this fragment's
        // own is used, so a child request doesn't cover the whole root. The cast holds because
        // onSaferRequestListener is final and always a MasterProgressController.
        boolean loading = ((MasterProgressController) current).loading;
        return loading ? current : onSaferRequestListener;
    }

    /**
     * Should be implemented in fragments, which should obey login state changes.
     */
    public void onLoginChanged() {
    }

    /**
     * Should be implemented in fragments, which should obey cart changes.
     */
    public void onCartChanged() {
    }

    /**
     * Should be implemented in fragments, which should obey network state changes.
     *
     * @param isAirplaneModeOn states if airplane mode is turned on.
     * @param isWifiOn         states if WiFi is turned on.
     */
    public void onNetworkConnectionChanged(boolean isAirplaneModeOn, boolean isWifiOn) {
    }

    /**
     * Should be implemented in fragments, which should obey net price changes.
     */
    public void onUseNetPriceChanged() {
    }

    /**
     * Should be implemented in fragments, which should obey department changes.
     *
     * @param department new department
     */
    public void onDepartmentChanged(Department department) {
    }

    /**
     * It is called when user has logged in onLogin.
     */
    public void onLogin() {
        // onLoginChanged runs even when this fragment is not added. Only propagation to children
        // needs it to be added.
        onLoginChanged();
        if (!isAdded()) return;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MasterFragment) {
                MasterFragment handler = (MasterFragment) fragment;
                handler.onLogin();
            }
        }
    }

    /**
     * It is called when user has logged out onLogout.
     */
    public void onLogout() {
        // Same order as onLogin: notify first, then propagate only if added.
        onLoginChanged();
        if (!isAdded()) return;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MasterFragment) {
                MasterFragment handler = (MasterFragment) fragment;
                handler.onLogout();
            }
        }
    }
    //endregion

    //region localization
    public void onLocalizationChanged() {
        View view = getView();
        if (view != null) {
            LocalizationManager.refreshViews(view);
        }
    }

    /**
     * Apply language locally keys for current view.
     */
    public void applyLanguageLocally(Country country, Language language) {
        View view = getView();
        if (view != null) {
            // country and language must be non-null whenever a view exists.
            LocalizationManager.updateKeysRecursive(view, country.getId(), language.getId());
        }
    }
    //endregion

    public void showErrorDialog(Response response) {
        // The payload is expected to be an ErrorList. The null title lets the default message
        // apply.
        showErrorDialog((ErrorList) response.getData(), null);
    }

    public void postResponseError(Response response) {
        MasterFragment rootFragment = getRootFragment();
        // Only the root fragment handles response errors. If it is not a ResponseErrorHandler, the
        // error is dropped.
        if (rootFragment instanceof ResponseErrorHandler) {
            ((ResponseErrorHandler) rootFragment).onResponseError(response);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The selected state must be added before the empty state set. StateListDrawable uses the
        // first matching entry, and an empty set matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                getPageIconResource(getPageIconResourceSelected(), ContextCompat.getColor(getContext(), R.color.eu_red)));
        stateListDrawable.addState(new int[]{},
                getPageIconResource(getPageIconResource(), ContextCompat.getColor(getContext(), R.color.web_text_color)));

        // Requires an attached activity. Observed with this fragment as owner, so the observer
        // lives until onDestroy, not just while the view exists.
        mDepartment =
                DepartmentRepository.getInstance(getActivity().getApplicationContext()).selectedDepartment;
        mDepartment
                .observe(this,
                        new LiveDataObserver(this, 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarDepartmentView(view);
        checkForDuplicateIds(view);
    }

    private void checkForDuplicateIds(View view) {
        checkForDuplicateIds(new HashSet<>(), view);
    }

    private void checkForDuplicateIds(Set<Integer> set, View view) {
    }

    private void initToolbarDepartmentView(View view) {
        DepartmentView departmentView = (DepartmentView) view.findViewById(R.id.brandview);
        if (departmentView != null) {
            // Bound to the view lifecycle, so a recreated view doesn't keep earlier observers.
            DepartmentRepository.getInstance(getContext()).selectedDepartment
                    .observe(
                            getViewLifecycleOwner(),
                            new DepartmentViewObserver(departmentView, 0));
        }
    }

    public Department getDepartment() {
        return mDepartment.getValue();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. Localization broadcasts only arrive between
        // onStart and onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mOnLocalizationReceiver,
                new IntentFilter("action.localization.changed"));
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        int trackingId = getTrackingScreenName();
        // getActivity is checked because getContext and the activity are both passed to the
        // tracker.
        if (isAutoTracking() && trackingId > 0 && getActivity() != null) {
            AnalyticsTracker.setScreenFromResource(getContext(), getActivity(), trackingId);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        removeProgressIndicator();
    }

    public void onResumedFromAppBackground() {
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring the registration after super.onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mOnLocalizationReceiver);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        getViewModelStore().clear();
        unDoViewBinding();
        super.onDestroy();
    }
}
