package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

/**
 * Binding for the main screen, created through inflate. The app bar, the content frame, the
 * fragment frame and the toolbar must be present, but they are not kept in the binding.
 */
public final class MainBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView recycler;

   @NonNull
   public final CustomProgressBar progress;

   @NonNull
   public final TabContainerBinding emptyState;

   @NonNull
   public final SwipeRefreshLayout refresh;

   @NonNull
   public final DepartmentView department;

   public MainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull CustomProgressBar progress, @NonNull TabContainerBinding emptyState, @NonNull SwipeRefreshLayout refresh, @NonNull DepartmentView department) {
      this.rootView = rootView;
      this.recycler = recycler;
      this.progress = progress;
      this.emptyState = emptyState;
      this.refresh = refresh;
      this.department = department;
   }

   @NonNull
   @Override
   public final View getRoot() {
      LinearLayout rootView = this.rootView;
      return rootView;
   }

   @NonNull
   public static MainBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root comes back detached and its layout_
      // attributes are not applied. The caller must add getRoot to a container itself.
      View root = inflater.inflate(R.layout.activity_generic_list, null, false);

      // id tracks the lookup in progress, so the exception below names the first missing view in
      // this fixed order.
      int id = 2131427461;
      AppBarLayout appBar = BaseDecoder.<AppBarLayout>findDescendantView(root, 2131427461);
      if (appBar != null) {
         id = 2131427690;
         FrameLayout content = BaseDecoder.<FrameLayout>findDescendantView(root, 2131427690);
         if (content != null) {
            id = 2131428527;
            RecyclerView recycler = BaseDecoder.<RecyclerView>findDescendantView(root, 2131428527);
            if (recycler != null) {
               id = 2131428873;
               CustomProgressBar progress = BaseDecoder.<CustomProgressBar>findDescendantView(root, 2131428873);
               if (progress != null) {
                  id = 2131428879;
                  View emptyState = BaseDecoder.findDescendantView(root, 2131428879);
                  if (emptyState != null) {
                     // The empty-state child is wrapped as a TabContainerBinding with the value 6.
                     // Its FrameLayout cast throws ClassCastException rather than
                     // NullPointerException if the view has another type.
                     TabContainerBinding bindingEmptyState = new TabContainerBinding((FrameLayout)emptyState, 6);
                     id = 2131428880;
                     View fragment = BaseDecoder.findDescendantView(root, 2131428880);
                     if (fragment != null) {
                        // The cast still runs, so a view of another type at this ID makes inflate
                        // fail even though the view is not kept.
                        FrameLayout lay = (FrameLayout)fragment;
                        id = 2131428935;
                        SwipeRefreshLayout refresh = BaseDecoder.<SwipeRefreshLayout>findDescendantView(root, 2131428935);
                        if (refresh != null) {
                           id = 2131429254;
                           AdvancedToolbar toolbar = BaseDecoder.<AdvancedToolbar>findDescendantView(root, 2131429254);
                           if (toolbar != null) {
                              id = 2131429255;
                              DepartmentView department = BaseDecoder.<DepartmentView>findDescendantView(root, 2131429255);
                              if (department != null) {
                                 // The root is cast to LinearLayout, so the layout's root element
                                 // must stay a LinearLayout.
                                 return new MainBinding((LinearLayout)root, recycler, progress, bindingEmptyState, refresh, department);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Any missing view ends here with a NullPointerException naming its resource, and no partial
      // binding is returned.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
