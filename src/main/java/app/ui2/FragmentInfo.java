/*
 * Holds a fragment class plus an optional tag and argument bundle; only the class is fixed.
 */
package app.ui2;

import android.os.Bundle;

public final class FragmentInfo {

    public final Class fragmentClass;
    public String tag;
    public Bundle arguments;

    public FragmentInfo(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
