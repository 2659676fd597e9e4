package metadata;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Creates fragments by class name through the activity's fragment factory.
 */
public final class MetadataParser {

    private MetadataParser() {
    }

    public static Fragment instantiateFragment(FragmentActivity activity, String className) {
        return activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), className);
    }
}
