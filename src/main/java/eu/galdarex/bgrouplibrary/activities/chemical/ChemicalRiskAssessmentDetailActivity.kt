/*
 * Shows one chemical risk assessment, received as JSON in the launching intent, as a scrolling
 * list of mixed rows. onCreate binds the layout, parses the extra into riskAssessment and calls
 * buildDetailItems. buildDetailItems clears the shared adapter and rebuilds every row in a fixed
 * order: a summary, text details, assessed products, a section for three protective-product
 * groups, then additional information and yes/no flags. Only one protective group's products are
 * listed, chosen by adapter.tag or, when that is unset, by getFirstNonEmptyTab. Companion helpers
 * append a row plus its divider and skip empty values, and the options menu shows the assigned
 * employees in a dialog.
 */
package eu.galdarex.bgrouplibrary.activities.chemical

import app.ui.items.DividerItem
import app.ui.items.ListItem
import app.ui.items.SpaceItem
import chemical.adapter.MixedItemAdapter
import converters.MetadataParser
import app.binding.EmptyStateBinding
import app.callbacks.BaseToolbarActivity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui3.ChemicalProductItem
import app.ui3.ChemicalSectionItem
import app.ui3.DualKeyItem
import app.ui3.FlaggedKeyValueItem
import app.ui3.KeyValueItem
import app.ui3.LabeledKeyValueItem
import app.ui3.PersonalProtectiveProductItem
import app.ui3.ProtectiveProductState
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.chemical.CmPersonalProtectiveProduct
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView

/**
 * onCreate must run before buildDetailItems, so that the adapter is attached to the list and
 * riskAssessment has been parsed; the same adapter instance is also handed to the section item,
 * and its tag is read when choosing product rows.
 */
class ChemicalRiskAssessmentDetailActivity : BaseToolbarActivity() {

    /**
     * Holds every row shown in the recycler view; its tag doubles as the currently selected
     * protective group.
     */
    val adapter = MixedItemAdapter(2)
    /**
     * Stays null until onCreate parses the intent extra, and remains null when the extra is
     * missing or empty, which leaves the list blank.
     */
    var riskAssessment: RiskAssessmentData? = null

    override fun getToolbarTitle(): String = LocalizationManager.localize("chemical_database_title").toString()

    override fun getContainerId(): Int = R.id.content

    override fun onCreate(paramBundle: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_chemical_risk_assessment_detail, null, false)
        // Binds the inflated layout; fails on the first required child view that is missing.
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
            missingId = R.id.content
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.content) != null) {
                missingId = R.id.recyclerView
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (list != null) {
                    missingId = R.id.toolbar
                    if (ViewBindings.findChildViewById<AdvancedToolbar>(view, R.id.toolbar) != null) {
                        missingId = R.id.toolbarDepartment
                        if (ViewBindings.findChildViewById<DepartmentView>(view, R.id.toolbarDepartment) != null) {
                            // The layout's root must be a LinearLayout, or this cast throws.
                            val root = view as LinearLayout
                            sessionHolder = EmptyStateBinding(root, list)

                            // The content view is set before super.onCreate, so the base class's
                            // setup runs with the inflated layout already attached.
                            setContentView(root)
                            super.onCreate(paramBundle)

                            // The up arrow arrives as android.R.id.home, which
                            // onOptionsItemSelected handles by finishing the screen.
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            val json = intent.getStringExtra("RISK_ASSESSMENT")
                            val layoutManager = LinearLayoutManager(this)
                            list.adapter = adapter
                            list.layoutManager = layoutManager
                            // An empty or absent extra skips parsing, so riskAssessment stays null
                            // and buildDetailItems only clears the list.
                            if (!json.isNullOrEmpty()) {
                                riskAssessment = Gson().fromJson(json, RiskAssessmentData::class.java)
                            }
                            buildDetailItems()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Rebuilds the whole list from riskAssessment each time it is called: it clears the adapter,
     * collects the rows in a local list and enqueues them in one call. Because the protective
     * product rows depend on adapter.tag, calling it again after the tag changes lists another
     * group's products.
     */
    fun buildDetailItems() {
        with(adapter) {
            clearItems()
            // With no assessment the adapter stays cleared and nothing is enqueued.
            riskAssessment?.let {
                val items: ArrayList<ListItem> = arrayListOf()
                items.add(DualKeyItem(it.assessmentName, it.riskIndicator))
                // The origin shows its name, falling back to its uid; a null origin or an empty
                // value skips the row entirely.
                addTextItem(
                    "2",
                    LocalizationManager.localize("chemical_riskassessment_details_origin").toString(),
                    it.origin?.name ?: it.origin?.uid,
                    items
                )
                addTextItem(
                    identifier = "3",
                    label = LocalizationManager.localize("chemical_riskassessment_details_description").toString(),
                    value = it.description,
                    items = items
                )
                // The header and its products appear only when the list has at least one entry.
                if (!it.assessmentProducts.isNullOrEmpty()) {
                    items.add(
                        KeyValueItem(
                            "4",
                            LocalizationManager.localize("chemical_riskassessment_details_header_assessment_products").toString()
                        )
                    )
                    val assessmentProducts = it.assessmentProducts!!
                    assessmentProducts.forEachIndexed { index, product ->
                        val item = ChemicalProductItem(product, "4a")
                        addProductItem(item, index, assessmentProducts, items)
                    }
                }
                // This header is added even when all three protective groups are empty.
                items.add(
                    KeyValueItem(
                            "5",
                            LocalizationManager.localize("chemical_riskassessment_details_header_supportive_products").toString()
                    )
                )
                // Each map entry is true when that group has products; for example, no personal
                // items, two first-aid items and no waste items give ONE=false, TWO=true,
                // THREE=false. linkedMapOf keeps the ONE, TWO, THREE order.
                items.add(
                    ChemicalSectionItem(
                        getFirstNonEmptyTab(),
                        linkedMapOf(
                            ProtectiveProductState.ONE to if (riskAssessment == null) false else !riskAssessment?.personalProtectiveProducts.isNullOrEmpty(),
                            ProtectiveProductState.TWO to if (riskAssessment == null) false else !riskAssessment?.firstAidProducts.isNullOrEmpty(),
                            ProtectiveProductState.THREE to if (riskAssessment == null) false else !riskAssessment?.wasteHandlingProducts.isNullOrEmpty()
                        ),
                        adapter,
                        ProtectiveTabSelection(this@ChemicalRiskAssessmentDetailActivity)
                    )
                )

                val accessor5b = "5b"
                // Personal products are listed only when the selected tab is ONE, or when no tab
                // is set and ONE is the first non-empty group; the cast expects adapter.tag to be
                // null or a ProtectiveProductState.
                it.personalProtectiveProducts?.forEachIndexed { index, product ->
                    when(val tab = adapter.tag as ProtectiveProductState?) {
                        null -> {
                            if (getFirstNonEmptyTab() == ProtectiveProductState.ONE) {
                                val item = PersonalProtectiveProductItem(product, accessor5b)
                                addProductItem(item, index, it.personalProtectiveProducts, items)
                            }
                        }
                        else -> {
                            if (tab == ProtectiveProductState.ONE) {
                                val item = PersonalProtectiveProductItem(product, accessor5b)
                                addProductItem(item, index, it.personalProtectiveProducts, items)
                            }
                        }
                    }
                }

                val accessor5c = "5c"
                // First-aid products are converted with MetadataParser.parse into
                // CmPersonalProtectiveProduct so they share the personal product row type; they
                // are listed only when tab TWO is selected or is the default.
                it.firstAidProducts?.forEachIndexed { index, product ->
                    when(val tab = adapter.tag as ProtectiveProductState?) {
                        null -> {
                            if (getFirstNonEmptyTab() == ProtectiveProductState.TWO) {
                                val personalProduct: CmPersonalProtectiveProduct = MetadataParser.parse(product)
                                val item = PersonalProtectiveProductItem(personalProduct, accessor5c)
                                addProductItem(item, index, it.firstAidProducts, items)
                            }
                        }
                        else -> {
                            if (tab == ProtectiveProductState.TWO) {
                                val personalProduct: CmPersonalProtectiveProduct = MetadataParser.parse(product)
                                val item = PersonalProtectiveProductItem(personalProduct, accessor5c)
                                addProductItem(item, index, it.firstAidProducts, items)
                            }
                        }
                    }

                }

                val accessor5d = "5d"
                // Waste-handling products follow the same conversion and are shown only for tab
                // THREE, whether it is selected or the default.
                it.wasteHandlingProducts?.forEachIndexed { index, product ->
                    when(val tab = adapter.tag as ProtectiveProductState?) {
                        null -> {
                            if (getFirstNonEmptyTab() == ProtectiveProductState.THREE) {
                                val personalProduct: CmPersonalProtectiveProduct = MetadataParser.parse(product)
                                val item = PersonalProtectiveProductItem(personalProduct, accessor5d)
                                addProductItem(item, index, it.wasteHandlingProducts, items)
                            }
                        }
                        else -> {
                            if (tab == ProtectiveProductState.THREE) {
                                val personalProduct: CmPersonalProtectiveProduct = MetadataParser.parse(product)
                                val item = PersonalProtectiveProductItem(personalProduct, accessor5d)
                                addProductItem(item, index, it.wasteHandlingProducts, items)
                            }
                        }
                    }
                }

                // ---------- Additional informations ----------
                items.add(
                    KeyValueItem(
                            "6",
                            LocalizationManager.localize("chemical_riskassessment_details_header_additional_information").toString()
                    )
                )
                // Like the other text rows, this one is skipped together with its divider when the
                // value is null or empty.
                addTextItem(
                    identifier = "7",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_frequency").toString(),
                    value = it.frequency,
                    items = items
                )
                addTextItem(
                    identifier = "8",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_duration").toString(),
                    value = it.duration,
                    items = items
                )
                addTextItem(
                    identifier = "9",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_quantity_per_case").toString(),
                    value = it.quantityPerCase,
                    items = items
                )
                addTextItem(
                    identifier = "10",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_assessment_method").toString(),
                    value = it.assessmentMethod,
                    items = items
                )
                addTextItem(
                    identifier = "11",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_substitution").toString(),
                    value = it.substitution,
                    items = items
                )
                addTextItem(
                    identifier = "12",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_instructional_needs").toString(),
                    value = it.instructionalNeeds,
                    items = items
                )

                // ---------- Boolean values ----------
                addBooleanItem(
                    identifier = "13",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_encapsulation_possible").toString(),
                    value = it.encapsulationPossible?.toBoolean(),
                    items = items
                )
                // Each flag goes through toBoolean on a non-null value, so a missing flag drops
                // the row while a false value is still shown.
                addBooleanItem(
                    identifier = "14",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_ventilation_available").toString(),
                    value = it.ventilationAvailable?.toBoolean(),
                    items = items
                )
                addBooleanItem(
                    identifier = "15",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_other_users_affected").toString(),
                    value = it.otherUsersAffected?.toBoolean(),
                    items = items
                )
                addBooleanItem(
                    identifier = "16",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_hygiene").toString(),
                    value = it.hygiene?.toBoolean(),
                    items = items
                )
                addBooleanItem(
                    identifier = "17",
                    label = LocalizationManager.localize("chemical_riskassessment_details_additional_information_medical_experience").toString(),
                    value = it.medicalExperience?.toBoolean(),
                    items = items
                )
                // toList hands the adapter a new list, so the local builder list is not shared
                // with it.
                enqueueList(items.toList())
            }
        }
    }

    companion object {

        @JvmField
        val NO_SELECTION: Int = 0

        /**
         * Appends a labelled row and a divider only when value is non-empty, so null and "" both
         * leave items unchanged.
         */
        fun addTextItem(
            identifier: String,
            label: String,
            value: String?,
            items: ArrayList<ListItem>
        ) {
            if (!value.isNullOrEmpty()) {
                items.add(LabeledKeyValueItem(identifier, label, value))
                items.add(DividerItem("2"))
            }
        }

        /**
         * Unlike addTextItem, only null is skipped; a false value still produces a flagged row and
         * a divider.
         */
        fun addBooleanItem(
            identifier: String,
            label: String,
            value: Boolean?,
            items: ArrayList<ListItem>
        ) {
            if (value != null) {
                items.add(FlaggedKeyValueItem(identifier, label, value))
                items.add(DividerItem("2"))
            }
        }

        /**
         * Wraps a product row in a space above and below, then adds a divider after every product
         * except the last. For three products, indices 0 and 1 get a divider and index 2 does not.
         */
        fun addProductItem(
            item: ChemicalProductItem,
            index: Int,
            products: List<*>?,
            items: ArrayList<ListItem>
        ) {
            items.add(
                SpaceItem("0")
            )
            items.add(
                item
            )
            items.add(
                SpaceItem(
                    identifier = "0"
                )
            )
            // A null products list always gets the divider, because there is no last index to
            // compare against.
            if (products == null || index != products.lastIndex) {
                items.add(
                    DividerItem("2")
                )
            }
        }

    }

    /**
     * Picks the default protective group by priority ONE, then TWO, then THREE, whichever first
     * has products; for example, empty personal products and two first-aid products give TWO. It
     * returns null when all three are empty or no assessment is loaded.
     */
    fun getFirstNonEmptyTab(): ProtectiveProductState? {
        return riskAssessment?.let {
            when {
                !it.personalProtectiveProducts.isNullOrEmpty() -> {
                    ProtectiveProductState.ONE
                }
                !riskAssessment?.firstAidProducts.isNullOrEmpty() -> {
                    ProtectiveProductState.TWO
                }
                !riskAssessment?.wasteHandlingProducts.isNullOrEmpty() -> {
                    ProtectiveProductState.THREE
                }
                else -> {
                    null
                }
            }
        }
    }

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_chemical_risk_assessment_detail

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chemical_risk_assessment_detail, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.activity_chemical_riskassessment_detail_assign_employees -> {
                // A null assessment and a null assignee list both become an empty list here.
                val assignees = riskAssessment?.assignedTo.orEmpty()
                val items: ArrayList<CharSequence> = arrayListOf()
                items.add(LocalizationManager.localize("chemical_database_assigned_employees").toString())
                if (assignees.isEmpty())  {
                    // With no assignees, the dialog shows only the heading entry followed by this
                    // message.
                    items.add(LocalizationManager.localize(LocalizationManager.localize("chemical_database_no_assigned_employees_to_risk_assessment").toString()).toString())
                } else {
                    // Null entries and entries without a name are dropped; three assignees with
                    // one null name produce two listed names.
                    items.addAll(assignees.mapNotNull { it?.name })
                }
                AlertDialog.Builder(this).apply {
                    // No click listener is passed, so the list is for display only.
                    setItems(items.toTypedArray(), null)
                    create().show()
                }
            }
            android.R.id.home -> {
                finish()
            }
        }
        // True is returned for every item ID, including ones not matched above.
        return true
    }
}
