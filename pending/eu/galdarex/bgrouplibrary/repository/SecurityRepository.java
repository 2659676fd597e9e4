/*
 * Keeps per-user security settings (pin, enabled barriers, an advertised flag and an alternative
 * choice) in an in-memory map keyed by user uid, loaded from SecurityStorage once when the
 * singleton is built. Each change goes through getForUser, which returns the stored measures or a
 * fresh default. saveAndNotify then puts the object back into the map and posts it to that user's
 * LiveData. Observers get one LiveData per uid from getMeasures, created on first request and
 * reused after that. Nothing is written to storage until storeCurrentMeasures or reset is called.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import eu.galdarex.bgrouplibrary.tools.storage.SecurityStorage;
import eu.galdarex.bgrouplibrary.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Map;

public class SecurityRepository {

    /**
     * Passed with every pin to SecurityUtils.hash, both when setPIN stores a pin and when
     * validatePin checks one; changing it makes every pin stored before the change fail
     * validation.
     */
    private final static String PIN_HASH = "PIN_HASH_SALT_PLACEHOLDER";
    private static SecurityRepository INSTANCE;

    /**
     * One LiveData per uid, shared by all observers of that user; entries are never removed here,
     * so a uid keeps the same LiveData object for the lifetime of the singleton.
     */
    private final Map<String, MutableLiveData<SecurityMeasures>> mMeasuresSubscription = new HashMap<>();
    private final SecurityStorage mStorage;
    private final Map<String, SecurityMeasures> mMeasures;

    public static SecurityRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SecurityRepository(context);
        }
        return INSTANCE;
    }

    private SecurityRepository(Context context) {
        mStorage = new SecurityStorage(context);
        mMeasures = mStorage.loadMeasures(context);
        // Posts each loaded user's measures so that observers subscribing later still receive the
        // stored value, because LiveData keeps its last value.
        for(String uid: mMeasures.keySet()) {
            getMutableMeasures(uid).postValue(mMeasures.get(uid));
        }
    }

    public LiveData<SecurityMeasures> getMeasures(User user) {
        return getMeasures(userToId(user));
    }

    private LiveData<SecurityMeasures> getMeasures(String uid) {
        MutableLiveData<SecurityMeasures> data = mMeasuresSubscription.get(uid);
        if(data == null) {
            data = new MutableLiveData<>();
            mMeasuresSubscription.put(uid, data);
        }
        return data;
    }

    /**
     * The observer is detached from every user's LiveData because the uid it was attached to is
     * not passed in.
     */
    public void removeObserver(Observer<SecurityMeasures> observer) {
        for(MutableLiveData<SecurityMeasures> liveData: mMeasuresSubscription.values()) {
            liveData.removeObserver(observer);
        }
    }

    public void changeSettings(User user, boolean onOrderHistory, boolean onOrdering, boolean onApproval) {
        SecurityMeasures measures = getForUser(user);
        // barriers: 0 = order history, 1 = ordering, 2 = approval
        measures.setBarrierEnabled(0, onOrderHistory);
        measures.setBarrierEnabled(1, onOrdering);
        measures.setBarrierEnabled(2, onApproval);
        saveAndNotify(user, measures);
    }

    public void storeCurrentMeasures(Context context, User user) {
        // Passes storage the set of all known uids plus the current user's measures; a user who
        // has never had a change saved yields null from the map here.
        mStorage.storeMeasures(context, mMeasures.keySet(), userToId(user), mMeasures.get(userToId(user)));
    }

    public void setPIN(User user, String pin) {
        SecurityMeasures measures = getForUser(user);
        measures.setPin(SecurityUtils.hash(pin, PIN_HASH));
        saveAndNotify(user, measures);
    }

    public void removePIN(User user) {
        SecurityMeasures measures = getForUser(user);
        measures.setPin(null);
        saveAndNotify(user, measures);
    }

    public void setAdvertised(User user, boolean advertised) {
        SecurityMeasures measures = getForUser(user);
        measures.setAdvertised(advertised);
        saveAndNotify(user, measures);
    }

    public void reset(Context context, User user) {
        storeCurrentMeasures(context, user);
        // The old measures are stored first, and then the user gets default measures in memory and
        // in the LiveData; storage is not rewritten with the defaults here.
        saveAndNotify(user, new SecurityMeasures());
    }

    public void setAlternative(User user, int alternative) {
        SecurityMeasures measures = getForUser(user);
        measures.setAlternative(alternative);
        saveAndNotify(user, measures);
    }

    public boolean validatePin(User user, String pin) {
        SecurityMeasures measures = getForUser(user);
        // A null pin always fails. Otherwise any pin is accepted while none is set, and once one
        // is set the hash of the given pin must equal the stored hash.
        return pin != null && (!measures.hasPin() || SecurityUtils.hash(pin, PIN_HASH).equals(measures.getPin()));
    }

    public boolean hasPin(User user) {
        SecurityMeasures measures = getForUser(user);
        return measures.hasPin();
    }

    public boolean isBarrierEnabled(User user, int barrier) {
        SecurityMeasures measures = getForUser(user);
        return measures.isBarrierEnabled(barrier);
    }

    public boolean isAlternativeEnabled(User user, int alternative) {
        return getForUser(user).getAlternative() == alternative;
    }

    private SecurityMeasures getForUser(User user) {
        SecurityMeasures measures = mMeasures.get(userToId(user));
        // A missing user gets a new default object that is not put into the map, so read-only
        // calls leave the map unchanged; only saveAndNotify stores it.
        if(measures == null) {
            measures = new SecurityMeasures();
        }
        return measures;
    }

    private MutableLiveData<SecurityMeasures> getMutableMeasures(User user) {
        // The cast holds because getMeasures only ever creates MutableLiveData.
        return (MutableLiveData<SecurityMeasures>) getMeasures(user);
    }

    private MutableLiveData<SecurityMeasures> getMutableMeasures(String uid) {
        return (MutableLiveData<SecurityMeasures>) getMeasures(uid);
    }

    private void saveAndNotify(User user, SecurityMeasures measures) {
        // Keyed by uid just as userToId does, so later getForUser lookups find this object;
        // postValue delivers it to observers asynchronously on the main thread.
        mMeasures.put(user.getUid(), measures);
        getMutableMeasures(user).postValue(measures);
    }

    private static String userToId(User user) {
        return user.getUid();
    }


}
