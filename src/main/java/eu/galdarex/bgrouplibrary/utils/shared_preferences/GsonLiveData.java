/*
 * LiveData of a Gson-stored preference value, read through SharedPreferencesUtils.get as clazz and
 * replaced by defaultValue when missing. clazz must match T, because the result is cast without a
 * check.
 */
package eu.galdarex.bgrouplibrary.utils.shared_preferences;

import android.content.Context;

public class GsonLiveData<T> extends SharedPreferencesLiveData<T>
{
    private final Class<?> clazz;

    public GsonLiveData(String key, T defaultValue, Class<?> clazz, Context application) {
        super(key, defaultValue, application);
        this.clazz=clazz;
    }

    @Override
    protected T getSharedPreferencesValue() {
        T value=(T) SharedPreferencesUtils.get(key,clazz);
        return value!=null?value:defaultValue;
    }

}
