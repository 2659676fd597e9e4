/*
 * Base screen for the library's activities: it registers system and in-app broadcast receivers,
 * places fragments in the screen's container, routes the action-bar menu, and checks the PIN
 * before starting protected screens. Receivers are paired across lifecycle callbacks:
 * onCreate/onDestroy, onStart/onStop and onResume/onPause each register and then unregister their
 * own set. The tag of the fragment currently shown is kept in currentFragmentTag, which
 * replaceFragment and showMasterFragment write and getCurrentFragment reads. The PIN flow holds
 * the target intent in pendingIntent until onActivityResult gets the PIN screen's answer.
 * Subclasses must supply the container id, and may override the hooks that shape menus, Up
 * navigation and login listeners.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import activity.ActivityCallback;
import app.api3.BgroupApiClient;
import app.callbacks.DepartmentObserver;
import eu.galdarex.bgrouplibrary.activities.DialogClickListener;

import app.callbacks.FirebaseTokenReceiver;
import app.callbacks.IntegrityObserver;
import app.callbacks.PermissionRequester;
import app.callbacks.SessionBroadcastReceiver;
import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import app.ui.common.DismissedTagSet;
import common.RequestCodeGenerator;
import deeplink.DeliveryModeUtils;
import app.gift.CallbackDispatcher;
import eu.galdarex.bgrouplibrary.utils.drawables.CartBadgeDrawable;
import listeners.ActivityHost;
import metadata.MetadataParser;
import app.dispatch2.TaskRunner;
import app.common.StringViewUtils;
import app.ui2.DepartmentViewObserver;
import app.ui2.DispatchingClickListener;
import app.ui2.FragmentInfo;
import app.user.PreferencesHolder;
import app.user.UserSessionViewModel;
import app.common2.CommonUtils;
import viewmodel.ActivityViewModel;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity;
import eu.galdarex.bgrouplibrary.activities.ScanReportActivity;
import eu.galdarex.bgrouplibrary.activities.ScannerActivity;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProgressFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.CountryRepository;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.ActivityNavigator;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply getContainerId; every fragment helper here adds to, replaces in or hides
 * within that view. The lifecycle flags assigned in the constructor are inherited fields.
 */
public abstract class BaseActivity extends PermissionRequester implements ActivityHost, ActivityCallback {

    // Request code used when asking for the required permissions.
    public static final int PERMISSION_REQUEST_CODE = RequestCodeGenerator.next();

    // Request code to control the use of the PIN.
    private static final int REQUEST_CODE_PIN = 3459;
    /**
     * Result code for a barrier check. Its result is forwarded to the master fragments instead of
     * being handled by this activity.
     */
    private static final int REQUEST_CODE_BARRIER = 3460;

    /**
     * Cleared in onDestroy, so it must not be read after the activity is destroyed.
     */
    public ViewBinding sessionHolder;

    /**
     * The screen's binding (sessionHolder), under the name the Kotlin screens and their helpers
     * read it by.
     */
    public ViewBinding getViewBinding() {
        // Returns null once onDestroy has run.
        return sessionHolder;
    }

    public void setViewBinding(ViewBinding viewBinding) {
        sessionHolder = viewBinding;
    }
    /**
     * Tag of the fragment last placed by replaceFragment or showMasterFragment. getCurrentFragment
     * looks this tag up first.
     */
    public String currentFragmentTag;
    /**
     * Assigned in onCreate, so the PIN check and logout must not run before onCreate.
     */
    public SecurityMeasuresRepository pinRepository;
    public LoginFragment loginFragment;
    /**
     * Created in onCreate with getHostLayoutId(). onStop dismisses it and cancels its pending
     * task.
     */
    public ActivityNavigator loadingHelper;
    public ResponseType dialogReceiver;
    public ActivityViewModel viewModel;
    public MenuItem cartMenuItem;
    /**
     * The shared cart-count LiveData from ApiClient. cartObserver watches it from the first menu
     * creation until onDestroy.
     */
    public MutableLiveData cartLiveData;
    /**
     * The "ENTRY_ORIGIN" extra of the starting intent, or null when the intent or its extras are
     * absent.
     */
    public String entryOrigin;
    /**
     * Refers to the dispatcher made in onCreate without keeping it alive.
     */
    public WeakReference<CallbackDispatcher> weakListener;
    /**
     * The window's content root, captured in onContentChanged.
     */
    public View contentView;

    public final String simpleName = getClass().getSimpleName();

    public final DismissedTagSet syncLock = new DismissedTagSet();

    // Intent to start once the PIN has been verified.
    public Intent pendingIntent = null;

    /**
     * Attached to cartLiveData with observeForever in onCreateOptionsMenu and removed in
     * onDestroy.
     */
    public final IntegrityObserver cartObserver = new IntegrityObserver(this, 3);

    /**
     * Registered with the system (not the local broadcast manager) in onCreate for connectivity
     * changes, and unregistered in onDestroy.
     */
    public final SessionBroadcastReceiver connectivityReceiver = new SessionBroadcastReceiver(this, 0);

    /**
     * This and the three receivers below are registered on the local broadcast manager in onCreate
     * and unregistered in onDestroy. Local broadcasts only reach receivers inside the same
     * process.
     */
    public final SessionBroadcastReceiver logStatusReceiver = new SessionBroadcastReceiver(this, 1);

    public final SessionBroadcastReceiver cartReceiver = new SessionBroadcastReceiver(this, 2);

    public final FirebaseTokenReceiver firebaseTokenReceiver = new FirebaseTokenReceiver(0);

    public final SessionBroadcastReceiver netPriceReceiver = new SessionBroadcastReceiver(this, 3);

    /**
     * Registered in onResume for "BROADCAST_ERROR_DIALOG" and unregistered in onPause, so error
     * dialogs only arrive while the screen is in the foreground.
     */
    public final SessionBroadcastReceiver errorDialogReceiver = new SessionBroadcastReceiver(this, 4);

    /**
     * Registered in onStart for "action.localization.changed" and unregistered in onStop.
     */
    public final SessionBroadcastReceiver localizationReceiver = new SessionBroadcastReceiver(this, 5);

    /**
     * Read once, when the activity is constructed. The menu, the migration dialog and
     * hasSalesUserMode use this copy, but logout reads the stored user again.
     */
    public User currentUser = CommonUtils.getStoredUser();

    /**
     * Set by onNewIntent and cleared at the end of onResume. While it is set, onResume skips
     * opening the shortcut screen from getIntent().
     */
    public boolean resumedFromNewIntent = false;
    /** Read by SessionBroadcastReceiver before it offers the login after a lost token. */
    public boolean salesUserEnabled;
    /**
     * Nothing in this class reads or writes this field.
     */
    public boolean salesModeActive;
    /** Set once the migration dialog has been shown. */
    public boolean migrationShown;

    /**
     * Starts with the inherited lifecycle flags cleared and starting allowed. replaceFragment and
     * showMasterFragment test stopped and finishing before touching fragments.
     */
    public BaseActivity() {
        stateLost = false;
        stopped = false;
        finishing = false;
        ready = false;
        allowsStart = true;
    }

    /**
     * Chooses the action-bar logo from the country code: "BIS" gives the dollars drawable, and any
     * other code, null included, gives pounds.
     */
    public static int getModeIconRes(String countryCode)
    {
        int resId = R.drawable.pounds;
        if (countryCode != null
            && countryCode.equals("BIS")) {
            resId = R.drawable.dollars;
        }
        return resId;
    }

    /**
     * Both the static check here and hasSalesUserMode fill CommonUtils.userMode lazily from the
     * "USER_MODE" preference, with "REGULAR" as the default. Once it is filled, later calls reuse
     * the cached value without reading preferences again.
     */
    public static boolean isSalesMode() {
        if (CommonUtils.userMode == null)
            CommonUtils.userMode = app.ui.common.ActivityHost.valueOf(
                    (String) PreferencesHolder.get("USER_MODE", String.class, "REGULAR"));

        app.ui.common.ActivityHost userMode = CommonUtils.userMode;
        // Sales mode covers two modes: the one isCcLogin accepts and the one isTssMode accepts.
        // hasSalesUserMode accepts only the first of these.
        return com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(userMode)
               || com.calvitro.mobile.lib.http.utils.AppUtils.isTssMode(userMode);
    }

    /**
     * Replaces the content of the container with the described fragment, animated
     * forwards or backwards.
     */
    public final void replaceFragment(FragmentInfo fragmentInfo, boolean forward) {
        // The result of this first call is not used; the container id is fetched again below for
        // the transaction.
        getContainerId();
        // Returns before any FragmentManager work once the screen is stopped or finishing.
        if (stopped || finishing) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = fragmentInfo.tag;
        // With no explicit tag, the class's simple name is the tag, so a CartFragment with a null
        // tag is looked up as "CartFragment".
        Fragment fragment = fragmentManager.findFragmentByTag(tag == null ? fragmentInfo.fragmentClass.getSimpleName() : tag);
        if (fragment == null) {
            // Not found: a new instance is created by class name, so the class needs a constructor
            // that instantiation can use.
            fragment = MetadataParser.instantiateFragment(this, fragmentInfo.fragmentClass.getName());
        }
        fragment.setArguments(fragmentInfo.arguments);
        // A fragment that is already in the manager is left where it is; only its arguments have
        // been replaced.
        if (fragment.isAdded()) {
            return;
        }
        // Gives the checkout screen a direct reference to its cart fragment whenever that fragment
        // is placed.
        if (this instanceof CheckoutActivity && fragment instanceof CartFragment) {
            ((CheckoutActivity) this).cartFragment = (CartFragment) fragment;
        }
        // The transaction tag is the same tag used for the lookup above, so getCurrentFragment can
        // find this fragment later.
        currentFragmentTag = tag == null ? fragmentInfo.fragmentClass.getSimpleName() : tag;

        FragmentManager transactionManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = transactionManager.beginTransaction();
        // Going forward, the new fragment enters from the right and the old one leaves to the
        // left. The back case swaps these so the motion is reversed.
        if (forward) {
            fragmentTransaction.setCustomAnimations(R.anim.float_from_right, R.anim.float_to_left, R.anim.float_from_left, R.anim.sink_to_left);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.float_from_left, R.anim.sink_to_left, R.anim.float_from_right, R.anim.float_to_left);
        }
        int containerId = getContainerId();
        // Replace removes every fragment currently in the container. The plain commit expects the
        // state not to be saved yet; stopped and finishing are the only flags checked above.
        fragmentTransaction.replace(containerId, fragment, currentFragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * Shows the home button but not the Up arrow, and uses the country-dependent logo
     * (getModeIconRes) instead of a title. When the screen has no action bar it does nothing and
     * returns null.
     */
    public final ActionBar setupActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayUseLogoEnabled(true);

            CountryRepository countryRepository = CountryRepository.getInstance(this);
            String countryCode = countryRepository.getCountryCode(this);
            int modeIconRes = getModeIconRes(countryCode);

            actionBar.setLogo(modeIconRes);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return actionBar;
    }

    /**
     * @return whether or not to allow the cart control in the action bar.
     */
    public boolean isCartMenuAllowed() {
        return !(this instanceof CheckoutActivity);
    }

    /**
     * Any earlier login fragment loses its receiver first, so only the newest dialog reports a
     * login result.
     */
    public final void showLoginFragment(View.OnClickListener skipReceiver, BaseResponseReceiver loginReceiver) {
        if (loginFragment != null) { loginFragment.setResponseReceiver(null); }
        loginFragment = new LoginFragment();
        loginFragment.setOnLoginSkipClickListener(skipReceiver);
        loginFragment.setResponseReceiver(loginReceiver);
        loginFragment.show(getSupportFragmentManager(), LoginFragment.TAG);
    }

    /**
     * Shows the progress fragment of the given destination, adding it to the container
     * (or to the default container when 0) if it is not there yet.
     */
    public final void showProgressFragment(int containerId, int progressType, String destination) {
        // The result is discarded; the id is read again below when the container argument is 0.
        getContainerId();
        // The tag is built from the destination, for example "Cart" gives "Cart's
        // ProgressFragment". removeProgressFragment must produce the same string to find it.
        String tag = destination + "'s ProgressFragment";
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment progressFragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Three cases: absent means a new fragment is added, hidden means it is shown again, and
        // visible means the transaction below commits with no operations.
        if (progressFragment == null) {
            ProgressFragment fragment = ProgressFragment.create(progressType);
            fragmentTransaction.add(containerId == 0 ? getContainerId() : containerId, fragment, tag);
        } else if (progressFragment.isHidden()) {
            fragmentTransaction.show(progressFragment);
        }
        // Commits even after the state has been saved, at the cost of losing this change if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @return whether or not to allow the common menu in the action bar.
     */
    public boolean isBaseMenuAllowed() {
        return !(this instanceof CheckoutActivity);
    }

    public final void startActivityForResultAnimated(int requestCode, Intent intent) {
        // The slide-in animation must be set right after starting the activity for it to apply to
        // that transition.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.float_from_right, R.anim.float_to_left);
    }

    public final void startActivityAnimated(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.float_from_right, R.anim.float_to_left);
    }

    /**
     * The name most screens start their next screen by: the same as startActivityAnimated.
     */
    public final void startActivityWithAnimation(Intent intent) {
        startActivityAnimated(intent);
    }

    /**
     * Starts the activity, asking for the PIN first when the user has one and the
     * barrier of the given context is enabled.
     */
    public final void startActivityWithPinCheck(User currentUser, Intent intent, int pinContext, String activityTitle) {

        // The PIN is required only for a signed-in, non-anonymous user with a stored PIN whose
        // barrier is enabled for this context. Passing -1 as pinContext always skips the check.
        if (currentUser != null
                && !currentUser.isAnonymous()
                && pinContext != -1
                && pinRepository.getMeasures(currentUser).hasPin()
                && pinRepository.getMeasures(currentUser).isBarrierEnabled(pinContext))
        {
            // Keep the intent to start it once the PIN has been verified.
            pendingIntent = intent;
            // The PIN screen's result returns to onActivityResult under REQUEST_CODE_PIN. If a
            // second call arrives before that result, it overwrites pendingIntent.
            Intent pinIntent = PinActivity.createIntent(this, currentUser, activityTitle, 2, 2);
            startActivityForResultAnimated(REQUEST_CODE_PIN, pinIntent);
            return;
        }
        startActivityAnimated(intent);
    }

    @Override
    public String[] getRequiredPermissions()
    {
        // On API 33 and above, posting notifications needs a runtime permission. Below 33, nothing
        // is requested.
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.POST_NOTIFICATIONS}
                : new String[0];
    }

    @Override
    public int getPermissionRequestCode()
    {
        return PERMISSION_REQUEST_CODE;
    }

    @Override
    public void onPrepareUi() {}

    @Override
    public void onRefreshUi() {}

    @Override
    public void onRestoreUi() {}

    public void setUserMode(app.ui.common.ActivityHost userMode) {
        AdvancedToolbar toolbar = (AdvancedToolbar) findViewById(R.id.toolbar);
        if (null != toolbar)
        {
            toolbar.setUserMode(userMode);
        }
    }

    /**
     * Reloads the current cart from the backend; its entry count becomes the cart badge
     * (ApiClient.cartItemCount). Errors leave the badge as it is.
     */
    public void updateCart() {
        // Without an API client the badge is left unchanged.
        if (ApiClient.client == null) {
            return;
        }
        ApiClient.client.fetchCart(new com.calvitro.mobile.lib.http.response.ResponseCallback<com.calvitro.mobile.lib.commerce.data.order.Cart, Object>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<com.calvitro.mobile.lib.commerce.data.order.Cart> response) {
                com.calvitro.mobile.lib.commerce.data.order.Cart cart = response != null ? response.getData() : null;
                // A response with no cart, or a cart with no total, leaves the count unchanged.
                // Otherwise the total becomes the shared count, for example 4 items makes the
                // badge show 4.
                if (cart != null && cart.getTotalItems() != null) {
                    ApiClient.setCartItemCount(cart.getTotalItems());
                }
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<Object> response) {
            }

            @Override
            public void onErrorList(com.calvitro.mobile.lib.http.response.Response<com.calvitro.mobile.lib.http.error.ErrorList> response) {
            }
        }, new com.calvitro.mobile.lib.commerce.query.SpecificCart(), null);
    }

    /**
     * Notifies all master fragments that the cart has changed.
     */
    public void onCartChanged() {
        // Runs the inherited check before notifying fragments.
        checkAndNotify();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Only fragments attached directly to the activity are visited; master fragments nested as
        // children of another fragment are not notified.
        List<Fragment> fragments = (List<Fragment>) fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof MasterFragment) {
                MasterFragment fragment = (MasterFragment) f;
                fragment.cartChanged();
            }
        }
    }

    /**
     * Selects the user's own department, or none if there is no such department.
     */
    public final void selectOwnDepartment() {
        DepartmentRepository departmentRepository = DepartmentRepository.getInstance(this);
        Department ownDepartment = null;
        // Takes the first department flagged as the user's own. If none is flagged, null is
        // passed, meaning no department is selected.
        Iterator iterator = departmentRepository.departments.iterator();
        while (iterator.hasNext()) {
            Department department = (Department) iterator.next();
            if (department.isOwnDepartment()) {
                ownDepartment = department;
                break;
            }
        }
        // The LiveData returned by the selection is observed against this activity's lifecycle, so
        // the observer stops when the activity is destroyed.
        departmentRepository.selectDepartment(this, ownDepartment).observe(this, new DepartmentObserver(this, 0));
    }

    /**
     * Shows the master fragment of the given class, adding it to the container
     * if it is not there yet or showing it again if it is hidden.
     */
    public final Fragment showMasterFragment(Class fragment, Bundle params, String tag)
    {
        getContainerId();
        // When stopped or finishing, returns null with no transaction, so callers must allow for a
        // null result.
        if (stopped || finishing) {
            fragment.getSimpleName();
            return null;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // With no tag given, the class's simple name is used as the tag, the same default
        // replaceFragment uses.
        if (tag == null) tag = fragment.getSimpleName();

        Fragment masterFragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (masterFragment == null) {
            masterFragment = MetadataParser.instantiateFragment(this, fragment.getName());
            masterFragment.setArguments(params);

            // The class must extend MasterFragment, because this cast throws otherwise. The
            // fragment supplies its own enter and exit animations, and the pop animations are 0
            // (none).
            MasterFragment masterFragment2 = (MasterFragment) masterFragment;
            fragmentTransaction.setCustomAnimations(masterFragment2.getEnterAnimation(), masterFragment2.getExitAnimation(), 0, 0);
            // Adds rather than replaces, so fragments already in the container stay underneath.
            fragmentTransaction.add(getContainerId(), masterFragment, tag);

            fragmentTransaction.commit();
        } else if (masterFragment.isHidden()) {
            MasterFragment masterFragment2 = (MasterFragment) masterFragment;
            fragmentTransaction.setCustomAnimations(masterFragment2.getEnterAnimation(), masterFragment2.getExitAnimation(), 0, 0);
            fragmentTransaction.show(masterFragment);
            fragmentTransaction.commit();
        }
        // This also runs when the fragment was already visible; in that case no transaction is
        // made and only the current tag is updated.
        currentFragmentTag = masterFragment.getTag();
        return masterFragment;
    }

    /**
     * Hide the soft keyboard.
     */
    /**
     * The toolbar's home arrow: by default the screen returns the way returnToMain does.
     */
    public void onHomeSelected() {
        returnToMain();
    }

    /**
     * Leaves this screen (with its shared-element transition); a screen that may be the first one
     * of a task starts the main screen instead.
     */
    public void returnToMain() {
        // Uses the shared-element exit when there is one, and otherwise finishes normally.
        supportFinishAfterTransition();
    }

    public void hideKeyboard(View v) {
        // With no view given, the focused view supplies the window token. If nothing has focus,
        // the keyboard is left as it is.
        v = (v != null) ? v : getCurrentFocus();
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shows the described master fragment, ignoring any failure.
     */
    public final void showFragmentSafely(FragmentInfo fragment)
    {   try {
        // Any exception from the lookup, instantiation, cast or commit is caught and dropped, so
        // the caller cannot tell whether the fragment was shown.
        Class fragmentClass = fragment.fragmentClass;
        Bundle arguments = fragment.arguments;
        String tag = fragment.tag;
        showMasterFragment(fragmentClass, arguments, tag == null ? fragmentClass.getSimpleName() : tag);
    } catch (Exception e) {
        }
    }

    public int getHostLayoutId()
    {
        // Passed to ActivityNavigator in onCreate; subclasses override it to give their own
        // layout.
        return 0;
    }

    /**
     * @return the container identifier.
     */
    public abstract int getContainerId();

    /**
     * @return the current fragment, or the one named by the top back stack entry.
     */
    public Fragment getCurrentFragment()
    {
        // With currentFragmentTag still null, the lookup finds nothing and the back stack is
        // tried.
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);

        if (mainFragment == null) {
            int size = 0;
            // Takes the top back-stack entry, whose name is treated as a fragment tag. With 3
            // entries the index is 2. Entries pushed with a null name yield no fragment.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                size = getSupportFragmentManager().getBackStackEntryCount();
                size--;
                final String stackName = fragmentManager.getBackStackEntryAt(size).getName();
                mainFragment = getSupportFragmentManager().findFragmentByTag(stackName);
            }
        }

        return mainFragment;
    }

    /**
     * @return the login listener for the current Activity, null by default.
     */
    public BaseResponseReceiver createLoginListener() { return null; }

    /**
     * @return the listener called when the user skips the login, null by default.
     */
    public View.OnClickListener createLoginSkipListener() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent is started only when the PIN screen returns RESULT_OK.
        if (REQUEST_CODE_PIN == requestCode) {
            if (RESULT_OK == resultCode) {
                if (pendingIntent != null) {
                    startActivityAnimated(pendingIntent);
                }
            }

            // restore to default.
            pendingIntent = null;
        } else if (REQUEST_CODE_BARRIER == requestCode) {
            // Without data, or without the extra, the context is -1, and the fragments still
            // receive the call.
            int context = (data != null) ? data.getIntExtra("extra.request.code", -1) : -1;
            dispatchBarrierResult(context, resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Let the current master fragment consume the back press first.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MasterFragment) {
            MasterFragment masterFragment = (MasterFragment) fragment;
            // A true return means the fragment consumed the press, so the activity neither pops
            // nor finishes.
            if (masterFragment.onBackPressed()) { return; }
        }

        super.onBackPressed();
        // The reverse slide matches the forward animation used when starting screens.
        overridePendingTransition(R.anim.float_from_left, R.anim.sink_to_left);
    }

    @Override
    public final void onContentChanged() {
        contentView = findViewById(android.R.id.content);
        // The content root then discards touches received while another window covers it. This
        // runs each time the content view is set.
        contentView.setFilterTouchesWhenObscured(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Locks the screen to portrait. The platform may refuse the request with
        // IllegalStateException, in which case the orientation is left as it is.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 4);
        weakListener = new WeakReference<>(callbackDispatcher);

        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes come from the system, so this receiver goes through the context
        // rather than the local manager.
        registerReceiver(connectivityReceiver, connectivityFilter);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter statusFilter = new IntentFilter("BROADCAST_LOG_STATUS_CHANGED");
        broadcastManager.registerReceiver(logStatusReceiver, statusFilter);

        IntentFilter cartFilter = new IntentFilter("BROADCAST_CART_CHANGED");
        broadcastManager.registerReceiver(cartReceiver, cartFilter);

        IntentFilter tokenFilter = new IntentFilter("BROADCAST_FIREBASE_TOKEN");
        broadcastManager.registerReceiver(firebaseTokenReceiver, tokenFilter);

        IntentFilter netPriceFilter = new IntentFilter("BROADCAST_USE_NET_PRICE_CHANGED");
        broadcastManager.registerReceiver(netPriceReceiver, netPriceFilter);

        // Observers tied to this activity's lifecycle, one for the user session and one for the
        // service helper's errors.
        new UserSessionViewModel(getApplicationContext()).observe(this, new IntegrityObserver(this, 2));

        ApiClient.getOccServiceHelper().getErrors().observe(this, new DepartmentObserver(this, 1));

        pinRepository = SecurityMeasuresRepository.getInstance(this);

        loadingHelper = new ActivityNavigator(this, getSupportFragmentManager(), getHostLayoutId());
        viewModel = new ActivityViewModel(getApplication());

        dialogReceiver = new ResponseType(this);
        // Handles the starting intent here. Later intents go through onNewIntent.
        DeliveryModeUtils.handleIntent(this, getIntent());

        Intent startIntent = getIntent();
        entryOrigin = startIntent != null && startIntent.getExtras() != null
                ? startIntent.getExtras().getString("ENTRY_ORIGIN", null)
                : null;

        // Must be set before onCreateOptionsMenu, which observes it.
        cartLiveData = ApiClient.cartItemCount;

        // All of the setup above runs before the superclass's onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus are inflated unless the subclass turns them off; the checkout screen turns
        // off both.
        if (isBaseMenuAllowed()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.basic, menu);
        }
        if (isCartMenuAllowed()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.cart, menu);

            cartMenuItem = menu.findItem(R.id.cart);
            // The cart item's enabled state and its badge both come from the user captured at
            // construction.
            boolean initiallyIntegrated = UserUtils.canUseCart(currentUser);
            cartMenuItem.setEnabled(initiallyIntegrated);

            cartMenuItem.setIcon(new CartBadgeDrawable(this, com.calvitro.mobile.lib.http.utils.AppChecks.cartBadgeCount(currentUser), initiallyIntegrated));
            // observeForever is not bound to a lifecycle, so the observer stays attached until
            // onDestroy removes it.
            cartLiveData.observeForever(cartObserver);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Free up resources acquired in onCreate.
     */
    @Override
    public void onDestroy()
    {
        // Undoes the registrations made in onCreate. The error-dialog and localization receivers
        // are removed in onPause and onStop instead.
        unregisterReceiver(connectivityReceiver);

        // Remove event broadcast receivers.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(logStatusReceiver);
        broadcastManager.unregisterReceiver(cartReceiver);
        broadcastManager.unregisterReceiver(firebaseTokenReceiver);
        broadcastManager.unregisterReceiver(netPriceReceiver);

        sessionHolder = null;

        if (loginFragment != null) {
            loginFragment.setResponseReceiver(null);
        }

        // Clears every ViewModel held for this activity.
        getViewModelStore().clear();

        // Removing an observer that was never added, for example when no menu was created, has no
        // effect.
        cartLiveData.removeObserver(cartObserver);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled here, and the flag stops onResume from handling the old one a
        // second time.
        android.support.v4.media.session.AppHelpers.openShortcutScreen(intent, this);
        resumedFromNewIntent = true;
        DeliveryModeUtils.handleIntent(this, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen unless the subclass says it has handled it; either way the
            // event counts as consumed.
            if (!isHomeHandledByFragment()) {
                finish();
            }
            return true;
        }

        if (item.getItemId() == R.id.cart) {
            startActivityAnimated(new Intent(this, CheckoutActivity.class));
            return true;
        }

        if (item.getItemId() == R.id.info) {
            // The scanner is started with mode 1 and without the slide animation.
            startActivity(new Intent(this, ScannerActivity.class).putExtra("SCANNING_MODE", 1));
            return true;
        }

        if (item.getItemId() == R.id.scanned_items) {
            startActivity(new Intent(this, ScanReportActivity.class));
            return true;
        }

        if (item.getItemId() == R.id.favorite_product_list) {
            startActivityAnimated(new Intent(this, InventoryScannerDetailActivity.class));
            return true;
        }

        // Login item
        if (item.getItemId() == 123) {
            // Opens the login dialog with no skip or response receiver.
            showLoginFragment(null, null);
            return true;
        }

        // Logout item
        if (item.getItemId() == 1234) {
            // A non-forced logout, so a user with a PIN is asked to confirm first.
            logout(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Mirrors the registrations in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorDialogReceiver);
        ResponseType responseType = dialogReceiver;
        // The receiver owned by the dialog helper is unregistered through that helper's activity.
        LocalBroadcastManager.getInstance((BaseActivity) responseType.activity)
                .unregisterReceiver((BroadcastReceiver) responseType.receiver);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle page) {
        super.onPostCreate(page);
        final DepartmentView view = (DepartmentView) findViewById(R.id.department);
        if (view != null) {
            // The department view, when the layout has one, follows the selected department while
            // this activity is alive.
            DepartmentRepository.getInstance(this).selectedDepartment.observe(this, new DepartmentViewObserver(view, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAndNotify();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter errorDialogFilter = new IntentFilter("BROADCAST_ERROR_DIALOG");
        broadcastManager.registerReceiver(errorDialogReceiver, errorDialogFilter);

        // Only a positive code reports this screen to analytics; the default of 0 skips it.
        int errorDialogCode = getErrorDialogCode();
        if (errorDialogCode > 0) { AnalyticsTracker.setScreenFromResource(this, this, errorDialogCode); }

        ResponseType responseType = dialogReceiver;
        LocalBroadcastManager dialogBroadcastManager = LocalBroadcastManager.getInstance((BaseActivity) responseType.activity);
        IntentFilter showDialogFilter = new IntentFilter("BROADCAST_SHOW_DIALOG");
        // Dialog requests are accepted only between onResume and onPause.
        dialogBroadcastManager.registerReceiver((BroadcastReceiver) responseType.receiver, showDialogFilter);

        if (!resumedFromNewIntent) { android.support.v4.media.session.AppHelpers.openShortcutScreen(getIntent(), this); }

        // Reset the flag set by onNewIntent().
        resumedFromNewIntent = false;

        // Runs on every resume, so the dialog appears again each time while the user still has to
        // follow the migration flow.
        showMigrationDialog();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // True when the toolbar's logo has no content description yet.
            boolean usesPreconfigurationFailed = TextUtils.isEmpty(toolbar.getLogoDescription());

            // Temporarily give the logo a description so that its view can be found.
            String logoDescription = String.valueOf(!usesPreconfigurationFailed
                    ? toolbar.getLogoDescription()
                    : "logoContentDescription");
            // A temporary description is needed when none exists, because the search below matches
            // views by content description.
            toolbar.setLogoDescription(logoDescription);
            ArrayList<View> views = new ArrayList<View>();
            toolbar.findViewsWithText(views, logoDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            View logoView = (views.isEmpty() ? null : views.get(0));

            if (usesPreconfigurationFailed) {
                // The original state is restored, so the temporary description is not left in
                // place.
                toolbar.setLogoDescription(null);
            }
            if (logoView != null) {
                // A click on the logo is sent to this activity's dispatching listener.
                logoView.setOnClickListener(new DispatchingClickListener(this, 18));
            }
        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter localizationFilter = new IntentFilter("action.localization.changed");
        broadcastManager.registerReceiver(localizationReceiver, localizationFilter);

        // The toolbar shows the current user mode each time the screen starts.
        setUserMode(CommonUtils.getUserMode());
    }

    @Override
    public void onStop()
    {   super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localizationReceiver);
        ActivityNavigator navigator = loadingHelper;
        // Dismisses the navigator and cancels its posted task, so nothing it scheduled runs while
        // the screen is stopped.
        navigator.dismiss();
        navigator.handler.removeCallbacks(navigator.pendingTask);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Hide the window content from screenshots and the task switcher while unfocused.
        if (hasFocus) {
            // FLAG_SECURE is set whenever the window loses focus and cleared when focus returns.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    public int getErrorDialogCode() {
        // Subclasses return a positive string resource to report this screen to analytics in
        // onResume.
        return 0;
    }

    public final void showMigrationDialog() {
        User user = currentUser;
        if (user != null
            && user.hasToFollowMigrationFlow()) {
            // Set each time the dialog is shown; this method never reads it.
            migrationShown = true;
            DialogClickListener positiveClickListener = new DialogClickListener(this, 2);
            DialogClickListener negativeClickListener = new DialogClickListener(this, 3);

            CommonUtils.showDialog(this,
                LocalizationManager.getText("project_b_dialog_title").toString(),
                LocalizationManager.getText("project_b_dialog_message").toString(),
                positiveClickListener,
                LocalizationManager.getText("project_b_dialog_positive_label").toString(),
                negativeClickListener,
                LocalizationManager.getText("common_sidemenu_logout").toString(),
                null,
                null,
                null,
                false);
        }
    }

    /**
     * Hides the progress fragment of the given destination, or removes it from the
     * current fragment's children when it is not found in the activity.
     */
    public final void removeProgressFragment(String destination)
    {   final String tag = StringViewUtils.concat(destination, "'s ProgressFragment");
        // First looks for the progress fragment at the activity level, where showProgressFragment
        // adds it.
        Fragment progressFragmentBas = getSupportFragmentManager().findFragmentByTag(tag);
        if (progressFragmentBas != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(progressFragmentBas);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // Otherwise looks among the current fragment's children, or in the activity manager
            // when that fragment is not added.
            Fragment progressFragmentRat = getCurrentFragment();
            if (progressFragmentRat != null)
            {   FragmentManager fragmentManager2;
                if (progressFragmentRat.isAdded()) {
                    fragmentManager2 = progressFragmentRat.getChildFragmentManager();
                } else {
                    fragmentManager2 = getSupportFragmentManager();
                }
                Fragment childProgressFragment = fragmentManager2.findFragmentByTag(tag);
                if (childProgressFragment != null && childProgressFragment.isAdded())
                {
                    FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
                    fragmentTransaction.hide(childProgressFragment);
                    // Here the progress fragment is only hidden, not removed, and the hide is
                    // committed at once, even after the state has been saved.
                    fragmentTransaction.commitNowAllowingStateLoss();
                }
            }
        }
    }

    /**
     * False without a user. Otherwise only the mode accepted by isCcLogin counts here; the TSS
     * mode that isSalesMode also accepts does not.
     */
    public final boolean hasSalesUserMode() {
        if (currentUser != null) {
            if (CommonUtils.userMode == null)
                CommonUtils.userMode = app.ui.common.ActivityHost.valueOf(
                        (String) PreferencesHolder.get("USER_MODE", String.class, "REGULAR"));

            if (com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(CommonUtils.userMode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs out, first asking for confirmation when the user has a PIN unless forced.
     */
    public final void logout(boolean force) {
        // Reads the stored user again rather than the copy in currentUser.
        User user = CommonUtils.getStoredUser();
        // A user with a PIN must confirm first, because the confirm listener gets that user to act
        // on. With force set, or with no user, the logout happens at once.
        if (!force && user != null && pinRepository.getMeasures(user).hasPin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BgroupDialogTheme);
            builder.setCancelable(false);
            AlertDialog.Builder titledBuilder = builder.setTitle(LocalizationManager.getText("settings_local_authentication_title").toString());
            String message = LocalizationManager.getText("local_authentication_message_logout_remove").toString();
            titledBuilder.setMessage(message);
            titledBuilder.setPositiveButton(LocalizationManager.getText("common_yes").toString(), new LogoutConfirmListener(this, user));
            titledBuilder.setNegativeButton(LocalizationManager.getText("common_no").toString(), new DialogClickListener(this, 4));
            titledBuilder.show();
            return;
        }
        ApiClient.logout();
    }

    /**
     * Forwards a barrier result to all master fragments.
     */
    public final void dispatchBarrierResult(int requestCode, int resultCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> contributingActivities = (List<Fragment>) fragmentManager.getFragments();
        for (Fragment item : contributingActivities) {
            if (item instanceof MasterFragment) {
                MasterFragment fragment = (MasterFragment) item;
                fragment.onBarrierResult(requestCode, resultCode);
            }
        }
    }

    /**
     * @return true to consume the Up navigation here instead of finishing the activity.
     */
    public boolean isHomeHandledByFragment() {
        return false;
    }

    public void loadCompanyData() {
        final CompanyRepository companyRepository = CompanyRepository.getInstance(this);
        final SalesCompany salesCompany = companyRepository.getCompany();
        // The company task runs on a new background thread, which holds the company value read
        // here.
        new Thread(new TaskRunner(salesCompany, 25)).start();

        // The sync runs only with a client instance and a signed-in session.
        if (ApiClient.instance != null && ApiClient.isLoggedIn()) {
            BgroupApiClient.sync();
        }
    }

    public void refreshUserMode() {
        setUserMode(CommonUtils.getUserMode());
    }

    public final void removeSuggestionsFragment() {
        final Fragment suggestionsFragment = getSupportFragmentManager().findFragmentByTag("SuggestionsFragment");
        if (suggestionsFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(suggestionsFragment);
            // A plain commit, so this must run before the activity's state is saved.
            fragmentTransaction.commit();
        }
    }
}
