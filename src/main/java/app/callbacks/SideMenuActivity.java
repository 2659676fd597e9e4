package app.callbacks;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvitro.mobile.lib.commerce.data.user.User;
import android.content.Intent;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.common.ProductImagesListener;
import app.common2.CommonUtils;
import app.ui.action.ActionConsumer;
import app.ui.common.ActivityHost;
import app.ui.common.ApiClient;
import app.ui.list.ItemListAdapter;
import app.ui.list.MenuEntry;
import app.viewmodel2.SessionViewModel;
import listeners.MainActivityProvider;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.databinding.ActivityMainBinding;
import eu.galdarex.bgrouplibrary.databinding.ActivityMainSidemenuBinding;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.Toolbox;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgedDrawerArrowDrawable;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;

/**
 * The main screen's base: toolbar with tabs, the content container and the side menu drawer.
 * Subclasses supply the menu entries.
 */
public abstract class SideMenuActivity extends BaseActivity implements MainActivityProvider {

    public BgroupDrawerLayout rootLayout;
    /** The side menu drawer. */
    public BgroupDrawerLayout dialog;
    public AppBarLayout appBarLayout;
    public AdvancedToolbar advancedToolbar;
    public TabLayout tabLayout;
    /** Shown while the toolbar carries the category tab's title. */
    public View categoryTab;
    /** The burger icon; its drawable carries the scan queue badge. */
    public ActionBarDrawerToggle toolbarState;
    public ActivityMainSidemenuBinding sideMenu;
    public ItemListAdapter menuAdapter;
    public SessionViewModel sessionViewModel;

    /**
     * Enabled while the drawer is open: back closes it. Switching it off closes the drawer.
     */
    public final DrawerCallback refreshState = new DrawerCallback();

    /**
     * The side menu entries in display order; called whenever the menu is rebuilt.
     */
    public abstract List<MenuEntry> buildMenuItems();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        sessionHolder = binding;
        setContentView(binding.getRoot());
        rootLayout = binding.getRoot();
        dialog = binding.drawerLayout;
        appBarLayout = binding.appBarLayout;
        advancedToolbar = binding.toolbar;
        tabLayout = binding.tabLayout;
        categoryTab = binding.collapsingToolbarImage;
        notificationBar = binding.notificationBar;
        notificationBar.setLayoutAboveToAdjust(binding.frameLayout);
        sideMenu = binding.mainSideMenuWrapper;

        setSupportActionBar(advancedToolbar);
        setupActionBar();

        toolbarState = new ActionBarDrawerToggle(this, dialog, advancedToolbar, R.string.open_drawer, R.string.close_drawer);
        toolbarState.setDrawerArrowDrawable(new BadgedDrawerArrowDrawable(this, 0));
        toolbarState.setDrawerIndicatorEnabled(true);
        dialog.addDrawerListener(toolbarState);
        // Tracking of opening and closing, and the header refresh when a drag starts.
        dialog.addDrawerListener(new ActivityClickHandler(this, 0));
        dialog.addDrawerListener(new ActivityClickHandler(this, 2));
        dialog.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                refreshState.setEnabled(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                refreshState.setEnabled(false);
            }
        });
        dialog.setOnOpenDrawerListener(new ProductImagesListener(this, 0));
        getOnBackPressedDispatcher().addCallback(this, refreshState);

        sideMenu.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sideMenu.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        menuAdapter = new ItemListAdapter(this, new ActionConsumer(this, 10));
        sideMenu.recyclerView.setAdapter(menuAdapter);

        sideMenu.loginSidemenuWrapper.sidemenuLoginButtonLogin.setOnClickListener(new DialogButtonListener(this, 0));
        sideMenu.loginSidemenuWrapper.sidemenuLoginButtonRegister.setOnClickListener(new DialogButtonListener(this, 1));
        sideMenu.sidemenuHeaderEdit.setOnClickListener(new DialogButtonListener(this, 2));

        sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        refreshMenu();

        // The features of versions newer than this one: AppVersionSaver also fills the session's
        // liveData, which the menu's new-features entry reads. After an update (the start's
        // setUpdateHappened) they open once by themselves.
        MutableLiveData<Object> newFeatures = new MutableLiveData<>();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sessionViewModel), kotlinx.coroutines.Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.viewmodel2.AppVersionSaver(sessionViewModel,
                        new eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO(app.ui.util.BaseDecoder.getAppVersionName(this)), newFeatures, null));
        newFeatures.observe(this, result -> {
            refreshMenu();
            android.content.SharedPreferences flags = eu.galdarex.bgrouplibrary.extensions.android.SharedPrefExtensions.getNewFeaturePreferences();
            if (com.calvitro.mobile.lib.http.utils.AppUtils.hasComponents((eu.galdarex.bgrouplibrary.repository.ResultWrapper) result) && flags.getBoolean("NEW_FEATURE_SCREEN_UPDATE_HAPPENED", false)
                    && !flags.getBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", false)) {
                eu.galdarex.bgrouplibrary.extensions.android.SharedPrefExtensions.setShowWhatsNewFeatureScreen();
                startActivity(new Intent(this, eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity.class));
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbarState.syncState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redirected here to present the login (see SplashActivity); shown once per intent.
        if (getIntent().getBooleanExtra("extra.present.login.dialog", false)) {
            getIntent().removeExtra("extra.present.login.dialog");
            showLoginFragment(createLoginSkipListener(), createLoginListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMenu();
    }

    @Override
    public void onDestroy() {
        dialog.setOnOpenDrawerListener(null);
        super.onDestroy();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void onCartChanged() {
        super.onCartChanged();
        refreshMenu();
    }

    @Override
    public void setUserMode(ActivityHost userMode) {
        super.setUserMode(userMode);
        if (sideMenu != null) {
            updateLogoVisibility(userMode);
        }
    }

    /**
     * In the cost-center login mode the side menu shows the login info instead of the customer.
     */
    public void updateLogoVisibility(ActivityHost host) {
        boolean ccLogin = com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(host);
        sideMenu.activityMainSidemenu.setBackgroundColor(
                getResources().getColor(ccLogin ? R.color.cc_login_action_bar_background : R.color.colorAccent, getTheme()));
        sideMenu.ccLoginStatusWrapper.ccLoginInfo.setVisibility(ccLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * The counts behind the customer page's badge: primary (e.g. orders to approve) and secondary.
     */
    public static final class BadgeCounts {
        public int primaryCount;
        public int secondaryCount;
    }

    public final BadgeCounts badgeCounts = new BadgeCounts();

    /** The badge the customer page shows on its tab. */
    public final MutableLiveData<Integer> badgeCount = new MutableLiveData<>(0);

    public final void setBadgeCount(int count) {
        badgeCount.setValue(count);
    }

    /**
     * Pull-to-refresh of the main page: the side menu and its counts are built again.
     */
    public void refreshData() {
        refreshMenu();
    }

    /**
     * A dashboard tile was tapped: opens what its group leads to for the data it loaded, through
     * the PIN check when the group asks for it. A group without a target opens nothing.
     */
    public void openTile(Object tile) {
        app.home.TileList group = tile instanceof app.tiles.TileGroupItem
                ? ((app.tiles.TileGroupItem) tile).getTileGroup()
                : tile instanceof app.home.TileList ? (app.home.TileList) tile : null;
        if (group == null || group.tileStyle == null) return;
        Intent intent = group.tileStyle.createIntent(this, group.cachedResult);
        if (intent == null) return;
        // The login tile's intent is a marker: it shows the login page instead of starting anything.
        if ("LOGIN".equals(intent.getAction())) {
            showLoginFragment(null, null);
            return;
        }
        // Other markers (the TSS logout tile's question lives in ActionConsumer kind 20) start nothing here.
        if (intent.getComponent() == null && intent.resolveActivity(getPackageManager()) == null) return;
        if (group.tileStyle.delegatesPinCheck(group.cachedResult)) {
            startActivityWithPinCheck(currentUser, intent, 0, getTitle() != null ? getTitle().toString() : "");
        } else {
            startActivityAnimated(intent);
        }
    }

    /**
     * Rebuilds the side menu from buildMenuItems.
     */
    public final void refreshMenu() {
        if (menuAdapter != null) {
            menuAdapter.setItems(buildMenuItems());
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The drawer starts to open: the header shows the login buttons, or the greeting and the
     * customer number of the signed-in user.
     */
    public void onDrawerOpening() {
        boolean loggedIn = ApiClient.isLoggedIn();
        boolean ccLogin = com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(CommonUtils.getUserMode());
        sideMenu.loginSidemenuWrapper.sidemenuLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        sideMenu.sidemenuHeader.setVisibility(loggedIn && !ccLogin ? View.VISIBLE : View.GONE);
        sideMenu.sidemenuHeaderCustomerNumber.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        User user = CommonUtils.getStoredUser();
        if (loggedIn && user != null) {
            boolean fullName = CompanyRepository.getInstance(this).getCompany().isShowFullNameInHeader();
            sideMenu.sidemenuHeaderTitle.setText(Toolbox.getWelcomeMessage(user.getFirstName(), user.getLastName(), fullName));
            String unit = user.getUnit() != null ? user.getUnit().getUid() : "";
            sideMenu.sidemenuHeaderCustomerNumber.setText(
                    LocalizationManager.localizeWithArgs("user_information_customer_id", unit).toString());
            sideMenu.ccLoginStatusWrapper.tvCcLoginSubtitle.setText("Logged in as: " + user.getEmail());
        }
        if (sideMenu.recyclerView.getAdapter() != null) {
            sideMenu.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The user started to drag the drawer open.
     */
    public void onDragStarted() {
        onDrawerOpening();
    }

    /**
     * Runs once the drawer has closed after the login button: presents the login.
     */
    public void proceedAfterClose(View.OnClickListener skipListener, app.ui.common.BaseResponseReceiver loginListener) {
        showLoginFragment(skipListener != null ? skipListener : createLoginSkipListener(),
                loginListener != null ? loginListener : createLoginListener());
    }

    /**
     * Back closes the open drawer; switched on while the drawer is open.
     */
    public final class DrawerCallback extends OnBackPressedCallback {

        DrawerCallback() {
            super(false);
        }

        public void setActive(boolean active) {
            setEnabled(active);
            if (!active && dialog != null) {
                dialog.closeDrawer(Gravity.START);
            }
        }

        @Override
        public void handleOnBackPressed() {
            setActive(false);
        }
    }
}
