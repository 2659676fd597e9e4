package listeners;

/**
 * The main screen, which hosts the top-level pages (see MasterFragment.getMainActivity).
 */
public interface MainActivityProvider {
}
