// A stand-in for the shop's backend server (its web services, OAuth token endpoint, CMS and
// localization services), which can't be had here: a plain HTTP server on the JDK's
// com.sun.net.httpserver that does the work on data it keeps (Store, loaded from catalog.json).
// The app is pointed at it by the system property shop.backend.url (its base URL).
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the server. Web services live under WEBSERVICE_ROOT plus a site segment
 * (http://127.0.0.1:PORT/rest/v2/SITE/users/current ...); the token endpoint is TOKEN_PATH. Each
 * area registers its endpoints from its own class.
 */
public final class ShopBackend {

    /** Root of the web services; the segment after it names the site and is not checked. */
    public static final String WEBSERVICE_ROOT = "/rest/v2/";
    public static final String TOKEN_PATH = "/authorizationserver/oauth/token";
    public static final String REVOKE_PATH = "/authorizationserver/oauth/revoke";

    public final Store store;
    private final HttpServer server;

    private ShopBackend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on a free local port with the shipped data file. */
    public static ShopBackend start() {
        return start(0, null);
    }

    /** Starts on the given port (0: a free one) with the given data file (null: the shipped one). */
    public static ShopBackend start(int port, String dataFile) {
        Store store = Store.load(dataFile);
        Router router = new Router(store);
        StartEndpoints.register(router);
        LoginEndpoints.register(router);
        CatalogEndpoints.register(router);
        CartEndpoints.register(router);
        OrderEndpoints.register(router);
        BookmarkEndpoints.register(router);
        AccountEndpoints.register(router);
        AddressEndpoints.register(router);
        PromotionEndpoints.register(router);
        SubscriptionEndpoints.register(router);
        ReorderEndpoints.register(router);
        InvoiceEndpoints.register(router);
        CustomerServiceEndpoints.register(router);
        AfterSalesEndpoints.register(router);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", router);
            // Each exchange on a pool thread: without one the server reads every request on its single
            // dispatcher thread, and a client that stalls there (e.g. a TLS handshake) holds up all others.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            return new ShopBackend(server, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The base URL to give the app as shop.backend.url: the web service root, e.g.
     * "http://127.0.0.1:41234/rest/v2". The app appends "/" + site + a path template of urls.xml
     * (ResourceFormatter.buildUrl) and takes the token endpoint at the host's root (loginUrl).
     */
    public String baseUrl() {
        return rootUrl() + WEBSERVICE_ROOT.substring(0, WEBSERVICE_ROOT.length() - 1);
    }

    /** The server's root, e.g. "http://127.0.0.1:41234" (the token endpoint lies below it). */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Arguments: [port [data file]]. Prints the base URL and serves until the process ends. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopBackend backend = start(port, args.length > 1 ? args[1] : null);
        System.out.println("shop.backend.url=" + backend.baseUrl());
        System.out.println("web services: " + backend.baseUrl() + "/{site}/, token: " + backend.rootUrl() + TOKEN_PATH);
    }
}
