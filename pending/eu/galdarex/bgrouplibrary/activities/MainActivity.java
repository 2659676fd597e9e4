/*
 * Hosts the main screen: toolbar, tab layout, a fragment container and a navigation drawer whose
 * side menu is a RecyclerView filled from getSidemenuItems. The whole menu list is rebuilt through
 * refreshSidemenu whenever the cart, user, approval count, offer count or new-features data
 * change, so each entry re-reads the current user and repository values when built. The scanner
 * queue service is bound in onStart and unbound in onStop; while bound, its LiveData drives both
 * the badge on the burger icon and the scan report entry. SidemenuItem is the abstract row model
 * with chainable setters and id-based equality, and SidemenuAdapter appends a logout row and a
 * version row on every setItems and picks one of three row layouts.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.query.SpecificUser;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity;
import eu.galdarex.bgrouplibrary.activities.interfaces.MainActivityInterface;
import eu.galdarex.bgrouplibrary.activities.licenses.LicensesActivity;
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity;
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity;
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity;
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.databinding.ActivityMainBinding;
import eu.galdarex.bgrouplibrary.databinding.ActivityMainSidemenuItemBinding;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.android.SharedPrefExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CmsExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SalesCompanyExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.UserExtensions;
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ViewPagerFragment;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import eu.galdarex.bgrouplibrary.tools.AbstractServiceConnector;
import eu.galdarex.bgrouplibrary.tools.GdprManager;
import eu.galdarex.bgrouplibrary.tools.Localization;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.DrawableUtils;
import eu.galdarex.bgrouplibrary.utils.DrawerLayoutListener;
import eu.galdarex.bgrouplibrary.utils.Toolbox;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgeDrawable;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgedDrawerArrowDrawable;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.bgrouplibrary.viewmodels.cms.CmsContentPageViewModel;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.shortcuts.ShortCutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainActivity extends SearchableActivity implements MainActivityInterface {

    /**
     * Fixed non-zero ids let a rebuilt item compare equal to the existing row with the same id;
     * items made with the two-argument constructor all share id 0 and differ only by their runtime
     * class.
     */
    private static final int     SIDEMENU_ID_CART                         = 100;
    private static final int     SIDEMENU_ID_QUEUE                        = 101;
    private static final int     SIDEMENU_ID_APPROVAL                     = 102;
    private static final int     SIDEMENU_ID_BOOKMARKS                    = 103;
    private static final int     SIDEMENU_ID_OFFERS                       = 104;
    private static final int     SIDEMENU_ID_CUSTOMER_SERVICES            = 105;
    private static final int     SIDEMENU_ID_NEW_FEATURES                 = 106;
    /**
     * Boolean intent extra checked in onStart; when true the login dialog is shown once and the
     * extra is removed.
     */
    public static final  String  EXTRA_PRESENT_LOGIN_DIALOG               = "extra.present.login.dialog";

    Toolbar       toolbar;
    AppBarLayout  appBarLayout;
    BgroupDrawerLayout  drawerLayout;
    RecyclerView  recyclerView;
    View          sidemenu;
    View          sidemenuHeader;
    View          sidemenuHeaderEdit;
    TextViewFont  sidemenuTitle;
    TextView      sidemenuTitleCustomerNumber;
    ViewGroup     sidemenuLogin;
    ButtonLocalizable      loginButton;
    ButtonLocalizable      registerButton;
    View              ccLoginInfo;
    com.google.android.material.tabs.TabLayout tabLayout;
    TextView          tvCcLoginSubtitle;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Non-null only between onBound and onUnbound, which keeps a single observer on the queue data
     * per binding.
     */
    private LiveData<List<ScanQueueProductEntry>> mQueueData;
    /**
     * Reassigned from the RecyclerView in refreshSidemenu, so it stays null until initializeDrawer
     * has attached the adapter.
     */
    private SidemenuAdapter                       sidemenuAdapter;
    private CmsContentPageViewModel               cmsContentPageViewModel;

    /**
     * Held as one instance so the same listener that initializeDrawer registers can be cleared in
     * onDestroy.
     */
    private final BgroupDrawerLayout.OnOpenDrawerListener onOpenDrawerListener = this::onDrawerOpens;

    /**
     * Bound in onStart and unbound in onStop; its callbacks subscribe to and drop the offline
     * queue LiveData.
     */
    private final ScannerQueueService.Connector mQueueConnector = new ScannerQueueService.Connector(new AbstractServiceConnector.OnConnectorListener() {
        @Override
        public void onBound() {
            // Guards against adding a second observer if onBound fires again before onUnbound has
            // cleared the field.
            if(null == mQueueData) {
                // for the badge on the burger icon (on body top left part)
                mQueueData = mQueueConnector.getService().getOfflineQueueData(
                        CompanyRepository.getInstance(getApplicationContext()).getCompany(), getUser());
                // Each emission updates both the burger-icon badge and the scan report row; a null
                // list counts as zero entries.
                mQueueData.observe(MainActivity.this, queueScanEntryData -> {
                    DrawerArrowDrawable arrowDrawable;
                    if(null != mDrawerToggle) {
                        arrowDrawable = mDrawerToggle.getDrawerArrowDrawable();
                    }
                    else {
                        arrowDrawable = null;
                    }
                    // Fails when the toggle is not built yet or when onCreate skipped installing
                    // the badged drawable because there was no support action bar, leaving only
                    // the side-menu badge updated.
                    if(arrowDrawable instanceof BadgedDrawerArrowDrawable) {
                        ((BadgedDrawerArrowDrawable) arrowDrawable).setCount(MainActivity.this, queueScanEntryData != null ? queueScanEntryData.size() : 0);
                    }

                    setQueueBadge(queueScanEntryData != null ? queueScanEntryData.size() : 0);
                });
            }
        }

        @Override
        public void onUnbound() {
            // Removing the observers and clearing the field lets the next onBound subscribe afresh
            // to a new LiveData.
            if(null != mQueueData) {
                mQueueData.removeObservers(MainActivity.this);
                mQueueData = null;
            }
        }
    });

    /**
     * Views must be bound by doBind before setSupportActionBar and initializeDrawer use them, and
     * initializeDrawer must run before mDrawerToggle is given the badged drawable. The badge
     * starts from the connector's current queue count, since the service's LiveData only arrives
     * after binding in onStart. Approval and offer counts are observed so each new value rebuilds
     * the side menu.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setViewBinding(binding);
        setContentView(binding.getRoot());
        doBind(binding);

        cmsContentPageViewModel = new ViewModelProvider(this).get(CmsContentPageViewModel.class);

        setSupportActionBar(toolbar);
        setupActionBar();

        initializeDrawer();

        if(null != getSupportActionBar()) {
            BadgedDrawerArrowDrawable arrowDrawable = new BadgedDrawerArrowDrawable(this, mQueueConnector.getQueueCount(
                    CompanyRepository.getInstance(getApplicationContext()).getCompany(), getUser()));
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.setDrawerArrowDrawable(arrowDrawable);
        }

        // load the default cart
        BgroupApplication.getOccServiceHelper().getDefaultCart();

        OrderRepository.getInstance(this).getApprovalCount().observe(this, this::setApprovalBadge);
        PromotionRepository.FACTORY.getInstance(getApplicationContext()).getOfferCount().observe(this, this::offerCountChanged);

        GdprManager gdprManager = new GdprManager(MainActivity.this);
        gdprManager.showUserConsentDialog(getSupportFragmentManager());

        fetchNotifications();
    }

    /**
     * Delegates to the inherited overload with this activity's CMS view model; called on create,
     * on user change and on return from the app background.
     */
    private void fetchNotifications() {
        fetchNotifications(cmsContentPageViewModel);
    }

    /**
     * Copies the generated binding's views into the fields the rest of the activity uses, so it
     * has to run right after inflation; notificationBar is an inherited field and is told to
     * adjust the fragment container's layout.
     */
    private void doBind(ActivityMainBinding activityMainBinding) {
        toolbar = activityMainBinding.toolbar;
        appBarLayout = activityMainBinding.appBarLayout;
        tabLayout = activityMainBinding.tabLayout;
        drawerLayout = activityMainBinding.drawerLayout;
        sidemenuLogin = activityMainBinding.mainSideMenuWrapper.loginSidemenuWrapper.sidemenuLogin;
        sidemenuTitle = activityMainBinding.mainSideMenuWrapper.sidemenuHeaderTitle;
        sidemenuHeader = activityMainBinding.mainSideMenuWrapper.sidemenuHeader;
        sidemenuHeaderEdit = activityMainBinding.mainSideMenuWrapper.sidemenuHeaderEdit;
        sidemenuTitleCustomerNumber = activityMainBinding.mainSideMenuWrapper.sidemenuHeaderCustomerNumber;
        loginButton = activityMainBinding.mainSideMenuWrapper.loginSidemenuWrapper.sidemenuLoginButtonLogin;
        registerButton = activityMainBinding.mainSideMenuWrapper.loginSidemenuWrapper.sidemenuLoginButtonRegister;
        recyclerView = activityMainBinding.mainSideMenuWrapper.recyclerView;
        sidemenu = activityMainBinding.mainSideMenuWrapper.activityMainSidemenu;
        ccLoginInfo = activityMainBinding.mainSideMenuWrapper.ccLoginStatusWrapper.ccLoginInfo;
        tvCcLoginSubtitle = activityMainBinding.mainSideMenuWrapper.ccLoginStatusWrapper.tvCcLoginSubtitle;
        notificationBar = activityMainBinding.notificationBar;
        notificationBar.setLayoutAboveToAdjust(activityMainBinding.frameLayout);
    }
    /**
     * Switches the drawer's background colour and the CC-login info block; the welcome title and
     * customer number show only for a normal login, so a CC login or a logged-out state hides
     * both.
     */
    @Override
    protected void applyCCLogin() {
        super.applyCCLogin();

        sidemenu.setBackgroundColor(ContextCompat.getColor(this, isCCLogin() ? R.color.cc_login_action_bar_background : R.color.colorAccent));
        ccLoginInfo.setVisibility(isCCLogin() ? View.VISIBLE : View.GONE);
        sidemenuTitle.setVisibility(!isCCLogin() && ApiClient.isLoggedIn() ? View.VISIBLE : View.GONE);
        sidemenuTitleCustomerNumber.setVisibility(!isCCLogin() && ApiClient.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // if the user is redirected to this activity to present the login dialog
        if(getIntent().getBooleanExtra(EXTRA_PRESENT_LOGIN_DIALOG, false)) {
            // The activity keeps the same Intent across restarts, so removing the extra stops the
            // login dialog from reappearing on every later onStart.
            getIntent().removeExtra(EXTRA_PRESENT_LOGIN_DIALOG);
            showLoginFragment();
        }

        // Paired with the unbind in onStop, so the queue badge only listens while the activity is
        // started.
        mQueueConnector.onStart(this);
    }

    /**
     * Each resume asks the view model for new app features for the installed version name; the
     * result first rebuilds the menu so the new-features entry can appear, then the
     * shared-preferences check decides whether the what's-new screen is launched.
     */
    @Override
    public void onResume() {
        super.onResume();

        cmsContentPageViewModel.loadNewAppFeatures(new AppVersionDTO(ContextExtensions.versionName(this))).observe(this, result -> {
            refreshSidemenu();
            if(SharedPrefExtensions.shouldShowWhatsNewFeatureScreen(result)) {
                ContextExtensions.startWithAnimation(this, new Intent(this, NewFeaturesActivity.class));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mQueueConnector.onStop(this);
    }

    /**
     * Wires the drawer: the toggle that animates the burger icon, tracking events on open and
     * close, the side-menu adapter, the login and register buttons, and the header edit button.
     * Row taps close the drawers before running the item's action.
     */
    private void initializeDrawer() {

        // Open hook specific to BgroupDrawerLayout; the same onDrawerOpens method is also reached
        // through the DrawerLayoutListener registered further down.
        drawerLayout.setOnOpenDrawerListener(onOpenDrawerListener);

        mDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar, R.string.open_drawer, R.string.close_drawer);

        mDrawerToggle.getDrawerArrowDrawable().setColor(ContextCompat.getColor(this, R.color.colorAccent));

        // Registering the toggle as a drawer listener is what makes the arrow drawable follow the
        // drawer's slide.
        drawerLayout.addDrawerListener(mDrawerToggle);

        drawerLayout.addDrawerListener(new DrawerLayoutListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                TrackingManager.sendEvent(MainActivity.this, R.string.tracking_event_name_sidemenu_open, R.string.tracking_event_category_navigation,
                        R.string.tracking_event_action_open_burger_icon);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                TrackingManager.sendEvent(MainActivity.this, R.string.tracking_event_name_sidemenu_close, R.string.tracking_event_category_navigation,
                        R.string.tracking_event_action_close_burger_icon);
            }
        });

        sidemenuAdapter = new SidemenuAdapter(this, new DefaultAdapter.OnAdapterItemClickListener<SidemenuItem>() {
            @Override
            public void onItemClicked(SidemenuItem item) {
                drawerLayout.closeDrawers();
                item.executeAction();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // setItems also appends the logout and version rows to the list it receives, so the list
        // from getSidemenuItems should be a fresh one each time.
        sidemenuAdapter.setItems(getSidemenuItems());
        recyclerView.setAdapter(sidemenuAdapter);

        // The login dialog waits for the drawer to finish closing: a one-shot listener is added
        // before closeDrawers, shows the dialog in onDrawerClosed and then removes itself so later
        // closes do not reopen it.
        loginButton.setOnClickListener(v -> {
            drawerLayout.addDrawerListener(new DrawerLayoutListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    showLoginFragment();
                    drawerLayout.removeDrawerListener(this);
                }
            });
            drawerLayout.closeDrawers();
        });
        registerButton.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, RegistrationActivity.class));
            drawerLayout.closeDrawers();
        });

        drawerLayout.addDrawerListener(new DrawerLayoutListener() {
            @Override
            public void onDrawerOpens() {
                MainActivity.this.onDrawerOpens();
            }
        });

        // The account settings screen is started 50 ms after the drawer starts closing, posted on
        // the main looper rather than launched at once.
        sidemenuHeaderEdit.setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        startActivityWithAnimation(AccountSettingsActivity.Factory.newInstance(MainActivity.this));
                    },
                    TimeUnit.MILLISECONDS.toMillis(50)
            );
        });
    }

    /**
     * Runs after onCreate's state restore so the toggle's indicator matches whether the drawer is
     * open or closed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onDestroy() {
        // Clears the open hook before the activity is torn down, so the drawer layout no longer
        // holds this activity's method reference.
        drawerLayout.setOnOpenDrawerListener(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Container for the root fragment; the tab items and the background-resume handling look up
     * the ViewPagerFragment by this id.
     */
    @Override
    protected int getContainerViewId() {
        return R.id.frameLayout;
    }

    /**
     * A cart change rebuilds the menu so the cart row picks up the new item count from the user.
     */
    @Override
    protected void cartChanged() {
        super.cartChanged();
        refreshSidemenu();
    }

    /**
     * The logo is removed so the given title is shown on its own.
     */
    public void setToolbarTitle(String title) {
        toolbar.setLogo(null);
        toolbar.setTitle(title);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Builds the full menu in a fixed order: cart, the user-dependent entries, a divider, four tab
     * shortcuts, a divider, scanner modes and scan report, a divider, admin and settings entries,
     * service center, a divider, new features and the legal pages; the adapter then appends logout
     * and version info. Conditional helpers add nothing when their checks fail. Every call also
     * asks ShortCutManager to create shortcuts for the current user.
     */
    public List<SidemenuItem> getSidemenuItems() {
        List<SidemenuItem> dtos = new ArrayList<>();

        // The cart row is always added but disabled for chemical-only users or when canUseCart is
        // false; since the adapter shows a badge only on enabled rows, its count then stays
        // hidden.
        final boolean isCartEnabled = !UserExtensions.isChemOnlyUser(getUser()) && canUseCart();
        dtos.add(new SidemenuItem(SIDEMENU_ID_CART, "common_sidemenu_cart", R.drawable.ic_icon_cart) {
            @Override
            public void executeAction() {
                startActivity(new Intent(MainActivity.this, CheckoutActivity.class));
            }
        }.setShowBadge(true)
         .setEnabled(isCartEnabled)
         .setBadgeCount(UserExtensions.cartItemsCount(getUser())));

        setOrderHistoryItem(dtos);

        setOfferItem(dtos);

        setApprovalItem(dtos);

        setBookmarkItem(dtos);

        setChemicalItem(dtos);

        setCustomerServicesMenuItem(getUser(), dtos);

        dtos.add(new SidemenuDivider());

        // Tab shortcuts pass indices 0 to 3 to the ViewPagerFragment; if another fragment is in
        // the container, the tap only closes the drawer.
        dtos.add(new SidemenuItem("common_sidemenu_dashboard", R.drawable.ic_icon_maintab_mybti) {
            @Override
            public void executeAction() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
                if(currentFragment instanceof ViewPagerFragment) {
                    ((ViewPagerFragment) currentFragment).setTabIndex(0);
                }
            }
        });
        dtos.add(new SidemenuItem("common_sidemenu_products", R.drawable.ic_icon_maintab_shop) {
            @Override
            public void executeAction() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
                if(currentFragment instanceof ViewPagerFragment) {
                    ((ViewPagerFragment) currentFragment).setTabIndex(1);
                }
            }
        });
        dtos.add(new SidemenuItem("common_sidemenu_categories", R.drawable.ic_icon_maintab_category) {
            @Override
            public void executeAction() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
                if(currentFragment instanceof ViewPagerFragment) {
                    ((ViewPagerFragment) currentFragment).setTabIndex(2);
                }
            }
        });
        dtos.add(new SidemenuItem("common_sidemenu_construction_mode", R.drawable.ic_icon_maintab_construction) {
            @Override
            public void executeAction() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
                if(currentFragment instanceof ViewPagerFragment) {
                    ((ViewPagerFragment) currentFragment).setTabIndex(3);
                }
            }
        });

        dtos.add(new SidemenuDivider());
        // SCANNING_MODE is 0 for the single-scan row, 1 for serial and 2 for the QR row; only the
        // serial mode depends on canUseCart.
        dtos.add(new SidemenuItem("common_scanner_mode_single", R.drawable.ic_icon_quick_scan_single) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, ScannerActivity.class).putExtra("SCANNING_MODE",
                        0));
            }
        });
        dtos.add(new SidemenuItem("common_scanner_mode_serial", R.drawable.ic_icon_quick_scan_multi) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, ScannerActivity.class).putExtra("SCANNING_MODE",
                        1));
            }
        }.setEnabled(canUseCart()));
        dtos.add(new SidemenuItem("common_scanner_mode_qr", R.drawable.ic_icon_quick_scan_spraycan) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, ScannerActivity.class).putExtra("SCANNING_MODE",
                        2));
            }
        });
        // Starts from the connector's current count; later queue emissions swap this row through
        // setQueueBadge.
        dtos.add(getScanReportSideMenuItem(mQueueConnector.getQueueCount(
                CompanyRepository.getInstance(getApplicationContext()).getCompany(), getUser())));

        dtos.add(new SidemenuDivider());

        setDeliveryAddressAdminItem(dtos);

        dtos.add(new SidemenuItem("settings_title", R.drawable.ic_icon_sidemenu_settings) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // The phone number is read once while building the list and captured by the item, so it
        // updates only on the next rebuild; the row is disabled when it is null or empty.
        final String serviceNumber = CompanyRepository.getInstance(this).getCompany().getDisplayPhone();
        dtos.add(new SidemenuItem("common_sidemenu_service_center", R.drawable.ic_icon_service_center) {
            @Override
            public void executeAction() {
                // Any exception from starting the dial intent, for instance when no activity
                // handles ACTION_DIAL, is swallowed and the tap does nothing.
                try {
                    if(null != serviceNumber) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", serviceNumber, null)));
                    }
                }
                catch(Exception ignored) {
                }
            }
        }.setEnabled(!TextUtils.isEmpty(serviceNumber)));

        dtos.add(new SidemenuDivider());

        setNewFeaturesMenuItem(dtos);

        dtos.add(new SidemenuItem("common_sidemenu_imprint", R.drawable.icon_sidemenu_impressum) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(WebViewActivity.loadWebView(MainActivity.this, "imprint",
                        false, "common_sidemenu_imprint", getString(R.string.tracking_screen_imprint)));
            }
        });
        dtos.add(new SidemenuItem("common_sidemenu_terms_and_conditions", R.drawable.icon_sidemenu_agb) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(WebViewActivity.loadWebView(MainActivity.this, "terms_and_conditions",
                        false, "common_sidemenu_terms_and_conditions", getString(R.string.tracking_screen_TOS)));
            }
        });
        dtos.add(new SidemenuItem("common_sidemenu_privacy", R.drawable.icon_sidemenu_datenschutz) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(WebViewActivity.loadWebView(MainActivity.this, "privacy",
                        false, "common_sidemenu_privacy", getString(R.string.tracking_screen_privacy_policy), true));
            }
        });
        dtos.add(new SidemenuItem("legal_information", R.drawable.icon_sidemenu_legal) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, LicensesActivity.class));
            }
        });

        // create new shortcut
        new ShortCutManager().create(this, getUser());

        return dtos;
    }

    /**
     * Added only for users that are neither anonymous nor chemical-only; setEnabled evaluates the
     * same check, so the row is enabled whenever it is present. The tap reads the user stored
     * under the USER key and passes it with request code 0 and a localized reason text to the
     * inherited start method.
     */
    private void setOrderHistoryItem(final List<SidemenuItem> items) {

        if(UserExtensions.isNotAnonymousUserAndIsNotChemOnlyUser(getUser())) {
            items.add(new SidemenuItem("order_history_title", R.drawable.ic_icon_orderhistory) {
                @Override
                public void executeAction() {
                    User userObject = SharedPreferencesUtils.get("USER", User.class);

                    startActivityWithAnimation(userObject, OrderListActivity.newHistoryInstance(MainActivity.this), 0,
                            Localization.getString("local_authentication_reason_order_history").toString());
                }
            }.setEnabled(UserExtensions.isNotAnonymousUserAndIsNotChemOnlyUser(getUser())));
        }
    }

    private void setOfferItem(final List<SidemenuItem> dtos) {
        SidemenuItem offerItem = getOfferSideMenuItem();
        if(offerItem != null) {
            dtos.add(offerItem);
        }
    }

    /**
     * Reads the approval LiveData's current value without waiting; before the first value arrives
     * it is null, no row is added, and the observer registered in onCreate rebuilds the menu once
     * the count is set.
     */
    private void setApprovalItem(final List<SidemenuItem> dtos) {
        OrderRepository orderRepository = OrderRepository.getInstance(this);
        SidemenuItem approvalItem = getApprovalSideMenuItem(orderRepository.getApprovalCount().getValue());
        if(approvalItem != null) {
            dtos.add(approvalItem);
        }
    }

    /**
     * Only logged-in users with at least one bookmark get this row; it never shows a badge and is
     * disabled for chemical-only users.
     */
    private void setBookmarkItem(List<SidemenuItem> dtos) {
        if(isUserLoggedIn()) {
            BookmarkRepository bookmarkRepository = BookmarkRepository.Companion.getInstance(this);
            if(bookmarkRepository.hasBookmarks(getUser())) {
                dtos.add(new SidemenuItem(SIDEMENU_ID_BOOKMARKS, "common_sidemenu_bookmarks", R.drawable.ic_bookmark_star) {
                    @Override
                    public void executeAction() {
                        startActivityWithAnimation(BookmarkListActivity.Factory.newInstance(MainActivity.this));
                    }
                }
                        .setEnabled(!UserExtensions.isChemOnlyUser(getUser()))
                        .setShowBadge(false));
            }
        }
    }

    private void setChemicalItem(List<SidemenuItem> dtos) {
        // Because && binds tighter than ||, this reads as a non-null, non-anonymous user with
        // chemical database access, or any chemical-only user.
        if(null != getUser() && !getUser().isAnonymous() && getUser().hasChemicalDatabase()
                || UserExtensions.isChemOnlyUser(getUser())) {
            dtos.add(new SidemenuItem("construction_mode_chemical_database", R.drawable.ic_icon_chemical) {
                @Override
                public void executeAction() {
                    startActivityWithAnimation(new Intent(MainActivity.this, ChemicalListActivity.class));
                }
            });
        }

    }

    /**
     * Shown only to users who are neither anonymous nor chemical-only and have customer data
     * administration rights.
     */
    private void setDeliveryAddressAdminItem(List<SidemenuItem> dtos) {
        final User user = getUser();
        if(null != user && UserExtensions.isNotAnonymousUserAndIsNotChemOnlyUser(user) && user.isCustomerDataAdministration()) {
            dtos.add(new SidemenuItem( "common_sidemenu_delivery_address_administration", R.drawable.icon_tile_delivery_adress) {
                @Override
                public void executeAction() {
                    startActivityWithAnimation(DeliveryAddressesActivity.newIntent(MainActivity.this));
                }
            });
        }
    }

    /**
     * Built with the fixed queue id so that setQueueBadge can match it against the existing row;
     * for a count of 3 the badge shows "3", for 0 it is hidden, and the whole row is disabled when
     * canUseCart is false.
     */
    private SidemenuItem getScanReportSideMenuItem(final int count) {
        return new SidemenuItem(SIDEMENU_ID_QUEUE, "scan_report_title", R.drawable.icon_sidemenu_report) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(ScanReportActivity.newInstance(MainActivity.this));
            }
        }
                .setShowBadge(count > 0)
                .setEnabled(canUseCart())
                .setBadgeCount(count);
    }

    /**
     * Returns null, so no row is added, for a missing, anonymous or chemical-only user and for a
     * null or zero count; with a count of 2 the row shows a badge of "2". After the guard the user
     * is non-null, so enabled depends only on whether the user is anonymous.
     */
    private SidemenuItem getApprovalSideMenuItem(final Integer count) {
        final User user = getUser();
        if(null == user || UserExtensions.isAnonymousUserOrChemOnlyUser(getUser()) || null == count || count == 0) {
            return null;
        }
        return new SidemenuItem(SIDEMENU_ID_APPROVAL, "order_approval_title", R.drawable.icon_sidemenu_report) {
            @Override
            public void executeAction() {
                User userObject = SharedPreferencesUtils.get("USER", User.class);
                // Same flow as order history but with request code 2 and the approval reason text.
                startActivityWithAnimation(userObject, OrderListActivity.newApprovalInstance(MainActivity.this), 2,
                        Localization.getString("local_authentication_reason_order_approval").toString());
            }
        }
                .setEnabled(null != getUser() && !user.isAnonymous())
                .setShowBadge(true)
                .setBadgeCount(count);
    }

    /**
     * Returns null for anonymous or chemical-only users and also while the offer count has not
     * loaded yet; a loaded count of 0 still adds the row, only without a badge.
     */
    private SidemenuItem getOfferSideMenuItem() {
        final PromotionRepository promoRepository = PromotionRepository.FACTORY.getInstance(getApplicationContext());
        if(UserExtensions.isAnonymousUserOrChemOnlyUser(getUser())) {
            return null;
        }
        final SidemenuItem sidemenuItem = new SidemenuItem(SIDEMENU_ID_OFFERS, "common_sidemenu_offers", R.drawable.icon_tile_offers) {
            @Override
            public void executeAction() {
                startActivityWithAnimation(new Intent(MainActivity.this, PromotionListActivity.class));
            }
        };
        final Integer offersCount = promoRepository.getOfferCount().getValue();
        if (offersCount != null) {
            sidemenuItem.setBadgeCount(offersCount).setShowBadge(offersCount > 0);
        } else {
            return null;
        }
        return sidemenuItem;
    }

    /**
     * Added for every user that UserExtensions does not treat as anonymous.
     */
    private void setCustomerServicesMenuItem(final User user, final List<SidemenuItem> dtos) {
        if(!UserExtensions.isAnonymousUser(user)) {
            dtos.add(new SidemenuItem(SIDEMENU_ID_CUSTOMER_SERVICES,
                    Localization.getString("customer_services_title").toString(),
                    R.drawable.ic_icon_tile_customer_services) {
                @Override
                public void executeAction() {
                    ContextExtensions.startWithAnimation(MainActivity.this, new Intent(MainActivity.this, CustomerServiceActivity.class));
                }
            });
        }
    }

    /**
     * Depends on the view model's cached features, which onResume loads before it refreshes the
     * menu, so this row can appear only after that load has produced features.
     */
    private void setNewFeaturesMenuItem(final List<SidemenuItem> dtos) {
        if(CmsExtensions.hasNewFeatures(cmsContentPageViewModel.cachedNewFeatures().getValue())) {
            dtos.add(new SidemenuItem(SIDEMENU_ID_NEW_FEATURES,
                    Localization.getString("new_app_features_title").toString(),
                    R.drawable.ic_new_features) {
                @Override
                public void executeAction() {
                    ContextExtensions.startWithAnimation(MainActivity.this, new Intent(MainActivity.this, NewFeaturesActivity.class));
                }
            });
        }
    }

    /**
     * Runs each time the drawer opens. Logged in, it hides the login buttons, shows the header
     * unless in CC login, and fills the welcome text and customer id from the user stored in
     * shared preferences; logged out, it shows the login buttons and hides the header. The final
     * notifyDataSetChanged rebinds every row, which re-evaluates the logout row's visibility
     * against the current login state.
     */
    private void onDrawerOpens() {
        if(ApiClient.isLoggedIn()) {
            sidemenuLogin.setVisibility(View.GONE);
            sidemenuHeader.setVisibility(isCCLogin() ? View.GONE : View.VISIBLE);
            sidemenuTitleCustomerNumber.setVisibility(View.VISIBLE);

            final User userFromSharedPref = SharedPrefExtensions.getUserFromSharedPref();
            if(null != userFromSharedPref) {
                final CompanyRepository companyRepository = CompanyRepository.getInstance(this);
                sidemenuTitle.setText(Toolbox.getWelcomeMessage(userFromSharedPref.getFirstName(), userFromSharedPref.getLastName(),
                        SalesCompanyExtensions.fullNameInHeader(companyRepository.getSalesCompany())));
                sidemenuTitleCustomerNumber.setText(Localization.getString("user_information_customer_id", userFromSharedPref.getUnit().getUid()).toString());
            }
            // Set even when no stored user was found; the null-safe helper supplies the e-mail
            // part in that case.
            tvCcLoginSubtitle.setText("Logged in as: " + UserExtensions.userEmailNullSafe(userFromSharedPref));
        }
        else {
            sidemenuLogin.setVisibility(View.VISIBLE);
            sidemenuHeader.setVisibility(View.GONE);
            sidemenuTitleCustomerNumber.setVisibility(View.GONE);
        }
        if(null != recyclerView.getAdapter()) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Unwraps one level: when the container holds a MasterFragment, its own current child fragment
     * is returned; otherwise the result is null.
     */
    @Override
    public MasterFragment getCurrentFragment() {
        final Fragment currentFragment = super.getCurrentFragment();
        if(currentFragment instanceof MasterFragment) {
            return ((MasterFragment) currentFragment).getCurrentFragment();
        }
        return null;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return this.appBarLayout;
    }

    @Override
    public com.google.android.material.tabs.TabLayout getTabLayout() {
        return this.tabLayout;
    }

    /**
     * A different user changes which rows exist and how they are enabled, so the menu is rebuilt
     * and notifications are fetched again.
     */
    @Override
    protected void onUserChanged() {
        super.onUserChanged();
        refreshSidemenu();
        fetchNotifications();
    }

    /**
     * No-op until the RecyclerView has an adapter; otherwise the whole item list, including the
     * appended logout and version rows, is regenerated and redrawn.
     */
    private void refreshSidemenu() {
        sidemenuAdapter = (SidemenuAdapter) recyclerView.getAdapter();
        if(sidemenuAdapter != null) {
            sidemenuAdapter.setItems(getSidemenuItems());
            sidemenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tries to swap in a new scan report row with the updated count; when replaceItem returns
     * false the full list is rebuilt, and before the adapter exists nothing happens.
     */
    public void setQueueBadge(int count) {
        SidemenuItem scanReportSideMenuItem = getScanReportSideMenuItem(count);
        if(sidemenuAdapter != null && !sidemenuAdapter.replaceItem(scanReportSideMenuItem)) {
            refreshSidemenu();
        }
    }

    /**
     * The count argument is not used because the rebuild reads the approval LiveData's current
     * value itself.
     */
    public void setApprovalBadge(final Integer count) {
        refreshSidemenu();
    }

    private void offerCountChanged(final Integer ignored) {
        refreshSidemenu();
    }

    /**
     * Forwards the background-resume event to the page shown in the root ViewPagerFragment and
     * then fetches notifications again.
     */
    @Override
    public void onResumedFromAppBackground() {
        super.onResumedFromAppBackground();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
        if(currentFragment instanceof ViewPagerFragment) {
            ((ViewPagerFragment) currentFragment).getCurrentFragment().onResumedFromAppBackground();
        }
        fetchNotifications();
    }

    /**
     * A null argument falls back to the ViewPagerFragment in the container; if neither yields one,
     * or it has no CMS content page fragment, nothing is called.
     */
    public void refreshRecommandationFragment(ViewPagerFragment rootFragment) {
        if(rootFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerViewId());
            if(fragment instanceof ViewPagerFragment) {
                rootFragment = (ViewPagerFragment) fragment;
            }
        }

        if(rootFragment != null) {
            CmsContentPageFragment cmsContentPageFragment = rootFragment.getCmsContentPageFragment();
            if(cmsContentPageFragment != null) {
                cmsContentPageFragment.onResumedFromAppBackground();
            }
        }
    }

    @Override
    public MainActivityInterface getMainActivity() {
        return this;
    }

    /**
     * Row model for the side menu. The title is localized once in the constructor, so a new
     * language shows only after the list is rebuilt. Setters return this so rows can be configured
     * in one chain, and subclasses supply the tap behaviour through executeAction.
     */
    public abstract static class SidemenuItem {
        private final int     id;
        private final String  title;
        private final int     icon;
        /**
         * Read by the adapter at bind time; a subclass can override getVisibility to compute it on
         * each bind, as the logout row does.
         */
        private       int     visibility    = View.VISIBLE;
        private       boolean showBadge     = false;
        private       boolean enabled       = true;
        /**
         * The adapter renders -1 as "-" and any other value as its decimal text.
         */
        private       int     badgeCount    = 0;

        protected SidemenuItem(final int id, final String titleKey, final int icon) {
            this.id = id;
            this.title = Localization.getString(titleKey).toString();
            this.icon = icon;
        }

        protected SidemenuItem(final String titleKey, final int icon) {
            this.id = 0;
            this.title = Localization.getString(titleKey).toString();
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public int getVisibility() {
            return visibility;
        }

        public SidemenuItem setVisibility(int visibility){
            this.visibility = visibility;
            return this;
        }

        public boolean showBadge() {
            return showBadge;
        }

        public SidemenuItem setShowBadge(boolean show) {
            this.showBadge = show;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public SidemenuItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SidemenuItem setBadgeCount(int count) {
            this.badgeCount = count;
            return this;
        }

        /**
         * Equality needs the same runtime class and the same id, so two scan report rows with
         * counts 1 and 5 are equal, while two different anonymous rows that both have id 0 are
         * not.
         */
        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(o == null || getClass() != o.getClass()) return false;

            SidemenuItem that = (SidemenuItem) o;

            return id == that.id;
        }

        /**
         * Consistent with equals, which also compares the id; every row built with the
         * two-argument constructor hashes to 0.
         */
        @Override
        public int hashCode() {
            return id;
        }

        public abstract void executeAction();
    }

    /**
     * Placeholder row mapped to the divider layout; binding skips it and its action does nothing.
     */
    public static class SidemenuDivider extends SidemenuItem {
        public SidemenuDivider() {
            super((String) null, 0);
        }

        @Override
        public void executeAction() {
        }
    }

    public static class SidemenuViewHolder extends DefaultAdapter.DefaultViewHolder{

        public SidemenuViewHolder(View view) {
            super(view);
        }
    }

    public static class SidemenuItemViewHolder extends SidemenuViewHolder {

        TextView  textView;
        ImageView imageView;
        ImageView badge;

        public SidemenuItemViewHolder(final View view) {
            super(view);
            textView = view.findViewById(R.id.sidemenu_item_title);
            imageView = view.findViewById(R.id.sidemenu_item_icon);
            badge = view.findViewById(R.id.sidemenu_item_badge);
        }
    }

    /**
     * Holds the version name, build number and backend label shown in the last row; the adapter
     * adds it after the logout row on every setItems.
     */
    public static class VersionInfo extends SidemenuItem {

        private final String version;
        private final long   buildNumber;
        private final String backend;

        public VersionInfo(String version, long buildNumber, String backend) {
            super((String) null, 0);
            this.version = version;
            this.buildNumber = buildNumber;
            this.backend = backend;
        }

        @Override
        public void executeAction() {

        }
    }

    public static class VersionInfoViewHolder extends SidemenuViewHolder {

        TextView lineOne;
        TextView lineTwo;
        TextView lineThree;

        public VersionInfoViewHolder(View view) {
            super(view);
            lineOne = view.findViewById(R.id.sidemenu_item_line_one);
            lineTwo = view.findViewById(R.id.sidemenu_item_line_two);
            lineThree = view.findViewById(R.id.sidemenu_item_line_three);
        }

        /**
         * Version "3.2" with build 57 gives "v3.2" and "Build: 57"; the English locale keeps the
         * build digits in ASCII, and a null backend hides the third line.
         */
        private void bind(final VersionInfo info) {
            lineOne.setText(String.format("v%s", info.version));
            lineTwo.setText(String.format(Locale.ENGLISH, "Build: %d", info.buildNumber));
            lineThree.setText(info.backend);
            lineThree.setVisibility(info.backend == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Chooses among three row layouts by the item's class and appends the logout and version rows
     * whenever items are set.
     */
    protected static class SidemenuAdapter extends DefaultAdapter<SidemenuItem, SidemenuViewHolder> {

        private static final int VIEW_TYPE_ITEM         = 0;
        private static final int VIEW_TYPE_DIVIDER      = 1;
        private static final int VIEW_TYPE_VERSION_INFO = 2;
        private final MasterActivity activity;

        public SidemenuAdapter(final MasterActivity activity, final DefaultAdapter.OnAdapterItemClickListenerInterface<SidemenuItem> listener) {
            super(activity, listener);
            this.activity = activity;
        }

        /**
         * Divider and version rows inflate their own layouts; everything else uses the standard
         * item binding and holder, which onBindViewHolder relies on when casting.
         */
        @Override
        public SidemenuViewHolder createMyViewHolder(final ViewGroup parent, final int viewType) {
            //noinspection ResourceType
            if(viewType == VIEW_TYPE_DIVIDER) {
                final View view = LayoutInflater.from(context).inflate(R.layout.activity_main_sidemenu_item_divider, parent, false);
                return new SidemenuViewHolder(view);
            }
            if(viewType == VIEW_TYPE_VERSION_INFO) {
                final View view = LayoutInflater.from(context).inflate(R.layout.activity_main_sidemenu_version_info, parent, false);
                return new VersionInfoViewHolder(view);
            }
            final View view = ActivityMainSidemenuItemBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
            return new SidemenuItemViewHolder(view);
        }

        /**
         * Dividers and version rows are detected by instanceof; every other item, including the
         * logout row, is a normal item.
         */
        @Override
        public int getItemViewType(final int position) {
            final SidemenuItem item = getItem(position);
            if(item instanceof SidemenuDivider) {
                //noinspection ResourceType
                return VIEW_TYPE_DIVIDER;
            }
            if(item instanceof VersionInfo) {
                //noinspection ResourceType
                return VIEW_TYPE_VERSION_INFO;
            }
            //noinspection ResourceType
            return VIEW_TYPE_ITEM;
        }

        /**
         * Normal rows get a white-tinted icon, their title and a badge drawable sized from its own
         * bounds. The badge is visible only when the item asks for one and is enabled, and
         * disabled rows are drawn at 0.6 alpha. Visibility comes from getVisibility, so the logout
         * row is hidden while logged out.
         */
        @Override
        public void onBindViewHolder(final SidemenuViewHolder baseHolder, final int position) {
            if(getItemViewType(position) == VIEW_TYPE_DIVIDER) {
                return;
            }
            if(getItemViewType(position) == VIEW_TYPE_VERSION_INFO) {
                final VersionInfoViewHolder holder = (VersionInfoViewHolder) baseHolder;
                final SidemenuItem item = getItem(position);
                if(item instanceof VersionInfo) {
                    holder.bind((VersionInfo) item);
                }
                return;
            }
            final SidemenuItemViewHolder holder = (SidemenuItemViewHolder) baseHolder;
            final SidemenuItem item = getItem(position);
            if(null != item) {
                Drawable drawable = DrawableUtils.copy(context, item.icon);
                drawable = DrawableUtils.tint(drawable, R.color.main_white, context);
                holder.imageView.setImageDrawable(drawable);

                holder.textView.setText(item.getTitle());

                BadgeDrawable badgeDrawable = new BadgeDrawable(context,
                        item.badgeCount != -1 ? String.format(Locale.getDefault(), "%d", item.badgeCount) : "-",
                        (int) ViewUtils.spToPixel(context, 6),
                        ViewUtils.spToPixel(context, 14),
                        R.color.main_white,
                        R.color.colorAccent);
                holder.badge.setVisibility(item.showBadge() && item.isEnabled() ? View.VISIBLE : View.GONE);
                holder.badge.setImageDrawable(badgeDrawable);
                holder.badge.getLayoutParams().width = badgeDrawable.getBounds().width();
                holder.badge.getLayoutParams().height = badgeDrawable.getBounds().height();

                holder.getView().setEnabled(item.isEnabled());
                holder.getView().setAlpha(item.isEnabled() ? 1f : 0.6f);
                holder.getView().setVisibility(item.getVisibility());
            }
        }

        /**
         * Mutates the caller's list by appending the logout row and, when the version lookup
         * succeeds, a version row, so it should not be handed a list that is reused elsewhere.
         */
        @Override
        public void setItems(final List<SidemenuItem> items) {

            // Visibility is computed at each bind from the current login state rather than stored,
            // which is why the drawer's rebind on open keeps it current.
            items.add(new SidemenuItem("menu_item_logout", R.drawable.icon_logout) {
                @Override
                public int getVisibility() {
                    return ApiClient.isLoggedIn() ? View.VISIBLE : View.GONE;
                }

                // Logs out, re-applies the CC-login layout, stores an anonymous user in shared
                // preferences, then redraws so this row hides itself.
                @Override
                public void executeAction() {
                    activity.logout(false);
                    activity.applyCCLogin();
                    User user = new User();
                    user.setUid(SpecificUser.UserId.ANONYMOUS.getValue());
                    SharedPreferencesUtils.UserUtils.saveUser(user);
                    SidemenuAdapter.this.notifyDataSetChanged();
                }
            });

            // If reading the version data or the client configuration throws, the version row is
            // simply left out.
            try{
                final String versionName = ContextExtensions.versionName(context);
                final long versionCode = ContextExtensions.versionCode(context);
                // On the "live" environment the backend is null, which hides the third version
                // line; any other environment shows the client's base URL there.
                final String backend = "live".equals(ApiClient.environment)
                        ? null
                        : ApiClient.client.config.getBaseUrl();
                items.add(new VersionInfo(versionName, versionCode, backend));
            } catch(Exception ignored){}

            super.setItems(items);
        }

        /**
         * Passes items straight through without appending the logout and version rows that
         * setItems adds.
         */
        @Override
        @Deprecated
        public void addItems(final List<SidemenuItem> items) {
            super.addItems(items);
        }
    }
}
