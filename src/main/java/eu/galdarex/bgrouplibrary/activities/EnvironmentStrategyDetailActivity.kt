/*
 * Inflates the environmental-benefits screen, checks that every child view it needs exists, wraps
 * them in a binding, and only then runs the base toolbar activity's onCreate. Each of the four
 * sections (climate, eco, resident, user) has a label and a text view. After setup, a section's
 * two bound views are hidden when its description key reports that it is not localized. The
 * toolbar title comes from a localized key, and NidaWidget is given as the container ID.
 */
package eu.galdarex.bgrouplibrary.activities

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.callbacks.BaseToolbarActivity
import app.chemical.SummaryViewBinding
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.EnvironmentalLabelView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

class EnvironmentStrategyDetailActivity : BaseToolbarActivity() {
    /**
     * Set in onCreate before any other use; because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: SummaryViewBinding

    /**
     * The title is looked up from the localization manager each time this method is called.
     */
    override fun getToolbarTitle(): String = LocalizationManager.localize("environmental_benefits").toString()

    /**
     * NidaWidget is the FrameLayout whose presence onCreate checks, so the returned container
     * exists in this layout.
     */
    override fun getContainerId(): Int = R.id.NidaWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        // inflate the layout and look up every required child view
        val view = layoutInflater.inflate(R.layout.activity_environment_strategy_detail, null, false)
        // id always holds the ID being looked up, so when a check fails and control falls through
        // to the throw, the message names that view; for example, if climate_text is missing, id
        // is R.id.climate_text there.
        var id = R.id.app_bar_layout
        // The app bar, NidaWidget, toolbar and department view are only checked for presence and
        // are not passed to the binding.
        if ((ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            id = R.id.climate_label
            val climateLabel = ViewBindings.findChildViewById(view, R.id.climate_label) as EnvironmentalLabelView?
            if (climateLabel != null) {
                id = R.id.climate_text
                val climateText = ViewBindings.findChildViewById(view, R.id.climate_text) as TextViewLocalizable?
                if (climateText != null) {
                    id = R.id.eco_label
                    val ecoLabel = ViewBindings.findChildViewById(view, R.id.eco_label) as EnvironmentalLabelView?
                    if (ecoLabel != null) {
                        id = R.id.eco_text
                        val ecoText = ViewBindings.findChildViewById(view, R.id.eco_text) as TextViewLocalizable?
                        if (ecoText != null) {
                            id = R.id.NidaWidget
                            if ((ViewBindings.findChildViewById(view, R.id.NidaWidget) as FrameLayout?) != null) {
                                // The root is cast to LinearLayout only after the NidaWidget
                                // check, and this cast throws ClassCastException if the layout
                                // root is another type.
                                val layout = view as LinearLayout
                                id = R.id.resident_label
                                val residentLabel = ViewBindings.findChildViewById(view, R.id.resident_label) as EnvironmentalLabelView?
                                if (residentLabel != null) {
                                    id = R.id.resident_text
                                    val residentText = ViewBindings.findChildViewById(view, R.id.resident_text) as TextViewLocalizable?
                                    if (residentText != null) {
                                        id = R.id.toolbar
                                        if ((ViewBindings.findChildViewById(view, R.id.toolbar) as AdvancedToolbar?) != null) {
                                            id = R.id.toolbarDepartment
                                            if ((ViewBindings.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView?) != null) {
                                                id = R.id.user_label
                                                val userLabel = ViewBindings.findChildViewById(view, R.id.user_label) as EnvironmentalLabelView?
                                                if (userLabel != null) {
                                                    id = R.id.user_text
                                                    val userText = ViewBindings.findChildViewById(view, R.id.user_text) as TextViewLocalizable?
                                                    if (userText != null) {
                                                        // The binding receives the root and the eight label
                                                        // and text views in section order (climate, eco,
                                                        // resident, user), plus a trailing 1.
                                                        binding = SummaryViewBinding(
                                                            layout, climateLabel, climateText, ecoLabel,
                                                            ecoText, residentLabel, residentText, userLabel, userText,
                                                            1
                                                        )
                                                        // The content view is set before super.onCreate, so
                                                        // the base class runs with this layout already
                                                        // attached.
                                                        setContentView(layout)

                                                        super.onCreate(savedInstanceState)

                                                        // supportActionBar is asserted non-null, so these calls throw
                                                        // NullPointerException if it returns null at this
                                                        // point.
                                                        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                                        supportActionBar!!.setDisplayUseLogoEnabled(false)

                                                        // The four checks are independent: a missing
                                                        // description hides just the two binding views of
                                                        // that block, while the other sections stay visible.
                                                        if (!LocalizationManager.localize("environment_info_climate_protect_description").isLocalized()) {
                                                            (binding.dao as View).visibility = View.GONE
                                                            (binding.settingsSource as View).visibility = View.GONE
                                                        }

                                                        if (!LocalizationManager.localize("environment_info_eco_protect_description").isLocalized()) {
                                                            (binding.converter as View).visibility = View.GONE
                                                            (binding.user as View).visibility = View.GONE
                                                        }

                                                        if (!LocalizationManager.localize("environment_info_resident_protect_description").isLocalized()) {
                                                            (binding.department as View).visibility = View.GONE
                                                            (binding.callback as View).visibility = View.GONE
                                                        }

                                                        if (!LocalizationManager.localize("environment_info_user_protect_description").isLocalized()) {
                                                            (binding.settingsRef as View).visibility = View.GONE
                                                            (binding.pendingTask as View).visibility = View.GONE
                                                        }
                                                        // Returning here is the only way out without an
                                                        // exception; every failed lookup falls through to
                                                        // the throw below.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
