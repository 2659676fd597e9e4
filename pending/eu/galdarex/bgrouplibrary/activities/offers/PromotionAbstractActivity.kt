/*
 * Supplies the shared screen for promotion lists: a vertical RecyclerView fed by the adapter that
 * each subclass provides, plus a switch between the list and a loading view. onCreate sets the
 * subclass's layout before calling the superclass, then attaches the lazily built adapter. Every
 * onResume calls load(), which in this base version only enters the loading state.
 */
package eu.galdarex.bgrouplibrary.activities.offers

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ToolbarActivity
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.repository.PromotionRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * View type that PromotionListAdapter returns for PromotionItem rows.
 */
const val TYPE_ORDER_PROMOTION = 11

const val PROMO_PROGESSINDICATOR = "promotion_load"

/**
 * Intent extra key under which a list row passes the promotion's pk to PromotionDetailActivity.
 */
const val PK_NUMBER_PROMOTION = "pk_number"

abstract class PromotionAbstractActivity : ToolbarActivity() {
    /**
     * adapter() runs only once, on first access, which is in onCreate when the RecyclerView is
     * wired.
     */
    val adapter: GenericAdapter by lazy { adapter() }
    val repo: PromotionRepository by lazy {
        PromotionRepository.FACTORY.getInstance(this@PromotionAbstractActivity)
    }


    public abstract fun adapter(): PromotionAdapter

    /**
     * The returned layout must contain the recyclerView, content and loadingRoot ids that onCreate
     * and loadingProgress look up.
     */
    open fun layout(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so ToolbarActivity's onCreate runs with these
        // views already inflated.
        setContentView(layout())
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list reloads each time, not just on first
        // creation.
        load()
    }

    override fun showCartMenuItem() = false

    override fun showScannerMenuItem() = false


    override fun getContainerViewId() = R.id.loadingRoot

    override fun getToolbarTitle(): String {
        return LocalizationManager.localizeWithArgs("offer_list_title").toString()
    }

    override fun getBindeContainer(): Int {
        return R.id.content
    }

    /**
     * Only enters the loading state, and nothing here leaves it, so loadingProgress(true) must be
     * called once the data is in place.
     */
    open fun load() {
        loadingProgress(false)
    }


    /**
     * true hides the indicator and shows the content, false does the reverse; both branches use
     * the same indicator key so a hide matches the earlier show.
     */
    fun loadingProgress(finished: Boolean) {
        val view = findViewById<View>(R.id.content)
        val progress = findViewById<View>(R.id.loadingRoot)
        if (finished) {
            hideProgressIndicator(PROMO_PROGESSINDICATOR)
            progress.gone()
            view.visible()
        } else {
            showProgessIndicator(PROMO_PROGESSINDICATOR)
            view.gone()
            progress.visible()
        }
    }

}
