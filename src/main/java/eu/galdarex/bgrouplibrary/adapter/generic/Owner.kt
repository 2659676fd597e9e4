/*
 * A host contract for adapters: it reports loading state, exposes a LifecycleOwner, and casts
 * itself to MasterFragment or MasterActivity, yielding null when it is neither.
 */
package eu.galdarex.bgrouplibrary.adapter.generic

import androidx.lifecycle.LifecycleOwner

import eu.galdarex.bgrouplibrary.activities.BaseActivity as MasterActivity
import eu.galdarex.bgrouplibrary.fragments.MasterFragment

interface Owner {

    fun loading(finished: Boolean)

    fun toMasterFragment(): MasterFragment? = this as? MasterFragment
    fun toMasterActivity(): MasterActivity? = this as? MasterActivity

    fun getLifecycleOwner(): LifecycleOwner

}
