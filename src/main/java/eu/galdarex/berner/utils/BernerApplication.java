/*
 * Application class that wires a TaggedHolder to the "notifications" SharedPreferences and to
 * local broadcasts. onCreate puts the preferences and the saved "pref.channel" value (null if none
 * was ever saved) into the holder, asks the holder to update its channel subscription, and
 * registers the holder's extra object as a receiver for country/language changes and for
 * "BROADCAST_USER_CHANGED". onTerminate unregisters that same receiver.
 */
package eu.galdarex.berner.utils;

import app.binding.TaggedHolder;

import app.dispatch.ScreenEventReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.ui.common.ApiClient;

import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;

public class BernerApplication extends ApiClient {
    public final TaggedHolder notificationHelper;

    public BernerApplication() {
        this.lastActiveTime = 0L;
        this.wasInBackground = false;
        this.currentScreenName = "";
        this.notificationHelper = new TaggedHolder(6);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        TaggedHolder notificationHelper = this.notificationHelper;
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("notifications", 0);
        notificationHelper.primary = sharedPreferences;
        notificationHelper.secondary = sharedPreferences.getString("pref.channel", null);
        notificationHelper.updateChannelSubscription(applicationContext);
        // Both registrations use one receiver object, so the single unregisterReceiver call in
        // onTerminate removes it for both filters.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver((ScreenEventReceiver) notificationHelper.extra, new IntentFilter(LocalizationRepository.ACTION_COUNTRY_LANGUAGE_CHANGED));
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver((ScreenEventReceiver) notificationHelper.extra, new IntentFilter("BROADCAST_USER_CHANGED"));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        Context applicationContext = getApplicationContext();
        TaggedHolder notificationHelper = this.notificationHelper;
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver((ScreenEventReceiver) notificationHelper.extra);
    }
}
