/*
 * Shows the new-features pager. onCreate builds a ProductGalleryBinding by hand and stores it in
 * sessionHolder. It records in newFeaturePreferences that the screen was shown, then calls
 * loadAppVersion. That method puts up a progress fragment under loadingTag and saves the current
 * version name through AppVersionSaver on the IO dispatcher, with NewFeaturesResultHandler
 * observing the outcome. setupPager later reads the binding back from sessionHolder, removes the
 * same progress fragment and reveals the pager and its indicator. Any menu selection leaves the
 * screen through onBackPressed.
 */
package eu.galdarex.bgrouplibrary.activities.newfeatures

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.callbacks.BaseToolbarActivity
import app.binding.ProductGalleryBinding

import androidx.core.content.ContextCompat as ContextColors
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator
import app.viewmodel2.AppVersionSaver
import app.viewmodel2.SessionViewModel
import graphics.CategoryCacheStore
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.extensions.android.newFeaturePreferences
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.callbacks3.SwitchedSupplier
import app.util2.AppUtils
import app.ui.util.BaseDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewFeaturesActivity : BaseToolbarActivity() {

    private val featuresViewModel = lazy(SwitchedSupplier(this, 18))
    /**
     * Shared by loadAppVersion and setupPager; the progress fragment can be removed only because
     * both use this same tag.
     */
    private val loadingTag: String = "LOADING"

    override fun isCartMenuAllowed(): Boolean = false
    override fun isBaseMenuAllowed(): Boolean = false

    override fun getToolbarTitle(): String = LocalizationManager.localize("new_app_features_title").toString()

    /**
     * Reads the binding back from sessionHolder, so it must run after onCreate stored it. An
     * offscreenPageLimit of pageCount keeps that many pages alive on each side of the current one;
     * for a pager of pageCount pages, no page is destroyed while swiping. ViewPager raises values
     * below 1 to 1.
     */
    fun setupPager(pageCount: Int) {
        val binding = sessionHolder as ProductGalleryBinding
        removeProgressFragment(loadingTag)
        val pager = binding.viewPager
        pager.offscreenPageLimit = pageCount
        AppUtils.setVisible(pager)
        pager.requestFocus()
        val indicator = binding.pagerIndicator
        indicator.setupWithViewPager(pager)
        AppUtils.setVisible(indicator)
        indicator.requestLayout()
    }

    fun loadAppVersion() {
        showProgressFragment(0, 0, loadingTag)
        val viewModel = featuresViewModel.value as SessionViewModel
        // The DTO carries this build's version name as read by BaseDecoder. The observer is
        // attached after the launch, which still works because LiveData replays its latest value.
        val appVersion = AppVersionDTO(BaseDecoder.getAppVersionName(this))
        val saveResult = MutableLiveData<Any?>()
        viewModel.viewModelScope.launch(Dispatchers.IO, block = AppVersionSaver(viewModel, appVersion, saveResult, null) as suspend CoroutineScope.() -> Unit)
        val callback = NewFeaturesResultHandler(this)
        saveResult.observe(this, ChangeListener(19, callback))
    }

    override fun getContainerId(): Int = R.id.itemHost
    override fun getErrorDialogCode(): Int = R.string.tracking_screen_new_features

    /**
     * Inflated without a parent; the layout is attached by setContentView below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val inflatedView = layoutInflater.inflate(R.layout.activity_news_features, null, false)

        // Required views are checked in layout order; the first missing one is reported.
        val binding: ProductGalleryBinding = run {
            // app_bar_layout, content and toolbar are only checked for presence. Only the root,
            // indicator and pager go into the binding, and the root must be a LinearLayout or the
            // cast on the last line throws.
            BaseDecoder.findDescendantView(inflatedView, R.id.app_bar_layout) as AppBarLayout? ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(2131427461)}")
            BaseDecoder.findDescendantView(inflatedView, R.id.content) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(2131427690)}")
            val indicator = BaseDecoder.findDescendantView(inflatedView, R.id.indicator) as ViewPagerIndicator? ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(2131428425)}")
            BaseDecoder.findDescendantView(inflatedView, R.id.toolbar) as AdvancedToolbar? ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(2131429254)}")
            val pager = BaseDecoder.findDescendantView(inflatedView, R.id.viewPager) as ViewPager? ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(2131429545)}")
            ProductGalleryBinding(inflatedView as LinearLayout, indicator, pager)
        }
        sessionHolder = binding

        // Content is set before super.onCreate so the base class sees the inflated hierarchy.
        setContentView(inflatedView)
        super.onCreate(savedInstanceState)

        // Up navigation is off, so the close menu item is the visible way out. Both calls throw if
        // no support action bar was set up.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // commit writes synchronously, right at creation. The flag is therefore stored even if the
        // version save later fails or the user leaves before the pager appears.
        val prefs = newFeaturePreferences.edit()
        prefs.putBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", true)
        prefs.commit()
        loadAppVersion()
    }

    /**
     * menu!! throws if the framework passes null. The close icon is tinted with colorAccent, and a
     * missing action_close item is skipped.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_new_features, menu)
        val item = menu!!.findItem(R.id.action_close)
        if (item != null) {
            item.setIcon(CategoryCacheStore.tint(item.icon, ContextColors.getColor(applicationContext, R.color.colorAccent)))
        }
        return true
    }

    /**
     * Every selected item, whatever its id, is handled as back and reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
