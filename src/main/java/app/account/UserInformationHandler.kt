/*
 * Updates the account settings screen from a background result, with caseIndex choosing which
 * result it handles. Case 0 takes the ResultWrapper from the delete-account job, hides the view
 * that was shown when deletion started, and either logs out or shows an error message. Any other
 * case fills the form from a UserInformation: password button state, email, salutation, fax
 * visibility from the stored company rule set, and the personal fields.
 */
package app.account

import android.widget.CompoundButton
import android.widget.TextView
import app.common2.CommonUtils
import app.ui.support.GenderPreferences
import app.ui2.SalutationAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity
import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.data.GenderData
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.localized
import eu.galdarex.bgrouplibrary.tools.localizedFormat
import eu.galdarex.bgrouplibrary.tools.storage.CompanyStorage
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import eu.galdarex.bgrouplibrary.views.EditTextFont
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import kotlin.jvm.internal.Lambda

class UserInformationHandler(val activity: AccountSettingsActivity, val caseIndex: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    
    override fun invoke(userInformation: Any?): Any {
        val a1 = activity
        var visibleFax = true
        when(caseIndex) {
            0 -> {
                with(userInformation as ResultWrapper<*>) {
                    // Both branches hide the view first; only success logs out.
                    if (state.success) {
                        AppUtils.setGone(a1.binding.root)
                        a1.logout(true)
                    } else {
                        AppUtils.setGone(a1.binding.root)
                        CommonUtils.showMessage(
                            a1,
                            "user_information_delete_error_message".localized().toString(),
                            null,
                            null
                        )
                    }
                }
            }
            else-> {
                // A null UserInformation leaves every view as it is; the handler still returns
                // Unit.
                val information = userInformation as UserViewModel.UserInformation?
                if (information != null) {
                    val btnChangePassword: SimpleProgressButton = a1.btnChangePassword
                    // A null userDataAdministration enables the password button.
                    AppUtils.setEnabledSafe(btnChangePassword, information.userDataAdministration ?: true)
                    a1.updateUserInformation(information)
                    val tvEmail: TextView = a1.tvEmail
                    // The email label is a localized format string filled with the address.
                    tvEmail.text = "user_information_email".localizedFormat(information.email).toString()
                    // The same isGenderVisible(information) result controls both salutation views and
                    // whether the salutation is filled in below.
                    AppUtils.setVisibleOrGone(a1.salutationInput(), com.calvitro.mobile.lib.http.utils.AppUtils.isGenderVisible(information))
                    val etSalutationLabel: TextViewFont = a1.etSalutationLabel
                    AppUtils.setVisibleOrGone(etSalutationLabel, com.calvitro.mobile.lib.http.utils.AppUtils.isGenderVisible(information))
                    val user: User? = CommonUtils.storedUser

                    val genders: GenderData? = GenderPreferences.getGender()
                    // The text put into the salutation field comes from the first gender whose
                    // code equals the stored user's gender; with no match or no stored genders it
                    // is null.
                    val salutation = genders?.genders?.firstOrNull {
                        it?.code == user?.gender
                    }?.salutation
                    val carvedGender: Gender? = genders?.getGender(user?.gender)

                    if (com.calvitro.mobile.lib.http.utils.AppUtils.isGenderVisible(information)) {
                        val genderAdapter: SalutationAdapter = a1.mGenderAdapter
                        val items = genderAdapter.salutations as List<*>
                        // The adapter selection changes only if the gender's salutation is in its
                        // list: for salutations [Mr, Ms] and salutation Ms, indexOf gives 1 and Ms
                        // is selected; a missing salutation gives -1 and keeps the old selection.
                        items.indexOf(carvedGender?.salutation).let { index ->
                            if (index >= 0) {
                                genderAdapter.selectedSalutation = items[index] as String
                            }
                        }
                        // The field text is set whenever salutation is visible, whether or not the
                        // adapter selection changed.
                        a1.salutationInput().setText(salutation)
                    }

                    // The fax views stay visible when no rule set is stored; otherwise
                    // isFaxVisible decides for both the label and the field.
                    val ruleSet = CompanyStorage(a1).loadRuleSet(a1).data as CustomerRuleSet?
                    if (ruleSet != null) {
                        visibleFax = ruleSet.isFaxVisible
                    }
                    val tvFax: TextViewFont = a1.tvFax
                    AppUtils.setVisibleOrGone(tvFax, visibleFax)
                    val etFax: EditTextFont = a1.etFax
                    AppUtils.setVisibleOrGone(etFax, visibleFax)
                    a1.etFirstName.text = information.firstName
                    a1.etLastName.text = information.lastName
                    a1.etDepartment.text = information.department
                    a1.etPhone.text = information.phone
                    a1.etFax.setText(information.fax)
                    a1.etMobilePhone.text = information.mobile
                    val cbConfirmOrderByMail: CompoundButton = a1.cbConfirmOrderByMail
                    // Only an explicit true checks the box; null or false leaves it unchecked.
                    cbConfirmOrderByMail.isChecked = information.hasToVerifyOwnOrder == true
                }
            }


        }
        return Unit
    }
}
