/*
 * Inflates the construction-site screen, hands its views to the base fragment and keeps the
 * background image in step with the login state. initViews checks that the background and
 * loading-overlay views exist, then fills the inherited viewBinding and the side-menu and button
 * fields from the overlay's child binding. onCreateView takes the base fragment's layout, keeps
 * its background view and the child selection fragment, and applies the background drawable.
 * onLogin and onLogout apply the same drawable again after the base handling.
 */
package eu.galdarex.berner.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingBinding
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.BaustellenFragment
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import app.views.ChildItemBinding
import app.ui.util.BaseDecoder

class BernerBaustellenFragment : BaustellenFragment() {

    /**
     * Kept so the login and logout callbacks can apply the background again; it stays null until
     * onCreateView finds it, or if the layout has no such view.
     */
    private var constructionFragmentBackground: AppCompatImageView? = null

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?) {
        val rootView = inflater.inflate(R.layout.fragment_baustellen, container, false)
        // id reported when a required view is missing
        var missingId = R.id.construction_fragment_background
        // The background view only has to exist here and is not kept; if it is absent, missingId
        // still holds its id and the throw below names it.
        if (BaseDecoder.findDescendantView(rootView, R.id.construction_fragment_background) as AppCompatImageView? != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            val target = rootView as ConstraintLayout
            val partialView = BaseDecoder.findDescendantView(rootView, R.id.loading_overlay_partial)
            if (partialView != null) {
                val partialDescendant = ChildItemBinding.bind(partialView)
                viewBinding = LoadingBinding(target, partialDescendant)
                sidemenuLogin = partialDescendant.sidemenuLogin as LinearLayout
                registerButton = partialDescendant.registerButton as ButtonLocalizable
                loginButton = partialDescendant.loginButton as ButtonLocalizable
                // Returning here is the only way out without an exception; falling through means
                // one of the two required views was not found.
                return
            }
            // Reached only when the background exists but the overlay does not, so the error names
            // the overlay.
            missingId = R.id.loading_overlay_partial
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        val name = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        // The safe call leaves the field null when the base fragment returned no layout.
        constructionFragmentBackground = layout?.findViewById(R.id.construction_fragment_background)

        // The cast to a nullable type gives null when no fragment has this id, but throws if a
        // fragment of another type is found there.
        constructionSelectionFragment =
            childFragmentManager.findFragmentById(R.id.berner_construction_selection_fragment)
                    as BernerConstructionSelectionFragment?

        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_construction_fragment_background,
            constructionFragmentBackground
        )

        return layout
    }

    override fun onLogin() {
        super.onLogin()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_construction_fragment_background,
            constructionFragmentBackground
        )
    }

    override fun onLogout() {
        super.onLogout()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_construction_fragment_background,
            constructionFragmentBackground
        )
    }
}
