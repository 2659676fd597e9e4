/*
 * Resolves text keys against JSON localization tables and puts the results into localizable views.
 * One shared manager, reached through the static field instance, holds the active table, a
 * fallback table and a cache of per-file tables. localize, loadAndLocalize and the fallback step
 * of lookup read that manager, so it must be assigned before them. refreshLocalizations and
 * loadAndLocalize load tables through LocalizationDataStorage and parse them with
 * getLocalizationJson, while fetchLocalizations requests new data from the server. lookup tries
 * the given table and then the fallback table, filling $…$ placeholders by name or by position,
 * and the view helpers walk view trees to set or refresh texts.
 */
package eu.galdarex.bgrouplibrary.tools;

import app.ui.common.ApiClient;

import common.StringFormatter;
import common.StringHelper;

import app.api3.BgroupApiClient;

import eu.galdarex.bgrouplibrary.R;
import progressbutton.ProgressButtonStyleable;

import styles.Styleable;

import util.StringConcat;

import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;
import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.repository.DepartmentLocalizationReceiver;
import eu.galdarex.bgrouplibrary.tools.storage.LocalizationDataStorage;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * This class provides methods to use localizations within the app.
 */
public final class LocalizationManager {

    /**
     * networkService comes from the static field ApiClient.client, not from the argument, which
     * goes only to the storage.
     */
    public LocalizationManager(final @NonNull ApiClient client) {
        storage = new LocalizationDataStorage(client);
        networkService = ApiClient.client;
    }

    /**
     * Active key-to-text table; null until refreshLocalizations sets it, and while null, lookup
     * goes straight to the fallback table.
     */
    public           JSONObject                 localizations         = null;
    /**
     * Filled only while still null by refreshLocalizations; lookup uses it as second choice for
     * every table, including per-file tables and those passed to formatJson.
     */
    public           JSONObject                 fallbackLocalizations = null;
    /**
     * Per-file tables from loadAndLocalize, keyed by department and source combined; nothing in
     * this class removes entries.
     */
    public final     HashMap<String, JSONObject > cache                = new HashMap<String, JSONObject>();

    /**
     * Shared manager for the static methods, which dereference it without a null check.
     */
    public static LocalizationManager instance;

    public final LocalizationDataStorage storage;
    public final BgroupApiClient networkService;

    /**
     * Parses retrieved and descends two levels: first the member named keyDepartment, then inside
     * it the member named keySource. For example, {"d":{"s":{"k":"v"}}} with keyDepartment "d" and
     * keySource "s" gives {"k":"v"}. A null string, invalid JSON or a missing member ends in the
     * catch, and the method returns null instead of throwing.
     */
    public static JSONObject getLocalizationJson(String keySource, String keyDepartment, String retrieved ) {

        JSONObject result = null;
        try {
            if(retrieved != null) {
                JSONObject data = new JSONObject(retrieved);
                JSONObject obj = data.getJSONObject(keyDepartment);
                if (obj != null) {
                    result = obj.getJSONObject(keySource);
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        return result;
    }

    public static LocalizedString localize(final @NonNull String key) {
        // No placeholder values are passed, so lookup receives an empty array and every $…$
        // placeholder in the text becomes empty.
        return lookup(instance.localizations, key);
    }

    public static LocalizedString localizeWithArgs(final @NonNull String key, final Object... args) {
        // The varargs array is handed on as is; a Map as its first element selects named
        // placeholders instead of positional ones.
        return lookup(instance.localizations, key, args);
    }

    /**
     * Fills named placeholders: each $name$ is replaced by the CharSequence stored under name in
     * params, or by an empty string when params is null or lacks that name. For example, "Hi
     * $user$, $x$" with {user: "Ana"} gives "Hi Ana, ". A missing key, or a value that is not a
     * CharSequence, lands in the catch and yields NOT_LOCALIZED with null text.
     */
    public static LocalizedString parseWithParams(JSONObject localizations, String key, LocalizedString.State state, Map params) {
        LocalizedString result;
        try {
            String localization = localizations.getString(key);
            Pattern pattern = Pattern.compile("\\$(.*?)\\$");
            Matcher matcher = pattern.matcher(localization);

            // The matcher keeps scanning the unchanged original text, while replace swaps every
            // occurrence of a placeholder at once. Repeated placeholders therefore all get the
            // same value, and inserted values are never scanned again.
            while (matcher.find()) {
                String foundPlaceholder = matcher.group(1);
                CharSequence value = "";
                if(params != null && params.containsKey(foundPlaceholder))
                    value = (CharSequence)params.get(foundPlaceholder);

                String placeholder = StringHelper.concatThree("$",foundPlaceholder, "$");
                localization = localization.replace(placeholder, value);
            }

            result = new LocalizedString(key, localization, state);

        } catch (Exception e) {
            MessageFormat.format("Error getting localization for Key: {0}", key);
            result = new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);
        }

        return result;
    }

    /**
     * Fills placeholders by position: the first $…$ gets args[0], the second args[1], whatever
     * name stands between the signs. For example, "Pay $a$ by $b$" with ("5") gives "Pay 5 by ".
     * Surplus arguments are ignored, a null array empties every placeholder, and a null element
     * becomes the text "null". A missing key yields NOT_LOCALIZED.
     */
    public static LocalizedString parseWithArgs(JSONObject localizations, String key, LocalizedString.State state, Object[] args) {
        LocalizedString result;
        try {
            String localization = localizations.getString(key);
            int count = 0;
            // Only the original text is scanned, so a '$' inside an argument is never taken for a
            // placeholder; a single "$" without a closing one is no placeholder.
            Matcher matcher = Pattern.compile("\\$.*?\\$").matcher(localization);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {

                Object arg = "";
                if (args != null && args.length > count)
                    arg = args[count];

                // quoteReplacement keeps '$' and '\' inside an argument literal; without it,
                // appendReplacement would read them as group references or escapes.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement("" + arg));
                count++;
            }
            // Appends the text after the last placeholder, or the whole text when no placeholder
            // matched.
            matcher.appendTail(buffer);
            localization = buffer.toString();

            result = new LocalizedString(key, localization, state);

        } catch (Exception e) {
            MessageFormat.format("Error getting localization for Key: {0}", key);
            result = new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);
        }

        return result;
    }

    /**
     * Tries the given table with state LOCALIZED, then the shared fallback table with FALLBACK,
     * and ends with NOT_LOCALIZED and null text. A Map as first argument selects parseWithParams;
     * anything else selects parseWithArgs. args itself must not be null, because its length is
     * read; a call without extra arguments passes an empty array.
     */
    public static LocalizedString lookup(JSONObject localizations, String key, Object... args) {
        LocalizedString result;

        if(localizations != null) {

            if(args.length > 0 && args[0] instanceof Map) {
                result = parseWithParams(localizations, key, LocalizedString.State.LOCALIZED, (Map)args[0]);
            }else{
                result = parseWithArgs(localizations, key, LocalizedString.State.LOCALIZED, args);
            }

            // A result that does not report itself as localized, such as the NOT_LOCALIZED one
            // from a missing key, falls through to the fallback table.
            if (result.isLocalized()) {
                return result;
            }

        }


        // The fallback always comes from the shared manager, even when the table was passed in by
        // loadAndLocalize or formatJson.
        if (instance.fallbackLocalizations != null) {

            if(args.length > 0 && args[0] instanceof Map) {
                result =  parseWithParams(instance.fallbackLocalizations, key, LocalizedString.State.FALLBACK, (Map)args[0]);
            }else{
                result =  parseWithArgs(
                        instance.fallbackLocalizations, key, LocalizedString.State.FALLBACK, args);
            }

            if (result.isLocalized()) {
                return result;
            }
        }

        result = new LocalizedString(key, null, LocalizedString.State.NOT_LOCALIZED);

        return result;
    }

    /**
     * loads and localizes a string from a specific localization file.
     *
     * @param key
     * @param keyDepartment
     * @param keySource
     * @return
     */
    public static LocalizedString loadAndLocalize(String key, String keyDepartment, String keySource) {
        // On a cache miss, the table is loaded through storage, parsed and cached under the
        // combined key. A null table is cached as well, but get then returns null for it again, so
        // the next call loads it anew.
        String cacheKey = StringHelper.concatTwo(keyDepartment, keySource);
        JSONObject localizationsToLookInto = instance.cache.get(cacheKey);

        if (localizationsToLookInto == null) {
            ApiClient client = ApiClient.instance;
            LocalizationDataStorage.StorageEntity<String> localizationsJsonInstanced =
                    instance.storage.loadLocalizationData(client, keyDepartment, keySource);
            localizationsToLookInto = getLocalizationJson(keyDepartment, keySource, localizationsJsonInstanced.getData());
            instance.cache.put(cacheKey, localizationsToLookInto);
        }

        return lookup(localizationsToLookInto, key);
    }

    /**
     * Sets the localization key from the attributes on a LocalizableView(Button/TextView).
     * In edit mode the key itself is shown as text.
     * For EditTextLocalizable views the hint key is read from the attributes as well.
     * @param textField If your view is a ProgressButton the progresstext attribute is used for completetext and errortext
     * @param attrs
     */
    public static void initFromAttributes(LocalizableView textField, AttributeSet attrs) {
        // The attribute indices refer to positions in Styleable.localizable: index 1 holds the
        // text key and index 0 the hint key.
        Context context = textField.getApplicationContext();
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, Styleable.localizable, 0, 0);

        String key = styledAttrs.getString(1);

        // In edit mode the raw key is shown and nothing is looked up; the array is recycled before
        // the early return.
        if(textField.isInEditMode()) {
            textField.setText(key);
            styledAttrs.recycle();
            return;
        }
        textField.setKey(key);

        if(textField instanceof EditTextLocalizable) {
            String help = styledAttrs.getString(0);

            EditTextLocalizable localizedET = (EditTextLocalizable)textField;
            localizedET.setHintByKey(help);
        }

        // Both the complete text and the error text are localized from the same key at index 10 of
        // ProgressButtonStyleable.attrs. This second array is obtained from the context rather
        // than the theme, and it is recycled separately.
        if(textField instanceof ProgressButtonLocalizable) {
            TypedArray styledAttrsProgressButton = context.obtainStyledAttributes(attrs, ProgressButtonStyleable.attrs, 0, 0);

            String progressText = styledAttrsProgressButton.getString(10);
            LocalizedString completeText = localize(progressText);

            ProgressButtonLocalizable progressButton = (ProgressButtonLocalizable) textField;
            progressButton.setCompleteText(completeText.toString());

            LocalizedString errorText = localize(progressText);
            styledAttrsProgressButton.getString(11);
            progressButton.setErrorText(errorText.toString());

            styledAttrsProgressButton.recycle();
        }
        styledAttrs.recycle();
    }

    /**
     * Like initFromAttributes, but only stores the key: there is no edit-mode branch, no hint and
     * no progress texts.
     */
    public static void setKeyFromAttributes(LocalizableView textField, AttributeSet attrs) {
        Context context = textField.getApplicationContext();
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, Styleable.localizable, 0, 0);

        String key = styledAttrs.getString(1);
        textField.setKey(key);

        styledAttrs.recycle();
    }

    /**
     * Use this to localize without any placeholders
     * @param textField
     * @param key
     */
    public static void setLocalizedText(LocalizableView textField, String key) {
        // A null key leaves the current text untouched.
        if(key != null) {
            textField.setText(localize(key));
        }
    }

    /**
     * Use this to localize text in file source key
     * @param textField
     * @param key
     */
    public static void setLocalizedTextFromFile(LocalizableView textField, String key, String fileSource, String keyDepartment) {
        if(key != null) {
            // Resolved through the per-file table of loadAndLocalize, with the shared fallback
            // table as second choice.
            textField.setText(loadAndLocalize(key, fileSource, keyDepartment));
        }
    }

    /**
     * refreshes values for all subviews in a ViewGroup. Call this on languageChanged broadcasts.
     * @param view
     */
    public static void refreshViews(View view) {
        // Walks the tree depth first and refreshes only leaves, so a ViewGroup is never refreshed
        // itself, even when it is LocalizationAware.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refreshViews(((ViewGroup) view).getChildAt(i));
            }
        } else {
            if (view instanceof LocalizationAware) {
                ((LocalizationAware) view).refreshText();
            }
        }
    }

    /**
     * updates the arguments for all localizable subviews in a ViewGroup with the passed placeholders.
     *
     * @param view
     * @param placeHolder
     * @param secondPlaceholder
     */
    public static void updateKeysRecursive(View view, String placeHolder, String secondPlaceholder) {
        // Same walk as refreshViews; each leaf that is a LocalizableView receives both
        // placeholders through formatWithArgs.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                updateKeysRecursive(((ViewGroup) view).getChildAt(i), placeHolder, secondPlaceholder);
            }
        } else {
            if (view instanceof LocalizableView) {
                ((LocalizationAware) view).formatWithArgs(placeHolder, secondPlaceholder);
            }
        }
    }

    // =============================  intermediate calls  ================================

    public final void fetchLocalizations(
            final Context     context, String country, String language, final LocalizationCallback callback) {
        // get the localizations
        if(  country != null && language != null  ) {
            // Only reached when country and language are both present; the response goes to this
            // receiver, which holds the manager, the context and the callback. Otherwise onFailure
            // is called at once and nothing is sent.
            DepartmentLocalizationReceiver receiver = new DepartmentLocalizationReceiver(this, context, country, language, callback);
            // call the server for the new data
            String        parameterValue  = StringConcat.concat("localizations-", country, "-", language);

            BgroupApiClient service = networkService;
            Context serviceContext = service.context;
            // Resources and the base URL come from the network service's own context, not from the
            // context argument.
            String path = serviceContext.getString(R.string.url_path_localizations);
            String url = StringFormatter.format(serviceContext, service.config.getBaseUrl(), path, new Object[0]);
            HashMap params = new HashMap<>();
            // Country is sent in upper case and language as given. For example, "at" and "de" give
            // the parameter value "localizations-at-de" and the country parameter "AT".
            params.put("country", country.toUpperCase());
            params.put("language", language);
            service.sendRequest(receiver, new ResponseType(20, String.class, ErrorList.class), false, parameterValue, url, params, null, "GET", null, null);
        }else{
            callback.onFailure();
        }
    }

    /**
     * refreshes localizations for a reload request or after they have been changed
     *
     * @param context
     * @param keyDepartment
     * @param keySource
     * @param fallbackKeyDepartment
     * @param fallbackKeySource
     * @param bindingHolder
     */
    public final void refreshLocalizations(Context context, String keyDepartment, String keySource, String fallbackKeyDepartment, String fallbackKeySource, final LocalizationCallback bindingHolder) {
        // fallback first. if there has not been any result yet, initialize it.
        if (fallbackLocalizations == null) {
            // The fallback table is loaded only while still null, so a table that failed to parse
            // is retried on the next refresh, and a loaded one is kept.
            LocalizationDataStorage.StorageEntity<String> fallbackJsonInstanced = storage.loadLocalizationData(context, fallbackKeyDepartment, fallbackKeySource);

            fallbackLocalizations = getLocalizationJson(fallbackKeyDepartment, fallbackKeySource, fallbackJsonInstanced.getData());
        }

        // now the real chosen localizations
        LocalizationDataStorage.StorageEntity<String> datasetInstanced = storage.loadLocalizationData(context, keyDepartment, keySource);
        // Unlike the fallback table, the chosen table is reloaded and parsed on every call.
        JSONObject dataset = getLocalizationJson(keyDepartment, keySource, datasetInstanced.getData());

        // only update if the language really changed.
        if(localizations == null || !localizations.equals(dataset)) {

            // The table is swapped before the broadcast, so receivers that refresh their views
            // already see the new texts. When both the old and the new table are null, the
            // broadcast is still sent.
            localizations = dataset;

            // now tell all listeners
            Intent intent = new Intent("action.localization.changed");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    // ======================  the names other screens use for the same lookups  ======================

    public static LocalizedString getText(final @NonNull String key) {
        // This method and the single-key methods after it are plain aliases of localize.
        return localize(key);
    }

    public static LocalizedString getLocalizedString(final @NonNull String key) {
        return localize(key);
    }

    public static LocalizedString localized(final @NonNull String key) {
        return localize(key);
    }

    public static LocalizedString get(final @NonNull String key) {
        return localize(key);
    }

    public static LocalizedString tr(final @NonNull String key) {
        return localize(key);
    }

    public static LocalizedString getFormattedText(final @NonNull String key, final Object... args) {
        // This method and the methods with arguments after it are plain aliases of
        // localizeWithArgs.
        return localizeWithArgs(key, args);
    }

    public static LocalizedString localizeFormatted(final @NonNull String key, final Object... args) {
        return localizeWithArgs(key, args);
    }

    public static LocalizedString localizeFormat(final @NonNull String key, final Object... args) {
        return localizeWithArgs(key, args);
    }

    public static LocalizedString localizeWith(final @NonNull String key, final Object... args) {
        return localizeWithArgs(key, args);
    }

    public static LocalizedString localizeWithArgument(final @NonNull String key, final Object... args) {
        return localizeWithArgs(key, args);
    }

    public static LocalizedString localizedQuantity(final @NonNull String key, final Object... args) {
        return localizeWithArgs(key, args);
    }

    /**
     * The table of one localization file (see getLocalizationJson).
     */
    public static JSONObject parseLocalization(String keyDepartment, String keySource, String retrieved) {
        return getLocalizationJson(keyDepartment, keySource, retrieved);
    }

    /**
     * Looks the key up in the given table only, filling the placeholders by position.
     */
    public static LocalizedString formatJson(JSONObject localizations, String key, Object... args) {
        // If the key is missing in this table, lookup still tries the shared fallback table; a Map
        // as first argument switches to named placeholders.
        return lookup(localizations, key, args);
    }
}
