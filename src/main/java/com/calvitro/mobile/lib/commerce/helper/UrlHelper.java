package com.calvitro.mobile.lib.commerce.helper;

import android.content.Context;
import android.net.Uri;

import com.calvitro.mobile.lib.commerce.Configuration;
import com.calvitro.mobile.lib.commerce.R;
import com.calvitro.mobile.lib.commerce.data.user.Department;

import java.net.URI;
import java.text.MessageFormat;
import java.util.Map;

/**
 * Builds the commerce web-service URLs: backend URL + web-service root (R.string.path_webservice) +
 * catalog + a path template filled with MessageFormat, and the query parts the calls add.
 */
public final class UrlHelper {

    private static final String TOKEN_PATH = "/authorizationserver/oauth/token";

    private UrlHelper() {
    }

    public static String getWebserviceCatalogUrl(Context context, Configuration configuration, int pathRes, Object... args) {
        return getWebserviceCatalogUrl(context, configuration, context.getString(pathRes), args);
    }

    public static String getWebserviceCatalogUrl(Context context, Configuration configuration, String path, Object... args) {
        String filled = app.common.ResourceFormatter.fill(path, args);
        String root = join(configuration.getBackendUrl(), context.getString(R.string.path_webservice));
        return join(join(root, configuration.getCatalog()), filled);
    }

    /**
     * The token endpoint lies at the backend's root, outside the web-service paths.
     */
    public static String getWebserviceTokenUrl(Context context, Configuration configuration) {
        URI uri = URI.create(configuration.getBackendUrl());
        String port = uri.getPort() != -1 ? ":" + uri.getPort() : "";
        return uri.getScheme() + "://" + uri.getHost() + port + TOKEN_PATH;
    }

    /**
     * Adds the department's uid as the department parameter; without a department the URL stays.
     */
    public static String appendDepartmentId(String url, Department department) {
        return department == null ? url : appendParameter(url, "department", department.getUid());
    }

    public static String appendDepartmentId(String url, String departmentId) {
        return appendParameter(url, "department", departmentId);
    }

    /**
     * The department, then the return sales order code the cart is released for, if any.
     */
    public static String appendDepartmentId(String url, Department department, String returnSalesOrderCode) {
        return appendParameter(appendDepartmentId(url, department), "returnSalesOrderCode", returnSalesOrderCode);
    }

    public static String appendCurrentPage(String url, Object currentPage) {
        return appendParameter(url, "currentPage", currentPage);
    }

    /**
     * "?a=1&b=2" for the map's entries, or "" for none.
     */
    public static String appendQueryPrameters(Map<?, ?> parameters) {
        StringBuilder builder = new StringBuilder();
        if (parameters != null) {
            for (Map.Entry<?, ?> entry : parameters.entrySet()) {
                builder.append(builder.length() == 0 ? '?' : '&')
                        .append(Uri.encode(String.valueOf(entry.getKey())))
                        .append('=')
                        .append(Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        return builder.toString();
    }

    private static String appendParameter(String url, String name, Object value) {
        if (url == null || value == null || String.valueOf(value).isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + name + "=" + Uri.encode(String.valueOf(value));
    }

    private static String join(String base, String part) {
        if (part == null || part.isEmpty()) {
            return base;
        }
        boolean baseSlash = base.endsWith("/");
        boolean partSlash = part.startsWith("/");
        if (baseSlash && partSlash) {
            return base + part.substring(1);
        }
        return baseSlash || partSlash ? base + part : base + "/" + part;
    }

    /**
     * A URL given as a path of the backend ("/..."), as local links are, is made absolute against
     * the configured backend; absolute URLs stay as they are.
     */
    public static String adjustLocalUrl(String url) {
        if (url == null || !url.startsWith("/")) {
            return url;
        }
        return join(app.ui.common.ApiClient.client.config.getBaseUrl(), url);
    }
}
