/*
 * Feeds a ViewPager with one tooltip page fragment per entry of pages. getItem builds a fresh
 * fragment each time the pager asks and passes the page's texts as arguments.
 */
package eu.galdarex.bgrouplibrary.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf

/** One ScannerMultipleAmountTooltipDialog.TooltipPageFragment a page, given its title and message keys. */
class MultipleAmountPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<ScannerMultipleAmountTooltipDialog.Page>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * An empty list gives a pager with no pages.
     */
    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment =
        ScannerMultipleAmountTooltipDialog.TooltipPageFragment().apply {
            arguments = bundleOf("title" to pages[position].title, "message" to pages[position].message)
        }
}
