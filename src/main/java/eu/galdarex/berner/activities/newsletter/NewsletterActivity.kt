/*
 * Supplies the newsletter screen's views to the library's newsletter activity. inflateBinding
 * inflates activity_newsletter, looks up each required child by ID, fails through missing when one
 * is absent, and packs the views it keeps into a FormScreenBinding. bindViews then takes that
 * binding and copies its views into the base activity's fields. It must therefore receive the
 * object inflateBinding returned, because any other ViewBinding fails its cast.
 */
package eu.galdarex.berner.activities.newsletter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.EditTextFont
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.ui.bindings.FormScreenBinding
import app.binding.ProductPageBinding as FormSectionBinding
import app.binding.HeaderSectionBinding
import app.binding.TabContainerBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class NewsletterActivity : eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity() {
    /**
     * Each lookup is cast to the expected widget class, so a view of another class throws
     * ClassCastException instead of reaching missing, which handles only absent IDs.
     */
    override fun inflateBinding(): ViewBinding {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // unattached.
        val view = layoutInflater.inflate(R.layout.activity_newsletter, null, false)

        // Every looked-up child is required; a missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // This view is looked up only to require that it exists, and the result is discarded;
        // content, toolbar, toolbarDepartment and the numbered labels below are treated the same
        // way.
        ViewFinder.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? ?: missing(R.id.appBarLayout)
        // Both buttons are kept as cut-corner wrappers here; bindViews later hands their inner
        // buttons to the base fields.
        val saveButton = ViewFinder.findChildViewById(view, R.id.btnSubscribeNewsletter) as CutCornerViewProgressButton?
            ?: missing(R.id.btnSubscribeNewsletter)
        val cancelButton = ViewFinder.findChildViewById(view, R.id.btnUpdateNewsletterPreferences) as CutCornerViewProgressButton?
            ?: missing(R.id.btnUpdateNewsletterPreferences)
        val termsCheckBox = ViewFinder.findChildViewById(view, R.id.cbNewsletter) as AppCompatCheckBox?
            ?: missing(R.id.cbNewsletter)
        ViewFinder.findChildViewById(view, R.id.content) as FrameLayout? ?: missing(R.id.content)
        val firstView: View = ViewFinder.findChildViewById(view, R.id.newsletter_first_section) ?: missing(R.id.newsletter_first_section)
        val secondView: View = ViewFinder.findChildViewById(view, R.id.newsletter_second_section) ?: missing(R.id.newsletter_second_section)
        // The local names do not follow the IDs, and bindViews maps each view by its field. For
        // example, titleInput holds et_company and becomes etCompany, and nameInput holds
        // et_newsletter_phone and becomes etPhone.
        val titleInput = ViewFinder.findChildViewById(view, R.id.et_company) as EditTextFont? ?: missing(R.id.et_company)
        val nameInput = ViewFinder.findChildViewById(view, R.id.et_newsletter_phone) as EditTextFont? ?: missing(R.id.et_newsletter_phone)
        val emailInput = ViewFinder.findChildViewById(view, R.id.et_first_name) as EditTextFont? ?: missing(R.id.et_first_name)
        val phoneInput = ViewFinder.findChildViewById(view, R.id.et_last_name) as EditTextFont? ?: missing(R.id.et_last_name)
        val cityInput = ViewFinder.findChildViewById(view, R.id.etSalutation) as AppCompatAutoCompleteTextView?
            ?: missing(R.id.etSalutation)
        val cityLabel = ViewFinder.findChildViewById(view, R.id.etSalutationLabel) as TextViewFont? ?: missing(R.id.etSalutationLabel)
        val streetInput = ViewFinder.findChildViewById(view, R.id.et_newsletter_email) as EditTextFont? ?: missing(R.id.et_newsletter_email)
        // The included form and header layouts are bound as sub-bindings; bindViews passes on only
        // their roots, as formContainer and headerContainer.
        val countryField = FormSectionBinding.bind(
            ViewFinder.findChildViewById(view, R.id.newsletter_form_container) ?: missing(R.id.newsletter_form_container)
        )
        val countryList = HeaderSectionBinding.bind(
            ViewFinder.findChildViewById(view, R.id.newsletter_header_container) ?: missing(R.id.newsletter_header_container)
        )
        val hintLabel = ViewFinder.findChildViewById(view, R.id.tv_newsletter_header) as TextViewFont? ?: missing(R.id.tv_newsletter_header)
        // progressLayout is wrapped in a TabContainerBinding, and bindViews passes its root on as
        // progressLayout.
        val footerSection = TabContainerBinding(
            ViewFinder.findChildViewById(view, R.id.progressLayout) as FrameLayout? ?: missing(R.id.progressLayout),
            6
        )
        val itemList = ViewFinder.findChildViewById(view, R.id.rv_newsletter_interest) as RecyclerView? ?: missing(R.id.rv_newsletter_interest)
        val formScroll = ViewFinder.findChildViewById(view, R.id.scrollView) as ScrollView? ?: missing(R.id.scrollView)
        ViewFinder.findChildViewById(view, R.id.toolbar) as AdvancedToolbar? ?: missing(R.id.toolbar)
        ViewFinder.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView? ?: missing(R.id.toolbarDepartment)
        val errorLabel = ViewFinder.findChildViewById(view, R.id.tv_newsletter_description) as TextViewLocalizable?
            ?: missing(R.id.tv_newsletter_description)
        ViewFinder.findChildViewById(view, R.id.tv_newsletter_label_1) as TextViewFont? ?: missing(R.id.tv_newsletter_label_1)
        ViewFinder.findChildViewById(view, R.id.tv_newsletter_label_2) as TextViewFont? ?: missing(R.id.tv_newsletter_label_2)
        val infoLabel = ViewFinder.findChildViewById(view, R.id.tv_newsletter_footer) as TextViewLocalizable?
            ?: missing(R.id.tv_newsletter_footer)
        val statusLabel = ViewFinder.findChildViewById(view, R.id.tv_newsletter_privacy) as TextViewFont? ?: missing(R.id.tv_newsletter_privacy)
        ViewFinder.findChildViewById(view, R.id.tv_newsletter_label_3) as TextViewFont? ?: missing(R.id.tv_newsletter_label_3)
        ViewFinder.findChildViewById(view, R.id.tv_newsletter_label_4) as TextViewLocalizable? ?: missing(R.id.tv_newsletter_label_4)
        ViewFinder.findChildViewById(view, R.id.tv_newsletter_label_5) as TextViewFont? ?: missing(R.id.tv_newsletter_label_5)

        // The root is cast to LinearLayout, so the layout's top element must be one. The arguments
        // are positional and must follow the order of FormScreenBinding's constructor.
        return FormScreenBinding(
            view as LinearLayout, saveButton, cancelButton, termsCheckBox, firstView, secondView,
            titleInput, nameInput, emailInput, phoneInput, cityInput, cityLabel, streetInput,
            countryField, countryList, hintLabel, footerSection, itemList, formScroll,
            errorLabel, infoLabel, statusLabel
        )
    }

    /**
     * Expects the FormScreenBinding built by inflateBinding, and any other binding type throws
     * ClassCastException. Only the views assigned here reach the base activity's fields.
     */
    override fun bindViews(binding: ViewBinding) {
        (binding as FormScreenBinding).also {
            tvHeader = it.hintLabel
            headerContainer = it.countryList.root
            formContainer = it.countryField.root
            rvInterest = it.itemList
            // The base fields get the inner button of each cut-corner wrapper, not the wrapper
            // itself.
            btnSubscribeNewsletter = it.saveButton.button
            btnUpdateNewsletterPreferences = it.cancelButton.button
            cbNewsletter = it.termsCheckBox
            tvDescription = it.errorLabel
            progressLayout = it.footerSection.root
            tvSalutationLabel = it.cityLabel
            etSalutation = it.cityInput
            tvPrivacy = it.statusLabel
            etFirstName = it.emailInput
            etLastName = it.phoneInput
            etEmail = it.streetInput
            etCompany = it.titleInput
            etPhone = it.nameInput
            tvFooter = it.infoLabel
            scrollView = it.formScroll
        }
    }
}
