package app.ui.list;

/**
 * The version row of the side menu: version name, build number and, on a third line, the
 * backend the app talks to (null hides that line).
 */
public class AppVersionItem extends MenuEntry {

    public final long buildNumber;
    public final String versionName;
    public final String version;

    public AppVersionItem(long buildNumber, String versionName, String version) {
        super(null, 0);
        this.buildNumber = buildNumber;
        this.versionName = versionName;
        this.version = version;
    }
}
