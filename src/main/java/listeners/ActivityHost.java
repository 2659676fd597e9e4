package listeners;

/**
 * An activity that hosts master fragments and asks for runtime permissions under its own request
 * code.
 */
public interface ActivityHost extends MasterActivityProvider {

    String[] getRequiredPermissions();

    int getPermissionRequestCode();
}
