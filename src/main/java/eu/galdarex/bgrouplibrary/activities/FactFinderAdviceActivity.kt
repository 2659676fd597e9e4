/*
 * Hosts a multi-step advice flow in which each step is a FactFinderAdviceStepFragment stacked in
 * the content frame. A SearchViewModel holds the step position, the query and two parallel lists,
 * one of String results and one of AdvisorQuestion suggestions, indexed by position. onCreate
 * seeds the model with the starting question from the intent and shows the first step. showStep
 * pushes a further fragment, and back navigation pops one step and trims both lists until position
 * 0, where the activity finishes.
 */
package eu.galdarex.bgrouplibrary.activities

import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.commit
import app.callbacks.BaseToolbarActivity
import app.callbacks.SearchViewModel
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import eu.galdarex.bgrouplibrary.fragments.FactFinderAdviceStepFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import app.binding.ListItemBinding

class FactFinderAdviceActivity : BaseToolbarActivity() {
    lateinit var mViewModel: SearchViewModel

    override fun isBaseMenuAllowed(): Boolean = false

    override fun getToolbarTitle(): String {
        return LocalizationManager.localize("search_factfinder_advice_title").toString()
    }

    /**
     * The step number passed on is position plus one, so with position 0 the fragment gets
     * arg.step 1. The query argument comes from the model, while the query parameter becomes
     * arg.params.
     */
    fun showStep(query: String, question: AdvisorQuestion?, withAnimation: Boolean) {
        supportFragmentManager.commit {
            if (withAnimation) setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right
            )
            val fragment = FactFinderAdviceStepFragment()
            fragment.arguments = Bundle().apply {
                putInt("arg.step", mViewModel.position + 1)
                putString("arg.query", mViewModel.query)
                putSerializable("arg.question", question)
                putString("arg.params", query)
            }
            // Fragments are added, not replaced, and each commit goes on the back stack, so one
            // back press undoes exactly one step.
            add(R.id.content, fragment)
            addToBackStack(null)
        }
    }

    override fun getContainerId(): Int = R.id.content

    /**
     * Above position 0 the model drops the last entry of each list before the fragment pop. At
     * position 0 the activity finishes instead, since popping the first step's transaction would
     * leave the content frame empty.
     */
    override fun onBackPressed() {
        // go back
        if (mViewModel.position > 0) {
            mViewModel.position = mViewModel.position - 1
            mViewModel.suggestionsList.removeAt(mViewModel.suggestionsList.count()-1)
            mViewModel.resultsList.removeAt(mViewModel.resultsList.count()-1)
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inflate the layout and look up every required child view
        val view = layoutInflater.inflate(R.layout.activity_fact_finder_advice, null, false)
        var id = R.id.app_bar_layout
        if ((ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            id = R.id.content
            if ((ViewBindings.findChildViewById(view, R.id.content) as FrameLayout?) != null) {
                id = R.id.progress
                if ((ViewBindings.findChildViewById(view, R.id.progress) as FrameLayout?) != null) {
                    id = R.id.toolbar
                    if ((ViewBindings.findChildViewById(view, R.id.toolbar) as AdvancedToolbar?) != null) {
                        id = R.id.toolbarDepartment
                        if ((ViewBindings.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView?) != null) {
                            val layout = view as LinearLayout
                            viewBinding = ListItemBinding(layout)
                            setContentView(layout)

                            super.onCreate(savedInstanceState)

                            // The model is scoped to this activity and outlives configuration
                            // changes, so on recreation resultsList is not empty and the seeding
                            // below is skipped.
                            mViewModel = ViewModelProvider(this).get(SearchViewModel::class.java) as SearchViewModel

                            val query = intent.getStringExtra("extra.query") ?: ""
                            // The campaign extra must be present and be an AdvisorQuestion, or
                            // this cast throws.
                            val campaign = intent.getSerializableExtra("extra.campaign") as AdvisorQuestion

                            with(mViewModel) {
                                if (resultsList.isEmpty()) {
                                    position = 0
                                    this.query = query
                                    // Seeding one empty result and the starting question makes
                                    // index 0 valid in both lists for the first showStep.
                                    resultsList.add("")
                                    suggestionsList.add(campaign)
                                }
                            }

                            // config toolbar
                            with(supportActionBar) {
                                if (this != null) {
                                    setDisplayHomeAsUpEnabled(true)
                                }
                            }

                            // With a saved state the fragment manager restores the stacked
                            // fragments itself, so the first step is shown only on a fresh start,
                            // where this becomes showStep("", campaign, false).
                            if (savedInstanceState == null) showStep(mViewModel.resultsList[mViewModel.position] as String, mViewModel.suggestionsList[mViewModel.position] as AdvisorQuestion, false)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_fact_finder_advice
}
