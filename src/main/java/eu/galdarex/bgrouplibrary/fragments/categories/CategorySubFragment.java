/*
 * Category screen without a category image that embeds a CategoryProductsFragment in its fragment
 * container and drives that fragment's paging from the outer nested scroll view. Nested scrolling
 * on the inherited recycler view is turned off, so the nested scroll view handles scrolling.
 * Reaching the bottom of the scroll view asks the embedded fragment for its next page.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import app.util2.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public class CategorySubFragment extends CategoryUpperFragment {
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_category_sub;
    }

    @Override
    public boolean isCategoryImageVisible() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstance) {
        View result = super.onCreateView(inflater, container, savedInstance);
        if (result != null) {
            NestedScrollView nestedScrollView = result.findViewById(R.id.nested_scroll_view);
            // disable nested scrolling on the recycler view
            RecyclerView recyclerView = getRecyclerView();
            // Without this, the recycler view would take part in nested scrolling with the outer
            // nested scroll view.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);

            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment_container);
            // A fragment already in the container, for example one restored after recreation, is
            // reused instead of adding a second one. A new one gets this fragment's arguments,
            // from which it takes its title and image.
            Fragment productsListFragment = existingFragment != null ? existingFragment : new CategoryProductsFragment();
            if (existingFragment == null) {
                productsListFragment.setArguments(getArguments());

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.add(R.id.fragment_container, productsListFragment, null);
                fragmentTransaction.commit();
            }

            AppUtils.disableClipAndApplyInsets(nestedScrollView);
            // The bottom is reached when scrollY equals content height minus viewport height, e.g.
            // 2400 − 800 = 1600. loadNextPage ignores repeated calls while a page is loading.
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Pop load Next Page when reached bottom of scrollview
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    ((CategoryProductsFragment) productsListFragment).loadNextPage();
                    // Type 1 is ViewCompat.TYPE_NON_TOUCH, so this stops an ongoing fling at the
                    // bottom.
                    v.stopNestedScroll(1);
                }
            });
        }
        return result;
    }
}
