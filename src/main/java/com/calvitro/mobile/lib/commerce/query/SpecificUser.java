package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The user a request is made for. Without a user id the request goes to the signed-in user.
 */
public class SpecificUser implements Serializable {

    /**
     * User ids with a meaning of their own in the web-service paths.
     */
    public enum UserId {
        ANONYMOUS("anonymous"),
        CURRENT("current");

        private final String value;

        UserId(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
