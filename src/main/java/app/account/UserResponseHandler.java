/*
 * Handles a profile response. If the received user equals the stored one, the stored key account
 * selection is copied onto it before saving. A log-status broadcast is sent only when the user
 * differs from the stored one. The response is then forwarded to receiver. Cost centers are
 * fetched after every successful response, even one without a user.
 */
package app.account;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import app.api3.BgroupApiClient;
import app.common2.CommonUtils;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import lifecycle.FragmentLifecycleListener;

/**
 * Receives the user's profile: the key account selection of the stored user is kept, the user is
 * stored (the screens hear of a changed user) and handed to the receiver; then the user's cost
 * centers are loaded for the cost center receiver.
 */
public final class UserResponseHandler extends ResponseReceiver {

    private final BgroupApiClient client;
    private final ResponseCallback receiver;
    private final ResponseCallback costCenterReceiver;
    private final FragmentLifecycleListener controller;

    public UserResponseHandler(BgroupApiClient client, ResponseCallback receiver, ResponseCallback costCenterReceiver, FragmentLifecycleListener controller, int kind) {
        this.client = client;
        this.receiver = receiver;
        this.costCenterReceiver = costCenterReceiver;
        this.controller = controller;
    }

    @Override
    public void onResponse(Response response) {
        // A null user skips storing, broadcasting and forwarding.
        User user = (User) response.getData();
        if (user != null) {
            User storedUser = CommonUtils.getStoredUser();
            // When the users are equal, the stored key account choice replaces the fetched value,
            // so a choice made in the app survives a profile refresh.
            if (user.equals(storedUser)) {
                user.setKeyAccountSelected(storedUser.isKeyAccountSelected());
            }
            CommonUtils.saveUser(user, false);
            // The received user is compared with the user read before saving. By the equals
            // contract, a null stored user also counts as a change.
            if (!user.equals(storedUser)) {
                LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(new Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", true));
            }
            if (this.receiver != null) {
                this.receiver.onResponse(response);
            }
        }
        // Results go to costCenterReceiver, not receiver, and the request uses the client's
        // current department.
        this.client.fetchCostCenters(this.costCenterReceiver, false, this.controller, this.client.department);
    }

    @Override
    public void onError(Response response) {
        // Errors only reach receiver, and no cost centers are fetched.
        if (this.receiver != null) {
            this.receiver.onError(response);
        }
    }
}
