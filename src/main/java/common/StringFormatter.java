package common;

import android.content.Context;

import app.common.ResourceFormatter;

/**
 * URL of a web-service path under the given base URL (see ResourceFormatter).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(Context context, String baseUrl, String path, Object[] args) {
        return ResourceFormatter.format(context, baseUrl, path, args);
    }
}
