package eu.galdarex.bgrouplibrary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CarouselTouchListener
import app.cms.ProductAdapter
import app.ui.action.ActionConsumer
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.data.cms.DataConsumer
import eu.galdarex.bgrouplibrary.data.cms.DataProvider

/**
 * The campaigns above a CMS page: the products of the page's first campaign as a horizontal
 * carousel. The hosting page (its DataProvider) hands the page over through onData.
 */
class CampaignFragment : Fragment(), DataConsumer<CmsContentPage> {

    private var dataProvider: DataProvider? = null
    private var list: RecyclerView? = null

    fun setDataProvider(provider: DataProvider) {
        dataProvider = provider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager =
            LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addOnItemTouchListener(CarouselTouchListener())
        list = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /**
     * Shows the first campaign's products; does nothing before the view exists.
     */
    override fun onData(data: CmsContentPage) {
        val recyclerView = list ?: return
        val products = data.campaigns?.firstOrNull()?.products ?: return
        // The host activity must be a BaseActivity, as for the CMS product carousels.
        val adapter = ProductAdapter(recyclerView.context, ActionConsumer(requireActivity() as BaseActivity, 19))
        recyclerView.adapter = adapter
        adapter.setItems(products)
    }
}
