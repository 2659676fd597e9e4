/*
 * Shows product images in a ViewPager with a page indicator and passes image clicks to a callback
 * set by the owner. The pager, indicator and adapter are created in onCreateView, so setImages and
 * select need the view to exist first. setImages refills the adapter's list and shows the
 * indicator only when there are two or more images.
 */
package eu.galdarex.bgrouplibrary.fragments.carousel;

import app.common.ProductImagesListener;

import gallery.ImageClickListener;
import gallery.ImagesPagerAdapter;
import gallery.ImageClickCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import eu.galdarex.bgrouplibrary.fragments.ProductImagesFragment;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Confined container for product images views.
 * Provides simple interface to set listener and images.
 */
public class ProductImagesCarouselFragment extends Fragment implements ImageClickListener {

    private ViewPager viewPager;
    private ViewPagerIndicator indicator;
    private ImagesPagerAdapter adapter;

    private ImageClickCallback mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_images_carousel, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicator = (ViewPagerIndicator) view.findViewById(R.id.activity_main_pager_indicator);
        // The adapter gets this fragment as its click listener, so clicks come back through
        // onImageClicked.
        adapter = new ImagesPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onImageClicked(int position, MediaData mediaData) {
        // Clicks are dropped while no listener is set; the owner's callback gets the rest.
        if (mListener != null) {
            mListener.onImageClicked(position, mediaData);
        }
    }

    public void setImages(List<MediaData> images) {
        // The adapter's own list is cleared and refilled in place. Passing null leaves it empty.
        ArrayList adapterImages = adapter.images;
        adapterImages.clear();
        if (images != null) {
            adapterImages.addAll(images);
        }
        adapter.notifyDataSetChanged();
        // Example: one image gives size 1 < 2, so GONE. Three images give VISIBLE. Null also gives
        // GONE.
        indicator.setVisibility(images != null && images.size() >= 2 ? View.VISIBLE : View.GONE);
        // The indicator is laid out and redrawn again after its visibility and page count change.
        indicator.requestLayout();
        indicator.invalidate();
    }

    public void setListener(ImageClickCallback listener) {
        mListener = listener;
    }

    public void select(int index) {
        // Scrolls smoothly. index is a position in the current image list.
        viewPager.setCurrentItem(index, true);
    }

}
