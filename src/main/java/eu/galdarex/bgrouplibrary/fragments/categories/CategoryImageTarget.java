/*
 * A Glide target that receives a downloaded image file, stores its absolute path in the static
 * CategoryCommonFragment.images map under the url it was created with, and then removes itself
 * from its fragment's mTargets.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Map;

public final class CategoryImageTarget extends SimpleTarget<File> {
    public final CategoryCommonFragment fragment;
    public final String url;

    public CategoryImageTarget(final CategoryCommonFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onResourceReady(File resource, Transition<? super File> transition) {
        File loadedFile = resource;
        Map<String, String> images = CategoryCommonFragment.images;
        String absolutePath = loadedFile.getAbsolutePath();
        // Keyed by the requested url rather than the file, so a lookup by url finds the local
        // copy.
        images.put(url, absolutePath);
        this.fragment.mTargets.remove(this);
    }
}
