package app.ui.related;

import c.k.a.d_2;
import c.k.a.i_2;
import c.k.a.n;

import java.util.ArrayList;

/**
 * Pager over fragments kept in insertion order. The titles list shares the same indices as the
 * fragments list.
 */
public final class CallPagerAdapter extends n {
   private final ArrayList<d_2> fragments;
   private final ArrayList<String> titles;

   @Override
   public int d() {
      return this.fragments.size();
   }

   @Override
   public d_2 r(int position) {
      return this.fragments.get(position);
   }

   /**
    * Always add a fragment and its title together so the two lists keep the same length and order.
    */
   public final void addFragment(d_2 fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
   }

   public CallPagerAdapter(i_2 supportFragmentManager) {
      super(supportFragmentManager);
      this.fragments = new ArrayList<>();
      this.titles = new ArrayList<>();
   }
}
