/*
 * Binds the fragment_chemical_filter layout, a ConstraintLayout holding a RecyclerView, a
 * separator view and two TextViewFont labels, to typed fields. inflate creates the tree,
 * optionally attaches it to a parent, and passes it to bind. bind checks the four ids in order and
 * either constructs the binding or throws a NullPointerException naming the first missing one.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentChemicalFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View separator;

    @NonNull
    public final TextViewFont tvClose;

    @NonNull
    public final TextViewFont tvEmptyText;

    /**
     * Private; bind calls it only after all four views are found, so no field is null.
     */
    private FragmentChemicalFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView, @NonNull View separator,
            @NonNull TextViewFont tvClose, @NonNull TextViewFont tvEmptyText) {
        this.rootView = rootView;
        this.listView = listView;
        this.separator = separator;
        this.tvClose = tvClose;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChemicalFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChemicalFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; attachToParent true therefore requires a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_chemical_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChemicalFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The type comes from the assignment, so a view of another class under this id throws
            // ClassCastException rather than the missing-id error.
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextViewFont tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvEmptyText;
            TextViewFont tvEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child has been found.
            return new FragmentChemicalFilterBinding((ConstraintLayout) rootView, listView, separator, tvClose, tvEmptyText);
        }
        // id holds the id whose lookup failed. Example: with tvClose absent, listView and
        // separator pass, id is R.id.tvClose, and tvEmptyText is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
