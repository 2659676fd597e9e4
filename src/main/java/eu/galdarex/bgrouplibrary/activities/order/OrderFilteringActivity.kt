package eu.galdarex.bgrouplibrary.activities.order

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import eu.galdarex.bgrouplibrary.R
import app.callbacks.BaseToolbarActivity as ToolbarActivity
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.tools.storage.OrderHistoryStorage

abstract class OrderFilteringActivity : ToolbarActivity() {

    val storage by lazy {
        OrderHistoryStorage(this)
    }

    val repo by lazy {
        OrderRepository.getInstance(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate. The action bar is read only afterwards;
        // the !! throws if none exists by then.
        setContentView(getLayout())
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)

        // Subclasses rely on this order: data first, then UI built from it.
        initData()
        initUi()
    }

    /**
     * Executed in order to initialize needed data in this activity
     */
    open fun initData() {}

    /**
     * Initialize the ui for the activity.
     */
    open fun initUi() {}

    /**
     * Called when a filtering activity is about to be left. The
     * intention is to save current selected filter options.
     */
    open fun saveData() {}

    /**
     * Called before saving the applied filters.
     * If [OrderFilteringActivity] needs data validation.
     * @return true if all data could be successfully validated.
     * Only with true the data will be saved and also the activity
     * will be left.
     */
    open fun validate(): Boolean {
        return true
    }

    /**
     * Executed when user presses the system back button
     */
    override fun onBackPressed() {
        // The default back handling is not called, so a failed validate keeps the activity open.
        doFinishingWork()
    }

    /**
     * Called when a specific filtering activity is about
     * to be left. Is executed the moment when the user presses
     * the back arrow of the toolbar.
     */
    override fun onHomeSelected() {
        doFinishingWork()
    }

    private fun doFinishingWork() {
        if (validate()) {
            saveData()
            // Set only after a successful save, so the caller can rely on RESULT_OK meaning the
            // filters were stored.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getContainerId(): Int {
        return R.id.content
    }

    open fun getLayout(): Int {
       // Subclasses override this to supply their layout.
       return 0
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
