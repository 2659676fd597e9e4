// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose measurement
// AARs are not served to this build. Only the members the app calls; events are kept in memory
// and nothing is sent anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static final class Event {
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String ADD_TO_WISHLIST = "add_to_wishlist";
        public static final String LOGIN = "login";
        public static final String REMOVE_FROM_CART = "remove_from_cart";
        public static final String SELECT_ITEM = "select_item";
        public static final String VIEW_ITEM_LIST = "view_item_list";

        private Event() {
        }
    }

    public static final class Param {
        public static final String INDEX = "index";
        public static final String ITEMS = "items";
        public static final String ITEM_LIST_ID = "item_list_id";
        public static final String ITEM_LIST_NAME = "item_list_name";

        private Param() {
        }
    }

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private final Map<String, String> userProperties = new HashMap<>();
    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        event.putString("event_name", name);
        events.add(event);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle screen = new Bundle();
        screen.putString("screen_name", screenName);
        screen.putString("screen_class", screenClassOverride);
        logEvent("screen_view", screen);
    }

    public void resetAnalyticsData() {
        userId = null;
        userProperties.clear();
        events.clear();
    }
}
