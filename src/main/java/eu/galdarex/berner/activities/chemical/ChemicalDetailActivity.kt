/*
 * Extends the library's chemical detail screen with this app's layout and display rules.
 * createBinding inflates the layout, looks up every required child by ID and nests the found views
 * into header, first-aid, hazard-notes, details and progress bindings under one
 * ChemicalDetailBinding. A missing ID stops the screen with a NullPointerException that names that
 * resource. bindViews then copies those views into the inherited view fields and into the nullable
 * fields declared here. The bind and setWicVisible overrides read those fields, so they rely on
 * bindViews having run; most of them call the library version first and then adjust visibility,
 * tint, underline or table content.
 */
package eu.galdarex.berner.activities.chemical

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat as ColorCompat
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.BulletView
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.chemical.HazardView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.chemical.CmVideoTeaser as BernerVideoTeaser
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import androidx.viewbinding.ViewBinding as LayoutBinding
import panels.FirstAidBinding
import app.ui.bindings.ChemicalDetailBinding
import screens.HazardNotesBinding
import app.norrolio.NorroLioListener
import sections.ChemicalHeaderBinding
import sections.DetailsSectionBinding
import sections.FrameContentBinding
import app.ui.common.DensityUtils
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Each override replaces or extends a hook of the library activity. The views come from
 * createBinding, so the layout and its IDs must match the lookups made there.
 */
class ChemicalDetailActivity : eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity() {

    /**
     * Stays null until bindViews assigns it from the binding; bindDetail then shows it or hides it
     * depending on whether the detail has any videos.
     */
    var videoLayout: ConstraintLayout? = null
    var technicalSpecificationTitle: BernerTitleContentProgress? = null
    var emergencyTitle: BernerTitleContentProgress? = null
    var hazardIconContainer: FrameLayout? = null
    var tvSafetyNotesLabel: TextViewFont? = null
    var loadingTitle: BernerTitleContentProgress? = null
    var componentAHazardTitle: BernerTitleContentProgress? = null
    /**
     * Holds the scroll listener that bindDetail last attached to the hazard icon list, so that a
     * later overflowing bind can detach it before adding another.
     */
    private var hazardScrollListener: NorroLioListener? = null

    /**
     * Builds the binding by hand. Each lookup either returns its view or throws, so the returned
     * ChemicalDetailBinding never holds a missing view.
     */
    override fun createBinding(): LayoutBinding {
        // No parent is given, so the root's own layout parameters are not resolved against a
        // container at this point.
        val rootView = layoutInflater.inflate(R.layout.activity_chemical_detail, null, false)

        // Reports a required child view that is missing from its parent
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The app bar is looked up only to check that it exists, and the result is not kept.
        // Removing it from the layout makes the screen fail here rather than later.
        ViewLookup.findChildViewById<AppBarLayout>(rootView, R.id.app_bar_layout)
            ?: throw missingView(rootView, R.id.app_bar_layout)
        val headerView = ViewLookup.findChildViewById<View>(rootView, R.id.chemProductDetails)
            ?: throw missingView(rootView, R.id.chemProductDetails)
        // Header views are searched only under headerView, so each ID resolves within the header
        // subtree and not anywhere else in the layout.
        val goToPageButton = ViewLookup.findChildViewById<SimpleProgressButton>(headerView, R.id.btnGoToPage)
            ?: throw missingView(headerView, R.id.btnGoToPage)
        val applicationAreasBullets = ViewLookup.findChildViewById<BulletView>(headerView, R.id.bulletViewApplicationAreas)
            ?: throw missingView(headerView, R.id.bulletViewApplicationAreas)
        val documentationIcon = ViewLookup.findChildViewById<AppCompatImageView>(headerView, R.id.ivTechnicalDocumentationIcon)
            ?: throw missingView(headerView, R.id.ivTechnicalDocumentationIcon)
        val applicationUsesLabel = ViewLookup.findChildViewById<TextViewFont>(headerView, R.id.tvApplicationUsesLabel)
            ?: throw missingView(headerView, R.id.tvApplicationUsesLabel)
        val articleNumber = ViewLookup.findChildViewById<TextView>(headerView, R.id.tvArticleNumber)
            ?: throw missingView(headerView, R.id.tvArticleNumber)
        val articleNumberLabel = ViewLookup.findChildViewById<TextViewFont>(headerView, R.id.tvArticleNumberLabel)
            ?: throw missingView(headerView, R.id.tvArticleNumberLabel)
        val brand = ViewLookup.findChildViewById<TextView>(headerView, R.id.tvBrand)
            ?: throw missingView(headerView, R.id.tvBrand)
        val brandLabel = ViewLookup.findChildViewById<TextViewFont>(headerView, R.id.tvBrandLabel)
            ?: throw missingView(headerView, R.id.tvBrandLabel)
        val packagingUnit = ViewLookup.findChildViewById<TextView>(headerView, R.id.tvPackagingUnit)
            ?: throw missingView(headerView, R.id.tvPackagingUnit)
        val packagingUnitLabel = ViewLookup.findChildViewById<TextViewFont>(headerView, R.id.tvPackagingUnitLabel)
            ?: throw missingView(headerView, R.id.tvPackagingUnitLabel)
        val technicalDocumentationPdf = ViewLookup.findChildViewById<TextViewFont>(headerView, R.id.tvTechnicalDocumentationPDF)
            ?: throw missingView(headerView, R.id.tvTechnicalDocumentationPDF)
        val titleText = ViewLookup.findChildViewById<TextView>(headerView, R.id.tvTitle)
            ?: throw missingView(headerView, R.id.tvTitle)
        // headerView is cast, so a header root that is not a ConstraintLayout ends in a
        // ClassCastException instead of the missing-view error.
        val headerBinding = ChemicalHeaderBinding(
            headerView as ConstraintLayout, goToPageButton, applicationAreasBullets, documentationIcon,
            applicationUsesLabel, articleNumber, articleNumberLabel, brand, brandLabel, packagingUnit,
            packagingUnitLabel, technicalDocumentationPdf, titleText
        )

        // The details section is found under the root, and all of its views are then searched
        // under this section's subtree.
        val detailsView = ViewLookup.findChildViewById<View>(rootView, R.id.chem_product_safety_details)
            ?: throw missingView(rootView, R.id.chem_product_safety_details)
        val firstAidView = ViewLookup.findChildViewById<View>(detailsView, R.id.chemHazardFirstAid)
            ?: throw missingView(detailsView, R.id.chemHazardFirstAid)
        // The first-aid panel root must itself be a BernerTitleContentProgress. It fills the first
        // two arguments of FirstAidBinding.
        val firstAidProgress = firstAidView as BernerTitleContentProgress
        val firstAidChoking = ViewLookup.findChildViewById<TextViewFont>(firstAidView, R.id.tvFirstAidChoking)
            ?: throw missingView(firstAidView, R.id.tvFirstAidChoking)
        val firstAidChokingText = ViewLookup.findChildViewById<TextView>(firstAidView, R.id.tvFirstAidChokingText)
            ?: throw missingView(firstAidView, R.id.tvFirstAidChokingText)
        val firstAidEyeContact = ViewLookup.findChildViewById<TextViewFont>(firstAidView, R.id.tvFirstAidEyeContact)
            ?: throw missingView(firstAidView, R.id.tvFirstAidEyeContact)
        val firstAidEyeContactText = ViewLookup.findChildViewById<TextView>(firstAidView, R.id.tvFirstAidEyeContactText)
            ?: throw missingView(firstAidView, R.id.tvFirstAidEyeContactText)
        val firstAidInhale = ViewLookup.findChildViewById<TextViewFont>(firstAidView, R.id.tvFirstAidInhale)
            ?: throw missingView(firstAidView, R.id.tvFirstAidInhale)
        val firstAidInhaleText = ViewLookup.findChildViewById<TextView>(firstAidView, R.id.tvFirstAidInhaleText)
            ?: throw missingView(firstAidView, R.id.tvFirstAidInhaleText)
        val firstAidSkinContact = ViewLookup.findChildViewById<TextViewFont>(firstAidView, R.id.tvFirstAidSkinContact)
            ?: throw missingView(firstAidView, R.id.tvFirstAidSkinContact)
        val firstAidSkinContactText = ViewLookup.findChildViewById<TextView>(firstAidView, R.id.tvFirstAidSkinContactText)
            ?: throw missingView(firstAidView, R.id.tvFirstAidSkinContactText)
        val firstAidTitle = ViewLookup.findChildViewById<TextViewFont>(firstAidView, R.id.tvFirstAidTitle)
            ?: throw missingView(firstAidView, R.id.tvFirstAidTitle)
        val firstAidBinding = FirstAidBinding(
            firstAidProgress, firstAidProgress, firstAidChoking, firstAidChokingText, firstAidEyeContact,
            firstAidEyeContactText, firstAidInhale, firstAidInhaleText, firstAidSkinContact,
            firstAidSkinContactText, firstAidTitle
        )

        val hazardNotesView = ViewLookup.findChildViewById<View>(detailsView, R.id.chemical_hazard_notes_wrapper)
            ?: throw missingView(detailsView, R.id.chemical_hazard_notes_wrapper)
        // The hazard-notes wrapper follows the same pattern: it is cast and fills the first two
        // arguments of HazardNotesBinding. The component A and B views under it are looked up in
        // matching pairs.
        val hazardNotesProgress = hazardNotesView as BernerTitleContentProgress
        val componentAWrapper = ViewLookup.findChildViewById<LinearLayout>(hazardNotesView, R.id.hazard_notes_component_a_wrapper)
            ?: throw missingView(hazardNotesView, R.id.hazard_notes_component_a_wrapper)
        val componentBWrapper = ViewLookup.findChildViewById<LinearLayout>(hazardNotesView, R.id.hazard_notes_component_b_wrapper)
            ?: throw missingView(hazardNotesView, R.id.hazard_notes_component_b_wrapper)
        val classificationTableA = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_classification_component_a)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_classification_component_a)
        val classificationTableB = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_classification_component_b)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_classification_component_b)
        val otherTableA = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_other_component_a)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_other_component_a)
        val otherTableB = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_other_component_b)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_other_component_b)
        val preventionTableA = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_prevention_component_a)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_prevention_component_a)
        val preventionTableB = ViewLookup.findChildViewById<TableLayoutBgroup>(hazardNotesView, R.id.table_hazard_prevention_component_b)
            ?: throw missingView(hazardNotesView, R.id.table_hazard_prevention_component_b)
        val classificationTextA = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_classification_component_a)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_classification_component_a)
        val classificationTextB = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_classification_component_b)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_classification_component_b)
        val notesLabelA = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_notes_label_component_a)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_notes_label_component_a)
        val notesLabelB = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_notes_label_component_b)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_notes_label_component_b)
        val notesTextA = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_notes_text_component_a)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_notes_text_component_a)
        val notesTextB = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_notes_text_component_b)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_notes_text_component_b)
        val otherTextA = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_other_component_a)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_other_component_a)
        val otherTextB = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_other_component_b)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_other_component_b)
        val preventionTextA = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_prevention_component_a)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_prevention_component_a)
        val preventionTextB = ViewLookup.findChildViewById<TextViewFont>(hazardNotesView, R.id.tv_hazard_prevention_component_b)
            ?: throw missingView(hazardNotesView, R.id.tv_hazard_prevention_component_b)
        val hazardNotesBinding = HazardNotesBinding(
            hazardNotesProgress, hazardNotesProgress, componentAWrapper, componentBWrapper,
            classificationTableA, classificationTableB, otherTableA, otherTableB, preventionTableA,
            preventionTableB, classificationTextA, classificationTextB, notesLabelA, notesLabelB,
            notesTextA, notesTextB, otherTextA, otherTextB, preventionTextA, preventionTextB
        )

        val hazardIconFrame = ViewLookup.findChildViewById<FrameLayout>(detailsView, R.id.documentsContainer)
            ?: throw missingView(detailsView, R.id.documentsContainer)
        val technicalSpecificationTable = ViewLookup.findChildViewById<TableLayoutBgroup>(detailsView, R.id.tableTechnicalSpecification)
            ?: throw missingView(detailsView, R.id.tableTechnicalSpecification)
        val technicalSpecificationProgress =
            ViewLookup.findChildViewById<BernerTitleContentProgress>(detailsView, R.id.technical_specification_title)
                ?: throw missingView(detailsView, R.id.technical_specification_title)
        // Like the app bar, the document spinner title here and the filter wrapper below are only
        // checked for presence and are not stored.
        ViewLookup.findChildViewById<TextViewFont>(detailsView, R.id.wic_doc_spinner_code_title)
            ?: throw missingView(detailsView, R.id.wic_doc_spinner_code_title)
        val wicLanguageSpinnerView = ViewLookup.findChildViewById<AppCompatSpinner>(detailsView, R.id.wic_doc_spinner_language)
            ?: throw missingView(detailsView, R.id.wic_doc_spinner_language)
        val wicTypeSpinnerView = ViewLookup.findChildViewById<AppCompatSpinner>(detailsView, R.id.wic_doc_spinner_type)
            ?: throw missingView(detailsView, R.id.wic_doc_spinner_type)
        val wicLayout = ViewLookup.findChildViewById<RelativeLayout>(detailsView, R.id.wicWrapper)
            ?: throw missingView(detailsView, R.id.wicWrapper)
        val wicProgress = ViewLookup.findChildViewById<BernerTitleContentProgress>(detailsView, R.id.wic_title_progress)
            ?: throw missingView(detailsView, R.id.wic_title_progress)
        val wicRecyclerView = ViewLookup.findChildViewById<RecyclerView>(detailsView, R.id.workPlaceInstructionCardRecyclerView)
            ?: throw missingView(detailsView, R.id.workPlaceInstructionCardRecyclerView)
        ViewLookup.findChildViewById<LinearLayout>(detailsView, R.id.workplaceInstructionCardFilterWrapper)
            ?: throw missingView(detailsView, R.id.workplaceInstructionCardFilterWrapper)
        val safetyNotesLabel = ViewLookup.findChildViewById<TextViewFont>(detailsView, R.id.workplaceInstructionCardLabel)
            ?: throw missingView(detailsView, R.id.workplaceInstructionCardLabel)
        // The details root must be a LinearLayout. The first-aid and hazard-notes bindings built
        // above are nested into this section binding.
        val detailsBinding = DetailsSectionBinding(
            detailsView as LinearLayout, firstAidBinding, hazardNotesBinding, hazardIconFrame,
            technicalSpecificationTable, technicalSpecificationProgress, wicLanguageSpinnerView,
            wicTypeSpinnerView, wicLayout, wicProgress, wicRecyclerView, safetyNotesLabel
        )

        val videoTeaserView = ViewLookup.findChildViewById<BernerVideoTeaser>(rootView, R.id.cmVideoView)
            ?: throw missingView(rootView, R.id.cmVideoView)
        // The content container, the toolbar and the department view are only checked for
        // presence; none of them is passed to ChemicalDetailBinding.
        ViewLookup.findChildViewById<LinearLayout>(rootView, R.id.content)
            ?: throw missingView(rootView, R.id.content)
        val hazardStatementView = ViewLookup.findChildViewById<HazardView>(rootView, R.id.ivHazards)
            ?: throw missingView(rootView, R.id.ivHazards)
        val imageProgressView = ViewLookup.findChildViewById<ImageViewProgress>(rootView, R.id.ivImage)
            ?: throw missingView(rootView, R.id.ivImage)
        val videoLayoutView = ViewLookup.findChildViewById<ConstraintLayout>(rootView, R.id.layout_video)
            ?: throw missingView(rootView, R.id.layout_video)
        val progressView = ViewLookup.findChildViewById<View>(rootView, R.id.progress)
            ?: throw missingView(rootView, R.id.progress)
        // The progress overlay root must be a FrameLayout, otherwise the cast throws.
        val progressBinding = FrameContentBinding(progressView as FrameLayout, 7)
        val scrollContainer = ViewLookup.findChildViewById<NestedScrollView>(rootView, R.id.scrollView)
            ?: throw missingView(rootView, R.id.scrollView)
        ViewLookup.findChildViewById<AdvancedToolbar>(rootView, R.id.toolbar)
            ?: throw missingView(rootView, R.id.toolbar)
        ViewLookup.findChildViewById<DepartmentView>(rootView, R.id.toolbarDepartment)
            ?: throw missingView(rootView, R.id.toolbarDepartment)
        val noDataText = ViewLookup.findChildViewById<TextViewFont>(rootView, R.id.tvNoData)
            ?: throw missingView(rootView, R.id.tvNoData)
        // The whole layout root must be a LinearLayout, otherwise the cast throws before any
        // binding is returned.
        return ChemicalDetailBinding(
            rootView as LinearLayout, headerBinding, detailsBinding, videoTeaserView, hazardStatementView,
            imageProgressView, videoLayoutView, progressBinding, scrollContainer, noDataText
        )
    }

    /**
     * Copies the views built in createBinding into the fields that the library code and the
     * overrides below use. The cast means any other binding type throws ClassCastException. Which
     * view lands in which field is decided only by these pairings, so check any change against the
     * constructor arguments in createBinding.
     */
    override fun bindViews(binding: LayoutBinding) {
        with(binding as ChemicalDetailBinding) {
            // The qualifier is needed because the binding also has a scrollView property. Inside
            // with, the bare name on the left would resolve to the binding rather than to the
            // activity field.
            this@ChemicalDetailActivity.scrollView = scrollView
            progress = footer.root
            workPlaceInstructionCardRecyclerView = detailsSection.note
            wicWrapper = detailsSection.header
            wicTypeSpinner = detailsSection.count
            wicLanguageSpinner = detailsSection.discount
            ivImage = imageProgress
            this@ChemicalDetailActivity.ivHazards = hazardView
            tvNoData = title
            ivTechnicalDocumentationIcon = header.badgeView
            tvTechnicalDocumentationPDF = header.extraBlock
            btnGoToPage = header.actionButton
            cmVideoView = videoTeaser
            videoLayout = container
            tvTitle = header.detailsText
            tvArticleNumber = header.subtitleText
            tvArticleNumberLabel = header.priceBlock
            tvPackagingUnit = header.stockText
            tvPackagingUnitLabel = header.imageView
            tvBrand = header.quantityView
            tvBrandLabel = header.removeButton
            // The first-aid text views come from the first-aid binding nested under
            // detailsSection.body.
            tvFirstAidTitle = detailsSection.body.tvFirstAidTitle
            tvFirstAidChoking = detailsSection.body.tvFirstAidChoking
            tvFirstAidChokingText = detailsSection.body.tvFirstAidChokingText
            tvFirstAidEyeContact = detailsSection.body.tvFirstAidEyeContact
            tvFirstAidEyeContactText = detailsSection.body.tvFirstAidEyeContactText
            tvFirstAidInhale = detailsSection.body.tvFirstAidInhale
            tvFirstAidInhaleText = detailsSection.body.tvFirstAidInhaleText
            tvFirstAidSkinContact = detailsSection.body.tvFirstAidSkinContact
            tvFirstAidSkinContactText = detailsSection.body.tvFirstAidSkinContactText
            // The hazard-notes views for components A and B come from the hazard-notes binding
            // nested under detailsSection.footer.
            chemicalHazardNotesComponentBWrapper = detailsSection.footer.secondBlock
            hazardNotesComponentAWrapper = detailsSection.footer.firstBlock
            tvHazardNotesLabelComponentLabelComponentB = detailsSection.footer.timeLabel
            tvHazardNotesLabelComponentLabelComponentA = detailsSection.footer.dateLabel
            tvHazardNotesLabelComponentB = detailsSection.footer.unitLabel
            tvHazardNotesLabelComponentA = detailsSection.footer.valueLabel
            tvHazardClassificationComponentB = detailsSection.footer.subtitleLabel
            tableHazardClassificationComponentB = detailsSection.footer.tableMiddle
            tvHazardPreventionComponentB = detailsSection.footer.footerLabel
            tableHazardPreventionComponentB = detailsSection.footer.tableFooter
            tvHazardOtherComponentB = detailsSection.footer.statusLabel
            tableHazardOtherComponentB = detailsSection.footer.tableExtra
            tableHazardOtherComponentA = detailsSection.footer.tableBottom
            tvHazardClassificationComponentA = detailsSection.footer.titleLabel
            tableHazardClassificationComponentA = detailsSection.footer.tableTop
            tvHazardPreventionComponentA = detailsSection.footer.hintLabel
            tableHazardPreventionComponentA = detailsSection.footer.tableAlt
            tvHazardOtherComponentA = detailsSection.footer.noteLabel
            bulletViewApplicationAreas = header.iconView
            tvApplicationUsesLabel = header.titleText
            tableTechnicalSpecification = detailsSection.title
            technicalSpecificationTitle = detailsSection.subtitle
            // The nullable fields declared in this class are assigned here; until bindViews runs
            // they stay null, and the ?. calls below then skip them.
            emergencyTitle = detailsSection.body.emergencyTitle
            hazardIconContainer = detailsSection.sidebar
            tvSafetyNotesLabel = detailsSection.price
            loadingTitle = detailsSection.extra
            componentAHazardTitle = detailsSection.footer.contentSection
        }
    }

    /**
     * Extends the library toggle. When the section is shown, loadingTitle also gets showEmpty.
     * Hiding the section leaves loadingTitle as it was, and ?. skips it if bindViews never set it.
     */
    override fun setWicVisible(visible: Boolean) {
        super.setWicVisible(visible)
        if (visible) {
            loadingTitle?.showEmpty()
        }
    }

    /**
     * Example: a label "Uses" becomes "Uses:", and a second call leaves "Uses:". A label of only
     * spaces stays as it is. The model, null included, goes to the library unchanged.
     */
    override fun bindApplicationAreas(model: ApplicationAreaList?) {
        // This runs before the library fills the bullets, and it appends a colon to the label
        // once: a label that already ends with one (an earlier delivery of the detail) keeps its
        // text. A blank label is left unchanged.
        if (!tvApplicationUsesLabel.text.toString().isBlank() && !tvApplicationUsesLabel.text.endsWith(":")) tvApplicationUsesLabel.text =
            "${tvApplicationUsesLabel.text}:"
        super.bindApplicationAreas(model)
    }

    /**
     * Runs the library binding first and then applies this screen's rules: the hazard-icon
     * overflow check, video visibility, first-aid and label visibility, underline and tint. Every
     * step after super also runs for a null detail.
     */
    override fun bindDetail(detail: Detail?) {
        super.bindDetail(detail)

        // Show the scroll indicator when the hazard icons are wider than the screen
        val hazard = ivHazards
        // The configuration gives the screen width in dp. It is converted so it can be compared
        // with iconsWidth, which is built from pixel sizes.
        val screenWidth = DensityUtils.dpToPx(
            hazard.context,
            hazard.context.resources.configuration.screenWidthDp.toFloat()
        )
        // getDimensionPixelSize rounds the dimension to whole pixels, so the per-icon size is an
        // integer.
        val iconSize = hazard.context.resources.getDimensionPixelSize(R.dimen.thumbnail_size_default)
        val iconCount = hazard.adapter?.itemCount ?: 0
        // Each icon counts its thumbnail size plus 8 dp, and 16 dp is added once. Example: with a
        // 96 px thumbnail, 8 dp as 16 px and 16 dp as 32 px, ten icons give (96 + 16) × 10 + 32 =
        // 1152 px, which overflows a 1080 px screen. With no adapter the count is 0 and only the
        // 16 dp term remains.
        val iconsWidth = (iconSize + DensityUtils.dpToPx(hazard.context, 8.0f)) * iconCount +
                DensityUtils.dpToPx(hazard.context, 16.0f)
        // Only overflow changes anything here. When the icons fit, the progress bar keeps whatever
        // visibility it already had. Each overflowing call replaces the scroll listener added by
        // the previous one.
        if (iconsWidth > screenWidth) {
            // The bar is recoloured on every overflowing bind, before the listener swap and before
            // it is made visible.
            hazard.hazardProgressBar.setProgressColor(R.color.header_primary)
            hazardScrollListener?.let { hazard.hazardList.removeOnScrollListener(it) }
            hazardScrollListener = NorroLioListener(hazard, 2).also { hazard.hazardList.addOnScrollListener(it) }
            hazard.hazardProgressBar.visible()
        }

        // Videos count when either list is non-empty. A null detail or null cmVideos makes both
        // isNullOrEmpty checks true, so the layout goes gone.
        val cmVideos = detail?.cmVideos
        val videoVisible = !cmVideos?.applicationVideos.isNullOrEmpty() ||
                !cmVideos?.instructionVideos.isNullOrEmpty()
        videoLayout.switchToVisibleOrGone(videoVisible)

        // The first-aid title is hidden on every bind. The emergency section is shown only when
        // the library's hasFirstAidMeasures check passes for this detail; otherwise it is hidden.
        tvFirstAidTitle.gone()
        if (eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity.hasFirstAidMeasures(detail)) {
            emergencyTitle?.showEmpty()
        } else {
            emergencyTitle.gone()
        }

        // This label and both hazard-notes labels below are hidden on every bind, whatever the
        // detail holds, including a null one.
        tvSafetyNotesLabel.gone()

        tvHazardNotesLabelComponentB.gone()
        tvHazardNotesLabelComponentA.gone()

        // The bitwise or keeps the existing paint flags, so repeated binds leave the text
        // underlined once and change nothing else.
        tvTechnicalDocumentationPDF.paintFlags =
            tvTechnicalDocumentationPDF.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Tint the hazard statement icon
        hazardIconContainer?.findViewById<AppCompatImageView>(R.id.ivHazardStatement)?.apply {
            // SRC_IN keeps the icon's shape from its alpha and paints it in the header colour.
            // Nothing happens when the container is null or holds no view with that ID.
            imageTintList =
                ColorStateList.valueOf(ColorCompat.getColor(this@ChemicalDetailActivity, R.color.header_primary))
            imageTintMode = PorterDuff.Mode.SRC_IN
        }
    }

    /**
     * After the library binding, the component A wrapper and its title are shown only when
     * hasHazardNotes passes. Otherwise they keep whatever visibility the library left.
     */
    override fun bindHazardNotesComponentA(detail: Detail?) {
        super.bindHazardNotesComponentA(detail)
        if (eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity.hasHazardNotes(detail)) {
            hazardNotesComponentAWrapper.visible()
            componentAHazardTitle?.showEmpty()
        }
    }

    /**
     * Unlike component A, the B wrapper is made visible after every call, including one with a
     * null detail.
     */
    override fun bindHazardNotesComponentB(detail: Detail?) {
        super.bindHazardNotesComponentB(detail)
        chemicalHazardNotesComponentBWrapper.visible()
    }

    /**
     * Replaces the library's version, since there is no super call. A null detail leaves the table
     * and its title as they were.
     */
    override fun bindTechnicalSpecification(detail: Detail?) {
        if (detail != null) {
            // rows is placed in tableData before it is filled; the table is handed tableData only
            // after all five field checks.
            val rows = mutableListOf<SimpleTableRowData>()
            val tableData = listOf(SimpleTableData(rows))
            // Rows are added in a fixed order: container, content, flash point, water hazard
            // class, storage class. Each is added only when its field is non-null and is labelled
            // by a localized key. Example: a detail with only flashPoint and storageClass gives
            // two rows in that order.
            detail.container?.let {
                rows.add(
                    SimpleTableRowData(
                        LocalizationManager.localize("chemical_database_technical_specification_container")
                            .toString(), listOf(it)
                    )
                )
            }
            detail.content?.let {
                rows.add(
                    SimpleTableRowData(
                        LocalizationManager.localize("chemical_database_technical_specification_content")
                            .toString(), listOf(it)
                    )
                )
            }
            detail.flashPoint?.let {
                rows.add(
                    SimpleTableRowData(
                        LocalizationManager.localize("chemical_database_technical_specification_flash_point")
                            .toString(), listOf(it)
                    )
                )
            }
            detail.waterHazardClass?.let {
                rows.add(
                    SimpleTableRowData(
                        LocalizationManager.localize("chemical_database_technical_specification_water_hazard_class")
                            .toString(), listOf(it)
                    )
                )
            }
            detail.storageClass?.let {
                rows.add(
                    SimpleTableRowData(
                        LocalizationManager.localize("chemical_database_technical_specification_storage_class")
                            .toString(), listOf(it)
                    )
                )
            }
            // The table is set even when no row was added.
            tableTechnicalSpecification.setSimpleTableData(tableData)

            // The title is shown only when at least one row exists. With no rows its visibility
            // stays as before.
            if (rows.size > 0) {
                technicalSpecificationTitle?.showEmpty()
            }
        }
    }
}
