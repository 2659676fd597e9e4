package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;

import config.ClientConfig;

/**
 * class to store the client id and client secret needed for OAuth.
 */
public final class OAuthSettings extends BaseOAuthSettings {


    public OAuthSettings(final Context context, final ClientConfig config) {
        super(context, config);
    }

    /**
     * Neither field is set by the constructor, so both getters return null until assigned.
     */
    public String clientId;
    public String clientSecret;

    @Override
    public final String getClientSecret() {
        return clientSecret;
    }
    @Override
    public final String getClientId() {    return clientId;    }


}
