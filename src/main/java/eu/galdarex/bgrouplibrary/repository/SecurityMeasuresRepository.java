/*
 * Keeps security measures per user id in a map loaded from SecurityStorage, and mirrors each entry
 * into one MutableLiveData per uid, so observers see every value set through setMeasures. The
 * constructor posts each stored value into its live data. getMeasures reads the map with an empty
 * fallback, and storeMeasures hands one user's entry to storage together with the full key set.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.storage.SecurityStorage;

import java.util.HashMap;
import java.util.Map;

public final class SecurityMeasuresRepository {
    public static SecurityMeasuresRepository instance;
    public final SecurityStorage storage;
    public final Map<String, SecurityMeasures> measures;
    /**
     * Filled on demand by getLiveData, so observers can subscribe for a uid before any value
     * exists.
     */
    public final HashMap<String, MutableLiveData<SecurityMeasures>> liveDataByUid = new HashMap<>();

    public static SecurityMeasuresRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityMeasuresRepository(context);
        }
        return instance;
    }

    public SecurityMeasuresRepository(Context context) {
        storage = new SecurityStorage(context);
        measures = storage.loadMeasures(context);
        for (String uid : measures.keySet()) {
            getLiveData(uid).postValue(measures.get(uid));
        }
    }

    /**
     * Returns the same MutableLiveData for a uid on every call, creating and registering it on
     * first request.
     */
    public final MutableLiveData<SecurityMeasures> getLiveData(final String uid) {
        MutableLiveData<SecurityMeasures> security = liveDataByUid.get(uid);
        if (security == null) {
            security = new MutableLiveData<>();
            liveDataByUid.put(uid, security);
        }
        return security;
    }

    public final SecurityMeasures getMeasures(final User user) {
        final String uid = user.getUid();
        SecurityMeasures measures = this.measures.get(uid);
        // An unknown uid gives a fresh empty SecurityMeasures that is not put into the map;
        // setMeasures is needed to keep it.
        if (measures == null) {
            measures = new SecurityMeasures();
        }
        return measures;
    }

    public final void setMeasures(final User user, final SecurityMeasures value) {
        final String uid = user.getUid();
        this.measures.put(uid, value);
        // postValue dispatches on the main thread later, so observers see the change after this
        // returns.
        getLiveData(user.getUid()).postValue(value);
    }

    public final void storeMeasures(final Context context, final User user) {
        // Passes the map's whole key set plus this user's uid and value; for a uid never set, the
        // value is null.
        storage.storeMeasures(context, measures.keySet(), user.getUid(), measures.get(user.getUid()));
    }
}
