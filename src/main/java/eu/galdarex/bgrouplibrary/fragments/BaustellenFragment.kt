package eu.galdarex.bgrouplibrary.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.LoadingBinding
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable

/**
 * The construction mode tab: the construction selection on a background, and a login block for
 * users who are not logged in. A subclass inflates the layout and fills the views in initViews.
 */
abstract class BaustellenFragment : UserAwareFragment() {

    var viewBinding: LoadingBinding? = null
    var sidemenuLogin: LinearLayout? = null
    var registerButton: ButtonLocalizable? = null
    var loginButton: ButtonLocalizable? = null
    var constructionSelectionFragment: ConstructionSelectionFragment? = null

    /**
     * Inflates the layout and sets viewBinding and the login block's views.
     */
    abstract fun initViews(inflater: LayoutInflater, container: ViewGroup?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews(inflater, container)
        loginButton?.setOnClickListener {
            (activity as? BaseActivity)?.showLoginFragment(null, null)
        }
        registerButton?.setOnClickListener {
            startActivity(Intent(activity, RegistrationActivity::class.java))
        }
        updateLoginBlock()
        return viewBinding?.root
    }

    override fun onLogin() {
        super.onLogin()
        updateLoginBlock()
    }

    override fun onLogout() {
        super.onLogout()
        updateLoginBlock()
    }

    /**
     * The login block shows only while nobody is logged in.
     */
    private fun updateLoginBlock() {
        AppUtils.setVisibleOrGone(sidemenuLogin, !isUserLoggedIn)
    }

    companion object {
        /** The login block's first click (ConstructionClickListener index 0): the login button's action. */
        @JvmStatic
        fun onDetailsClicked(fragment: BaustellenFragment, view: View?) {
            (fragment.activity as? BaseActivity)?.showLoginFragment(null, null)
        }

        /** The login block's second click (any other index): the register button's action. */
        @JvmStatic
        fun onMoreClicked(fragment: BaustellenFragment, view: View?) {
            fragment.startActivity(Intent(fragment.activity, RegistrationActivity::class.java))
        }
    }
}
