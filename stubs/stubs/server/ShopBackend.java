// A stand-in for the shop's backend server (its web services, OAuth token endpoint, CMS and
// localization services), which can't be had here: an HTTPS server on the JDK's
// com.sun.net.httpserver that does the work on data it keeps (Store, loaded from catalog.json).
// The app is pointed at it by the system property shop.backend.url (its base URL). HTTPS because the
// app's Retrofit and OkHttp calls turn every URL into https (httpsUrl); its certificate for 127.0.0.1
// is made by the JDK's keytool (see sslContext), and the tests' JVM trusts it.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the server. Web services live under WEBSERVICE_ROOT plus a site segment
 * (https://127.0.0.1:PORT/rest/v2/SITE/users/current ...); the token endpoint is TOKEN_PATH. Each
 * area registers its endpoints from its own class.
 */
public final class ShopBackend {

    /** Root of the web services; the segment after it names the site and is not checked. */
    public static final String WEBSERVICE_ROOT = "/rest/v2/";
    public static final String TOKEN_PATH = "/authorizationserver/oauth/token";
    public static final String REVOKE_PATH = "/authorizationserver/oauth/revoke";

    public final Store store;
    private final HttpServer server;
    /** The TLS socket the app talks to; it hands each connection's requests on to the server. */
    private final ServerSocket front;

    private ShopBackend(HttpServer server, ServerSocket front, Store store) {
        this.server = server;
        this.front = front;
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
        CheckoutEndpoints.register(router);
        SameDayDeliveryEndpoints.register(router);
        ChemicalEndpoints.register(router);
        ProductDetailEndpoints.register(router);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", router);
            server.createContext(MediaEndpoints.PATH, new MediaEndpoints());
            // Each exchange on a pool thread: without one the server reads every request on its single
            // dispatcher thread, and a client that stalls there holds up all others.
            ExecutorService pool = Executors.newCachedThreadPool();
            server.setExecutor(pool);
            server.start();
            // TLS ends at the front, which passes each connection on to the server: the JDK's parser refuses
            // a request line with '[' or ']' in its path (400, before any handler), which OkHttp sends raw
            // (a base product's "CODE[P]") and the real server accepts.
            ServerSocket front = sslContext().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
            pool.execute(() -> {
                while (!front.isClosed()) {
                    try {
                        Socket client = front.accept();
                        Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                        pool.execute(() -> pass(client, inner, true));
                        pool.execute(() -> pass(inner, client, false));
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            });
            return new ShopBackend(server, front, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies what one side of a connection sends to the other until either closes. Requests (from the app)
     * go head by head, '[' and ']' in each request line percent-encoded; a chunked body and all after it pass as they are.
     */
    private static void pass(Socket from, Socket to, boolean requests) {
        try (from; to) {
            InputStream in = new BufferedInputStream(from.getInputStream());
            OutputStream out = to.getOutputStream();
            for (String line; requests && (line = readLine(in)) != null; out.flush()) {
                StringBuilder head = new StringBuilder(line.replace("[", "%5B").replace("]", "%5D")).append("\r\n");
                long length = 0;
                boolean chunked = false;
                for (String header; (header = readLine(in)) != null && !header.isEmpty(); head.append(header).append("\r\n")) {
                    String name = header.toLowerCase();
                    length = name.startsWith("content-length:") ? Long.parseLong(header.substring(15).trim()) : length;
                    chunked |= name.startsWith("transfer-encoding:") && name.contains("chunked");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (chunked) {
                    break;
                }
                out.write(in.readNBytes((int) length));
            }
            in.transferTo(out);
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** A line without its CR LF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; line.write(c)) {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
        }
        String text = line.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * The server's TLS context, on the key store named by the system property shop.backend.keystore
     * (password "backend"; the build makes target/backend-tls.p12 and the test JVM trusts it). A run
     * without one gets a key store made by keytool at the first start.
     */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        String path = System.getProperty("shop.backend.keystore", "target/backend-tls.p12");
        char[] password = "backend".toCharArray();
        File file = new File(path);
        if (!file.exists()) {
            makeKeyStore(file);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** A key and a self-signed certificate for 127.0.0.1 and localhost, made by the JDK's keytool. */
    private static void makeKeyStore(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "backend")
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /**
     * The base URL to give the app as shop.backend.url: the web service root, e.g.
     * "https://127.0.0.1:41234/rest/v2". The app appends "/" + site + a path template of urls.xml
     * (ResourceFormatter.buildUrl) and takes the token endpoint at the host's root (loginUrl).
     */
    public String baseUrl() {
        return rootUrl() + WEBSERVICE_ROOT.substring(0, WEBSERVICE_ROOT.length() - 1);
    }

    /** The server's root, e.g. "https://127.0.0.1:41234" (the token endpoint lies below it). */
    public String rootUrl() {
        return "https://127.0.0.1:" + front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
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
