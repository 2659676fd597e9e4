package app.ui.common;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.lifecycle.MutableLiveData;

import java.net.URI;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import com.calvitro.mobile.lib.commerce.Configuration;
import com.google.firebase.FirebaseApp;
import config.ServiceConfig;
import eu.galdarex.berner.utils.BernerApplication;
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * The app's Application. It builds the central web-service client for the configured shop backend
 * and keeps what the screens share: the cart item count and the display metrics.
 */
public class ApiClient extends Application {

    /**
     * The running application, set in onCreate.
     */
    public static ApiClient instance;

    /**
     * The central web-service client, built in onCreate.
     */
    public static BgroupApiClient client;

    /**
     * Number of entries in the current cart (the cart badge).
     */
    public static final MutableLiveData<Long> cartItemCount = new MutableLiveData<>(0L);

    /**
     * Records the search terms for the search history.
     */
    public static final SearchLogger searchLogger = new SearchLogger();

    public static final DisplayMetrics DISPLAY_METRICS = Resources.getSystem().getDisplayMetrics();

    /**
     * The backend environment, "live" unless the system property shop.environment names another.
     */
    public static final String environment = System.getProperty("shop.environment", "live");

    public long lastActiveTime;
    public boolean wasInBackground;
    public String currentScreenName;
    public long lastSyncTime;

    /**
     * The Firebase app of the French sales company; null until the FireBaseManager that builds it
     * has been created.
     */
    public FirebaseApp firebaseAppBernerFrance;

    private static BgroupServiceHelper occServiceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils.init(this);
        client = new BgroupApiClient(this, new ServiceConfig(backendUrl()));
        client.config.defaultCategoryCode = getString(eu.galdarex.bgrouplibrary.R.string.default_category_code);
        LocalizationManager.instance = new LocalizationManager(this);
        // Tracking as far as the user consented (the consent screen's choice, as ConsentRepository stores it).
        eu.galdarex.bgrouplibrary.tools.TrackingManager.init(this, new app.api3.PreferencesStore(this).preferences.getBoolean("ANALYTICS_ALLOWED", false));
    }

    /**
     * The system property shop.backend.url (so a test or a run can point the app at another
     * server), else the string resource backend_url.
     */
    private String backendUrl() {
        String url = System.getProperty("shop.backend.url");
        if (url == null || url.isEmpty()) {
            int id = getResources().getIdentifier("backend_url", "string", getPackageName());
            url = id != 0 ? getString(id) : "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Test builds (qa, dev) log their web-service traffic.
     */
    public boolean isFlavorQaOrDev(String flavor) {
        return "qa".equals(flavor) || "dev".equals(flavor) || "development".equals(flavor);
    }

    /**
     * A user is logged in while the client holds a user other than the anonymous one; the client
     * restores it from the stored preferences.
     */
    /**
     * The Berner app runs as BernerApplication; the other brand's app runs this class directly.
     */
    public boolean isBernerApp() {
        return this instanceof BernerApplication;
    }

    /**
     * The scanner licence key: the string resource scandit_key, empty when the build has none.
     */
    public String getScanditKey() {
        int id = getResources().getIdentifier("scandit_key", "string", getPackageName());
        return id != 0 ? getString(id) : "";
    }

    /**
     * The OCC web-service helper for the same backend as the central client, built on first use.
     */
    public static synchronized BgroupServiceHelper getOccServiceHelper() {
        if (occServiceHelper == null) {
            // The same backend, site and main category as the central client; catalog id and
            // version are set when the helper's configuration is updated.
            // The helper adds the web-service root (path_webservice) itself, so it gets the server's root.
            Configuration configuration = new Configuration(URI.create(instance.backendUrl()).resolve("/").toString(), ServiceConfig.baseSite, null, null,
                    client != null ? client.config.defaultCategoryCode : null);
            occServiceHelper = new BgroupServiceHelper(instance, configuration, true);
        }
        // The site follows the chosen country, as for the central client (ResourceFormatter).
        occServiceHelper.getConfiguration().setCatalog(ServiceConfig.baseSite != null && !ServiceConfig.baseSite.isEmpty() ? ServiceConfig.baseSite : ResourceFormatter.DEFAULT_SITE);
        return occServiceHelper;
    }

    public static boolean isLoggedIn() {
        return client != null && !client.userInfo.isAnonymous();
    }

    public static void logout() {
        // The logout's answer (or its error) ends the session in the app: the "logged out, no token" broadcast.
        client.logout(new app.callbacks.ResponseDispatcher(new app.api3.ClientSession(client), 8));
    }

    public static void setCartItemCount(long count) {
        cartItemCount.postValue(count);
    }
}
