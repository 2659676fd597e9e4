/*
 * Handles clicks on the newsletter form's buttons. Both submit types show the progress overlay,
 * read the form fields and the titles of the selected interests, and launch a registration task on
 * the IO dispatcher that posts into a fresh LiveData. That LiveData is observed with a
 * NewsletterCallback, which hides the overlay and shows the outcome. BUTTON submits only when the
 * newsletter box is checked and uses the first registration task; COMPLETE_BUTTON always submits
 * through the secondary task; any other type opens the salutation drop-down.
 */
package app.newsletter2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.newsletter.RegisterNewsletterSecondaryTask
import app.newsletter.RegisterNewsletterTask
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsletterClickListener (private val activity: NewsletterActivity, private val type: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        if(type == BUTTON){
            // With the box unchecked a click does nothing: no overlay and no request.
            if (activity.cbNewsletter.isChecked) {
                activity.progressLayout.visibility = View.VISIBLE

                val viewModel = activity.viewModel
                val email = activity.etEmail.text.toString()
                val firstName = activity.etFirstName.text.toString()
                val surName = activity.etLastName.text.toString()
                val salutation = activity.getSalutationAdapter().selectedSalutation
                val company = activity.etCompany.text.toString()
                // The customer number is read from etPhone, not from a separate field.
                val customerNumber = activity.etPhone.text.toString()

                // The list adapter must be an InterestState or the cast throws; only selected
                // items keep their titles, and an empty selection sends an empty list.
                val titles = ((activity.rvInterest.adapter as InterestState).currentItems as MutableList<InterestState.InterestItem>)
                    .filter { it.selected }
                    .map { it.title }

                val registration = MutableLiveData<ResultWrapper<*>>()
                // The task is launched in the view model's scope, so the request belongs to the
                // view model rather than to the activity.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = RegisterNewsletterTask(
                        registration,
                        viewModel,
                        email,
                        firstName,
                        surName,
                        salutation,
                        company,
                        customerNumber,
                        ArrayList(titles),
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                // FIRST_REGISTRATION routes the result to the dialog branch of the callback.
                registration.observe(
                    activity,
                    Observer(NewsletterCallback(activity, NewsletterCallback.FIRST_REGISTRATION))
                )
            }
        } else if (type == COMPLETE_BUTTON){
            // Unlike BUTTON, this path has no checkbox guard.
            activity.progressLayout.visibility = View.VISIBLE

            val viewModel = activity.viewModel
            val email = activity.etEmail.text.toString()
            val firstName = activity.etFirstName.text.toString()
            val surName = activity.etLastName.text.toString()
            val salutation = activity.getSalutationAdapter().selectedSalutation
            val company = activity.etCompany.text.toString()
            val customerNumber = activity.etPhone.text.toString()

            val titles = ((activity.rvInterest.adapter as InterestState).currentItems as MutableList<InterestState.InterestItem>)
                .filter { it.selected }
                .map { it.title }

            val registration = MutableLiveData<ResultWrapper<*>>()
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = RegisterNewsletterSecondaryTask(
                    registration,
                    viewModel,
                    email,
                    firstName,
                    surName,
                    salutation,
                    company,
                    customerNumber,
                    ArrayList(titles),
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            // The result gets the same dialog handling as the first registration, under the
            // SECOND_REGISTRATION type.
            registration.observe(
                activity,
                Observer(NewsletterCallback(activity, NewsletterCallback.SECOND_REGISTRATION))
            )
        } else {
            // Any type other than the two constants ends here.
            activity.etSalutation.showDropDown()
        }
    }

    companion object {
        const val BUTTON = 0
        const val COMPLETE_BUTTON = 1
    }
}
