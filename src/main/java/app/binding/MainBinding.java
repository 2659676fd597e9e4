/*
 * Inflates the generic list screen and binds its LinearLayout root to the recycler, top progress
 * bar, empty-state wrapper, swipe-refresh layout and department view. inflate() inflates without a
 * parent, then checks nine views in a fixed order, and each must exist. The app bar, content
 * frame, dark progress frame and toolbar are only checked and not kept. The first missing view
 * stops the chain and is named in a NullPointerException.
 */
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

   /**
    * Takes views already found; inflate() is where their presence is enforced.
    */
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
      // With a null parent and attachToParent false, the view tree stands alone and no layout
      // params are generated for root from a parent, so the caller attaches root itself.
      View root = inflater.inflate(R.layout.activity_generic_list, null, false);

      // id is advanced before every lookup. When a check fails, control skips the rest of the nest
      // with id still naming that view, for example R.id.listView if the recycler is absent.
      int id = R.id.app_bar_layout;
      AppBarLayout appBar = BaseDecoder.<AppBarLayout>findDescendantView(root, R.id.app_bar_layout);
      if (appBar != null) {
         id = R.id.content;
         FrameLayout content = BaseDecoder.<FrameLayout>findDescendantView(root, R.id.content);
         if (content != null) {
            id = R.id.listView;
            RecyclerView recycler = BaseDecoder.<RecyclerView>findDescendantView(root, R.id.listView);
            if (recycler != null) {
               id = R.id.progressBarTop;
               CustomProgressBar progress = BaseDecoder.<CustomProgressBar>findDescendantView(root, R.id.progressBarTop);
               if (progress != null) {
                  id = R.id.progressLarge;
                  View emptyState = BaseDecoder.findDescendantView(root, R.id.progressLarge);
                  if (emptyState != null) {
                     // The progressLarge view is cast to FrameLayout and wrapped in a
                     // TabContainerBinding with the value 6; a view of another type throws
                     // ClassCastException here.
                     TabContainerBinding bindingEmptyState = new TabContainerBinding((FrameLayout)emptyState, 6);
                     id = R.id.progressLargeDark;
                     View fragment = BaseDecoder.findDescendantView(root, R.id.progressLargeDark);
                     if (fragment != null) {
                        // This frame only has to exist and be a FrameLayout; it is not stored.
                        FrameLayout lay = (FrameLayout)fragment;
                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refresh = BaseDecoder.<SwipeRefreshLayout>findDescendantView(root, R.id.refreshLayout);
                        if (refresh != null) {
                           id = R.id.toolbar;
                           AdvancedToolbar toolbar = BaseDecoder.<AdvancedToolbar>findDescendantView(root, R.id.toolbar);
                           if (toolbar != null) {
                              id = R.id.toolbarDepartment;
                              DepartmentView department = BaseDecoder.<DepartmentView>findDescendantView(root, R.id.toolbarDepartment);
                              if (department != null) {
                                 // The inflated root must be a LinearLayout for this cast to
                                 // succeed.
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

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
