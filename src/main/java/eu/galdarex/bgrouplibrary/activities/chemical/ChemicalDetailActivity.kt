/*
 * Shows one chemical product. Intent extras carry the codes and name, a subclass supplies the
 * layout binding and view references, and onCreate wires everything together. onCreate keys three
 * database queries (summary, detail, documents) by the user's unit uid and the article code,
 * observes them, and starts network loads for the detail, its documents and the workplace
 * instruction cards. Each detail emission goes through bindDetail, which fills the header, merges
 * the hazard pictograms of components A and B, and fills the first-aid texts and hazard note
 * tables. dataLoadStarted and the progress overlay are cleared only after both the detail load and
 * the document load have answered.
 */
package eu.galdarex.bgrouplibrary.activities.chemical

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.ui.items.MultiTypeAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseToolbarActivity
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail
import eu.galdarex.bgrouplibrary.data.db.chemical.Hazard
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardNote
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData
import eu.galdarex.bgrouplibrary.fragments.BernerProductDocumentFragment
import eu.galdarex.bgrouplibrary.fragments.ProductDocumentFragment
import eu.galdarex.bgrouplibrary.tools.DocumentManager
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.BulletView
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.chemical.HazardView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.chemical.CmVideoTeaser as BernerVideoTeaser
import extensions.setupScrolling
import helpers.ContextChecks
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import eu.galdarex.bgrouplibrary.tools.images.ImageTask
import app.api3.BgroupApiClient
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import listeners.ProductSource
import app.ui2.DocumentTypeAdapter
import app.ui3.ChemicalDetailUpdateHandler
import app.common.ResourceFormatter
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalDetailViewModel
import com.calvitro.mobile.lib.commerce.data.chemical.Detail as ChemicalDetail

/**
 * Open so that a subclass can provide createBinding, bindViews and its own binders. The base
 * versions of the first two throw, so onCreate completes only when they are overridden.
 */
open class ChemicalDetailActivity : BaseToolbarActivity(), ProductSource {

    companion object {

        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * Opens the detail of a chemical product: its base product code, its own code, the name
         * shown as title and the base code shown as article number.
         */
        fun newInstance(
            context: Context,
            baseCode: String?,
            code: String?,
            name: String?,
            baseCodeDisplay: String?,
        ): Intent = Intent(context, eu.galdarex.berner.activities.chemical.ChemicalDetailActivity::class.java)
            .putExtra("extra.base.code", baseCode)
            .putExtra("extra.code", code)
            .putExtra("extra.name", name)
            .putExtra("extra.base.code.display", baseCodeDisplay)

        /**
         * Returns true when at least one of the four first-aid texts has a length above zero. A
         * null detail or a null text gives null, which the == true checks treat as false.
         */
        fun hasFirstAidMeasures(detail: Detail?): Boolean {
            val skin = detail?.firstAidMeasuresSkin?.length?.run { this > 0 }
            val choke = detail?.firstAidMeasuresChoke?.length?.run { this > 0 }
            val inhale = detail?.firstAidMeasuresInhale?.length?.run { this > 0 }
            val eye = detail?.firstAidMeasuresEye?.length?.run { this > 0 }

            return skin == true || choke == true || inhale == true || eye == true
        }

        /**
         * Looks only at the component A lists (H, P and EUH) and is true when any of them is
         * non-empty; null lists count as empty. It drives only the A label, because bindDetail
         * checks component B separately.
         */
        fun hasHazardNotes(detail: Detail?): Boolean {
            val h = detail?.hHazardNotes?.data?.isNotEmpty()
            val p = detail?.pHazardNotes?.data?.isNotEmpty()
            val euh = detail?.euhHazardNotes?.data?.isNotEmpty()
            return h == true || p == true || euh == true
        }

        /**
         * Hides both views first and shows them again only for a non-blank value, so each call
         * overwrites whatever an earlier detail left visible. Example: null or "  " leaves both
         * gone, while a real text sets it and shows both. In bindDetail the container is the
         * heading view of each first-aid entry.
         */
        fun setTextOrHide(container: View, textView: TextView, value: String?) {
            container.gone()
            textView.gone()
            value?.takeIf { it.isNotBlank() }?.let {
                textView.text = it
                container.visible()
                textView.visible()
            }

        }

    }

    /**
     * Handed out by getProductData for the ProductSource interface; the same LiveData object is
     * returned on every call.
     */
    val lifecycleRegistry = MutableLiveData<Any?>()

    /**
     * Created on first access, which happens in onCreate when it is attached to the instruction
     * card list. The language listener in setWicVisible redraws it.
     */
    val workPlaceInstructionCardAdapter by lazy {
        adapters.DetailItemAdapter(adapters.DetailItemAdapter.TYPE_CM_DOCUMENTS)
    }
    /**
     * A lazy constant false. It sets includeAll on the language adapter and makes setWicVisible
     * select spinner index 0.
     */
    val languageSelectionEnabled: Boolean by lazy {
        false
    }

    final override fun getContainerId() = R.id.container

    /**
     * Returns an empty string when the extra is missing. This value is the article id for every
     * query and request in onCreate.
     */
    fun getExtraCode(): String = intent.getStringExtra("extra.code") ?: ""

    final override fun getErrorDialogCode() = R.string.error_dialog_code_chemical_detail_database

    final override fun getToolbarTitle(): String? = null

    fun getProductCode() = getExtraCode()

    final override fun getProductData() = lifecycleRegistry

    // Binding the base layout always fails here
    open fun createBinding(): ViewBinding {
        // The inflated layout is only passed to the check and no binding is returned, so onCreate
        // can get past its first line only when a subclass overrides this.
        com.calvitro.mobile.lib.http.utils.AppChecks.checkChemicalDetailViews(layoutInflater.inflate(R.layout.activity_chemical_detail, null, false))
        throw NullPointerException()
    }

    lateinit var tvFirstAidTitle: TextViewFont
    lateinit var tvFirstAidChoking: TextViewFont
    lateinit var tvFirstAidChokingText: TextView
    lateinit var tvFirstAidSkinContact: TextViewFont
    lateinit var tvFirstAidSkinContactText: TextView
    lateinit var tvFirstAidInhale: TextViewFont
    lateinit var tvFirstAidInhaleText: TextView
    lateinit var tvFirstAidEyeContact: TextViewFont
    lateinit var tvFirstAidEyeContactText: TextView
    lateinit var tvBrand: TextView
    lateinit var tvBrandLabel: TextViewFont
    lateinit var tvPackagingUnit: TextView
    lateinit var tvPackagingUnitLabel: TextViewFont
    lateinit var tvArticleNumber: TextView
    lateinit var tvArticleNumberLabel: TextViewFont
    lateinit var tvTitle: TextView
    lateinit var cmVideoView: BernerVideoTeaser
    lateinit var btnGoToPage: SimpleProgressButton
    lateinit var tvTechnicalDocumentationPDF: TextViewFont
    lateinit var ivTechnicalDocumentationIcon: AppCompatImageView

    lateinit var tableTechnicalSpecification: TableLayoutBgroup
    lateinit var tvTechnicalSpecificationLabel: TextViewFont
    lateinit var tvApplicationUsesLabel: TextViewFont
    lateinit var bulletViewApplicationAreas: BulletView
    lateinit var tvHazardNotesLabelComponentA: TextViewFont
    lateinit var tvHazardNotesLabelComponentLabelComponentA: TextViewFont
    lateinit var tableHazardPreventionComponentA: TableLayoutBgroup
    lateinit var tvHazardPreventionComponentA: TextViewFont
    lateinit var tableHazardClassificationComponentA: TableLayoutBgroup
    lateinit var tvHazardClassificationComponentA: TextViewFont
    lateinit var tableHazardOtherComponentA: TableLayoutBgroup
    lateinit var tvHazardOtherComponentA: TextViewFont
    lateinit var hazardNotesComponentAWrapper: LinearLayout


    lateinit var tableHazardOtherComponentB: TableLayoutBgroup
    lateinit var tvHazardOtherComponentB: TextViewFont
    lateinit var tableHazardPreventionComponentB: TableLayoutBgroup
    lateinit var tvHazardPreventionComponentB: TextViewFont
    lateinit var tableHazardClassificationComponentB: TableLayoutBgroup
    lateinit var tvHazardClassificationComponentB: TextViewFont
    lateinit var tvHazardNotesLabelComponentB: TextViewFont
    lateinit var tvHazardNotesLabelComponentLabelComponentB: TextViewFont
    lateinit var chemicalHazardNotesComponentBWrapper: LinearLayout

    // The base layout binding cannot be used to bind the views
    open fun bindViews(binding: ViewBinding) {
        throw ClassCastException()
    }

    lateinit var ivImage: ImageViewProgress
    lateinit var ivHazards: HazardView

    lateinit var tvNoData: TextViewFont

    lateinit var scrollView: NestedScrollView

    lateinit var progress: FrameLayout

    lateinit var workPlaceInstructionCardRecyclerView: RecyclerView
    lateinit var wicWrapper: ViewGroup
    lateinit var wicTypeSpinner: AppCompatSpinner
    lateinit var wicLanguageSpinner: AppCompatSpinner

    /**
     * True from the moment onCreate starts the loads until the merged load result arrives. While
     * it is true, a null detail does not switch the screen to the no-data view.
     */
    var dataLoadStarted: Boolean = false
    /**
     * Assigned in onCreate. setWicVisible reads the app language from it, so that method must not
     * run before onCreate.
     */
    lateinit var viewmodel: ChemicalDetailViewModel

    /**
     * Called on every instruction cards answer, so the adapters and listener are rebuilt each time.
     */
    open fun setWicVisible(visible: Boolean) {
        // The wrapper's visibility follows the flag. The spinners are rebuilt only when the
        // section is shown.
        wicWrapper.switchToVisibleOrGone(visible)
        if (visible) {
            val typeAdapter = DocumentTypeAdapter(this, true).apply {
                setDropDownViewResource(R.layout.spinner_dropdown_item)
                includeAll = false
            }

            val languageAdapter = DocumentTypeAdapter(this, true).apply {
                setDropDownViewResource(R.layout.spinner_dropdown_item)
                includeAll = languageSelectionEnabled
            }

            // New adapters replace any left by an earlier answer, and the listener below is
            // replaced on each call as well.
            wicTypeSpinner.adapter = typeAdapter
            wicLanguageSpinner.adapter = languageAdapter

            wicLanguageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Changing the language shows the loaded cards of that language; no new data
                    // is loaded.
                    app.product.related.SpinnerItemSelectedListener(this@ChemicalDetailActivity, 5).onItemSelected(parent!!, view ?: parent, position, id)
                    // Redraws every row of the card list after the shared listener has handled the
                    // selection.
                    workPlaceInstructionCardAdapter.notifyDataSetChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

            // The type spinner holds exactly one entry, the localized workplace instruction card
            // title.
            typeAdapter.setItems(ArrayList(listOf(LocalizationManager.getText("chemical_detail_workplace_instruction_card").toString())))
            // The language spinner holds one entry, built from the app's current language and
            // country ids.
            languageAdapter.setItems(ArrayList(listOf(
                    DocumentManager.formatLocaleName(viewmodel.getApp(),
                            viewmodel.getApp().language.id,
                            viewmodel.getApp().country.id
                    )
            )))

            // With languageSelectionEnabled false this selects index 0, the single language entry.
            // Setting the selection can fire the listener above.
            wicLanguageSpinner.setSelection(if (languageSelectionEnabled) 1 else 0)
        }

    }

    /**
     * The label and the bullet list are shown only when the list has at least one entry. Null
     * areas become null bullets rather than being dropped.
     */
    open fun bindApplicationAreas(list: ApplicationAreaList?) {
        bulletViewApplicationAreas.setBulletList(list?.data?.map { it?.application })
        bulletViewApplicationAreas.switchToVisibleOrGone(list?.data?.isNotEmpty() == true)
        tvApplicationUsesLabel.switchToVisibleOrGone(list?.data?.isNotEmpty() == true)
    }

    /**
     * Called on every emission of the detail query, including null, so each step resets its views
     * instead of relying on an earlier state. The no-data check runs last so that it can override
     * the image and hazard views made visible at the top.
     */
    open fun bindDetail(detail: Detail?) {
        ivImage.visible()
        ivHazards.visible()
        tvNoData.gone()
        // Falls back to the name extra while no detail is present.
        val title = detail?.title ?: intent.getStringExtra("extra.name")
        setTitle(title)

        val imageLoader = ImageLoader.getInstance()
        val request = ImageRequest().apply {
            placeholder = -1
            url = detail?.productImage
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        val imageView = ivImage

        // Queue the image request unless the activity can no longer load images
        if (ContextChecks.isAlive(this)) {
            val retriever: RequestManagerRetriever by lazy { RequestManagerRetriever(null) }
            // A Glide request manager bound to this activity drives the queued image task.
            val manager: RequestManager = retriever.get(this as Context)
            // Queues the task, then posts the loader's runnable on its handler.
            imageLoader.queue.add(ImageTask(manager, request, imageView))
            imageLoader.handler.post(imageLoader.runnable)
        }

        val hazardListA = detail?.hazards?.data

        // Component B counts as present when any of its P, H or EUH note lists is non-empty. Its
        // hazard pictograms are not checked here.
        val hasHazardNotesB = listOf(
                detail?.pHazardNotesB?.data,
                detail?.hHazardNotesB?.data,
                detail?.euhHazardNotesB?.data
        ).any { it?.isNotEmpty() == true }

        ivHazards.setup(this)

        ivHazards.hazardList.apply {
            // Centres the pictogram list at wrap-content width. The cast requires its layout
            // params to be LinearLayout params.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        // Hazards of component A and B are merged together
        val hazardList = if (hasHazardNotesB) {
            // With B notes present but no detail, the hazard list becomes null.
            if (detail != null) {
                val hazardListB = detail.hazardsB?.data
                val toAdd = arrayListOf<Hazard>()

                // Example: A = [x, y] and B = [y, null, z] give [x, y, z]. With A empty, the
                // result is B's non-null entries. contains relies on Hazard equality, and
                // duplicates inside A itself are kept.
                when {
                    hazardListA.isNullOrEmpty() -> {
                        toAdd.addAll(hazardListB?.filterNotNull() ?: emptyList())
                    }
                    else -> {
                        toAdd.addAll(hazardListA.orEmpty())

                        hazardListB?.filterNotNull()?.also {
                            // Filter for dups
                            it.forEach { hazard ->
                                if (!toAdd.contains(hazard)) {
                                    toAdd.add(hazard)
                                }
                            }
                        }
                    }
                }

                toAdd
            } else {
                null
            }
        } else {
            // Without B notes only component A's pictograms are shown, even if hazardsB has
            // entries.
            hazardListA
        }

        ivHazards.adapter?.setItems(hazardList)
        cmVideoView.load(detail?.cmVideos)

        tvTitle.text = detail?.title ?: ""
        // The article number comes from the extras, not the detail. Its label is hidden when the
        // extra is absent, while the value view keeps an empty text.
        val baseCode = intent.getStringExtra("extra.base.code.display") ?: ""
        tvArticleNumber.text = baseCode
        tvArticleNumberLabel.switchToVisibleOrGone(intent.getStringExtra("extra.base.code.display") != null)
        tvPackagingUnit.text = (detail?.packagingUnit ?: "").toString()
        // Visibility tests only for null, so an empty packaging unit or brand still shows its
        // label.
        tvPackagingUnit.switchToVisibleOrGone(detail?.packagingUnit != null)
        tvPackagingUnitLabel.switchToVisibleOrGone(detail?.packagingUnit != null)
        tvBrand.text = detail?.brand ?: ""
        tvBrand.switchToVisibleOrGone(detail?.brand != null)
        tvBrandLabel.switchToVisibleOrGone(detail?.brand != null)
        bindApplicationAreas(detail?.applicationAreas)
        bindTechnicalSpecification(detail)

        // Both entries to the document section appear only when the detail lists at least one
        // available document. Their clicks scroll to that section.
        val hasTechDocs = detail?.availableDocuments?.data?.isNotEmpty() == true
        ivTechnicalDocumentationIcon.switchToVisibleOrGone(hasTechDocs)
        tvTechnicalDocumentationPDF.switchToVisibleOrGone(hasTechDocs)

        // Shown only once a detail exists and the caller passed a base code, because the click
        // returns that code.
        btnGoToPage.switchToVisibleOrGone(detail != null && intent.getStringExtra("extra.base.code") != null)

        tvFirstAidTitle.switchToVisibleOrGone(hasFirstAidMeasures(detail))

        setTextOrHide(tvFirstAidChoking, tvFirstAidChokingText, detail?.firstAidMeasuresChoke)
        setTextOrHide(tvFirstAidEyeContact, tvFirstAidEyeContactText, detail?.firstAidMeasuresEye)
        setTextOrHide(tvFirstAidInhale, tvFirstAidInhaleText, detail?.firstAidMeasuresInhale)
        setTextOrHide(tvFirstAidSkinContact, tvFirstAidSkinContactText, detail?.firstAidMeasuresSkin)

        // Component A
        bindHazardNotesComponentA(detail)

        // With B notes present, the A part gets its own component title and the B section is
        // filled.
        if (hasHazardNotesB) {
            bindHazardNotesComponentB(detail)
            tvHazardNotesLabelComponentLabelComponentA.visible()
            tvHazardNotesLabelComponentLabelComponentA.text = LocalizationManager.getText("chemical_detail_hazard_notes_component_a_title").toString()
        }
        // The no-data view appears only for a null detail outside a running load. Observers first
        // fire once the activity is started, which is after onCreate has set dataLoadStarted, so
        // an initial null query result during loading does not show it.
        if (detail == null && !dataLoadStarted) {
            ivImage.gone()
            ivHazards.gone()
            tvNoData.visible()
        }
    }

    /**
     * The title and table share one visibility and are shown for a non-empty list. Each non-null
     * note becomes one row of a single table, with its code as key and its description as the only
     * cell; for example, two notes give one table with two rows. An empty list leaves the old
     * table content in place, only hidden.
     */
    fun bindHazardTable(titleView: View, tableView: TableLayoutBgroup, list: List<HazardNote>?) {
        val isEmpty = list.isNullOrEmpty()
        titleView.switchToVisibleOrGone(!isEmpty)
        tableView.switchToVisibleOrGone(!isEmpty)

        if (!isEmpty) {
            val tableData = SimpleTableData(ArrayList())
            list!!.filterNotNull().forEach {
                tableData.rows.add(SimpleTableRowData(it.code, listOf(it.description)))
            }

            tableView.setSimpleTableData(listOf(tableData))
        }
    }

    /**
     * Fills the three component A tables: H notes go to classification, P notes to prevention and
     * EUH notes to other.
     */
    open fun bindHazardNotesComponentA(detail: Detail?) {
        hasHazardNotes(detail).run {
            tvHazardNotesLabelComponentA.switchToVisibleOrGone(this)
        }

        bindHazardTable(tvHazardClassificationComponentA,
                tableHazardClassificationComponentA,
                detail?.hHazardNotes?.data)

        bindHazardTable(tvHazardPreventionComponentA,
                tableHazardPreventionComponentA,
                detail?.pHazardNotes?.data)

        bindHazardTable(tvHazardOtherComponentA,
                tableHazardOtherComponentA,
                detail?.euhHazardNotes?.data)

    }

    /**
     * Shows the B wrapper with its component title and hides the general B label. The tables are
     * then filled from the B lists in the same way as component A.
     */
    open fun bindHazardNotesComponentB(detail: Detail?) {
        chemicalHazardNotesComponentBWrapper.visible()
        tvHazardNotesLabelComponentLabelComponentB.visible()
        tvHazardNotesLabelComponentB.gone()

        tvHazardNotesLabelComponentLabelComponentB.text = LocalizationManager.getText("chemical_detail_hazard_notes_component_b_title").toString()

        bindHazardTable(tvHazardClassificationComponentB,
                tableHazardClassificationComponentB,
                detail?.hHazardNotesB?.data)

        bindHazardTable(tvHazardPreventionComponentB,
                tableHazardPreventionComponentB,
                detail?.pHazardNotesB?.data)

        bindHazardTable(tvHazardOtherComponentB,
                tableHazardOtherComponentB,
                detail?.euhHazardNotesB?.data)
    }

    /**
     * The base version only hides the label and leaves the specification table untouched.
     */
    open fun bindTechnicalSpecification(detail: Detail?) {
        tvTechnicalSpecificationLabel.gone()
    }

    /**
     * Final, so subclasses adjust the screen through createBinding, bindViews and the bind methods
     * instead.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate runs. The lateinit view fields are filled
        // only by bindViews below, so nothing before that call may read them.
        val binding = createBinding()
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        viewBinding = binding
        bindViews(binding)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The card adapter is created here through its lazy delegate.
        workPlaceInstructionCardRecyclerView.apply {
            adapter = workPlaceInstructionCardAdapter
            layoutManager = LinearLayoutManager(this@ChemicalDetailActivity, LinearLayoutManager.VERTICAL, false)
        }

        setupScrolling(scrollView)

        // Both documentation entries scroll to the top of the document fragment's container.
        ivTechnicalDocumentationIcon.setOnClickListener {
            scrollView.smoothScrollTo(0, findViewById<View>(R.id.productDocumentsContainer).top)
        }
        tvTechnicalDocumentationPDF.setOnClickListener {
            scrollView.smoothScrollTo(0, findViewById<View>(R.id.productDocumentsContainer).top)
        }
        // Hands the base code back to the caller with RESULT_OK and closes this screen.
        btnGoToPage.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("extra.base.code", intent.getStringExtra("extra.base.code")))
            finish()
        }

        // Created by reflection and cast to its base type. It is configured before the
        // transaction, which replaces whatever is in the container and uses the class's simple
        // name as the tag.
        val newInstance = BernerProductDocumentFragment::class.java.newInstance() as ProductDocumentFragment

        newInstance.setShowLanguageSelection(true)
        newInstance.setShowArticleSelection(false)
        newInstance.scanSecurityDataSheetEnable(true, getExtraCode())
        newInstance.setUseSecondaryAccentHeaderColor(true)
        newInstance.setTitleText(LocalizationManager.getText("product_documents_title").toString())

        supportFragmentManager.beginTransaction()
                .replace(R.id.productDocumentsContainer, newInstance, newInstance.javaClass.simpleName)
                .commit()

        // Scoped to this activity, so the same instance survives configuration changes.
        viewmodel = ViewModelProvider(this).get(ChemicalDetailViewModel::class.java)

        // uid and article id are the keys of the database queries
        val uid = currentUser?.unit?.uid ?: ""
        val articleId = getExtraCode()
        viewmodel.uid = uid
        viewmodel.articleId = articleId
        val database = viewmodel.repository.mDatabase
        // The three query LiveData objects must be assigned before they are observed below. An
        // empty uid is used when no user or unit is known.
        viewmodel.summary = database.chemicalDao().getSummary(uid, articleId)
        viewmodel.detail = database.chemicalDao().getDetail(uid, articleId)
        viewmodel.documents = database.chemicalDao().getDocuments(uid, articleId)

        // A non-null summary only hides the no-data view and never shows anything.
        viewmodel.summary.observe(this, Observer { summary ->
            if (summary != null) {
                tvNoData.gone()
            }
        })

        viewmodel.detail.observe(this, Observer { detail ->
            bindDetail(detail)
        })

        // The stored product documents and data sheets go to the documents fragment.
        viewmodel.documents.observe(this, Observer { documents ->
            ChemicalDetailUpdateHandler(this, 2).invoke(documents)
        })

        // Sets the initial title from the name extra, or from the code when the name is missing.
        // bindDetail replaces it once a detail arrives.
        setTitle(intent.getStringExtra("extra.name") ?: getExtraCode())

        // Cleared again only by the merged observer at the end of onCreate.
        dataLoadStarted = true

        progress.visible()

        // Documents of the article
        val cmDocumentsArticleId = viewmodel.articleId
        val cmDocumentsClient = viewmodel.repository.apiClient
        // Fed by the receiver passed to sendRequest below.
        val cmDocuments = MutableLiveData<ResultWrapper<CmDocumentList>>()
        val cmDocumentsUrl = ResourceFormatter.formatResourceUrl(cmDocumentsClient.context, cmDocumentsClient.config, R.string.url_path_chemical_workplaceInstructionCard)
        // POSTs the article id as the request body to the instruction card URL.
        cmDocumentsClient.sendRequest(CacheWritingReceiver(cmDocuments),
                ResponseType(20, CmDocumentList::class.java, ErrorList::class.java), false, null, cmDocumentsUrl,
                BgroupApiClient.toProductRequestBody(cmDocumentsArticleId), null, "POST", null, null)
        // Makes the card list visible on every result, whatever its kind, before the handler
        // processes it.
        cmDocuments.observe(this, Observer {
            workPlaceInstructionCardRecyclerView.visible()
            // The cards are kept for the filter spinners, which show them.
            ChemicalDetailUpdateHandler(this, 3).invoke(it)
        })

        // Detail and article documents, combined into one result
        val detailArticleId = viewmodel.articleId
        val detailClient = viewmodel.repository.apiClient
        var loadResult: Any? = null
        // Emits once both loads have answered, counting every source emission in results. Example:
        // the detail answers (size 1, nothing happens), then the documents answer (size 2, and the
        // mediator gets that answer). A third emission gives size 3 and is ignored, so progress is
        // hidden at most once. Two emissions from the same source also reach 2.
        val detailMerged = MediatorLiveData<Any?>()
        val results = ArrayList<Any?>()
        // The repository stores both answers in the database, whose queries the screen observes.
        val detailData = viewmodel.repository.loadChemicalDetail(uid, detailArticleId)
        val documentsData = viewmodel.repository.loadChemicalDocuments(uid, detailArticleId)

        detailMerged.addSource(detailData, Observer { value ->
            results.add(value)
            loadResult = value
            if (results.size == 2) {
                detailMerged.value = loadResult
            }
        })
        detailMerged.addSource(documentsData, Observer { value ->
            results.add(value)
            loadResult = value
            if (results.size == 2) {
                detailMerged.value = loadResult
            }
        })

        // Ends the loading state: the progress overlay goes away, and from then on a null detail
        // arriving at bindDetail shows the no-data view.
        detailMerged.observe(this, Observer {
            dataLoadStarted = false
            progress.gone()
        })
    }

    /**
     * Returns true without inflating any menu items here.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean = true

}
