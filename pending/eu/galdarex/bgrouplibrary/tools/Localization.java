/*
 * Holds the app's string tables as JSON objects: one for the chosen country and language, and one
 * fallback table stored under "en" and "UK". Both are read from local storage, and the current
 * table can be refreshed from a remote service. Most static lookups dereference the single
 * instance, so initialize must run before them; apply and loadRemoteLocalization simply return
 * when it has not. apply reads the stored table at once and then asks the service for a newer one;
 * whenever the current table is replaced, an ACTION_LOCALIZATION_CHANGED local broadcast is sent.
 * Lookups try the current table first, then the fallback, and fill $...$ placeholders either by
 * position or by name.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper;
import eu.galdarex.bgrouplibrary.tools.storage.LocalizationDataStorage;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.HasLocalizedText;
import eu.galdarex.bgrouplibrary.views.localization.Localizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import eu.galdarex.utils.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Localization
{
    /**
     * Action of the local broadcast sent each time the current string table is replaced; receivers
     * can then refresh views with updateLocalization.
     */
    public static final String ACTION_LOCALIZATION_CHANGED = "action.localization.changed";
    private static final String TAG = Localization.class.getSimpleName();
    /**
     * Together with FALLBACK_COUNTRY_ID this selects the fallback table at ["en"]["UK"], which is
     * consulted when a key is missing from the current table.
     */
    private static final String FALLBACK_LANGUAGE_ID = "en";
    private static final String FALLBACK_COUNTRY_ID = "UK";
    /**
     * Single instance, created under the class lock in initialize and not replaced afterwards.
     */
    private static Localization INSTANCE = null;
    /**
     * When false, checkForNewLocalizationVersion skips the service and still reports success to
     * the callback.
     */
    private static boolean FETCH_FROM_REMOTE = true;
    private final BgroupServiceHelper mService;
    private final LocalizationDataStorage mStorage;
    /**
     * Current table: the flat key-to-text object for the selected language and country, or null
     * when nothing is stored or parsing fails.
     */
    private JSONObject localizationStrings = null;
    private JSONObject fallbackLocalizationStrings = null;
    /**
     * Cache for getStringWithLanguage, keyed by country id followed by language id. It is kept
     * apart from the current table, so one-off lookups in another language do not change it.
     */
    private Map<String, JSONObject> localizations = new HashMap<>();

    /**
     * Private, so initialize is the only way to build an instance; the service helper is taken
     * from the application at that moment.
     */
    private Localization(Context context)
    {
        mStorage = new LocalizationDataStorage(context);
        mService = BgroupApplication.getOccServiceHelper();
    }

    /**
     * Creates the instance and loads stored strings for the given ids, with no callback and no
     * remote fetch. A second call only logs, so later language changes must go through apply.
     */
    public static void initialize(final Application context, final String countryId, final String languageId)
    {
        synchronized (Localization.class)
        {
            if (INSTANCE == null)
            {
                INSTANCE = new Localization(context);
                INSTANCE.init(context,
                              countryId,
                              languageId,
                              FALLBACK_COUNTRY_ID,
                              FALLBACK_LANGUAGE_ID);
            }
            else
            {
                Logger.e(TAG, "instance actually not null");
            }
        }
    }

    /**
     * Resolves every key known to either table through getString, so each entry comes back
     * localized, taken from the fallback, or marked not localized.
     */
    public static List<LocalizedString> getAllStrings()
    {
        List<LocalizedString> strings = new ArrayList<>();
        List<String> allKeys = getAllKeys();
        for (String key : allKeys)
        {
            strings.add(getString(key));
        }
        return strings;
    }

    /**
     * Union of the keys of the current and fallback tables; the set collapses keys that appear in
     * both. Any exception, such as a null table, stops collection and returns what was gathered so
     * far. A null current table therefore yields an empty list even when the fallback has keys.
     */
    private static List<String> getAllKeys()
    {
        Set<String> keys = new HashSet<>();
        try
        {
            {
                JSONArray names = INSTANCE.localizationStrings.names();
                for (int i = 0; i < names.length(); i++)
                {
                    keys.add(names.getString(i));
                }
            }
            {
                JSONArray names = INSTANCE.fallbackLocalizationStrings.names();
                for (int i = 0; i < names.length(); i++)
                {
                    keys.add(names.getString(i));
                }
            }
        }
        catch (Exception e)
        {
            // ignore
        }
        return new ArrayList<>(keys);
    }

    /**
     * The initial load passes no callback, so only the broadcast signals the result.
     */
    private void init(final Context context, final String countryId, final String languageId, final String fallbackCountryId, final String fallbackLanguageId)
    {
        loadLanguage(context, countryId, languageId, fallbackCountryId, fallbackLanguageId, null);
    }

    /**
     * Switches language in two steps that report to the same callback. First the stored table is
     * applied at once and onLocalizationApplied fires. Then a remote fetch may replace it later
     * and reports through onRemoteLocalizationLoaded.
     */
    public static void apply(Context context, String country, String language, final String fallbackCountryID, final String fallbackLanguageID, final Callback callback)
    {
        if (INSTANCE == null)
        {
            return;
        }
        INSTANCE.loadLanguage(context, country, language, fallbackCountryID, fallbackLanguageID, callback);
        INSTANCE.checkForNewLocalizationVersion(context, country, language, callback);
    }

    /**
     * Runs only the remote step of apply, so the current table changes only if the fetch succeeds.
     */
    public static void loadRemoteLocalization(Context context, String country, String language, Callback callback)
    {
        if (INSTANCE == null)
        {
            return;
        }
        INSTANCE.checkForNewLocalizationVersion(context, country, language, callback);
    }

    /**
     * The fallback is read from storage only while it is still null, so once found it stays even
     * if other fallback ids are passed later. The current table takes whatever storage holds for
     * the new ids, which is null when nothing is stored. The broadcast fires only when that
     * replacement happens, while the callback fires in every case.
     */
    private void loadLanguage(final Context context, final String countryId, final String languageId, final String fallbackCountryId, final String fallbackLanguageId, final Callback callback)
    {
        if (fallbackLocalizationStrings == null)
        {
            String fallbackStrings = (String) mStorage.loadLocalizationData(context, fallbackCountryId, fallbackLanguageId).getData();
            fallbackLocalizationStrings = getLanguage(fallbackCountryId, fallbackLanguageId, fallbackStrings);
        }

        String appStrings = (String) mStorage.loadLocalizationData(context, countryId, languageId).getData();
        JSONObject newLocalizations = getLanguage(countryId, languageId, appStrings);
        if (localizationStrings == null || !localizationStrings.equals(newLocalizations))
        { // if the localizationStrings has changed set the new data and execute a broadcast
            localizationStrings = newLocalizations;
            fireBroadcast(context);
        }
        if (callback != null)
        {
            callback.onLocalizationApplied(countryId, languageId);
        }
    }

    /**
     * Reads a table for any language without touching the current or fallback tables; used to fill
     * the getStringWithLanguage cache.
     */
    private JSONObject loadLanguage(final Context context, final String countryId, final String languageId)
    {
        String appStrings = (String) mStorage.loadLocalizationData(context, countryId, languageId).getData();
        return getLanguage(countryId, languageId, appStrings);
    }

    private JSONObject getLanguage(final String countryId, final String languageId, final String strings)
    {
        if (strings != null)
        {
            return getLocalizationStrings(strings, languageId, countryId);
        }
        else
        {
            return null;
        }
    }

    /**
     * Stored data holds every language: a top-level object keyed by language id, holding objects
     * keyed by country id, each a flat key-to-text table. The fallback, for example, sits at
     * ["en"]["UK"]. A missing language or country makes getJSONObject throw, which is logged and
     * gives null, the same as having no data.
     */
    private JSONObject getLocalizationStrings(String stringsString, String languageId, String countryId)
    {
        if (stringsString == null)
        {
            return null;
        }
        try
        {
            JSONObject o = new JSONObject(stringsString);
            JSONObject l = o.getJSONObject(languageId);
            if (l == null)
            {
                return null;
            }
            JSONObject c = l.getJSONObject(countryId);
            return c;
        }
        catch (Exception e)
        {
            Logger.e(TAG, "error-parsing: " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches the full localization data for a country and language. The raw response is stored
     * before parsing, so later stored loads see it. The parsed table then replaces the current
     * one, with a broadcast when they differ. The callback gets true when the fetch is skipped or
     * succeeds, and false only on a service error.
     */
    private void checkForNewLocalizationVersion(final Context context, final String countryId, final String languageId, final Callback callback)
    {
        if (!FETCH_FROM_REMOTE)
        {
            Logger.i(TAG, "Won't load strings from remote: OPTION DISABLED");
            if (callback != null)
            {
                callback.onRemoteLocalizationLoaded(countryId, languageId, true);
            }
            return;
        }

        // Null ids count as a skipped fetch, not a failure, so the callback still sees true.
        if (countryId == null || languageId == null)
        {
            Logger.i(TAG, "Won't fetch new localizations: empty ids");
            if (callback != null)
            {
                callback.onRemoteLocalizationLoaded(countryId, languageId, true);
            }
            return;
        }

        // The formatted string passed with the request combines both ids; for country UK and
        // language en it is "localizations-UK-en".
        mService.getLocalizations(new ResponseReceiver<String>()
        {
            @Override
            public void onResponse(Response<String> result)
            {
                mStorage.storeLocalizationData(context, countryId, languageId, result.getData());
                JSONObject newLocalizations = getLanguage(countryId, languageId, result.getData());
                if (localizationStrings == null || !localizationStrings.equals(newLocalizations))
                {
                    localizationStrings = newLocalizations;
                    fireBroadcast(context);
                }

                if (callback != null)
                {
                    callback.onRemoteLocalizationLoaded(countryId, languageId, true);
                }
            }

            @Override
            public void onError(Response<ErrorList> errorList)
            {
                if (callback != null)
                {
                    callback.onRemoteLocalizationLoaded(countryId, languageId, false);
                }
            }
        }, String.format("localizations-%s-%s", countryId, languageId), countryId, languageId, false);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered within this app process get
     * it.
     */
    private void fireBroadcast(Context mContext)
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(new Intent(ACTION_LOCALIZATION_CHANGED));
    }

    /**
     * Looks up a key in another language without changing the current one. The table is read from
     * storage on first use and cached under country plus language, so "UK" and "en" give "UKen". A
     * null table is cached too, but because get then returns null, storage is re-read on each call
     * until data exists.
     */
    public static LocalizedString getStringWithLanguage(String key, String countryId, String languageId)
    {
        String idKey = String.format("%s%s", countryId, languageId);
        JSONObject strings = INSTANCE.localizations.get(idKey);
        if (strings == null)
        {
            // ApiClient.instance serves as the Context for storage access here.
            strings = INSTANCE.loadLanguage(ApiClient.instance, countryId, languageId);
            INSTANCE.localizations.put(idKey, strings);
        }
        return getString(strings, key, new Object[0]);
    }

    /**
     * Same as the plain variant, but the arguments fill $...$ placeholders by position; a single
     * Map argument is treated as named arguments by getString.
     */
    public static LocalizedString getStringWithLanguage(String key, String countryId, String languageId, Object... arguments)
    {
        String idKey = String.format("%s%s", countryId, languageId);
        JSONObject strings = INSTANCE.localizations.get(idKey);
        if (strings == null)
        {
            strings = INSTANCE.loadLanguage(ApiClient.instance, countryId, languageId);
            INSTANCE.localizations.put(idKey, strings);
        }
        return getString(strings, key, arguments);
    }

    /**
     * Named-argument variant: each $name$ is replaced by the map's value for name, or removed when
     * the name is absent.
     */
    public static LocalizedString getStringWithLanguage(String key, String countryId, String languageId, Map<String, String> arguments)
    {
        String idKey = String.format("%s%s", countryId, languageId);
        JSONObject strings = INSTANCE.localizations.get(idKey);
        if (strings == null)
        {
            strings = INSTANCE.loadLanguage(ApiClient.instance, countryId, languageId);
            INSTANCE.localizations.put(idKey, strings);
        }
        return getString(strings, key, arguments);
    }

    /**
     * An empty argument array blanks every placeholder, so "Hello $name$!" becomes "Hello !".
     */
    public static LocalizedString getString(String key)
    {
        return getString(INSTANCE.localizationStrings, key, new Object[0]);
    }

    public static LocalizedString getString(String key, Object... arguments)
    {
        return getString(INSTANCE.localizationStrings, key, arguments);
    }

    public static LocalizedString getString(String key, Map<String, String> arguments)
    {
        return getString(INSTANCE.localizationStrings, key, arguments);
    }

    /**
     * The empty HashMap arrives through the varargs parameter as arguments[0], so the named branch
     * is chosen and every placeholder is blanked.
     */
    public static LocalizedString getString(JSONObject localizTable, String key)
    {
        return getString(localizTable, key, new HashMap<>());
    }

    /**
     * Resolution order is the given table with state LOCALIZED, then the fallback table with state
     * FALLBACK, then a NOT_LOCALIZED result holding the key and null text. A null table skips
     * straight to the fallback. Only a first argument that is a Map selects named placeholders;
     * anything else is positional.
     */
    public static LocalizedString getString(JSONObject localizTable, String key, Object... arguments)
    {
        LocalizedString string;
        if (localizTable != null)
        {
            if (arguments.length > 0 && arguments[0] instanceof Map)
            {
                string = getString(localizTable, key, LocalizedString.State.LOCALIZED, (Map<String, String>) arguments[0]);
            }
            else
            {
                string = getString(localizTable, key, LocalizedString.State.LOCALIZED, arguments);
            }
            if (string.isLocalized())
            {
                return string;
            }
        }
        if (INSTANCE.fallbackLocalizationStrings != null)
        {
            if (arguments.length > 0 && arguments[0] instanceof Map)
            {
                string = getString(INSTANCE.fallbackLocalizationStrings, key, LocalizedString.State.FALLBACK, (Map<String, String>) arguments[0]);
            }
            else
            {
                string = getString(INSTANCE.fallbackLocalizationStrings, key, LocalizedString.State.FALLBACK, arguments);
            }
            if (string.isLocalized())
            {
                return string;
            }
        }
        return new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);
    }

    /**
     * Any failure, including a missing key or a null table, is logged as a warning and gives
     * NOT_LOCALIZED, which makes the caller try the fallback table next.
     */
    public static LocalizedString getString(JSONObject jsonObject, String key, LocalizedString.State state, Object[] arguments)
    {
        String str = null;
        try
        {
            str = jsonObject.getString(key);
            str = format(str, arguments);
            return new LocalizedString(key, str, state);
        }
        catch (Exception e)
        {
            Logger.w(TAG, MessageFormat.format("Error getting localization for Key: {0}", key));
            return new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);
        }
    }

    /**
     * Same contract as the positional overload, with placeholders filled by name.
     */
    public static LocalizedString getString(JSONObject jsonObject, String key, LocalizedString.State state, Map<String, String> arguments)
    {
        String str = null;
        try
        {
            str = jsonObject.getString(key);
            str = format(str, arguments);
            return new LocalizedString(key, str, state);
        }
        catch (Exception e)
        {
            Logger.w(TAG, MessageFormat.format("Error getting localization for Key: {0}", key));
            return new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);
        }
    }

    /**
     * Each placeholder takes the next argument in order, and its inner name is ignored. For
     * example, "$a$ of $b$" with ("3", "5") gives "3 of 5", and with only ("3") gives "3 of ".
     */
    private static String format(String format, Object[] arguments)
    {
        int i = 0;
        // The match is lazy, so "$a$ and $b$" is two placeholders, not one spanning both. Only the
        // original text is scanned, so a '$' inside an argument is never taken for a placeholder,
        // and a lone '$' without a closing one is no placeholder.
        Matcher matcher = Pattern.compile("\\$.*?\\$").matcher(format);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find())
        {
            Object arg = getArgAtIndex(i, arguments);
            // quoteReplacement keeps '$' and '\' in an argument literal; otherwise
            // appendReplacement would read them as group references and escapes.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(arg + ""));
            i++;
        }
        // Copies the text after the last placeholder, or the whole string when no placeholder was
        // found.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * The matcher keeps scanning the original text while format is rewritten, and replace swaps
     * every occurrence of $key$ at once. So "$n$ of $n$" with n=3 becomes "3 of 3" on the first
     * match, and the second match changes nothing. A key absent from the map, or a null map,
     * removes the placeholder.
     */
    private static String format(String format, Map<String, String> arguments)
    {
        String identifierPlaceholder = "\\$(.*?)\\$";
        Pattern pattern = Pattern.compile(identifierPlaceholder);
        Matcher matcher = pattern.matcher(format);
        while (matcher.find())
        {
            String key = matcher.group(1);
            String value = "";
            if (arguments != null && arguments.containsKey(key))
            {
                value = arguments.get(key);
            }
            format = format.replace(String.format("$%s$", key), value);
        }
        return format;
    }

    /**
     * Missing arguments become empty text rather than causing an index error.
     */
    private static Object getArgAtIndex(int i, Object[] arguments)
    {
        if (arguments != null && arguments.length > i)
        {
            return arguments[i];
        }
        return "";
    }

    /**
     * Only records the key from the Localizable key attribute and resolves no text. The TypedArray
     * is recycled once the value has been read.
     */
    public static void setText(Localizable target, AttributeSet attrs)
    {
        Context context = target.getApplicationContext();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Localizable, 0, 0);
        String key = a.getString(R.styleable.Localizable_key);
        target.setKey(key);
        a.recycle();
    }

    /**
     * Reads the key attribute while a view is built. In edit mode the raw key is shown as the text
     * and nothing is looked up. Otherwise the key is set, edit texts also get their hint key, and
     * progress buttons get their complete and error texts resolved right away from the current
     * table.
     */
    public static void initAttributes(Localizable target, AttributeSet attrs)
    {
        TypedArray a;
        Context context = target.getApplicationContext();
        a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Localizable, 0, 0);
        String key = a.getString(R.styleable.Localizable_key);
        if (target.isInEditMode())
        {
            target.setText(key);
            // Recycled here because the early return skips the recycle at the end.
            a.recycle();
            return;
        }
        target.setKey(key);
        if (target instanceof EditTextLocalizable)
        {
            ((EditTextLocalizable) target).setHintByKey(a.getString(R.styleable.Localizable_hint));
        }
        if (target instanceof ProgressButtonLocalizable)
        {
            // The circular progress button attributes are read into a second TypedArray, which is
            // recycled separately.
            TypedArray progressAttributes = context.obtainStyledAttributes(attrs, com.dd.circular.progress.button.R.styleable.CircularProgressButton, 0, 0);
            key = progressAttributes.getString(R.styleable.CircularProgressButton_cpb_textComplete);
            LocalizedString string = getString(key);
            String completeText = string != null ? string.toString() : null;
            ((ProgressButtonLocalizable) target).setCompleteText(completeText);

            key = progressAttributes.getString(R.styleable.CircularProgressButton_cpb_textError);
            string = getString(key);
            String errorText = string != null ? string.toString() : null;
            ((ProgressButtonLocalizable) target).setErrorText(errorText);
            progressAttributes.recycle();
        }
        a.recycle();
    }

    /**
     * A null key leaves the view's text unchanged; otherwise the text comes from the current table
     * with placeholders blanked.
     */
    public static void setTextByKey(Localizable target, String key)
    {
        if (key != null)
        {
            LocalizedString string = getString(key);
            target.setText(string);
        }
    }

    public static void setTextByKeyWithLanguage(Localizable target, String key, String countryId, String languageId)
    {
        if (key != null)
        {
            LocalizedString string = getStringWithLanguage(key, countryId, languageId);
            target.setText(string);
        }
    }

    /**
     * Walks the view tree depth first and refreshes only leaf views that implement
     * HasLocalizedText. A ViewGroup is descended into but never refreshed itself, even if it
     * implements the interface.
     */
    public static void updateLocalization(View rootView)
    {
        if (rootView instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++)
            {
                updateLocalization(((ViewGroup) rootView).getChildAt(i));
            }
        }
        else
        {
            if (rootView instanceof HasLocalizedText)
            {
                ((HasLocalizedText) rootView).refreshLocalization();
            }
        }
    }

    /**
     * Same walk, refreshing with the given country and language the leaves that implement
     * Localizable.
     */
    public static void updateLocalization(View rootView, String countryId, String languageId)
    {
        if (rootView instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++)
            {
                updateLocalization(((ViewGroup) rootView).getChildAt(i), countryId, languageId);
            }
        }
        else
        {
            if (rootView instanceof Localizable)
            {
                ((HasLocalizedText) rootView).refreshLocalization(countryId, languageId);
            }
        }
    }

    /**
     * onLocalizationApplied follows the stored load in apply. onRemoteLocalizationLoaded ends each
     * remote check: true on success or skip, false on a service error.
     */
    public interface Callback
    {
        void onError();

        void onLocalizationApplied(String countryId, String languageId);

        void onRemoteLocalizationLoaded(String countryId, String languageId, boolean result);
    }

}
