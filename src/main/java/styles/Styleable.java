package styles;

import eu.galdarex.bgrouplibrary.R;

/**
 * Attribute set of the localized views: index 0 the hint key, index 1 the text key.
 */
public final class Styleable {

    private Styleable() {
    }

    public static final int[] localizable = R.styleable.Localizable;
}
