/*
 * Receives broadcasts for one activity, the mode fixed at construction deciding what the intent
 * means. Mode 0 passes connectivity to every MasterFragment; mode 1 handles login and logout; mode
 * 2 cart changes; mode 3 a net-price change; mode 4 a failed call, shown with
 * PendingCallClickListener buttons; any other mode stops the loader and re-localizes the content
 * view. Login chains a cart fetch, a security advert, password and permission prompts, then a
 * delayed TaskRunner; logout clears cart, address, order and promotion data.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;

import app.api3.CartUserController;
import app.pickup.CheckoutResponseReceiver;
import app.common2.CommonUtils;
import androidx.appcompat.app.AlertDialog;
import app.dispatch2.TaskRunner;
import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui.view.LoadingIndicatorView;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository2;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.storage.PromotionStorage;

import java.util.List;

public final class SessionBroadcastReceiver extends BroadcastReceiver {

    public final int mode;
    public final BaseActivity activity;

    public SessionBroadcastReceiver(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean z;
        boolean z2;
        int i = this.mode;
        BaseActivity baseActivity = this.activity;
        boolean z3 = true;
        if (i == 0) {
            // Intents without extras are ignored in this mode.
            if (intent.getExtras() != null) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                // Online means an active network that is both available and connected; no active
                // network counts as offline.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                    z3 = false;
                }
                // isInitialStickyBroadcast lets fragments tell the cached broadcast delivered on
                // registration from a fresh change.
                for (Fragment fragment : (List<Fragment>) baseActivity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MasterFragment) {
                        ((MasterFragment) fragment).networkConnectionChanged(z3, isInitialStickyBroadcast());
                    }
                }
            }
        } else if (i == 1) {
            // A missing extra defaults to false, so such intents take the logout path.
            boolean booleanExtra = intent.getBooleanExtra("USER_LOGGED_IN", false);
            if (booleanExtra) {
                // The listener is held weakly; once collected, only the cart fetch is skipped and
                // the rest of login still runs.
                BaseResponseReceiver baseResponseReceiver = (BaseResponseReceiver) baseActivity.weakListener.get();
                if (baseResponseReceiver != null) {
                    CartUserController cartController = ApiClient.client;
                    SpecificCart cart = new SpecificCart();
                    cartController.fetchCart(new CheckoutResponseReceiver(5, cartController, baseResponseReceiver), cart, null);
                }
                baseActivity.getSharedPreferences("SHARED_PREFERENCES", 0).edit().putBoolean("LOGIN_SCREEN_SHOWN", true).apply();
                baseActivity.updateCart();
                baseActivity.getContainerId();
                Fragment A = baseActivity.getSupportFragmentManager().findFragmentById(baseActivity.getContainerId());
                if (A instanceof MasterFragment) {
                    ((MasterFragment) A).onLogin();
                }
                ApiClient.client.refreshCart();
                User storedUser = CommonUtils.getStoredUser();
                if (storedUser != null && !storedUser.isAnonymous()) {
                    // A stored 0 means the advert has never been shown.
                    long j = baseActivity.getSharedPreferences("SHARED_PREFERENCES", 0).getLong("SAFETY_OPTIONS_POP_UP", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The security options are advertised at most once every 30 days
                    boolean z4 = j == 0 || j + 2592000000L < currentTimeMillis;
                    if (z4) {
                        // The timestamp is saved before the dialog is built, so the interval
                        // restarts even if the user cancels.
                        long currentTimeMillis2 = System.currentTimeMillis();
                        SharedPreferences.Editor edit = baseActivity.getSharedPreferences("SHARED_PREFERENCES", 0).edit();
                        edit.putLong("SAFETY_OPTIONS_POP_UP", currentTimeMillis2);
                        edit.apply();
                        SecurityMeasuresRepository pinRepository = baseActivity.pinRepository;
                        SecurityMeasures measures = pinRepository.getMeasures(storedUser);
                        // The measures are marked advertised, put back in the repository, then
                        // persisted for this user.
                        measures.setAdvertised(true);
                        pinRepository.setMeasures(storedUser, measures);
                        baseActivity.pinRepository.storeMeasures(baseActivity, storedUser);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity, R.style.BgroupDialogTheme);
                        dialogBuilder.setCancelable(true);
                        AlertDialog.Builder title = dialogBuilder.setTitle(LocalizationManager.localize("settings_local_authentication_title").toString());
                        String charSequence = LocalizationManager.localize("local_authentication_message_login_advertise").toString();
                        title.setMessage(charSequence);
                        title.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), new NoOpClickListener(0));
                        // Yes opens settings at the security deep link through
                        // DialogActionListener mode 0; Cancel only closes.
                        title.setPositiveButton(LocalizationManager.localize("common_yes").toString(), new DialogActionListener(baseActivity, 0));
                        title.show();
                    }
                    if (storedUser.isPasswordMustBeChanged()) {
                        baseActivity.startActivityAnimated(new Intent(baseActivity, AccountOneTimePasswordActivity.class));
                    }
                    baseActivity.showMigrationDialog();
                    // Notifications need a runtime request only from API 33; below that, or when
                    // already granted (0), no prompt is raised.
                    if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(baseActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        z2 = false;
                    } else {
                        ActivityCompat.requestPermissions(baseActivity, baseActivity.getRequiredPermissions(), baseActivity.getPermissionRequestCode());
                        z2 = true;
                    }
                    if (z4 || z2) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // If a dialog or permission prompt was just raised, TaskRunner mode 3 waits
                    // 4000 ms; otherwise it is posted with no delay on the current thread's
                    // looper.
                    new Handler().postDelayed(new TaskRunner(baseActivity, 3), z ? 4000 : 0);
                    return;
                }
                // Missing or anonymous stored users get none of the login prompts.
                return;
            }
            // Logout: the current fragment hears first, then the push token, cart and repository
            // caches are cleared.
            baseActivity.getContainerId();
            Fragment A2 = baseActivity.getSupportFragmentManager().findFragmentById(baseActivity.getContainerId());
            if (A2 instanceof MasterFragment) {
                ((MasterFragment) A2).onLogout();
            }
            ApiClient.client.refreshCart();
            FirebaseMessaging.getInstance().deleteToken();
            ApiClient.client.resetCart(null, null, null);
            baseActivity.updateCart();
            AddressRepository addressRepository = AddressRepository.getInstance(baseActivity.getApplicationContext());
            addressRepository.cache.clear();
            // Observers receive null once the caches are empty, so they drop what they show.
            addressRepository.liveData.postValue(null);
            addressRepository.costCenterCache.clear();
            OrderRepository2 orderRepository = OrderRepository2.getInstance(baseActivity.getApplicationContext());
            orderRepository.cartCache.clear();
            orderRepository.detailCache.clear();
            orderRepository.historyCache.clear();
            orderRepository.resultLiveData.postValue(null);
            PromotionRepository promotionRepository = (PromotionRepository) PromotionRepository.FACTORY.getInstance(baseActivity.getApplicationContext());
            ((PromotionStorage) promotionRepository.getPromotionStorage()).reset(promotionRepository.context);
            promotionRepository.getPromotionLiveData().postValue(null);
            // The login screen is offered again only when the token is missing, sales users are
            // enabled, sales mode is off and the migration dialog has not been shown.
            if (intent.hasExtra("NO_TOKEN") && baseActivity.salesUserEnabled && !baseActivity.salesModeActive && !baseActivity.migrationShown) {
                baseActivity.showLoginFragment(baseActivity.createLoginSkipListener(), baseActivity.createLoginListener());
            }
        } else if (i == 2) {
            // The cart count is refreshed only when the amount changed, but onCartChanged runs for
            // every broadcast in this mode.
            if (intent.hasExtra("BROADCAST_CART_AMOUNT_CHANGED")) {
                baseActivity.updateCart();
            }
            baseActivity.onCartChanged();
        } else if (i == 3) {
            for (Fragment fragment : (List<Fragment>) baseActivity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MasterFragment) {
                    ((MasterFragment) fragment).useNetPriceChanged();
                }
            }
        } else if (i != 4) {
            // A missing view gives null and fails the instanceof check, so nothing is stopped.
            View findViewById = baseActivity.findViewById(R.id.view_loading);
            if (findViewById instanceof LoadingIndicatorView) {
                ((LoadingIndicatorView) findViewById).stop();
            }
            View view = baseActivity.contentView;
            // Without a content view nothing is re-localized.
            if (view != null) {
                LocalizationManager.refreshViews(view);
            }
        } else {
            String stringExtra = intent.getStringExtra("BROADCAST_ERROR");
            String stringExtra2 = intent.getStringExtra("BROADCAST_CALL");
            // Either extra may be absent and then is null; both buttons get the same call name,
            // mode 0 acting on the stored call and mode 1 discarding it.
            CommonUtils.showMessage(baseActivity, stringExtra, new PendingCallClickListener(stringExtra2, 0), new PendingCallClickListener(stringExtra2, 1));
        }
    }
}
