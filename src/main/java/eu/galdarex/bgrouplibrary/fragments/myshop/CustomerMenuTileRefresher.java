/*
 * Runnable that brings a customer menu fragment's tiles in line with the fragment's current user
 * and department. It compares the stored mCurrentUser and mDepartment with fresh values from
 * getUser and getDepartment. If they differ, or mForceReload is set, it stores the new pair on the
 * fragment and its DashboardTileManager and rebuilds the tiles. It then hands the tiles to the
 * adapter, refreshes the fragment and clears the flag.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import app.home.DashboardTileManager;

public final class CustomerMenuTileRefresher implements Runnable {
    public final CustomerMenuFragment fragment;

    public CustomerMenuTileRefresher(CustomerMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CustomerMenuFragment fragment = this.fragment;
        // Returns early once the fragment is not added, so the tiles and stored values stay as
        // they were.
        if (!fragment.isAdded()) {
            return;
        }

        int changed;

        User user = fragment.getUser();
        Department department = fragment.getDepartment();

        // changed is 0 only when Objects.equals holds for both the user pair and the department pair.
        changed = (java.util.Objects.equals(fragment.mCurrentUser, user)
            && java.util.Objects.equals(fragment.mDepartment, department)) ? 0 : 1;

        // Without a forced reload, work happens only on a change; the forced path below repeats
        // the same steps whether or not anything changed.
        if (!fragment.mForceReload) {
            if (changed != 0) {
                fragment.mCurrentUser = user;
                fragment.mDepartment = department;

                DashboardTileManager dataSource = fragment.tiles;
                dataSource.user = user;
                dataSource.department = department;
                dataSource.update();

                fragment.tileAdapter.setTiles(fragment.tiles, true, fragment.lastTimeLoadedTiles);
                // In this branch mForceReload is already false, so refresh receives false; the
                // forced path below passes true.
                fragment.refresh(null, fragment.mForceReload);
                fragment.mForceReload = false;
            }

            return;
        }

        fragment.mCurrentUser = user;
        fragment.mDepartment = department;

        DashboardTileManager dataSource = fragment.tiles;
        dataSource.user = user;
        dataSource.department = department;
        dataSource.update();

        fragment.tileAdapter.setTiles(fragment.tiles, true, fragment.lastTimeLoadedTiles);
        fragment.refresh(null, fragment.mForceReload);
        fragment.mForceReload = false;
    }
}
