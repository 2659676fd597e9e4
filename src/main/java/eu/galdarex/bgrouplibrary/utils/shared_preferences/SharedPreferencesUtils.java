/*
 * Persists app state in shared preferences, mostly as Gson JSON strings. The static
 * SHARED_PREFERENCES handle set by init backs the generic get, save and remove, and the tax, user,
 * token and expirable helpers build on these. Search history instead lives in its own private
 * file, with one key per query and its timestamp stored as a long. init must run before any method
 * that touches SHARED_PREFERENCES, or those calls throw NullPointerException. The user record goes
 * through the secure preferences helper, and a change to it is announced by a local broadcast.
 */
package eu.galdarex.bgrouplibrary.utils.shared_preferences;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.fragments.SearchHistoryFragment.HistoryItem;
import app.ui.common.ApiClient;
import eu.galdarex.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SharedPreferencesUtils
{
    private static final Gson GSON=new Gson();
    /**
     * Null until init runs; every JSON-based helper here reads and writes through it.
     */
    private static SharedPreferences SHARED_PREFERENCES;

    private SharedPreferencesUtils() {
    }

    public static void init(Application application) {
        SHARED_PREFERENCES=PreferenceManager.getDefaultSharedPreferences(application);
    }

    /////////////////////////////////////////////////////////////////////////////////
    //                          Search History Utils
    /////////////////////////////////////////////////////////////////////////////////

    private static final String SEARCH_HISTORY_ITEMS = "SEARCH_HISTORY_ITEMS";
    /**
     * The query is the key, so adding a query that is already present overwrites its timestamp
     * instead of creating a duplicate entry.
     */
    public static void addHistoryItem(Context context, HistoryItem item)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY_ITEMS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String query=item.getQuery();
        if (sharedPreferences.contains(query)) editor.remove(query);
        editor.putLong(query,item.getTimestamp()).apply();
    }

    public static List<HistoryItem> getHistoryItems(Context context)
    {
        List<HistoryItem> history = new ArrayList<>();

        boolean modified=false;

        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY_ITEMS, Context.MODE_PRIVATE);
        for (Iterator<String> iterator=sharedPreferences.getAll().keySet().iterator(); iterator.hasNext();)
        {
            String query = iterator.next();
            HistoryItem item=new HistoryItem(query,sharedPreferences.getLong(query,0));
            // Entries whose HistoryItem reports as invalid are left out of the result and mark the
            // file for rewriting.
            if (item.isValid()) history.add(item);
            else
            {
                modified=true;
                iterator.remove();
            }
        }

        // The file is rewritten only when something was dropped, so a plain read costs no write.
        if (modified) save(context, history);

        return history;
    }

    private static void save(Context context, List<HistoryItem> history)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(SEARCH_HISTORY_ITEMS, Context.MODE_PRIVATE)
                .edit();

        // Clearing first makes the file hold exactly the given list, which removes the invalid
        // keys.
        editor.clear();
        for (HistoryItem item : history) editor.putLong(item.getQuery(), item.getTimestamp());

        editor.apply();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //                                 Tax Utils
    //////////////////////////////////////////////////////////////////////////////////

    public static void saveTaxSelection(boolean useNetPrice)
    {
        save("USE_NET_PRICE",useNetPrice);
    }

    public static void clearTaxSelection()
    {
        remove("USE_NET_PRICE");
    }

    public static boolean useNetPrice()
    {
        // With nothing stored, this defaults to net prices and persists true, so later reads find
        // a value.
        Boolean useNetPrice=get("USE_NET_PRICE",Boolean.class);
        if (useNetPrice==null)
        {
            useNetPrice=true;
            saveTaxSelection(true);
        }
        return useNetPrice;
    }

    public static <T> T get(String key, Class<T> target)
    {
        return get(key,target,null);
    }

    public static <T> T get(String key, Class<T> target, T t)
    {
        // Gson returns null for a null string, so a missing key yields the fallback t.
        T object=GSON.fromJson(SHARED_PREFERENCES.getString(key,null),target);
        return object!=null?object:t;
    }

    public static <T>void save(String key, T object)
    {
        // Every value is stored as its JSON text, so even a Boolean is saved as the string true or
        // false.
        SHARED_PREFERENCES.edit().putString(key, GSON.toJson(object)).apply();
    }

    public static void remove(String key)
    {
        SHARED_PREFERENCES.edit().remove(key).apply();
    }

    // Deep copy through a Gson round trip
    public static <T extends Serializable> T clone(T object)
    {
        // The result takes the object's runtime class, so a subclass stays a subclass; fields that
        // Gson skips, such as transient ones, are not copied.
        return (T) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    public static class Expirable
    {
        private static final String TAG=Expirable.class.getSimpleName();

        /**
         * Wraps the object with its creation time and lifespan, then stores the wrapper as JSON
         * under key.
         */
        public static <T extends Serializable> void save(String key, T object, long lifespanMillis)
        {
            Logger.i(TAG,String.format("save: %s",key));
            SHARED_PREFERENCES.edit().putString(key,GSON.toJson(new SerializationWrapper(object,lifespanMillis))).apply();
        }

        /**
         * Returns null when the key is missing, when the lifespan has run out, or when the stored
         * class can't be loaded or parsed.
         */
        public static <T extends Serializable> T get(String key)
        {
            Logger.i(TAG,String.format("get: %s",key));
            String json=SHARED_PREFERENCES.getString(key,null);
            SerializationWrapper<T> serializationWrapper=GSON.fromJson(json,SerializationWrapper.class);
            return serializationWrapper!=null?serializationWrapper.get():null;
        }

        /**
         * Re-saves a live value with a lifespan of Long.MIN_VALUE so that it reads as expired from
         * then on. A key that is already expired or missing is left as it is, because get returns
         * null for it.
         */
        public static <T extends Serializable> void invalidate(String key)
        {
            Logger.i(TAG,String.format("invalidate: %s",key));
            T object=get(key);
            if (object!=null) save(key,object,Long.MIN_VALUE);
        }

        /**
         * Keeps the payload as JSON plus its class name, so that get can rebuild the concrete
         * type.
         */
        private static class SerializationWrapper<T extends Serializable> implements Serializable
        {
            private final long issuedTimeMillis=System.currentTimeMillis();
            private final long lifespanTimeMillis;
            private final String objectAsJson;
            private final String classname;

            public SerializationWrapper(T t, long lifespanTimeMillis)
            {
                this.classname=t.getClass().getName();
                this.lifespanTimeMillis=lifespanTimeMillis;
                this.objectAsJson=GSON.toJson(t);
            }

            public T get()
            {
                T object=null;

                // The comparison is strict: for a value saved at time t with lifespan 60000, a
                // read at t+30000 returns the object and a read at t+60000 returns null. Adding
                // Long.MIN_VALUE to a current timestamp gives a large negative number, which is
                // why invalidate expires a value at once.
                if (issuedTimeMillis+lifespanTimeMillis>System.currentTimeMillis())
                {
                    try
                    {
                        // Any failure, including an unknown class name, is swallowed and leaves
                        // object null.
                        object=(T) GSON.fromJson(objectAsJson,Class.forName(classname));
                    }
                    catch (Exception ignore) {}
                }
                return object;
            }
        }
    }

    public static class UserUtils
    {
        /**
         * Cache of the stored flag, where null means not yet read. Once filled it is never
         * reloaded from preferences, so it changes only through saveCCLogin and clearCCLogin.
         */
        private static Boolean isCCLogin=null;

        private UserUtils() {
        }

        public static User getUser() {
            // Stays null when no user JSON is stored.
            User user = null;
            // The user lives where the app reads it (CommonUtils.storedUser): the secure preferences.
            String userString = eu.galdarex.bgrouplibrary.data.helper.SecurityHelper.INSTANCE.getStringFromSecureSharedPreferences("USER", null);
            if (userString != null) user = GSON.fromJson(userString, User.class);
            return user;
        }

        /**
         * user must be non-null, because storeNetGrossInfo reads its price switch. The net/gross
         * info is written when no USER_USE_NET_PRICE exists yet, and again whenever the user
         * differs from the stored one. The user JSON and the broadcast happen only in the second
         * case, so saving an equal user sends nothing.
         */
        public static void saveUser(User user) {
            if (SharedPreferencesUtils.get("USER_USE_NET_PRICE", Boolean.class)==null)
                storeNetGrossInfo(user);

            User oldUser = getUser();
            if (oldUser==null || !oldUser.equals(user))
            {
                storeNetGrossInfo(user);
                eu.galdarex.bgrouplibrary.data.helper.SecurityHelper.INSTANCE.setStringToSecureSharedPreferences("USER", GSON.toJson(user));
                LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(new Intent("BROADCAST_USER_CHANGED"));
            }
        }

        private static void storeNetGrossInfo(User user) {
            // The two keys differ when the price switch is missing: null gives USE_NET_PRICE true
            // but USER_USE_NET_PRICE false. "net" gives true for both, and any other value gives
            // false for both.
            SharedPreferencesUtils.saveTaxSelection(user.getPriceSwitch()==null || "net".equals(user.getPriceSwitch()));
            SharedPreferencesUtils.save("USER_USE_NET_PRICE", "net".equals(user.getPriceSwitch()));

        }

        public static boolean isCCLogin() {
            if (isCCLogin==null)
                isCCLogin=SharedPreferencesUtils.get("USER_IS_CC_LOGIN",Boolean.class,false);

            return isCCLogin;
        }

        public static void saveCCLogin(boolean ccm) {
            isCCLogin=ccm;
            SharedPreferencesUtils.save("USER_IS_CC_LOGIN", ccm);
        }

        public static void clearCCLogin()
        {
            // Updates the cache as well as removing the key, so isCCLogin reports false without
            // rereading.
            isCCLogin=false;
            SharedPreferencesUtils.remove("USER_IS_CC_LOGIN");
        }
    }

    /**
     * Thin wrappers that keep each token as a JSON string under a caller-chosen key in the same
     * default preferences.
     */
    public static class FirebaseTokenStorage
    {
        public static boolean hasToken(String key)
        {
            return get(key,String.class,null)!=null;
        }

        public static String getToken(String key)
        {
            return get(key,String.class,null);
        }

        public static void save(String key, String token)
        {
            // Qualified with the outer class because an unqualified save(key, token) would resolve
            // to this method and recurse.
            SharedPreferencesUtils.save(key, token);
        }

        public static void remove(String key)
        {
            SharedPreferencesUtils.remove(key);
        }

        public static boolean isToken(String key, String token)
        {
            String oldToken=get(key,String.class,null);
            // Returns false when nothing is stored, so a null token never matches.
            return oldToken==null?false:oldToken.equals(token);
        }
    }
}
