/*
 * Keeps a row of product tabs in step with a ViewPager. When a page is selected, the previous
 * page's tab is turned off and the new page's tab is turned on. The constructor sets type 0 for
 * BernerProductImageSlider and type 1 for ProductZoomFragment, which only decides whose tab
 * container is used. Scroll events are received but do nothing.
 */
package app.ui2

import androidx.viewpager.widget.ViewPager
import eu.galdarex.bgrouplibrary.fragments.BernerProductImageSlider
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment

class TabSyncPageListener : ViewPager.OnPageChangeListener
{
    private val fragment: MasterFragment

    private var type: Int
    // Index of the tab currently marked as selected. It starts at 0, so the first selection always
    // clears tab 0.
    private var currentPosition: Int = 0

    constructor(fragment: BernerProductImageSlider)
    {
        this.fragment = fragment
        this.type = 0
    }

    constructor(fragment: ProductZoomFragment)
    {
        this.fragment = fragment
        this.type = 1
        currentPosition = 0
    }

    //
    // Listener section
    override fun onPageScrollStateChanged(state: Int) =
        when (type)
        {
            0 ->
                onScrollIdle(state)
            1 ->
                onScrollIdle(state)
            else -> {}
        }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        when (type)
        {
            0 ->
                onScrolledOffset(position.toFloat(), positionOffset, positionOffsetPixels)
            1 ->
                onScrolledPosition(position.toFloat(), positionOffset, positionOffsetPixels)
            else -> {}
        }

    override fun onPageSelected(position: Int) =
        when (type)
        {
            0 ->
                onPageSlided(position)
            else ->
                onPageChanged(position)
        }

    //
    // Event handlers section
    private fun onScrolledOffset(position: Float, positionOffset: Float, positionOffsetPixels: Int)
    {
    }

    private fun onScrolledPosition(position: Float, positionOffset: Float, positionOffsetPixels: Int)
    {
    }

    private fun onScrollIdle(state: Int)
    {
    }

    private fun onPageChanged(position: Int)
    {
        val zoomFragment = fragment as ProductZoomFragment
        // Moving from page 0 to page 2 turns tab 0 off and tab 2 on, then stores 2 for the next
        // change.
        zoomFragment.productTabContainer.setTabSelected(currentPosition, false)
        zoomFragment.productTabContainer.setTabSelected(position, true)
        currentPosition = position
    }

    private fun onPageSlided(position: Int)
    {
        (fragment as BernerProductImageSlider).productTabContainer!!.setTabSelected(currentPosition, false)
        fragment.productTabContainer!!.setTabSelected(position, true)
        currentPosition = position
    }
}
