package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.api3.BgroupApiClient;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;

/**
 * Kind 0: a new push token was broadcast ("BROADCAST_FIREBASE_TOKEN", the token in the extra
 * "FIREBASE_TOKEN"). It is kept as the global token and, for a signed-in user, registered with the
 * shop so the user's notifications reach this device.
 */
public final class FirebaseTokenReceiver extends BroadcastReceiver {

    public final int kind;

    public FirebaseTokenReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent != null ? intent.getStringExtra("FIREBASE_TOKEN") : null;
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SecurityHelper.INSTANCE.setStringToSecureSharedPreferences("FIREBASE_TOKEN_GLOBAL", token);
        if (ApiClient.isLoggedIn()) {
            BgroupApiClient client = ApiClient.client;
            client.sendTokenRequest(R.string.path_firebase_token_register, token, "registerFirebaseToken",
                    client.userInfo.getSecureAccessToken());
        }
    }
}
