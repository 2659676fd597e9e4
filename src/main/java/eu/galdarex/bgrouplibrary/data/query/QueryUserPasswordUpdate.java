package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;

/**
 * Request body that sets a new password for a user, e.g. after a one-time password login.
 */
public class QueryUserPasswordUpdate implements Serializable {

    private final String userId;

    private final String password;

    public QueryUserPasswordUpdate(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
