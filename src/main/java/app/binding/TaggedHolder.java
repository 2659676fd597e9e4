package app.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dispatch.ScreenEventReceiver;
import app.ui.common.ApiClient;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;

import java.util.Locale;

/**
 * Holds up to three related objects under a tag that tells what they are: the views of a small
 * layout (root, then its two child views), or, with tag 6, the app's notification helper
 * (primary = the "notifications" preferences, secondary = the topic channel it is subscribed to,
 * extra = the receiver that re-checks the channel when country, language or user change).
 */
public final class TaggedHolder {

    public final int tag;
    public Object primary;
    public Object secondary;
    public Object extra;

    public TaggedHolder(Object primary, Object secondary, Object extra, int tag) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    public TaggedHolder(Object primary, Object secondary, Object extra) {
        this(primary, secondary, extra, 0);
    }

    public TaggedHolder(int tag) {
        this.tag = tag;
        if (tag == 6) {
            // Type 8 of the receiver calls invalidate on its target.
            this.extra = new ScreenEventReceiver(this, 8);
        }
    }

    public TaggedHolder(int tag, boolean unused) {
        this.tag = tag;
    }

    /**
     * The push topic for the current country and language ("de_de"), or null while none is set.
     */
    private static String currentChannel(Context context) {
        LocalizationRepository repository = LocalizationRepository.getInstance(context);
        String country = repository.getCountryId(context);
        String language = repository.getLanguageId(context);
        return country == null || language == null ? null : (country + "_" + language).toLowerCase(Locale.ROOT);
    }

    /**
     * Moves the push subscription from the saved channel to the current one and saves it. Without
     * a configured Firebase project there is no topic to subscribe to.
     */
    public void updateChannelSubscription(Context context) {
        String channel = currentChannel(context);
        if (TextUtils.equals(channel, (String) secondary) || FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        if (secondary != null) {
            messaging.unsubscribeFromTopic((String) secondary);
        }
        if (channel != null) {
            messaging.subscribeToTopic(channel);
        }
        secondary = channel;
        ((SharedPreferences) primary).edit().putString("pref.channel", channel).apply();
    }

    /**
     * Country, language or user changed: re-check the subscription.
     */
    public void invalidate() {
        updateChannelSubscription(ApiClient.instance);
    }
}
