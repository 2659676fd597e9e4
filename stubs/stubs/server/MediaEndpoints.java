// Part of the stand-in for the shop's backend server (see ShopBackend): the media files that the data
// file names ("/medias/..." below the web service root: product images, previews, pictograms). The real
// server holds photos; the stand-in answers each with a plain placeholder image shipped beside it
// (stubs/stubs/server/media/: solid squares for product pictures, solid diamonds for hazard pictograms).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * GET  /rest/v2/medias/{file}       an image: the placeholder PRODUCTS[crc32 of the file's name % 6], so that
 *                                   one URL always gives the same colour and a product's views differ
 * GET  /rest/v2/medias/ghs/ghsNN.png a hazard pictogram: PICTOGRAMS[NN % 4]
 * A file that is no image (a .pdf) or a path without a file is 404.
 */
public final class MediaEndpoints implements HttpHandler {

    public static final String PATH = ShopBackend.WEBSERVICE_ROOT + "medias/";

    private static final String[] PRODUCTS = {"product-0-blue.png", "product-1-green.png", "product-2-orange.png",
            "product-3-purple.png", "product-4-teal.png", "product-5-grey.png"};
    private static final String[] PICTOGRAMS = {"pictogram-0-red.png", "pictogram-1-black.png",
            "pictogram-2-yellow.png", "pictogram-3-magenta.png"};
    private static final Pattern IMAGE = Pattern.compile("(?:.*/)?([^/]+)\\.(?:png|jpe?g|gif|webp)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PICTOGRAM = Pattern.compile("ghs/ghs(\\d+)\\.png", Pattern.CASE_INSENSITIVE);

    /** The shipped placeholder for a path below PATH, or null when the path names no image. */
    static String placeholder(String path) {
        Matcher pictogram = PICTOGRAM.matcher(path);
        if (pictogram.matches()) {
            return PICTOGRAMS[Integer.parseInt(pictogram.group(1)) % PICTOGRAMS.length];
        }
        Matcher image = IMAGE.matcher(path);
        if (!image.matches()) {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update(image.group(1).getBytes(StandardCharsets.UTF_8));
        return PRODUCTS[(int) (crc.getValue() % PRODUCTS.length)];
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = placeholder(exchange.getRequestURI().getPath().substring(PATH.length()));
        byte[] bytes = name == null ? null : read("stubs/server/media/" + name);
        if (bytes == null) {
            System.err.println("[backend] 404 " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": no media");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A shipped file: from the class path, else from stubs/ under the working directory (as Store.load). */
    private static byte[] read(String file) throws IOException {
        try (InputStream in = MediaEndpoints.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get("stubs").resolve(file));
    }
}
