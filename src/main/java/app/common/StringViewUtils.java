package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * Small string and view helpers shared by many screens: concatenation, builders, checked
 * inflation and localized texts.
 */
public final class StringViewUtils {

    private StringViewUtils() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat2(Object first, Object second) {
        return concat(first, second);
    }

    public static String concatSimple(Object first, Object second) {
        return concat(first, second);
    }

    public static String concat3(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concatThree(Object first, Object second, Object third) {
        return concat3(first, second, third);
    }

    /**
     * A builder holding both parts, for callers that append more.
     */
    public static StringBuilder newBuilderPair(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder startBuilder(Object first, Object second) {
        return newBuilderPair(first, second);
    }

    /**
     * Appends the flag and the closing character and returns the whole text.
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * The key of a cached response: the URL, the encoded post data and the user, so users never
     * share cached answers.
     */
    public static String cacheKey(String url, String postData, String userId) {
        return url + "|" + (postData != null ? postData : "") + "|" + (userId != null ? userId : "");
    }

    /**
     * Inflates the layout and fails with the given message when nothing was inflated.
     */
    public static View inflateChecked(ViewGroup parent, int layoutId, ViewGroup root, boolean attach, String message) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
        if (view == null) {
            throw new NullPointerException(message);
        }
        return view;
    }

    public static void setLocalizedText(String key, Object[] args, TextView view) {
        view.setText(LocalizationManager.localizeWithArgs(key, args).toString());
    }

    /**
     * The name a search suggestion's type code stands for, as the suggestion's type field carries
     * it: 1 "searchTerm", 2 "category", 3 "product" (see Suggestion).
     */
    public static String typeName(int code) {
        switch (code) {
            case 1:
                return "searchTerm";
            case 2:
                return "category";
            case 3:
                return "product";
            default:
                throw new IllegalArgumentException("No suggestion type code " + code);
        }
    }
}
