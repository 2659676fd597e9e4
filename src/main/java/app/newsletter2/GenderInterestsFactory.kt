/*
 * Supplies a value on demand: 0 yields the gender list for the stored gender preference, and any
 * other value yields a new InterestState; the companion keeps one shared supplier for each case.
 */
package app.newsletter2

import app.ui.support.GenderPreferences
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState
import eu.galdarex.bgrouplibrary.fragments.CommonFragment

class GenderInterestsFactory(val value: Int) : () -> Any? {
    override fun invoke(): Any? {
        return if (value == 0) CommonFragment.getGenders(GenderPreferences.getGender())
        else InterestState()
    }

    companion object {
        val GENDERS: () -> Any? = GenderInterestsFactory(0)
        val INTERESTS: () -> Any? = GenderInterestsFactory(1)
    }
}
