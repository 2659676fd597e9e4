/*
 * Wraps strings in its own ArrayList, filled by copying the given list at construction; EMPTY
 * holds none.
 */
package app.curl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HeaderList {

    public static final HeaderList EMPTY = new HeaderList(Collections.<String>emptyList());

    public final ArrayList<String> headers = new ArrayList<>();

    public HeaderList(List<String> headers) {
        this.headers.addAll(headers);
    }
}
