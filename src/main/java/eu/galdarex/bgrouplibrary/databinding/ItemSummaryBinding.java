/*
 * Binds item_summary: a FrameLayout root that wraps a single CartOverviewView. Both inflate
 * overloads end in bind, which finds the summary view by id and throws a NullPointerException
 * naming that id if it is missing. Otherwise bind casts the root to FrameLayout and returns a
 * binding whose two fields are both non-null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view; it is searched for below the root, not matched against the root itself.
   */
  @NonNull
  public final CartOverviewView summary;

  private ItemSummaryBinding(@NonNull FrameLayout rootView, @NonNull CartOverviewView summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.summary;
      CartOverviewView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This runs only after summary
      // has been found.
      return new ItemSummaryBinding((FrameLayout) rootView, summary);
    }
    // Reached only through the break above, so id is always R.id.summary here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
