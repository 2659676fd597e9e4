/*
 * Applies one user consent choice. It persists the flag under a per-type preference key and, for
 * analytics and crash reporting, switches the Firebase collectors to match. Turning analytics off
 * tears down and drops the shared tracker instance. Turning it on creates that instance once,
 * under a lock, and then enables collection.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.content.IntentFilter;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.api3.PreferencesStore;
import app.common2.CommonUtils;
import app.ui.common.ApiClient;
import app.cart2.TrackingMappers;

import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsent;
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;

public final class ConsentRepository extends BaseRepository {
    public static final LambdaDataSource instance =
            new LambdaDataSource(CacheFactory.INSTANCE);

    public final PreferencesStore consentStore;

    public ConsentRepository(Context context) {
        super(context);
        consentStore = new PreferencesStore(context);
    }

    public final void applyConsent(CustomConsent customConsent) {
        Boolean status = customConsent.getStatus();
        // A missing status counts as refused, and a consent without a type is ignored before
        // anything is stored.
        boolean allowed = status != null ? status : false;
        CustomConsentTypes type = customConsent.getCustomConsentTypes();
        if (type == null) return;
        switch (type) {
            case ANALYTICS: {
                consentStore.put(allowed, "ANALYTICS_ALLOWED");
                // A refusal with no live tracker falls to the else branch. There, neither creation
                // nor enabling runs, so only the stored flag changes.
                if (!allowed && AnalyticsTracker.analytics != null) {
                    AnalyticsTracker.updateConsent(false);
                    AnalyticsTracker.analytics.setAnalyticsCollectionEnabled(false);
                    // The collected data is reset and the field nulled, so a later allow builds a
                    // fresh tracker in the branch below.
                    AnalyticsTracker.analytics.resetAnalyticsData();
                    AnalyticsTracker.analytics = null;
                } else {
                    if (allowed && AnalyticsTracker.analytics == null) {
                        ApiClient context = ApiClient.instance;
                        synchronized (AnalyticsTracker.class) {
                            // This second check runs under the class lock, so two concurrent
                            // allows create, register and identify the tracker only once.
                            if (AnalyticsTracker.analytics == null) {
                                AnalyticsTracker.analytics = FirebaseAnalytics.getInstance(context);
                                AnalyticsTracker.setUserProperties(context);
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(AnalyticsTracker.receiver,
                                        new IntentFilter(RepositoryActions.BROADCAST_ACTION));
                                AnalyticsTracker.analytics.setUserId(
                                        TrackingMappers.getUserTrackingId(CommonUtils.getStoredUser()));
                            }
                        }
                    }
                    // Collection is enabled only on the allow path, because a refusal with a live
                    // tracker took the first branch and a refusal without one leaves this field
                    // null.
                    if (AnalyticsTracker.analytics != null) {
                        AnalyticsTracker.updateConsent(true);
                        AnalyticsTracker.analytics.setAnalyticsCollectionEnabled(true);
                    }
                }
                break;
            }

            case MAPS: {
                consentStore.put(allowed, "MAPS_ALLOWED");
                break;
            }

            case YOUTUBE: {
                consentStore.put(allowed, "YOUTUBE_ALLOWED");
                break;
            }

            case CRASHLYTICS: {

                consentStore.put(allowed, "CRASHLYTICS_ALLOWED");
                // The Crashlytics component is fetched from the default FirebaseApp. If it is
                // absent the method throws, after the flag has already been stored.
                com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = (com.google.firebase.crashlytics.FirebaseCrashlytics) com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashlytics.setCrashlyticsCollectionEnabled(Boolean.valueOf(allowed));
                break;
            }
        }
    }

}
