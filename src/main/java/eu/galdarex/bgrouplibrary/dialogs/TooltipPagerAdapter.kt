/*
 * Turns a list of ScannerCompetitorTooltipDialog.Page values into one TooltipPageFragment per
 * entry, in list order, and reports the list size as the page count.
 */
package eu.galdarex.bgrouplibrary.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TooltipPagerAdapter(
    fragmentManager: FragmentManager,
    val pages: List<ScannerCompetitorTooltipDialog.Page>
) : FragmentStatePagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment {
        return pages[position].let {
            val args = Bundle()
            args.putInt("EXTRA_IMAGE_RESOURCE_ID", it.imageResourceId)
            args.putString("EXTRA_TITLE", it.title)
            args.putString("EXTRA_MESSAGE", it.message)

            // Each call creates a fresh fragment that carries the page's image ID, title and
            // message as EXTRA_ arguments.
            ScannerCompetitorTooltipDialog.TooltipPageFragment().also { fragment -> fragment.arguments = args }
        }
    }
}
