package listeners;

/**
 * An activity that asks for runtime permissions under its own request code.
 */
public interface ActivityHost {

    String[] getRequiredPermissions();

    int getPermissionRequestCode();
}
