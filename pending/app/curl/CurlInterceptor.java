/*
 * Logs each outgoing HTTP request as a curl command line, then passes the request on down the
 * chain. A TranslationProvider is built from a copy of the request, the size limit, the headers
 * list, the header list and the separator. It supplies the options, method, headers, content type,
 * body, URL and delimiter. intercept joins these into one string and hands it to the config's log
 * method, but only when LogFlags.enabled is set.
 */
package app.curl;

import chain.RequestChain;

import config.InterceptorConfig;

import data.OrderDetailInfoBinding;

import flags.LogFlags;

import app.http.HttpResponse;
import http.RequestInterceptor;

import interceptor.TranslationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CurlInterceptor implements RequestInterceptor {

    public final ArrayList<String> headers = new ArrayList<>();

    public final InterceptorConfig config;

    public final long maxSize;

    public final HeaderList headerList;

    public final String separator;

    public CurlInterceptor(InterceptorConfig config) {
        this.config = config;
        this.maxSize = 1048576L;
        this.headers.addAll(Collections.<String>emptyList());
        this.headerList = HeaderList.EMPTY;
        this.separator = " ";
    }

    /**
     * Builds the curl command parts for a copy of the request, then passes the original request on.
     *
     * @param chain The sequence of interceptors
     * @return The resulted response
     */
    @Override
    public HttpResponse intercept(RequestChain chain) {
        OrderDetailInfoBinding request = chain.request;
        // The command is built from a copy made through newBuilder().build(). The request taken
        // from the chain is the one passed on at the end.
        OrderDetailInfoBinding original = request.newBuilder().build();

        TranslationProvider command =
                new TranslationProvider(original, maxSize, headers, headerList, separator);

        ArrayList<Object> parts = new ArrayList<>();
        parts.add("curl");
        parts.addAll((ArrayList) command.options);
        // The method is upper-cased, so post becomes -X POST.
        parts.add(String.format("-X %1$s", ((String) command.method).toUpperCase()));

        List headerPairs = (LinkedList) command.headers;
        Iterator pairs = headerPairs.iterator();
        while (pairs.hasNext()) {
            HeaderPair header = (HeaderPair) pairs.next();
            // Each header becomes -H "name:value" with no space after the colon, for example -H
            // "Accept:text/plain".
            parts.add(String.format("-H \"%1$s:%2$s\"", header.name, header.value));
        }

        // Content-Type is only added when no header of that name is present
        String contentType = (String) command.contentType;
        if (contentType != null) {
            boolean hasContentType = false;
            Iterator existing = headerPairs.iterator();
            while (existing.hasNext()) {
                // The match is case-sensitive: a header named content-type does not count, so a
                // second Content-Type header would still be added.
                if (((HeaderPair) existing.next()).name.equals("Content-Type")) {
                    hasContentType = true;
                    break;
                }
            }
            if (!hasContentType) {
                parts.add(String.format("-H \"%1$s:%2$s\"", "Content-Type", contentType));
            }
        }

        String body = (String) command.body;
        if (body != null) {
            // The body is put inside single quotes as it is, for example -d '{"a":1}'.
            parts.add(String.format("-d '%1$s'", body));
        }
        parts.add(String.format("\"%1$s\"", (String) command.url));

        Iterator<Object> lines = parts.iterator();

        StringBuilder builder = new StringBuilder();
        // isFirst keeps the delimiter out before the first part. With a space delimiter, the parts
        // curl, -X GET and "u" join to curl -X GET "u".
        for (boolean isFirst = true; lines.hasNext(); isFirst = false) {
            if (!isFirst) {
                builder.append((CharSequence) (String) command.delimiter);
            }

            builder.append(Objects.toString(lines.next()));
        }

        boolean logEnabled = LogFlags.enabled;
        // The built command goes to the logger the interceptor was made with.
        if (logEnabled) {
            config.log(builder.toString());
        }
        // The chain proceeds with the request it supplied, whether or not logging ran.
        return chain.proceed(request);
    }
}
