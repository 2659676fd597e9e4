/*
 * Binds the start table teaser layout: a LinearLayout root holding a TableLayoutBgroup and a
 * TableLayoutWithTitle, both kept as final fields. Both inflate overloads end in bind, which finds
 * the two tables by id in a fixed order. bind returns a binding only when both tables are found,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup;
import eu.galdarex.bgrouplibrary.views.TableLayoutWithTitle;

public final class FragmentStartTableTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayoutBgroup tableContent;

  @NonNull
  public final TableLayoutWithTitle tableContentMoreThanTwoRows;

  private FragmentStartTableTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayoutBgroup tableContent,
      @NonNull TableLayoutWithTitle tableContentMoreThanTwoRows) {
    this.rootView = rootView;
    this.tableContent = tableContent;
    this.tableContentMoreThanTwoRows = tableContentMoreThanTwoRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTableTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTableTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for the root's layout params only, then attaches by hand when asked. That
    // step needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_start_table_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTableTeaserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tableContent is missing, the block exits with id on its resource, and the second table is
    // never looked up.
    missingId: {
      id = R.id.tableContent;
      TableLayoutBgroup tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      // The found view must be a TableLayoutWithTitle. A view of another type under this id fails
      // with a ClassCastException, not with the missing-view exception.
      id = R.id.tableContentMoreThanTwoRows;
      TableLayoutWithTitle tableContentMoreThanTwoRows = ViewBindings.findChildViewById(rootView, id);
      if (tableContentMoreThanTwoRows == null) {
        break missingId;
      }

      // Runs once both tables are found. The cast requires the layout's root to be a LinearLayout.
      return new FragmentStartTableTeaserBinding((LinearLayout) rootView, tableContent,
          tableContentMoreThanTwoRows);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
