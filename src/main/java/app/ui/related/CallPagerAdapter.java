/*
 * Feeds a ViewPager with fragments added in order through addFragment, and each fragment is paired
 * with a title stored at the same index.
 */
package app.ui.related;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class CallPagerAdapter extends FragmentPagerAdapter {
   private final ArrayList<Fragment> fragments;
   private final ArrayList<String> titles;

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public Fragment getItem(int position) {
      return this.fragments.get(position);
   }

   /**
    * Appending to both lists together keeps fragment i and title i aligned. A page added after the
    * pager has read getCount needs notifyDataSetChanged before it shows.
    */
   public final void addFragment(Fragment fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
   }

   public CallPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
      this.fragments = new ArrayList<>();
      this.titles = new ArrayList<>();
   }
}
