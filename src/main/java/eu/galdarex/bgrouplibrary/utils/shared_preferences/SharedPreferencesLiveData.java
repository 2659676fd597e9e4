/*
 * Exposes one default-preferences key as LiveData. While observed, it posts the current value and
 * then reposts on every change to that key. Subclasses decide how the value is read.
 */
package eu.galdarex.bgrouplibrary.utils.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import org.apache.commons.lang3.StringUtils;

public abstract class SharedPreferencesLiveData<T> extends LiveData<T>
{

    protected final String key;
    protected final T defaultValue;
    private final SharedPreferences sharedPreferences;
    /**
     * Kept in a field because SharedPreferences holds only a weak reference to registered
     * listeners.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener;


    public SharedPreferencesLiveData(String key,  T defaultValue, Context application)
    {
        this.key=key;
        this.defaultValue=defaultValue;
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(application);
        onSharedPreferenceChangeListener=(sharedPreferences, changedKey) -> {

            // isNotBlank skips null or blank keys before the comparison is made.
            if (StringUtils.isNotBlank(changedKey) && changedKey.equals(this.key))
            {
                postValue(getSharedPreferencesValue());
            };
        };
    }

    protected abstract T getSharedPreferencesValue();

    @Override
    protected void onActive() {
        super.onActive();
        // Posting before registering gives new observers the current value even if the key never
        // changes.
        postValue(getSharedPreferencesValue());
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
