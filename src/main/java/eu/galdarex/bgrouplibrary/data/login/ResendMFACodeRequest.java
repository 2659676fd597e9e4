package eu.galdarex.bgrouplibrary.data.login;

import java.io.Serializable;

/**
 * Asks for a new login code: where it goes (target), for which login (userId) and from which
 * client (clientKey).
 */
public class ResendMFACodeRequest implements Serializable {

    private final String target;
    private final String userId;
    private final String clientKey;

    public ResendMFACodeRequest(String target, String userId, String clientKey) {
        this.target = target;
        this.userId = userId;
        this.clientKey = clientKey;
    }
}
