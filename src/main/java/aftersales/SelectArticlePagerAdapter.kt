package aftersales

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity

/**
 * Pager adapter that shows one [Fragment] per page and keeps the fragments' views and saved
 * states in step with the pages (ViewPager2's FragmentStateAdapter does that bookkeeping).
 */
class SelectArticlePagerAdapter(
    activity: AfterSalesActivity,
    val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    /**
     * Item ids equal positions, so with 3 fragments only ids 0, 1 and 2 are valid.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= 0 && itemId < fragments.size
    }

    override fun getItemCount() = fragments.size

    override fun getItemId(position: Int) = position.toLong()

    override fun createFragment(position: Int): Fragment = fragments[position]
}
