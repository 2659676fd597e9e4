package app.ui.items;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Side of a button's label on which its icon sits. The ordinals are the values of the iconPosition
 * layout attribute.
 */
public enum IconPosition {
    LEFT,
    RIGHT;

    /**
     * All positions by ordinal, for reading the layout attribute.
     */
    public static final List<IconPosition> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
}
