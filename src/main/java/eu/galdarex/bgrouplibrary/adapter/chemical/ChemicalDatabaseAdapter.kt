/*
 * Shows a chemicals list in a RecyclerView built on GenericAdapter, with four item kinds: product
 * rows, a search bar, a view pager row and risk assessment rows. getItemViewType picks a type code
 * from the item's class, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder casts mData[position] back to the matching item class and binds it. The holders
 * act on no user input themselves: they pass it on through the nullable function fields, which the
 * owner sets. glide must be assigned before any product row is bound. Items of any other class go
 * to the base adapter.
 */
package eu.galdarex.bgrouplibrary.adapter.chemical

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.extensions.android.collapseWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.expandWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.chemical.AssigneeView
import eu.galdarex.bgrouplibrary.views.chemical.HazardView
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView
import eu.galdarex.bgrouplibrary.views.chemical.Size

/**
 * View type codes for the four item kinds; getItemViewType and onCreateViewHolder compare against
 * these same numbers written as literals.
 */
private const val TYPE_CHEMICAL_DATA = 401
private const val TYPE_CHEMICAL_SEARCH_ITEM = 402
private const val TYPE_CHEMICAL_VIEW_PAGER = 403
private const val TYPE_CHEMICAL_RISK_ASSESSMENT_ITEM = 404

class ChemicalDatabaseAdapter : GenericAdapter() {

  /**
   * Read by every ChemicalDataViewHolder bind, so binding a product row before this is assigned
   * throws UninitializedPropertyAccessException.
   */
  lateinit var glide: RequestManager
  /**
   * Search bar callbacks; while one is null, the matching tap does nothing.
   */
  var onSearchScanClickedListener:(() -> Unit)? = null
  var onSearchDepartmentClickedListener:(() -> Unit)? = null
  var onSearchEmployeeClickedListener:(() -> Unit)? = null
  var onSearchFilterRemoveClickedListener:(() -> Unit)? = null
  /**
   * Receives the current query, or null when the field is empty after an edit.
   */
  var onSearchInputListener: ((String?) -> Unit)? = null
  /**
   * Invoked with the bound product row when its details button is tapped.
   */
  var listener:((ChemicalDataItem) -> Unit)? = null

  var listenerRiskAssessment:((ChemicalRiskAssessmentItem) -> Unit)? = null
  /**
   * Read only by isExpanded; product rows track their open state in their own showDetails flag
   * instead.
   */
  var mExpanded: Summary? = null

  /**
   * Chooses the type from the item's class, e.g. a ChemicalSearchItem yields 402, so
   * onCreateViewHolder inflates item_chemical_search_item for it.
   */
  override fun getItemViewType(position: Int): Int {
    val data = mData[position]
    return when(data){
      is ChemicalDataItem -> 401
      is ChemicalSearchItem -> 402
      is ChemicalViewPagerItem -> 403
      is ChemicalRiskAssessmentItem -> 404
      else -> super.getItemViewType(position)
    }
  }

  /**
   * The casts hold because each holder class is only created for the type code of its item class.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(holder){
      is ChemicalDataViewHolder -> holder.bind(glide, mData[position] as ChemicalDataItem)
      is ChemicalSearchItemViewHolder -> holder.bind(mData[position] as ChemicalSearchItem)
      is ChemicalViewPagerViewHolder -> holder.bind()
      is ChemicalRiskAssessmentItemViewHolder -> holder.bind(mData[position] as ChemicalRiskAssessmentItem)
      else -> super.onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when(viewType){
      401 -> {
        ChemicalDataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_data, parent, false))
      }
      402 -> {
        ChemicalSearchItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_search_item, parent, false))
      }
      403 -> {
        ChemicalViewPagerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_viewpager_item, parent, false))
      }
      404 -> {
        ChemicalRiskAssessmentItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_risk_assessment, parent, false))
      }
      else -> super.onCreateViewHolder(parent, viewType)
    }
  }

  /**
   * Matches on article number only. A null item is never expanded, and a null mExpanded gives null
   * on the left, so the match fails for any non-null article number.
   */
  fun isExpanded(item: Summary?): Boolean{
    return if (item != null) {
      mExpanded?.articleNumber == item.articleNumber
    } else {
      false
    }
  }

  /**
   * Wires the search field and the four buttons to the adapter-level callbacks.
   */
  inner class ChemicalSearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val etSearchInput: EditText = itemView.findViewById(R.id.etSearchInput) as EditText
    private val btnScan: View = itemView.findViewById(R.id.btnScan) as View
    private val btnDepartment: View = itemView.findViewById(R.id.btnAreas) as View
    private val btnEmployee: View = itemView.findViewById(R.id.btnEmployee) as View
    private val ivRemove: View = itemView.findViewById(R.id.ivRemove) as View
    private val tvFilter: TextView = itemView.findViewById(R.id.tvFilter) as TextView
    private val divider: View = itemView.findViewById(R.id.divider_one) as View

    private var data: ChemicalSearchItem? = null

    /**
     * Runs after each edit and turns empty text into null, e.g. typing "ac" emits "ac" and
     * clearing the field emits null.
     */
    private val textWatcher = object : TextWatcher {
      override fun afterTextChanged(p0: Editable?) {
        onSearchInputListener?.invoke( if (!TextUtils.isEmpty(p0?.toString())) p0?.toString() else null)
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

      }

    }

    /**
     * IME_NULL with ACTION_DOWN is the press of an Enter key, which sends the raw text even if it
     * is empty. The keyboard is hidden for every editor action, and returning true consumes the
     * action.
     */
    private val editorActionListener = TextView.OnEditorActionListener { textView, i, keyEvent ->
      if(i == EditorInfo.IME_NULL && keyEvent.action == KeyEvent.ACTION_DOWN){
        // hit search
        onSearchInputListener?.invoke(textView.text.toString())
      }
      // hide keyboard
      val imm: InputMethodManager = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(textView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
      true
    }

    /**
     * Listeners are attached once per holder and read the adapter fields only at click time, so
     * reassigned callbacks take effect without a rebind.
     */
    init {
      etSearchInput.addTextChangedListener(textWatcher)
      etSearchInput.setOnEditorActionListener(editorActionListener)

      btnScan.setOnClickListener {
        onSearchScanClickedListener?.invoke()
      }

      btnDepartment.setOnClickListener {
        onSearchDepartmentClickedListener?.invoke()
      }

      btnEmployee.setOnClickListener {
        onSearchEmployeeClickedListener?.invoke()
      }

      ivRemove.setOnClickListener {
        onSearchFilterRemoveClickedListener?.invoke()
      }
    }

    /**
     * The watcher is detached around setText so that putting the stored query back into the field
     * is not reported to onSearchInputListener as user input.
     */
    internal fun bind(item: ChemicalSearchItem){
      this.data = item
      etSearchInput.removeTextChangedListener(textWatcher)
      etSearchInput.setText(item.query)
      etSearchInput.addTextChangedListener(textWatcher)
      tvFilter.text = item.filterName

      // With a filter, the label and remove icon show. The department and employee buttons become
      // INVISIBLE rather than GONE, so they still take their space in the layout.
      tvFilter.visibility = if (item.hasFilter) View.VISIBLE else View.GONE
      ivRemove.visibility = if (item.hasFilter) View.VISIBLE else View.GONE
      btnDepartment.visibility = if (!item.hasFilter) View.VISIBLE else View.INVISIBLE
      btnEmployee.visibility = if (!item.hasFilter) View.VISIBLE else View.INVISIBLE

      //hide divider
      divider.visibility = if(item.hasFilter) View.INVISIBLE else View.VISIBLE
    }
  }

  /**
   * isContentSame does not compare query, so two items that differ only in query count as the same
   * content.
   */
  class ChemicalSearchItem(val _id: String, query: String?, hasFilter: Boolean, filterName: String?) : AbstractListItem(_id) {
    var query = query
    var hasFilter = hasFilter
    var filterName = filterName

    override fun isContentSame(other: ListItem): Boolean {
      return other is ChemicalSearchItem &&
        hasFilter == other.hasFilter &&
          filterName == other.filterName
    }
  }

  /**
   * Carries a fragment manager, a flag and a view model, but its holder's bind uses none of them.
   * Content is the same whenever the ids match.
   */
  class ChemicalViewPagerItem(id: String, val childFragmentManager: FragmentManager, val riskManagementBundlesAllowed: Boolean, val viewModel: ChemicalListViewModel): AbstractListItem(id) {
    override fun isContentSame(other: ListItem): Boolean {
      return other is ChemicalViewPagerItem &&
        id == other.id
    }
  }

  /**
   * bind does nothing, so the row shows the inflated layout as it is.
   */
  private inner class ChemicalViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(){
    }
  }

  /**
   * The id is the assessment uid, or the empty string when the data or its uid is null, so all
   * such items share one id.
   */
  class ChemicalRiskAssessmentItem(val riskAssesment: RiskAssessmentData?) : AbstractListItem(riskAssesment?.uid ?: "") {
    override fun isContentSame(other: ListItem): Boolean {
      if(other is ChemicalRiskAssessmentItem){
        // Compares field by field; two items that both hold null data compare equal on every field
        // and so count as the same.
        return riskAssesment?.uid == other.riskAssesment?.uid
          && this.riskAssesment?.pk == other.riskAssesment?.pk
          && riskAssesment?.riskIndicator == other.riskAssesment?.riskIndicator
          && riskAssesment?.assessmentMethod == other.riskAssesment?.assessmentMethod
          && riskAssesment?.instructionalNeeds == other.riskAssesment?.instructionalNeeds
          && riskAssesment?.substitution == other.riskAssesment?.substitution
          && riskAssesment?.assessmentName == other.riskAssesment?.assessmentName
          && riskAssesment?.description == other.riskAssesment?.description
          && riskAssesment?.origin == other.riskAssesment?.origin
          && riskAssesment?.encapsulationPossible == other.riskAssesment?.encapsulationPossible
          && riskAssesment?.hygiene == other.riskAssesment?.hygiene
          && riskAssesment?.medicalExperience == other.riskAssesment?.medicalExperience
          && riskAssesment?.ventilationAvailable == other.riskAssesment?.ventilationAvailable
      }
      return false
    }
  }

  /**
   * Views are looked up lazily on first access, which is the first bind.
   */
  internal inner class ChemicalRiskAssessmentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
    private val tvSubtitle by lazy { itemView.findViewById<TextView>(R.id.tvSubtitle) }
    private val count by lazy { itemView.findViewById<TextView>(R.id.count) }
    private val riskIndicatorContainer by lazy { itemView.findViewById<RiskIndicatorView>(R.id.riskIndicatorContainer) }

    private var item: ChemicalRiskAssessmentItem? = null

    fun bind(item: ChemicalRiskAssessmentItem?) {
      this.item = item
      val mItem = item?.riskAssesment
      tvTitle.text = mItem?.uid
      // The count is the size of the assessment's product list as text, "0" when the data or the
      // list is null, put into the localized string for that key.
      count.text = LocalizationManager.localizeWithArgs("chemical_riskassessmen_number_of_items", mItem?.assessmentProducts?.size?.toString() ?: "0").toString()
      tvTitle.text = mItem?.assessmentName
      tvSubtitle.text = mItem?.description

      riskIndicatorContainer.setIndicator(mItem?.riskIndicator, Size.MICRO)

      // The click listener is set again on each bind and uses the item of that bind.
      itemView.setOnClickListener {
        item?.let { listenerRiskAssessment?.invoke(it) }
      }
    }
  }

  /**
   * Mutable open or closed flag that product rows keep on the item itself, so the state outlives
   * holder recycling.
   */
  interface ChemicalDataItemInterface{
    var showDetails: Boolean
  }

  /**
   * The id is the article number. showDetails is part of the content check, so toggling it makes
   * the item differ from a copy taken before.
   */
  class ChemicalDataItem(val product: Summary, val myUid:String?, override var showDetails:Boolean = false) : AbstractListItem(product.articleNumber), ChemicalDataItemInterface {
    override fun isContentSame(other: ListItem): Boolean {
      return other is ChemicalDataItem
        && product.articleNumber == other.product.articleNumber
        && product.articleTitle == other.product.articleTitle
        && product.userid == other.product.userid
        && myUid == other.myUid
        && showDetails == other.showDetails
        && product.articleNumberDisplay == other.product.articleNumberDisplay
    }
  }

  /**
   * Product row with a details area that expands and collapses in place.
   */
  private inner class ChemicalDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val btnExpand: View = itemView.findViewById(R.id.btnExpand) as View
    private val tvTitle = itemView.findViewById(R.id.tvTitle) as TextView
    private val tvSubtitle = itemView.findViewById(R.id.tvSubtitle) as TextView
    private val ivIcon = itemView.findViewById(R.id.ivIcon) as ThumbnailView
    private val detailContainerInner = itemView.findViewById(R.id.detailContainerInner) as ConstraintLayout
    private val btnDetails: Button = itemView.findViewById(R.id.btnDetails) as Button
    private val hazardView: HazardView = itemView.findViewById(R.id.hazardContainer) as HazardView
    private val tvAssignee: AssigneeView = itemView.findViewById(R.id.tvEmployees) as AssigneeView
    private var item:ChemicalDataItem? = null

    /**
     * Reads the flag before flipping it: a closed row (false) is set to true and expand() runs,
     * which sets true again before animating.
     */
    init {
      itemView.setOnClickListener {
        val isExpanded = item?.showDetails ?: false
        item?.showDetails = !isExpanded
        if(isExpanded) this.collapse() else this.expand()
      }

      // Passes the bound item to the adapter's listener; a tap before any bind does nothing.
      btnDetails.setOnClickListener {
        item?.let{ listener?.invoke(it) }
      }
    }

    /**
     * Restores the row from the item, including its open state, without animation.
     */
    fun bind(glide: RequestManager, item: ChemicalDataItem) {
      this.item = item
      val product = item.product

      tvTitle.text = product.articleNumberDisplay
      tvSubtitle.text = product.articleTitle
      val imageURL = product.previewPicture
      ivIcon.loadUrl(glide, imageURL)
      hazardView.load(glide, product.hazards?.data)
      tvAssignee.load(item.myUid, product.assignees?.data)

      // Stops any rotation left running on the arrow from this holder's earlier row before its
      // state is set.
      btnExpand.clearAnimation()
      if (item.showDetails){
        // Expand
        detailContainerInner.visible()
        ViewUtils.rotate(btnExpand, 0f, 90f)
      } else if (!item.showDetails) {
        detailContainerInner.gone()
      }
    }

    /**
     * Does nothing if no item is bound. Otherwise it uses the duration from
     * default_animation_duration for both the container and the arrow, turning 0 to 90 degrees.
     */
    private fun expand(){
      val item = item ?: return
      val duration = itemView.context.resources.getInteger(R.integer.default_animation_duration)
      item.showDetails = true
      detailContainerInner.expandWithAnimation(duration.toLong())
      ViewUtils.rotate(btnExpand, 0f, 90f, duration)
    }

    /**
     * Mirrors expand: clears the flag, collapses the container and turns the arrow back from 90 to
     * 0 degrees over the same duration.
     */
    private fun collapse(){
      val item = item ?: return
      val duration = itemView.context.resources.getInteger(R.integer.default_animation_duration)
      item.showDetails = false
      detailContainerInner.collapseWithAnimation(duration.toLong())
      ViewUtils.rotate(btnExpand, 90f, 0f, duration)
    }
  }

  /**
   * No button callbacks from the base adapter are acted on here.
   */
  override fun onButtonClicked(id: String) {}

}
