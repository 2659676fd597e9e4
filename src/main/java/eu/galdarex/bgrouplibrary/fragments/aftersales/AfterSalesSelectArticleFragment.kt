/*
 * Shows the first after-sales step, where the user picks order articles and quantities in a list.
 * The adapter is built lazily from the host's process type, and the texts and visible controls are
 * chosen from that same type. onViewCreated attaches an AfterSalesArticleObserver to the host's
 * processData. The full item list in afterSalesArticleItemList is what select-all and search work
 * on. getAfterSalesArticles turns the adapter's items into the articles with a quantity above
 * zero. The host reference must be set before the adapter is first used, because the lazy block
 * reads the process type only once.
 */
package eu.galdarex.bgrouplibrary.fragments.aftersales

import app.binding.SearchBinding
import app.binding.ViewDelegate
import ui.AfterSalesArticleObserver
import app.aftersales.AfterSalesInterface
import app.aftersales.AfterSalesType
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import aftersales.SelectArticleAdapter
import aftersales.AfterSalesArticleItem
import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesArticle
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

class AfterSalesSelectArticleFragment : Fragment() {

    companion object {
        /** The article step's button moves the process on from step 0. */
        @JvmStatic
        fun onBackButtonClick(fragment: AfterSalesSelectArticleFragment, view: View) {
            (fragment.afterSalesInterface as AfterSalesActivity?)?.handleNext(0)
        }

    }
    var afterSalesInterface: AfterSalesInterface? = null

    private var _binding: SearchBinding? = null
    val binding get() = _binding!!

    /**
     * If the host is still unset on first access, the adapter keeps the retoure type for the
     * fragment's lifetime.
     */
    val afterSalesSelectArticleAdapter by lazy {
        // The process type of the host decides the texts; retoure when there is no host yet.
        SelectArticleAdapter((afterSalesInterface as AfterSalesActivity?)?.processType ?: AfterSalesType.RETOURE)
    }

    /**
     * This is the unfiltered list. While it is null, select-all changes nothing but still
     * refreshes the adapter.
     */
    var afterSalesArticleItemList: List<AfterSalesArticleItem>? = null

    val onAllSelectedChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        selectAllItems(isChecked)
    }

        /**
         * This covers every item in the full list, including items the search filter hides. For
         * example, an entry ordered 3 times gets quantity 3 when checked and 0 when unchecked.
         */
        private fun selectAllItems(isOn:Boolean){
            afterSalesArticleItemList?.forEach{
                it.quantity = if(isOn) it.entry.amountOrdered else 0
            }
            afterSalesSelectArticleAdapter.notifyDataSetChanged()
        }

    /**
     * Each adapter item is cast to AfterSalesArticleItem, so any other item type throws. For
     * example, items with quantities 2 and 0 give a single article with quantity 2.
     */
    fun getAfterSalesArticles(): List<AfterSalesArticle> {
        return afterSalesSelectArticleAdapter.items.map{
            val item = it as AfterSalesArticleItem
            AfterSalesArticle(
                item.entry.invoiceNumber,
                item.entry.position,
                item.quantity
            )
        }.filter{
            it.quantity > 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchBinding.inflate(inflater, container, false)

        (afterSalesInterface as AfterSalesActivity?)?.processType?.let{
            // The title is set only when a host with a process type exists; otherwise the layout's
            // own text stays.
            binding.titleText.setTextByKey(
                when (it) {
                    AfterSalesType.RETOURE -> "after_sales_retoure_step_one_title"
                    AfterSalesType.COMPLAINT -> "after_sales_complaint_step_one_title"
                    AfterSalesType.REPAIR -> "after_sales_repair_request_step_one_title"
                }
            )
        }

        binding.searchView.apply {
            queryHint = LocalizationManager.localize("after_sales_article_search_hint").toString()
            setOnQueryTextListener(ViewDelegate(this@AfterSalesSelectArticleFragment, 7))
        }

        binding.recyclerView.apply {
            adapter = afterSalesSelectArticleAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The list_divider drawable replaces the default divider only when it resolves.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context,R.drawable.list_divider)?.let {
                    setDrawable(it)
                }
            })
        }

        // The label is only shown for returns
        val isRetoureProcess = (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.RETOURE
        // Without a host the comparison is false, so the label is gone.
        AppUtils.setVisibleOrGoneForAll(
            isRetoureProcess,
            listOf(binding.labelText)
        )

        binding.checkBox.apply {
            // Select-all is hidden only for repairs; with no host it stays visible.
            visibility = if((afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR) View.GONE else View.VISIBLE
            text = LocalizationManager.localize("after_sales_select_all").toString()
            setOnCheckedChangeListener(onAllSelectedChangedListener)
        }

        binding.button.setOnClickListener{
            (afterSalesInterface as AfterSalesActivity?)?.handleNext(0)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed.
        // Without a host nothing is observed.
        afterSalesInterface?.let{
            (it as AfterSalesActivity).processData.observe(
                viewLifecycleOwner,
                AfterSalesArticleObserver(this)
            )
        }
    }

        /**
         * The match is case-sensitive because ignoreCase is false: "Bolt" matches "Bolt M8" but
         * not "bolt m8". A null query becomes empty, which matches every item. A null full list
         * passes null to enqueueList.
         */
        fun applySearchFilter(query:String?){
            afterSalesSelectArticleAdapter.enqueueList(
                afterSalesArticleItemList?.filter{
                    it.entry.articleDescription.contains(query.orEmpty(), false)
                }
            )
        }
    }
