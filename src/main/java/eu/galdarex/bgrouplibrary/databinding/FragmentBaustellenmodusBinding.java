/*
 * Binds the fragment_baustellenmodus layout, whose FrameLayout root is itself the
 * fragmentBaustellenmodus view and which includes a login layout under the id loginWrapper. bind
 * locates that included view and wraps it in its own LoginLayoutBinding. It stores that nested
 * binding instead of the raw view, so callers reach the login views through loginWrapper. Only the
 * included view's id is checked in this class.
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

public final class FragmentBaustellenmodusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentBaustellenmodus;

  @NonNull
  public final LoginLayoutBinding loginWrapper;

  private FragmentBaustellenmodusBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentBaustellenmodus, @NonNull LoginLayoutBinding loginWrapper) {
    this.rootView = rootView;
    this.fragmentBaustellenmodus = fragmentBaustellenmodus;
    this.loginWrapper = loginWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaustellenmodusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaustellenmodusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baustellenmodus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaustellenmodusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as the fragmentBaustellenmodus field, so getRoot and that field return
      // the same object; no lookup is done and no id is needed for it.
      FrameLayout fragmentBaustellenmodus = (FrameLayout) rootView;

      id = R.id.loginWrapper;
      View loginWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginWrapper == null) {
        break missingId;
      }
      // The nested bind runs against the included view, not the fragment root, and any exception
      // it throws passes through this method unchanged.
      LoginLayoutBinding binding_loginWrapper = LoginLayoutBinding.bind(loginWrapper);

      return new FragmentBaustellenmodusBinding((FrameLayout) rootView, fragmentBaustellenmodus,
          binding_loginWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
