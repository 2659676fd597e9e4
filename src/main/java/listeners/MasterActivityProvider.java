package listeners;

/**
 * An activity that hosts master fragments (see MasterFragment.getMasterActivity).
 */
public interface MasterActivityProvider {
}
