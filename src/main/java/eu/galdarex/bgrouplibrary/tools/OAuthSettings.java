package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

/**
 * class to store the client id and client secret needed for OAuth.
 */
public final class OAuthSettings extends DefaultCartEntryController {


    public OAuthSettings(final Context context, final OnRequestListener config) {
        super(context, config);
    }

    /**
     * Neither field is set by the constructor, so both getters return null until assigned.
     */
    public String clientId;
    public String clientSecret;

    /**
     * Handles the results of screens started on behalf of this controller (address and delivery
     * date choices); null until the owning screen sets it.
     */
    public androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> callback;

    @Override
    public final String getDepartmentId() {
        return clientSecret;
    }
    @Override
    public final String getOrderId() {    return clientId;    }


}
