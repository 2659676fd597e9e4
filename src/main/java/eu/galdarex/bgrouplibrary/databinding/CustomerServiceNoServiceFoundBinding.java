/*
 * Binds the customer_service_no_service_found layout, a RelativeLayout root with one TextViewFont
 * child exposed as title. inflate builds the tree and hands it to bind, which returns the binding
 * or throws when the title is absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class CustomerServiceNoServiceFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFont title;

  private CustomerServiceNoServiceFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceNoServiceFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceNoServiceFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView branch alone controls attachment; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.customer_service_no_service_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceNoServiceFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id.title is also used by other layouts here, so the search is confined to this
      // rootView's descendants; a title elsewhere in the window does not count.
      id = R.id.title;
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException.
      return new CustomerServiceNoServiceFoundBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
