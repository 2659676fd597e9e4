package app.ui.common;

import java.util.HashSet;

/**
 * Set of the tags of all dismissed dialogs.
 */
public final class DismissedTagSet extends HashSet<String> {
}
