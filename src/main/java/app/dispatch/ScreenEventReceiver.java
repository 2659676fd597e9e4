package app.dispatch;

import app.binding.TaggedHolder;
import app.dialog.DialogBuilder;
import app.search.FacetUtils;
import app.consent5.ConsentController;
import app.audio.AudioCapabilitiesReceiver;
import app.playback.AudioCapabilities;
import app.messaging.SyncTask;
import app.mediautil.DisplayInfoCallback;
import app.mediautil.NetworkTypeObserver;
import app.mediautil.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;

import eu.galdarex.bgrouplibrary.activities.AppActivity;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductRecommendationsFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductReferenceFragment;
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.tools.IntentClickListener;
import eu.galdarex.bgrouplibrary.tools.NavigationData;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

/**
 * One receiver class serves several broadcasts. type, fixed at construction, decides how target is
 * cast and how the intent is handled.
 */
public final class ScreenEventReceiver extends BroadcastReceiver {
    public final int type;
    public Object target;

    public ScreenEventReceiver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Used as type 9. target starts null and must be assigned before a broadcast can do anything.
     */
    public ScreenEventReceiver() {
        this.type = 9;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // type selects the target type and how the broadcast is handled
        switch (this.type) {
            case 0:
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    // A missing "plugged" extra reads as -1, so it counts as unplugged just like
                    // 0. The result is posted to the proxy's handler, so DispatchRunnable kind 1
                    // runs on that thread.
                    boolean unplugged = intent.getIntExtra("plugged", -1) <= 0;
                    ((Handler) ((PlaybackProxy) this.target).handler).post(new DispatchRunnable(this, unplugged, 1));
                }
                return;
            case 1:
                ((MasterFragment) this.target).onLocalizationChanged();
                return;
            case 2: {
                ProductRecommendationsFragment fragment = (ProductRecommendationsFragment) this.target;
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                ProductReferenceFragment fragment = (ProductReferenceFragment) this.target;
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 4:
                ((ConsentController) this.target).refresh(context);
                return;
            case 5: {
                SearchActivity activity = (SearchActivity) this.target;
                Fragment currentFragment = activity.getCurrentFragment();
                // Results are delivered only when the current fragment is the product search
                // fragment. Otherwise the broadcast is dropped.
                if (currentFragment instanceof SearchProductSearchFragment) {
                    ProductSearchPage productSearchPage = (ProductSearchPage) intent.getSerializableExtra("PRODUCT_SEARCH_PAGE");
                    String categoryQuery = intent.getStringExtra("PRODUCT_SEARCH_CATEGORY_QUERY");
                    ((SearchProductSearchFragment) currentFragment)
                            .onProductSearchFacetResults(productSearchPage, categoryQuery, FacetUtils.copyFacets(activity.facets));
                }
                return;
            }
            case 6:
                ((CartFragment) this.target).refreshCart();
                return;
            case 7:
                // A null intent, or one without "extra.data", shows no dialog. The two button
                // listeners share owner and data and differ only in tag 0 or 1.
                if (intent != null && intent.hasExtra("extra.data")) {
                    NavigationData data = (NavigationData) intent.getParcelableExtra("extra.data");
                    ResponseType owner = (ResponseType) this.target;
                    DialogBuilder builder = new DialogBuilder((AppActivity) owner.activity, 2132082984);
                    builder.setTitle(data.title);
                    builder.params.message = data.message;
                    IntentClickListener positiveListener = new IntentClickListener(owner, data, 0);
                    builder.setPositiveButton(data.positiveText, positiveListener);
                    IntentClickListener negativeListener = new IntentClickListener(owner, data, 1);
                    builder.setNegativeButton(data.negativeText, negativeListener);
                    builder.create().show();
                }
                return;
            case 8:
                ((TaggedHolder) this.target).invalidate();
                return;
            case 9: {
                SyncTask syncTask = (SyncTask) this.target;
                // Acts only once the device reports a connection. The receiver then unregisters
                // itself and clears target, so a broadcast already queued afterwards finds null
                // and does nothing.
                if (syncTask != null && syncTask.isDeviceConnected()) {
                    SyncTask task = (SyncTask) this.target;
                    FirebaseMessaging.c(task, 0L);
                    ((FirebaseMessaging) ((SyncTask) this.target).firebaseMessaging).b.unregisterReceiver(this);
                    this.target = null;
                }
                return;
            }
            case 10: {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // The result stays 0 when there is no ConnectivityManager or when reading the
                // active network throws SecurityException.
                int networkType = 0;
                detection:
                {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            break detection;
                        }
                        // No active network, or one that is not connected, gives 1.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int connectionType = activeNetworkInfo.getType();
                            // Wi-Fi (type 1) gives 2, types 6 and 9 give 5 and 7, and any other
                            // non-mobile type gives 8. Mobile types 0, 4 and 5 fall through to the
                            // subtype table.
                            if (connectionType != 0) {
                                if (connectionType == 1) {
                                    networkType = 2;
                                    break detection;
                                }
                                if (connectionType != 4 && connectionType != 5) {
                                    if (connectionType != 6) {
                                        if (connectionType != 9) {
                                            networkType = 8;
                                            break detection;
                                        }
                                        networkType = 7;
                                        break detection;
                                    }
                                    networkType = 5;
                                    break detection;
                                }
                            }
                            // Unknown subtypes give 6. Subtype 20 (NR) is counted only on API 29
                            // and later; on older versions the result stays 0.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                case 20:
                                    if (Util.SDK_INT >= 29) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        } else {
                            networkType = 1;
                        }
                    }
                }
                int sdkInt = Util.SDK_INT;
                NetworkTypeObserver observer = (NetworkTypeObserver) this.target;
                // On API 31 and later, a result of 5 is not reported here. A DisplayInfoCallback
                // for the observer is registered instead, and if that throws, 5 is reported
                // directly.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(observer);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.updateNetworkType(observer, 5);
                    }
                } else {
                    NetworkTypeObserver.updateNetworkType(observer, networkType);
                }
                return;
            }
            default:
                // Handles every type outside 0 to 10. The sticky broadcast delivered at
                // registration is skipped, so only later changes are reported.
                if (!isInitialStickyBroadcast()) {
                    AudioCapabilitiesReceiver.onCapabilitiesChanged((AudioCapabilitiesReceiver) this.target, AudioCapabilities.fromIntent(context, intent));
                }
                return;
        }
    }
}
