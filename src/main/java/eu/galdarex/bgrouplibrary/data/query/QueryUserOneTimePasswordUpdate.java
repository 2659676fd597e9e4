package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;

/**
 * Request body that replaces the one-time password a user logged in with by a new password of the
 * user's own (the one-time password screen sends the new password it was given).
 */
public class QueryUserOneTimePasswordUpdate implements Serializable {

    private final String password;

    public QueryUserOneTimePasswordUpdate(String password) {
        this.password = password;
    }
}
