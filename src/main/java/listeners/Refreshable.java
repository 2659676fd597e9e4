package listeners;

/**
 * Interface for components that can refresh their data.
 */
public interface Refreshable {
    /**
     * Called to refresh the data in this component.
     */
    void refresh();
}
