/*
 * Turns a base URL, a site segment and a path template into service URLs, and adds encoded query
 * parameters. site() uses ServiceConfig.baseSite when it is set and DEFAULT_SITE otherwise. fill()
 * formats the template, and buildUrl() joins the base, the site and the filled path. Every format,
 * formatUrl, formatResource and getServiceString overload leads to buildUrl. The query helpers
 * call appendQuery, which skips null or empty values. The class holds no state of its own, so the
 * URLs change whenever ServiceConfig.baseSite changes.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calvitro.mobile.lib.commerce.data.user.Department;

import java.net.URI;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;

import config.ServiceConfig;

/**
 * Builds the web-service URLs: the configured base URL, the site of the chosen country
 * (ServiceConfig.baseSite) and a path template filled by MessageFormat, plus the query parameters
 * the requests add (department, language, ...).
 */
public final class ResourceFormatter {

    /** Site segment used until a country has been chosen. */
    public static final String DEFAULT_SITE = "shop";

    /**
     * loginUrl puts this path right after the scheme, host and port, so any path in the configured
     * base URL is left out.
     */
    private static final String TOKEN_PATH = "/authorizationserver/oauth/token";

    private ResourceFormatter() {
    }

    private static String site() {
        // A null or empty baseSite falls back to DEFAULT_SITE, so every URL from buildUrl has a
        // site segment.
        return ServiceConfig.baseSite != null && !ServiceConfig.baseSite.isEmpty() ? ServiceConfig.baseSite : DEFAULT_SITE;
    }

    public static String fill(String path, Object... args) {
        // With no args the template comes back as it is, so MessageFormat never handles its quotes
        // or braces.
        if (args == null || args.length == 0) {
            return path;
        }
        MessageFormat format = new MessageFormat(path);
        // Each argument index has one entry here, and null marks a plain {n} with no format type.
        Format[] formats = format.getFormatsByArgumentIndex();
        // Cloning means the number-to-string swap below leaves the caller's array unchanged.
        Object[] values = args.clone();
        // The loop is bounded by both lengths, so arguments the template never uses are passed on
        // without conversion.
        for (int i = 0; i < values.length && i < formats.length; i++) {
            // Plain {n} placeholders take numbers as written, without locale grouping.
            if (formats[i] == null && values[i] instanceof Number) {
                values[i] = String.valueOf(values[i]);
            }
        }
        return format.format(values);
    }

    /**
     * baseUrl + "/" + site + the filled path template.
     */
    public static String buildUrl(Context context, String baseUrl, String path, Object... args) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        String filled = fill(path, args);
        return base + "/" + site() + (filled.startsWith("/") ? filled : "/" + filled);
    }

    public static String format(Context context, String baseUrl, String path, Object... args) {
        return buildUrl(context, baseUrl, path, args);
    }

    public static String format(Context context, String baseUrl, int pathRes, Object... args) {
        return buildUrl(context, baseUrl, context.getString(pathRes), args);
    }

    public static String formatUrl(Context context, String baseUrl, String path, Object... args) {
        return buildUrl(context, baseUrl, path, args);
    }

    public static String formatUrl(Context context, ServiceConfig config, String path, Object... args) {
        return buildUrl(context, config.getBaseUrl(), path, args);
    }

    public static String formatResourceUrl(Context context, ServiceConfig config, int pathRes, Object... args) {
        return buildUrl(context, config.getBaseUrl(), context.getString(pathRes), args);
    }

    public static String formatResource(Context context, ServiceConfig config, int pathRes, Object... args) {
        return formatResourceUrl(context, config, pathRes, args);
    }

    public static String getServiceString(Context context, ServiceConfig config, int pathRes, Object... args) {
        return formatResourceUrl(context, config, pathRes, args);
    }

    /**
     * The token endpoint, which lies at the server's root, outside the sites.
     */
    public static String loginUrl(Context context, ServiceConfig config) {
        URI uri = URI.create(config.getBaseUrl());
        // getPort() returns -1 when the URI has no explicit port, and the port part is then left
        // out.
        String port = uri.getPort() != -1 ? ":" + uri.getPort() : "";
        return uri.getScheme() + "://" + uri.getHost() + port + TOKEN_PATH;
    }

    /**
     * Appends name=value to the query; a null or empty value leaves the URL as it is.
     */
    public static String appendQuery(String url, String name, Object value) {
        // A null url comes back as null, and a value whose text is "" adds nothing.
        if (url == null || value == null || String.valueOf(value).isEmpty()) {
            return url;
        }
        // Only the value is encoded, not the name. For example, "x?a=1" with lang and "de" gives
        // "x?a=1&lang=de".
        return url + (url.contains("?") ? "&" : "?") + name + "=" + Uri.encode(String.valueOf(value));
    }

    /**
     * The department is a Department or its uid.
     */
    public static String withDepartment(String url, Object department) {
        // Any value that is not a Department, such as a String uid, is used as the uid as it is.
        Object uid = department instanceof Department ? ((Department) department).getUid() : department;
        return appendQuery(url, "department", uid);
    }

    public static String appendDepartment(String url, Object department) {
        return withDepartment(url, department);
    }

    public static String withParameter(String url, String unit) {
        return appendQuery(url, "unit", unit);
    }

    public static String appendLocale(String url, Object locale) {
        // A Locale adds only its language code, and any other value is used as it is.
        Object language = locale instanceof java.util.Locale ? ((java.util.Locale) locale).getLanguage() : locale;
        return appendQuery(url, "lang", language);
    }

    public static String appendSegment(String url, String segment) {
        // A slash is added only when the URL lacks one, and the segment is not encoded.
        return concat(url.endsWith("/") ? url : url + "/", segment);
    }

    public static String concat(String url, String part) {
        return url + part;
    }

    /**
     * "?a=1&b=2" for the map's entries, or "" for none.
     */
    public static String toQueryString(Map<?, ?> parameters) {
        StringBuilder builder = new StringBuilder();
        if (parameters != null) {
            for (Map.Entry<?, ?> entry : parameters.entrySet()) {
                // The first entry gets '?' because the builder is still empty. Here both keys and
                // values are encoded, and a null value is written as "null".
                builder.append(builder.length() == 0 ? '?' : '&')
                        .append(Uri.encode(String.valueOf(entry.getKey())))
                        .append('=')
                        .append(Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        return builder.toString();
    }

    public static String appendParameters(String url, Map<?, ?> parameters) {
        String result = url;
        if (parameters != null) {
            for (Map.Entry<?, ?> entry : parameters.entrySet()) {
                // Unlike toQueryString, null or empty values are skipped here and keys are not
                // encoded. Entries follow the map's iteration order.
                result = appendQuery(result, String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return result;
    }

    public static String appendParams(String url, Map<?, ?> parameters) {
        return appendParameters(url, parameters);
    }

    public static String join(String url, Map<?, ?> parameters) {
        return appendParameters(url, parameters);
    }

    /**
     * "uid - name", the way departments are listed and searched.
     */
    public static String formatDepartment(Department department) {
        // The own department's name is the text key DepartmentResponseReceiver gives it.
        String name = department.isOwnDepartment() ? eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize(department.getName()).toString() : department.getName();
        return department.getUid() + " - " + name;
    }

    public static String format(Department department) {
        // A null department gives null instead of a label.
        return department != null ? formatDepartment(department) : null;
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static Drawable tint(Drawable drawable, int colorRes, Context context) {
        // mutate() keeps the tint off other drawables that share this drawable's constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        return wrapped;
    }
}
