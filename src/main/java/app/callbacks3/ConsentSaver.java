/*
 * Contract for saving Usercentrics consent data, given accept-all and first-layer flags, a task
 * and a result callback.
 */
package app.callbacks3;

import adapters.ConsentActionTask;

import app.consent.ui.ConsentCallbackLambda;

import com.usercentrics.sdk.v2.consent.data.SaveConsentsData;

public interface ConsentSaver {

    void saveConsents(SaveConsentsData saveConsentsData, boolean acceptAll, boolean isFirstLayer,
                      ConsentActionTask task, ConsentCallbackLambda callback);

}
