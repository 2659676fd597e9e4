package gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;

import eu.galdarex.bgrouplibrary.fragments.carousel.ProductImagePageFragment;

import java.util.ArrayList;

/**
 * One page a product image (or video, or icon group) of the image carousel; a tap on a page goes
 * to the listener with the page's position and data. The owner fills images and notifies.
 */
public final class ImagesPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<MediaData> images = new ArrayList<>();
    private final ImageClickListener listener;

    public ImagesPagerAdapter(ImageClickListener listener, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        ProductImagePageFragment page = ProductImagePageFragment.newInstance(position, images.get(position));
        page.setListener(listener);
        return page;
    }

    /** Pages are rebuilt when the images change, so a new list never shows stale pages. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
