/*
 * One response receiver serves two unrelated requests, chosen by mode: 0 for a department switch
 * from DepartmentRepository, 1 for a localization download from LocalizationManager. The shared
 * fields hold each mode's data. In mode 0, owner, value and secondValue are the repository, the
 * new department and the old department. In mode 1, they are the manager, the country and the
 * language. callback is a MutableLiveData in mode 0 and a LocalizationCallback in mode 1.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.content.Intent;

import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.tools.LocalizationCallback;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.io.Serializable;

import org.json.JSONObject;

public final class DepartmentLocalizationReceiver extends ResponseReceiver {

    public final int mode;
    public final Object owner;
    public final Context context;
    public final Serializable value;
    public final Object callback;
    public final Serializable secondValue;

    public DepartmentLocalizationReceiver(DepartmentRepository repository, Context context, Department newDepartment, androidx.lifecycle.MutableLiveData callback, Department oldDepartment) {
        this.mode = 0;
        owner = repository;
        this.context = context;
        value = newDepartment;
        this.callback = callback;
        secondValue = oldDepartment;
    }

    public DepartmentLocalizationReceiver(LocalizationManager localizationManager, Context context, String country, String language, LocalizationCallback callback) {
        this.mode = 1;
        owner = localizationManager;
        this.context = context;
        value = country;
        secondValue = language;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response response) {
        switch (mode) {
            // On a successful switch, the new department is persisted and made current again, and
            // a success marked not cached is posted.
            case 0: {
                final DepartmentRepository repository = (DepartmentRepository) owner;
                Department department = (Department) value;
                repository.storage.storeDepartment(context, department);
                repository.setCurrentDepartment(department);
                ((androidx.lifecycle.MutableLiveData) callback)
                        .postValue(new ResultWrapper(ResultStatus.ofSuccess(false), department));
                break;
            }

            case 1: {
                final LocalizationManager localizationManager = (LocalizationManager) owner;
                // The raw response is stored first. The cache key removed below is the country
                // followed by the language, so "AT" and "de" give "ATde".
                localizationManager.storage.storeLocalizationData(context, (String) value, (String) secondValue, (String) response.getData());
                // The per-file table loadAndLocalize cached (or the bundled one it read) is stale now.
                localizationManager.cache.remove((String) value + secondValue);
                JSONObject localizations = LocalizationManager.getLocalizationJson((String) value, (String) secondValue, (String) response.getData());
                // Observers are told through the local broadcast only when no table was loaded yet
                // or the parsed table differs from the one in memory.
                if (localizationManager.localizations == null || !localizationManager.localizations.equals(localizations)) {
                    localizationManager.localizations = localizations;
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action.localization.changed"));
                }
                ((LocalizationCallback) callback).onFailure();
                break;
            }
        }
    }

    @Override
    public final void onError(Response response) {
        switch (mode) {
            // On failure the switch is rolled back. An error is posted and the department captured
            // before the switch is made current again, while storage is not written.
            case 0: {
                ResultWrapper resultWrapper =
                        new ResultWrapper(ResultStatus.ofError(null), null);
                ((androidx.lifecycle.MutableLiveData) callback).postValue(resultWrapper);
                Department oldDepartment = (Department) secondValue;
                ((DepartmentRepository) owner).setCurrentDepartment(oldDepartment);
                break;
            }

            case 1: {
                ((LocalizationCallback) callback).onFailure();
                break;
            }
        }
    }

}
