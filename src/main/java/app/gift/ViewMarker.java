package app.gift;

/**
 * Simple marker interface
 */
public interface ViewMarker {
}
