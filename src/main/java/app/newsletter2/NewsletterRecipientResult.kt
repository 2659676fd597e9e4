package app.newsletter2

import android.view.View
import app.lambdas.SortingComparator
import app.ui.support.GenderPreferences
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterInterestResponse
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterRecipientResponse
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Fills the newsletter form from the recipient's data (secondary account) once the interests
 * (primary account, [interestsResult]) are known. Only a successful result with data changes the
 * screen; the progress layout is hidden on every path.
 */
class NewsletterRecipientResult(
    val activity: NewsletterActivity,
    val interestsResult: ResultWrapper<*>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>
        val response = if (wrapper.state.success) wrapper.data as NewsletterRecipientResponse? else null
        if (response == null) {
            activity.getProgressLayout().visibility = View.GONE
            return
        }

        activity.etEmail.setText(response.email)
        // Stays null when there are no gender preferences or the response gender has no match.
        var salutation: String? = null
        val genderData = GenderPreferences.getGender()
        if (genderData != null) {
            val gender = genderData.getGender(response.gender)
            if (gender != null) {
                salutation = gender.salutation
            }
        }
        val adapter = activity.getSalutationAdapter()
        // The current selection is kept when the salutation is not among the adapter's items.
        if (salutation != null && adapter.salutations.contains(salutation)) {
            adapter.selectedSalutation = salutation
        }
        activity.getEtSalutation().setText(salutation)
        activity.etFirstName.setText(response.firstname)
        activity.etLastName.setText(response.lastname)
        activity.etCompany.setText(response.companyName)

        // Each state sets every one of these views explicitly, so a refresh can switch between
        // registered and unregistered without leftover visibility.
        val registered = response.recipientFound
        activity.tvHeader.text = LocalizationManager.localize(
            if (registered) "newsletter_title_registered" else "newsletter_title"
        ).toString()
        activity.headerContainer.visibility = if (registered) View.GONE else View.VISIBLE
        activity.tvDescription.visibility = if (registered) View.GONE else View.VISIBLE
        activity.etEmail.isEnabled = !registered
        activity.btnSubscribeNewsletter.visibility = if (registered) View.GONE else View.VISIBLE
        activity.btnUpdateNewsletterPreferences.visibility = if (registered) View.VISIBLE else View.GONE
        activity.cbNewsletter.visibility = if (registered) View.GONE else View.VISIBLE
        activity.tvPrivacy.visibility = if (registered) View.GONE else View.VISIBLE
        activity.tvFooter.visibility = if (registered) View.GONE else View.VISIBLE

        // The interests result is read without checking success, so it must hold a
        // NewsletterInterestResponse.
        val interests = (interestsResult.data as NewsletterInterestResponse).interests
        val recipientInterests = response.interests
        // An interest is active only if the recipient's list contains it.
        val items = interests.map { interest ->
            InterestState.InterestItem(interest, recipientInterests != null && recipientInterests.contains(interest))
        }
        (activity.rvInterest.adapter as InterestState).setItems(items.sortedWith(SortingComparator(20)))
        activity.getProgressLayout().visibility = View.GONE
    }
}
