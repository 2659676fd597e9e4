/*
 * Network callback for a login request from LoginFragment. When the response starts, it fills the
 * login button's progress and schedules a TaskRunner on the fragment after 1.5 s. It also forwards
 * onResponseStart once to the fragment's saferResponseReceiver and logs a login analytics event.
 * On an error, it passes the first server error to the fragment's errorHandling, resets the button
 * and drops the receiver. onSuccessResponse does nothing.
 */
package eu.galdarex.bgrouplibrary.fragments.login;

import app.common2.CommonUtils;
import app.cart2.TrackingMappers;
import app.ui2.DismissDialogListener;
import app.dispatch2.TaskRunner;
import app.util2.AppUtils;
import app.ui.common.NetworkErrorReporter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvitro.mobile.lib.http.error.Error;
import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.SubscriptionClickListener;

public final class LoginResponseCallback extends NetworkErrorReporter {
    public final LoginFragment loginFragment;
    public final SubscriptionClickListener responseHandler;
    public final DismissDialogListener loginTracker;

    public LoginResponseCallback(final LoginFragment loginFragment,
                                 final String msisdn,
                                 final String loginHash,
                                 final String bpId) {

        this.loginFragment = loginFragment;
        // msisdn, loginHash and bpId are used only here, handed to the SubscriptionClickListener
        // that errorHandling receives.
        this.responseHandler = new SubscriptionClickListener(this, msisdn, loginHash, bpId);
        loginTracker = new DismissDialogListener(1);
    }

    @Override
    public Fragment getFragment() {
        return loginFragment;
    }

    @Override
    public void onResponseStart() {
        loginFragment.getLoginButtonLogin().setProgress(100);
        // Posted to the main looper with a 1500 ms delay, so the full progress state stays visible
        // before the task runs.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(loginFragment, 18), 1500L);
        if (loginFragment.getSaferResponseReceiver() != null) {
            loginFragment.getSaferResponseReceiver().onResponseStart();
            // The receiver is cleared after the call, so it gets onResponseStart at most once.
            loginFragment.setSaferResponseReceiver(null);
        }

        // Record Analytics event
        FirebaseAnalytics analytics = AnalyticsTracker.analytics;
        // When the analytics instance is null, neither the event nor the user id is recorded.
        if (analytics != null) {
            analytics.logEvent(FirebaseAnalytics.Event.LOGIN, new Bundle());
            String trackingId = TrackingMappers.getUserTrackingId(CommonUtils.getStoredUser());
            AnalyticsTracker.analytics.setUserId(trackingId);
        }
    }

    @Override
    public void onErrorResponse(Response responseWrapper) {
        // Expects the error response data to be an ErrorList; only its first error is handled.
        final Error error = AppUtils.getFirstError((ErrorList) responseWrapper.getData());
        loginFragment.errorHandling(error, loginTracker, responseHandler);
        loginFragment.getLoginButtonLogin().setProgress(0);
        loginFragment.setSaferResponseReceiver(null);
    }

    @Override
    public void onSuccessResponse(Response responseWrapper) {

    }
}
