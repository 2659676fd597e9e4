/*
 * Pager adapter that creates its pages on demand from the fragment classes listed in pages. It
 * caches created MasterFragment pages by position in fragments. For pages that have a badge, it
 * observes their badge LiveData with the shared badgeObserver, using secondaryFragment as the
 * lifecycle owner. getItem first reuses a cached page, then one the FragmentManager holds under a
 * switcher tag, and only then creates a new one.
 */
package app.ui2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.product.related.SwitchingObserver;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class MasterPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

  /**
   * One observer shared by every page's badge, built with this adapter and 11.
   */
  public final SwitchingObserver badgeObserver = new SwitchingObserver(this, 11);
  public final ViewPagerFragment fragment;
  public final ViewPagerFragment secondaryFragment;
  public final Context context;
  public final FragmentManager fragmentManager;
  public final int pageId;
  /**
   * Raw list of page classes; getCount reads its size, so it must be assigned before the pager
   * first asks for a count.
   */
  public List pages;
  /**
   * Indexed by page position and padded with nulls; a slot stays null if its page was never
   * created here or has been destroyed.
   */
  public final ArrayList<MasterFragment> fragments = new ArrayList<>();

  public MasterPagerAdapter(ViewPagerFragment fragment, Context context, FragmentManager fragmentManager,
      int viewRes, ViewPagerFragment secondaryFragment) {

    super(fragmentManager, 0);

    this.fragment = fragment;
    this.context = context;
    this.fragmentManager = fragmentManager;
    this.pageId = viewRes;
    this.secondaryFragment = secondaryFragment;
  }

  /**
   * The cache is indexed by position, so a destroyed entry is cleared in place to keep later indexes.
   */
  @Override
  public final void destroyItem(android.view.ViewGroup container, int position, Object object) {

    // Pages that are not in the cache, such as restored ones, are only passed on.
    int index = fragments.indexOf(object);
    if (index >= 0) {
      MasterFragment fragment = fragments.get(index);
      observeBadge(fragment);

      fragments.set(index, null);
    }

    super.destroyItem(container, position, object);
  }

  @Override
  public final int getCount() {
    return pages.size();
  }

  @Override
  public final Fragment getItem(int position) {

    Fragment dynamicFragment = getExistingFragment(position);

    if (dynamicFragment == null) {
      // A page found under this tag, for example android:switcher:7:2 for pageId 7 and position 2,
      // is returned without being cached or having its badge observed.
      String tag = "android:switcher:" + pageId + ":" + position;
      dynamicFragment = fragmentManager.findFragmentByTag(tag);
    }

    if (dynamicFragment == null) {
      dynamicFragment = null;

      try {
        // Any failure, including an entry that is not a Class, is swallowed and leaves
        // dynamicFragment null.
        dynamicFragment = Fragment.instantiate(fragment.getContext(), ((Class) pages.get(position)).getName());
      } catch (Exception ignored) {
      }

      if (dynamicFragment instanceof MasterFragment) {

        MasterFragment f = (MasterFragment) dynamicFragment;
        if (!fragments.contains(f)) {
          // Pads the cache with nulls so the set call is in range; for example, size 1 and
          // position 3 adds slots 1, 2 and 3.
          while (fragments.size() <= position) {
            fragments.add(null);
          }
          fragments.set(position, f);
          observeBadge(f);
        }
      }
    }
    // An empty Fragment is returned when creating the page failed, so the pager never receives
    // null.
    return dynamicFragment == null ? new Fragment() : dynamicFragment;
  }

  @Override
  public final CharSequence getPageTitle(int position) {

    // This goes through getItem, so asking for a title can create and cache the page.
    Fragment item = getItem(position);

    CharSequence title = "";
    Optional<MasterFragment> optional = item instanceof MasterFragment ? Optional.of((MasterFragment) item) : Optional.empty();

    if (optional.isPresent()) {
      title = optional.get().getPageTitle();
    }

    return title;
  }

  /**
   * Creates (or finds) every page fragment, so each page is cached and its badge observed.
   */
  public final void ensureLoaded() {
    for (int position = 0; position < getCount(); position++) {
      getItem(position);
    }
  }

  /**
   * Any position at or beyond the cache size, or whose page was destroyed, yields null.
   */
  public final Fragment getExistingFragment(int position) {
    return fragments.size() > position ? fragments.get(position) : null;
  }

  public final void observeBadge(MasterFragment fragment) {

    if (fragment.hasBadge()) {
      LiveData liveBadge = fragment.getPageBadgeCount(context.getApplicationContext());
      SwitchingObserver observer = this.badgeObserver;
      ViewPagerFragment owner = this.secondaryFragment;
      liveBadge.observe(owner, observer);
    }
  }
}
