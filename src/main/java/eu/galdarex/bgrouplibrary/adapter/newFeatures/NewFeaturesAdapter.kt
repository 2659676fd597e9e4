/*
 * Pages through CMS components, creating a fresh NewFeatureFragment for each position and filling
 * it with that component's title, text and image URL. A null list yields zero pages.
 */
package eu.galdarex.bgrouplibrary.adapter.newFeatures

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.fragments.newfeatures.NewFeatureFragment
import widgets.ImageLoaderListener

class NewFeaturesAdapter(
    fragmentManager: FragmentManager,
    private val components: List<CmsComponent>?,
    private val imageLoadedListener: ImageLoaderListener?
) : FragmentStatePagerAdapter(
    fragmentManager,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        val fragment = NewFeatureFragment()
        components?.let {
            // A null entry at this position leaves the fragment unfilled instead of skipping the
            // page.
            it[position]?.let { comp ->
                fragment.setTitle(comp.content?.title)
                fragment.setText(comp.content?.text)
                fragment.setImageUrl(comp.content?.image?.url)
                // Only position 0 is given the image-loaded listener; later pages get none.
                if (position == 0) {

                    fragment.setImageLoadedListener(imageLoadedListener)

                }
            }
        }
        return fragment
    }

    override fun getCount(): Int = components?.size ?: 0
}
