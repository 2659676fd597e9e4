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
     * Every child is looked up before the binding is built, so a layout missing any of them fails
     * here at inflation, not later on first use.
     */
    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and not attached; the root must be a LinearLayout, or the cast
        // in the return throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_newsletter, null, false)

        // Every looked-up child is required; a missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Looked up only to enforce presence; this view is not kept in the binding.
        ViewFinder.findChildViewById(view, 2131427460) as AppBarLayout? ?: missing(2131427460)
        val saveButton = ViewFinder.findChildViewById(view, 2131427565) as CutCornerViewProgressButton?
            ?: missing(2131427565)
        val cancelButton = ViewFinder.findChildViewById(view, 2131427569) as CutCornerViewProgressButton?
            ?: missing(2131427569)
        val termsCheckBox = ViewFinder.findChildViewById(view, 2131427622) as AppCompatCheckBox?
            ?: missing(2131427622)
        ViewFinder.findChildViewById(view, 2131427690) as FrameLayout? ?: missing(2131427690)
        val firstView: View = ViewFinder.findChildViewById(view, 2131427766) ?: missing(2131427766)
        val secondView: View = ViewFinder.findChildViewById(view, 2131427767) ?: missing(2131427767)
        val titleInput = ViewFinder.findChildViewById(view, 2131427825) as EditTextFont? ?: missing(2131427825)
        val nameInput = ViewFinder.findChildViewById(view, 2131427828) as EditTextFont? ?: missing(2131427828)
        val emailInput = ViewFinder.findChildViewById(view, 2131427831) as EditTextFont? ?: missing(2131427831)
        val phoneInput = ViewFinder.findChildViewById(view, 2131427836) as EditTextFont? ?: missing(2131427836)
        val cityInput = ViewFinder.findChildViewById(view, 2131427850) as AppCompatAutoCompleteTextView?
            ?: missing(2131427850)
        val cityLabel = ViewFinder.findChildViewById(view, 2131427851) as TextViewFont? ?: missing(2131427851)
        val streetInput = ViewFinder.findChildViewById(view, 2131427855) as EditTextFont? ?: missing(2131427855)
        val countryField = FormSectionBinding.bind(
            ViewFinder.findChildViewById(view, 2131428646) ?: missing(2131428646)
        )
        val countryList = HeaderSectionBinding.bind(
            ViewFinder.findChildViewById(view, 2131428647) ?: missing(2131428647)
        )
        val hintLabel = ViewFinder.findChildViewById(view, 2131428648) as TextViewFont? ?: missing(2131428648)
        val footerSection = TabContainerBinding(
            ViewFinder.findChildViewById(view, 2131428881) as FrameLayout? ?: missing(2131428881),
            6
        )
        val itemList = ViewFinder.findChildViewById(view, 2131428962) as RecyclerView? ?: missing(2131428962)
        val formScroll = ViewFinder.findChildViewById(view, 2131429001) as ScrollView? ?: missing(2131429001)
        ViewFinder.findChildViewById(view, 2131429254) as AdvancedToolbar? ?: missing(2131429254)
        ViewFinder.findChildViewById(view, 2131429255) as DepartmentView? ?: missing(2131429255)
        val errorLabel = ViewFinder.findChildViewById(view, 2131429276) as TextViewLocalizable?
            ?: missing(2131429276)
        ViewFinder.findChildViewById(view, 2131429302) as TextViewFont? ?: missing(2131429302)
        ViewFinder.findChildViewById(view, 2131429312) as TextViewFont? ?: missing(2131429312)
        val infoLabel = ViewFinder.findChildViewById(view, 2131429325) as TextViewLocalizable?
            ?: missing(2131429325)
        val statusLabel = ViewFinder.findChildViewById(view, 2131429327) as TextViewFont? ?: missing(2131429327)
        ViewFinder.findChildViewById(view, 2131429358) as TextViewFont? ?: missing(2131429358)
        ViewFinder.findChildViewById(view, 2131429368) as TextViewLocalizable? ?: missing(2131429368)
        ViewFinder.findChildViewById(view, 2131429372) as TextViewFont? ?: missing(2131429372)

        // Arguments are positional, so keep this order in step with the FormScreenBinding
        // constructor.
        return FormScreenBinding(
            view as LinearLayout, saveButton, cancelButton, termsCheckBox, firstView, secondView,
            titleInput, nameInput, emailInput, phoneInput, cityInput, cityLabel, streetInput,
            countryField, countryList, hintLabel, footerSection, itemList, formScroll,
            errorLabel, infoLabel, statusLabel
        )
    }

    /**
     * Accepts only the FormScreenBinding built by inflateBinding; any other binding throws
     * ClassCastException.
     */
    override fun bindViews(binding: ViewBinding) {
        (binding as FormScreenBinding).also {
            // Base-class fields are paired with binding fields by view, not by matching name:
            // etFirstName takes emailInput and etCompany takes titleInput, so change pairings only
            // against the layout.
            tvHeader = it.hintLabel
            // Containers get the root views of the nested section bindings.
            headerContainer = it.countryList.root
            formContainer = it.countryField.root
            rvInterest = it.itemList
            // Both buttons hand over the inner button of each progress button, not the wrapper.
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
