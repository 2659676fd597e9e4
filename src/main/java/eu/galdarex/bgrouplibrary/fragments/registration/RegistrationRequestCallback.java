/*
 * Handles the reply to a registration POST sent by a RegistrationParentFragment. An error response
 * shows an error dialog that offers to retry the same query. A success response first marks
 * per-field errors on views found by tag. If the server reports the data invalid and returns
 * corrected models, the callback then pushes an AddressCorrectionFragment over the form. Finally
 * it re-enables submit and, only when there are no errors and the data is valid, logs a completion
 * event and shows the confirmation dialog.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import com.calvitro.mobile.lib.http.response.Response;
import app.ui.common.NetworkErrorReporter;

import java.io.Serializable;
import java.util.Map;

public final class RegistrationRequestCallback extends NetworkErrorReporter{
    public final RegistrationParentFragment fragment;
    /**
     * The query that was sent, kept so that a retry or the correction screen can reuse it.
     */
    public final QueryCreateUser user;
    public final Context context;

    public RegistrationRequestCallback(RegistrationParentFragment fragment, QueryCreateUser queryCreateUser, Context context) {
        this.fragment = fragment;
        this.user = queryCreateUser;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(Response response) {
        // Two localized lines joined by a newline. Passing the query makes the dialog offer a
        // retry.
        String errorMessage = "";
        errorMessage += LocalizationManager.localize("register_error_message");
        errorMessage += "\n";
        errorMessage += LocalizationManager.localize("register_error_message2");
        QueryCreateUser queryCreateUser = this.user;
        this.fragment.showErrorDialog(errorMessage, queryCreateUser);
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // Each key is matched against a view tag in the fragment's layout, and each value is the
        // message shown on that view.
        Map<String, String> errorsMap = ((RegistrationData) response.getData()).getErrorsMap();
        boolean hasErrors = errorsMap != null && !errorsMap.isEmpty();

        if (hasErrors) {
            View rootView = this.fragment.getView();
            // Without a root view, the field errors are not shown at all.
            if (rootView != null) {
                for (Map.Entry<String, String> entry : errorsMap.entrySet()) {
                    String key = entry.getKey();
                    View fieldView;
                    // The server key vatinNotAccepted is shown on the view tagged vatId; every
                    // other key is used as the tag itself, so an entry with key email goes to the
                    // view tagged email.
                    if ("vatinNotAccepted".equals(key)) {
                        fieldView = rootView.findViewWithTag("vatId");
                    } else {
                        fieldView = rootView.findViewWithTag(key);
                    }
                    if (fieldView instanceof TextView) {
                        TextView tv = (TextView) fieldView;
                        tv.setError(entry.getValue());
                    } else {
                        this.fragment.showErrorDialog(entry.getValue(), (String) null);
                    }
                }
            }
        }

        Object body = response.getData();
        RegistrationData registrationModel = (RegistrationData) body;
        boolean successfully = registrationModel.isValid();
        Context context = this.context;

        if (!successfully) {
            // Corrections are offered only when the data is invalid and the server sent at least
            // one corrected model.
            if (!registrationModel.getCorrectedModels().isEmpty()) {

                RegistrationParentFragment fragment = this.fragment;

                AddressCorrectionFragment correctionFragment = new AddressCorrectionFragment();
                Bundle arguments = new Bundle();
                // The user's own input is rebuilt from the sent query and inserted at index 0,
                // ahead of the server's suggestions; two server models therefore become three,
                // with the user's entry first.
                CorrectedModel enteredModel = new CorrectedModel();
                QueryCreateUser queryCreateUser = this.user;
                enteredModel.setCompanyName(queryCreateUser.getCompanyName());
                enteredModel.setFirstname(queryCreateUser.getFirstName());
                enteredModel.setLastname(queryCreateUser.getLastName());
                enteredModel.setStreet(queryCreateUser.getStreet());
                enteredModel.setPostalCode(queryCreateUser.getPostalCode());
                enteredModel.setCity(queryCreateUser.getTown());
                registrationModel.getCorrectedModels().add(0, enteredModel);
                // The whole response, including the inserted entry, is passed as an argument to
                // the correction fragment.
                arguments.putSerializable("REGISTRATION_DATA", (Serializable) body);
                correctionFragment.setArguments(arguments);
                // Navigation needs the RegistrationActivity's fragment manager; with any other
                // context nothing is pushed.
                if (context instanceof RegistrationActivity) {
                    FragmentManager fm = ((RegistrationActivity) context).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    // The correction fragment is added on top while the form is hidden instead of
                    // replaced, and the change goes on the back stack, so going back returns to
                    // the form with its input intact.
                    transaction.add(R.id.childFragmentContainer, correctionFragment, "AddressCorrectionFragment");
                    transaction.hide(fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }

        // Recomputed from the map and the model, independent of the correction branch above.
        boolean noErrors = errorsMap == null || errorsMap.isEmpty();
        boolean valid = registrationModel.isValid();

        if (noErrors && valid) {
            //register completed
            this.fragment.submit.setEnabled(true);
            if (context != null) {
                FirebaseAnalytics analytics = AnalyticsTracker.analytics;
                String fireb_registration = context.getString(R.string.tracking_event_registration_completed);
                AnalyticsTracker.logEvent(new Bundle(), fireb_registration);
            }

            this.fragment.showConfirmationDialog();
        } else {
            this.fragment.submit.setEnabled(true);
        }
    }

    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }

}
