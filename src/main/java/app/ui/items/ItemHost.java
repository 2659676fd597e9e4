/*
 * Contract for a screen that hosts list rows: it exposes a loading switch, its BaseActivity and a
 * LifecycleOwner.
 */
package app.ui.items;

import androidx.lifecycle.LifecycleOwner;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

public interface ItemHost {
    void setLoading(boolean isLoading) ;
    BaseActivity getActivity() ;
    LifecycleOwner getLifecycleOwner() ;
}
