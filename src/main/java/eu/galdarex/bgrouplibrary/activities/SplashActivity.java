package eu.galdarex.bgrouplibrary.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import deeplink.DeliveryModeUtils;

import kotlin.collections.ArraysKt;

import app.ui.common.ApiClient;

import cache.CacheEntry;
import app.user.PreferencesHolder;

import cache.CategoryCacheStore;

public class SplashActivity
        extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An update of a logged-in user's app shows the new features once (see SideMenuActivity).
        eu.galdarex.bgrouplibrary.extensions.android.SharedPrefExtensions.setUpdateHappened(app.ui.util.BaseDecoder.getAppVersionName(this));
        LocalizationRepository localization = LocalizationRepository.getInstance(getApplicationContext());
        boolean isLocalizationConfigured = localization.selection.confirmed;
        if (!isLocalizationConfigured &&
                !localization.isConfigured(this)) {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("extra.clear.caches", false)) {
            // Only a still valid cache entry for the categories is invalidated
            String cachedCategories = PreferencesHolder.preferences.getString("CATEGORIES_K_ALL", null);
            Gson gson = PreferencesHolder.gson;
            CacheEntry cacheEntry = gson.fromJson(cachedCategories, CacheEntry.class);
            Serializable categories;
            if (cacheEntry != null && cacheEntry.timestamp + cacheEntry.lifetime > System.currentTimeMillis()) {
                try {
                    categories = (Serializable) gson.fromJson(cacheEntry.json, Class.forName(cacheEntry.className));
                } catch (Exception e) {
                    categories = null;
                }
            } else {
                categories = null;
            }
            if (categories != null) {
                CategoryCacheStore.save(categories, Long.MIN_VALUE);
            }
            PreferencesHolder.preferences.edit().remove("USE_NET_PRICE").apply();
            (new PlannedOrder(ApiClient.instance)).reset();
            ((BookmarkRepository) BookmarkRepository.Companion.getInstance(ApiClient.instance)).clearRefreshFlag();
        }
        boolean wasLoggedIn = ApiClient.isLoggedIn();
        if (getIntent().getBooleanExtra("extra.force.logout", false))
        {
            ApiClient.logout();
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), MainActivity.class.getCanonicalName()));
        intent.putExtra("extra.present.login.dialog", wasLoggedIn && getIntent().getBooleanExtra("extra.force.logout", false));
        Intent launchIntent = getIntent();
        if (launchIntent != null)
        {
            String scannerShortcut = "SCANNER_BY_SHORTCUT";
            if (launchIntent.getStringExtra("SCANNER_BY_SHORTCUT") != null) {
                launchIntent.removeExtra("SCANNER_BY_SHORTCUT");
            } else {
                scannerShortcut = null;
            }
            String bookmarkShortcut = "BOOKMARK_BY_SHORTCUT";
            if (launchIntent.getStringExtra("BOOKMARK_BY_SHORTCUT") != null) {
                launchIntent.removeExtra("BOOKMARK_BY_SHORTCUT");
            } else {
                bookmarkShortcut = null;
            }
            String chemicalDbShortcut = null;
            if (launchIntent.getStringExtra("CHEMICAL_DB__BY_SHORTCUT") != null) {
                launchIntent.removeExtra("CHEMICAL_DB__BY_SHORTCUT");
                chemicalDbShortcut = "CHEMICAL_DB__BY_SHORTCUT";
            }
            String mShortcut = (String) kotlin.collections.CollectionsKt.firstOrNull(ArraysKt.filterNotNull(new String[] { scannerShortcut, bookmarkShortcut, chemicalDbShortcut }));

            if (mShortcut != null) {
                intent.putExtra(mShortcut, mShortcut);
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

        }
        startActivity(intent);
        DeliveryModeUtils.handleDeepLink(this, getIntent());
        finish();
    }

}
