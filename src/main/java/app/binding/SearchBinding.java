package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BgroupSearchView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Views of one search layout, rooted in a LinearLayout rather than a scroll view. Fields are final
 * and set once.
 */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SimpleProgressButton button;

    public final AppCompatCheckBox checkBox;

    public final RecyclerView recyclerView;

    public final BgroupSearchView searchView;

    public final TextViewLocalizable labelText;

    public final TextViewFont titleText;

    /**
     * labelText and titleText are declared with different view types, so the constructor rejects
     * them in swapped positions.
     */
    public SearchBinding(
            LinearLayout rootView,
            SimpleProgressButton button,
            AppCompatCheckBox checkBox,
            RecyclerView recyclerView,
            BgroupSearchView searchView,
            TextViewLocalizable labelText,
            TextViewFont titleText
    ) {
        this.rootView = rootView;
        this.button = button;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.labelText = labelText;
        this.titleText = titleText;
    }

    /**
     * Returns the LinearLayout given as rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
