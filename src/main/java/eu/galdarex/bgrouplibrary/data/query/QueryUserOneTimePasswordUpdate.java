package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;

/**
 * Request body that asks for a one-time password to be sent to a user.
 */
public class QueryUserOneTimePasswordUpdate implements Serializable {

    private final String userId;

    public QueryUserOneTimePasswordUpdate(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
