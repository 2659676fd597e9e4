package com.calvitro.mobile.lib.commerce.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the helper keeps it: the OAuth token answer of the server (access and
 * refresh token, lifetime), when it was issued, the user's id and the id of the user's cart.
 */
public class UserInformation implements Serializable {

    private static final String ANONYMOUS = "anonymous";

    private String userId;

    @SerializedName("access_token")
    private String secureAccessToken;

    @SerializedName("refresh_token")
    private String secureRefreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private long expiresIn;

    private String scope;

    private long issuedOn;

    private String cartId;

    private boolean tokenInvalid;

    public UserInformation() {
    }

    public UserInformation(String userId, String secureRefreshToken) {
        this.userId = userId;
        this.secureRefreshToken = secureRefreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecureAccessToken() {
        return secureAccessToken;
    }

    public String getSecureRefreshToken() {
        return secureRefreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getScope() {
        return scope;
    }

    public long getIssuedOn() {
        return issuedOn;
    }

    public void setIssuedOn(long issuedOn) {
        this.issuedOn = issuedOn;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public boolean isTokenInvalid() {
        return tokenInvalid;
    }

    public void setTokenInvalid(boolean tokenInvalid) {
        this.tokenInvalid = tokenInvalid;
    }

    /**
     * True without an access token, or once its lifetime (expires_in seconds from issuedOn) is
     * over.
     */
    public boolean isTokenExpired() {
        return secureAccessToken == null
                || System.currentTimeMillis() >= issuedOn + expiresIn * 1000L;
    }

    /**
     * A user without an id is anonymous too.
     */
    public boolean isAnonymous() {
        return userId == null || userId.isEmpty() || ANONYMOUS.equalsIgnoreCase(userId);
    }

    /**
     * Forgets tokens and cart and makes this the anonymous user again.
     */
    public void reset() {
        userId = ANONYMOUS;
        secureAccessToken = null;
        secureRefreshToken = null;
        tokenType = null;
        expiresIn = 0;
        scope = null;
        issuedOn = 0;
        cartId = null;
        tokenInvalid = false;
    }
}
