package eu.galdarex.bgrouplibrary.tools;

/**
 * Class to hold data about an option in a dialog.
 */
public final class DialogOption {
    public final String id;
    public final String label;
    /**
     * True unless the option was built with the three-argument constructor.
     */
    public final boolean dismissable;

    /**
     * Constructor for an option.
     *
     * @param id    ID of option.
     * @param label UI label of option.
     */
    public DialogOption(String id, String label) {
        this.id = id;
        this.label = label;
        this.dismissable = true;
    }

    /**
     * Constructor for an option that is not dismissable.
     *
     * @param id             ID of option.
     * @param label          UI label of option.
     * @param notDismissable Marker only; its value is not used.
     */
    public DialogOption(String id, String label, int notDismissable) {
        this.id = id;
        this.label = label;
        this.dismissable = false;
    }

    /**
     * Equality and hash use id only, ignoring label and dismissable. id must not be null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && DialogOption.class == other.getClass()) {
            DialogOption option = (DialogOption) other;
            return this.id.equals(option.id);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }
}
