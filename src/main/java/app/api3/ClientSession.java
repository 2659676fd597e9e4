package app.api3;

/**
 * The session of one web-service client: the holder of the client a response belongs to. A
 * response dispatcher without a handler of its own ends the session through this client's context
 * (the "logged out, no token" broadcast).
 */
public class ClientSession {

    public final BgroupApiClient client;

    public ClientSession(BgroupApiClient client) {
        this.client = client;
    }
}
