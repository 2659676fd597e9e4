package metadata;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;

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

    /**
     * The bundled icon of a category tile (sub true: the sub-category header card), or 0 when the
     * category has none and its image is loaded from its URL. The app bundles no category icons,
     * so every category gives 0.
     */
    public static int getCategoryIconResource(CategoryHierarchy category, boolean sub) {
        return 0;
    }
}
