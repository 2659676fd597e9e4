/*
 * Adds a Glide RequestManager to DefaultAdapter for subclasses that load row images. Each
 * constructor ties the manager to the given Activity or Fragment, so Glide follows that host's
 * lifecycle; the Fragment version takes its Context from the fragment at construction time.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Default RecyclerViewAdapter basis for adapters with images, using Glide for async image
 * loading
 * {@link DefaultAdapter}
 *
 */
public abstract class ImageDefaultAdapter<T, VH extends DefaultAdapter.DefaultViewHolder>
        extends DefaultAdapter<T, VH> {

    protected RequestManager glide;

    protected ImageDefaultAdapter(Activity activity,
                                  OnAdapterItemClickListenerInterface<T> onAdapterItemClickListener) {
        super(activity, onAdapterItemClickListener);
        glide = Glide.with(activity);
    }

    protected ImageDefaultAdapter(Fragment fragment,
                                  OnAdapterItemClickListenerInterface<T> onAdapterItemClickListener) {
        super(fragment.getContext(), onAdapterItemClickListener);
        glide = Glide.with(fragment);
    }
}
