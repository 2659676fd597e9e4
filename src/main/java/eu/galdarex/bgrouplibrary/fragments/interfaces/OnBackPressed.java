package eu.galdarex.bgrouplibrary.fragments.interfaces;

/**
 * Lets a fragment consume a back press; returning true stops the activity's default handling.
 */
public interface OnBackPressed {
    /**
     * If you return true the back press will not be taken into account, otherwise the activity will act naturally
     *
     * @return true if your processing has priority if not false
     */
    boolean onBackPressed();
}
