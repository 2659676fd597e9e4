/*
 * Pager adapter that builds one NewFeatureFragment per CMS component, filling its title, text and
 * image URL from the component's content.
 */
package features;

import widgets.ImageLoaderListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent;
import eu.galdarex.bgrouplibrary.data.cms.CmsContent;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import eu.galdarex.bgrouplibrary.fragments.newfeatures.NewFeatureFragment;

import java.util.List;

public final class NewFeaturesPagerAdapter extends FragmentStatePagerAdapter {

	public final List items;
	public final ImageLoaderListener listener;

	public NewFeaturesPagerAdapter(FragmentManager fm, List items, ImageLoaderListener listener) {
		// Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
		// visible page reaches the resumed state.
		super(fm, 1);
		this.items = items;
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		// A null list gives zero pages rather than an exception.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Fragment getItem(int position) {
		// Each call creates a new fragment; a null component yields one with nothing set.
		NewFeatureFragment f = new NewFeatureFragment();
		if (items != null) {
			CmsComponent newFeature = (CmsComponent) items.get(position);
			if (newFeature != null) {
				CmsContent content = newFeature.getContent();
				f.setTitle(content != null ? content.getTitle() : null);
				CmsContent content1 = newFeature.getContent();
				f.setText(content1 != null ? content1.getText() : null);
				// Stays null when the content or its image is missing.
				String imageUrl = null;
				CmsContent content2 = newFeature.getContent();
				if (content2 != null) {
					MediaData media = content2.getImage();
					if (media != null) {
						imageUrl = media.getUrl();
					}
				}
				f.setImageUrl(imageUrl);
				// Only the first page is given the image-loaded listener.
				if (position == 0) {
					f.setImageLoadedListener(this.listener);
				}
			}
		}
		return f;
	}

}
