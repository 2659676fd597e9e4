/*
 * Holds the fixed keys and values shared across the library: an email pattern, a one-hour cache
 * duration, a preferences name, and grouped string keys for bundles, shortcuts, scanner modes,
 * fragment requests, assets, stored preferences, broadcasts, errors, catalog and static content.
 * Callers read the static fields directly. The singleton instance has no fields of its own, so
 * nothing depends on calling getInstance first.
 */
package eu.galdarex.bgrouplibrary.utils;

import java.util.regex.Pattern;

public class Constants {

    /**
     * Created eagerly when the class loads; the instance carries no state, so every value here is
     * equally reachable through the static fields.
     */
    private static Constants ourInstance = new Constants();

    public static Constants getInstance() {
        return ourInstance;
    }

    /**
     * Private so the only instance is the one created above.
     */
    private Constants() {
    }

    private static final String PATTERN_EMAIL = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$";
    /**
     * Compiled once and shared; use matcher(input).matches() per call, since a Pattern itself
     * keeps no match state.
     */
    public static final Pattern PATTERN_EMAIL_VALIDATION = Pattern.compile(PATTERN_EMAIL);

    /**
     * 1000 ms times 60 times 60 is 3,600,000 ms, one hour; the product is computed in int, which
     * it fits easily, and then widened to long.
     */
    public static final long DEFAULT_CACHE_TIME = 1000 * 60 * 60;

    public static final String SHARED_PREFERENCES = "SHARED_PREFERENCES";

    /**
     * Each key's value equals its field name, so sender and receiver must use the same constant;
     * changing a value breaks any reader still using the old text.
     */
    public static class BundleTags {
        public static final String BASE_PRODUCT = "BASE_PRODUCT";
        public static final String CART = "CART";
        public static final String CART_MODIFICATION = "CART_MODIFICATION";
        public static final String CART_MODIFICATION_SUCCESSOR_FLYOUT = "CART_MODIFICATION_SUCCESSOR_FLYOUT";
        public static final String CATEGORY = "CATEGORY";
        public static final String FACET_CATEGORY = "FACET_CATEGORY";
        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String CATEGORY_NAME = "CATEGORY_NAME";
        public static final String CATEGORY_SUB = "CATEGORY_SUB";
        public static final String CLICKED_PRODUCT_INDEX = "CLICKED_PRODUCT_INDEX";
        public static final String DELIVERY_MODE = "DELIVERY_MODE";
        public static final String EAN_CODE = "EAN_CODE";
        public static final String FRAGMENT_CLASS = "FRAGMENT_CLASS";
        public static final String ORDER = "ORDER";
        public static final String ORDER_ENTRIES = "ORDER_ENTRIES";
        public static final String POINT_OF_SERVICE = "POINT_OF_SERVICE";
        public static final String POINT_OF_SERVICE_LIST = "POINT_OF_SERVICE_LIST";
        public static final String POINT_OF_SERVICE_LOCATION = "POINT_OF_SERVICE_LOCATION";
        public static final String POINT_OF_SERVICE_LOCATION_SELECTED = "POINT_OF_SERVICE_LOCATION_SELECTED";
        public static final String PRODUCT = "PRODUCT";
        public static final String PRODUCT_CODE = "PRODUCT_CODE";
        public static final String PRODUCT_NAME = "PRODUCT_NAME";
        public static final String PRODUCT_SEARCH_CATEGORY_QUERY = "PRODUCT_SEARCH_CATEGORY_QUERY";
        public static final String PRODUCT_SEARCH_PAGE = "PRODUCT_SEARCH_PAGE";
        public static final String PRODUCT_SUCCESSOR = "PRODUCT_SUCCESSOR";
        public static final String REGISTRATION_DATA = "REGISTRATION_DATA";
        public static final String REQUEST_DEFAULT_OPTIONS = "REQUEST_DEFAULT_OPTIONS";
        public static final String SEARCH_FROM_CAMPAIGN = "SEARCH_FROM_CAMPAIGN";
        public static final String SEARCH_FROM_MARKETING = "SEARCH_FROM_MARKETING";
        public static final String SEARCH_FROM_SUGGEST = "SEARCH_FROM_SUGGEST";
        public static final String SEARCH_OPENED = "SEARCH_OPENED";
        public static final String SEARCH_PRODUCT_QUERY = "SEARCH_PRODUCT_QUERY";
        public static final String SEARCH_QUERY = "SEARCH_QUERY";
        public static final String SHOW_TOOLBAR = "SHOW_TOOLBAR";
        public static final String TITLE = "TITLE";
        public static final String TOOLBAR_TITLE = "TOOLBAR_TITLE";
        public static final String USER = "USER";
        public static final String PROGRESS_FRAGMENT_LAYOUT_ID = "PROGRESS_FRAGMENT_LAYOUT_ID";
        public static final String VIBRATE = "VIBRATE";
        public static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
        public static final String MEDIA_URL = "MEDIA_URL";
        public static final String USER_LOGGED_IN = "USER_LOGGED_IN";

        public static final String PLANNED_ORDER_CODE = "PLANNED_ORDER_CODE";

        public static final String IS_EXPRESS_CHECKOUT = "IS_EXPRESS_CHECKOUT";
        public static final String KSM = "KSM";
        /**
         * Same text as SharedPreferences.USE_NET_PRICE, but bundle extras and stored preferences
         * are separate stores, so the two do not collide.
         */
        public static final String USE_NET_PRICE = "USE_NET_PRICE";

        public static class ShortCuts {
            public static final String BOOKMARK_BY_SHORTCUT = "BOOKMARK_BY_SHORTCUT";
            /**
             * The double underscore is part of both the name and the value; keep them identical
             * when renaming so existing senders and readers still agree.
             */
            public static final String CHEMICAL_DB__BY_SHORTCUT = "CHEMICAL_DB__BY_SHORTCUT";
            public static final String SCANNER_BY_SHORTCUT = "SCANNER_BY_SHORTCUT";
        }

        /**
         * SCANNING_MODE is the key and the four ints 0 to 3 are the values stored under it; a new
         * mode needs a number not already used here.
         */
        public static class ScannerMode {
            public static final String SCANNING_MODE = "SCANNING_MODE";
            public static final int SCANNING_MODE_SINGLE_SCAN = 0;
            public static final int SCANNING_MODE_MULTI_SCAN = 1;
            public static final int SCANNING_MODE_QR_SCAN = 2;
            public static final int SCANNING_MODE_CHEMICAL_DATABASE = 3;
        }
    }

    public static class Fragment {
        public static final String REQUEST_PRODUCT_SEARCH = "REQUEST_PRODUCT_SEARCH";
        public static final String REQUEST_SUGGESTIONS = "REQUEST_SUGGESTIONS";
    }

    public static class Assets {
        /**
         * Ends in a slash so a font file name can be appended directly, as in FONT_DIR + name.
         */
        public static final String FONT_DIR = "fonts/";
    }

    /**
     * This nested class shares its simple name with Android's SharedPreferences type, so code that
     * imports both refers to this one as Constants.SharedPreferences.
     */
    public static class SharedPreferences {
        public static final String USER = "USER";
        public static final String USE_NET_PRICE = "USE_NET_PRICE";
        public static final String USER_USE_NET_PRICE = "USER_USE_NET_PRICE";
        public static final String USER_IS_CC_LOGIN = "USER_IS_CC_LOGIN";
        public static final String GENDER = "GENDER";
        public static final String COST_CENTER_MANAGEMENT = "COST_CENTER_MANAGEMENT";

        public static final String REFRESH_BOOKMARK_LIST = "REFRESH_BOOKMARK_LIST";

        public static final String NEW_FEATURE_SCREEN_VERSION_NAME = "NEW_FEATURE_SCREEN_VERSION_NAME";
        public static final String NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN = "NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN";
        public static final String WAS_USER_CONSENT_DIALOG_SHOWN = "WAS_USER_CONSENT_DIALOG_SHOWN";

        public static final String NEW_FEATURE_SCREEN_UPDATE_HAPPENED = "NEW_FEATURE_SCREEN_UPDATE_HAPPENED";
        public static final String SAFETY_OPTIONS_POP_UP = "SAFETY_OPTIONS_POP_UP";

        public static final String PLANNED_ORDER = "PLANNED_ORDER";

        public static final String FIREBASE_TOKEN_FR = "FIREBASE_TOKEN_FR";
        public static final String FIREBASE_TOKEN_GLOBAL = "FIREBASE_TOKEN_GLOBAL";

        /**
         * The stored value "DATA_PRIVACY" differs from the field name; the field can be renamed
         * freely, but changing the string would leave previously saved values under the old key
         * unread.
         */
        public static final String IS_DATA_PRIVACY_SWITCH_CHECKED = "DATA_PRIVACY";


        public static final String CATEGORIES_K_ALL = "CATEGORIES_K_ALL";
    }

    /**
     * Action names for broadcasts; a receiver only sees a broadcast if it registers for exactly
     * the same string.
     */
    public static final class BroadcastTags{
        public static final String BROADCAST_LOG_STATUS_CHANGED = "BROADCAST_LOG_STATUS_CHANGED";
        public static final String BROADCAST_USE_NET_PRICE_CHANGED = "BROADCAST_USE_NET_PRICE_CHANGED";
        public static final String BROADCAST_USER_CHANGED = "BROADCAST_USER_CHANGED";
        public static final String BROADCAST_CART_CHANGED = "BROADCAST_CART_CHANGED";
        public static final String BROADCAST_CART_AMOUNT_CHANGED = "BROADCAST_CART_AMOUNT_CHANGED";
        public static final String BROADCAST_REFRESH_CART = "BROADCAST_REFRESH_CART";
        public static final String BROADCAST_REFRESH_FACETS = "BROADCAST_REFRESH_FACETS";
        public static final String BROADCAST_FIREBASE_TOKEN = "BROADCAST_FIREBASE_TOKEN";
        /**
         * Unlike its field name, the value carries the BROADCAST_ prefix shared by the other tags.
         */
        public static final String SHOW_DIALOG = "BROADCAST_SHOW_DIALOG";
    }

    public static final class GlobalErrors {
        /**
         * The value drops the ERROR_ prefix of the field name, so comparisons must use this
         * constant rather than the field name as text.
         */
        public static final String ERROR_INVALID_DEPARTMENT_ID = "INVALID_DEPARTMENT_ID";
    }

    public static class Catalog {
        /**
         * Lower-case, unlike the upper-case keys above; matching is case-sensitive.
         */
        public static final String COMPLETE_CATALOG_PARAM = "complete";
    }

    public static class StaticContent {
        public static final String IMPRINT = "imprint";
        public static final String TERMS_AND_CONDITIONS = "terms_and_conditions";
        public static final String PRIVACY = "privacy";
    }

}
