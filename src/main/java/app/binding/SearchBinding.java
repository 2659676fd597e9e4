/*
 * Binds the fragment_after_sales_select_article layout, whose root is a LinearLayout. The children
 * are a next button, a checkbox, a list, a search view and two text labels. inflate creates the
 * tree and calls bind. bind resolves the six children by id in order, throws on the first absent
 * one, then casts the root and builds the instance.
 */
package app.binding;

import eu.galdarex.bgrouplibrary.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BgroupSearchView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SimpleProgressButton button;

    public final AppCompatCheckBox checkBox;

    public final RecyclerView recyclerView;

    public final BgroupSearchView searchView;

    public final TextViewLocalizable labelText;

    public final TextViewFont titleText;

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

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates fragment_after_sales_select_article (its views looked up by bind). */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached with a parent keeps the parent's layout params without attaching.
        // addView happens only on request, and in that case it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_after_sales_select_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first null lookup. For example, if both checkBox and titleText are missing, the
     * exception names checkBox, because it is looked up earlier.
     */
    public static SearchBinding bind(View rootView) {
        int id;
        // The resource id after_sales_next_button fills the field button. When renaming either
        // one, change the id here and the layout together.
        id = R.id.after_sales_next_button;
        SimpleProgressButton button = rootView.findViewById(id);
        if (button == null) {
            throw missing(rootView, id);
        }
        id = R.id.checkBox;
        AppCompatCheckBox checkBox = rootView.findViewById(id);
        if (checkBox == null) {
            throw missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.searchView;
        BgroupSearchView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw missing(rootView, id);
        }
        id = R.id.labelText;
        TextViewLocalizable labelText = rootView.findViewById(id);
        if (labelText == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleText;
        TextViewFont titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        // A root that is not a LinearLayout throws ClassCastException here, but only after all six
        // children have been found.
        return new SearchBinding((LinearLayout) rootView, button, checkBox, recyclerView, searchView, labelText, titleText);
    }

    /**
     * Returns, rather than throws, so each check reads throw missing(...). getResourceName puts
     * the readable resource name into the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
