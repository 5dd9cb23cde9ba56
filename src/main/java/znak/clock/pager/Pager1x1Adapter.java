/*
 * Feeds the five 1x1 style preview fragments and their tab titles to a FragmentPagerAdapter,
 * paired by position 0 to 4. Each position equals the savedPage value that the matching style
 * fragment compares against, so the order here fixes which page counts as saved.
 */
package znak.clock.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import znak.clock.PageFragment;
import znak.clock.fragment1x1.Widget1x1Style0Fragment;
import znak.clock.fragment1x1.Widget1x1Style1Fragment;
import znak.clock.fragment1x1.Widget1x1Style2Fragment;
import znak.clock.fragment1x1.Widget1x1Style3Fragment;
import znak.clock.fragment1x1.Widget1x1Style4Fragment;

public class Pager1x1Adapter extends FragmentPagerAdapter {
  public Pager1x1Adapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int pos) {
    PageFragment f = null;
    switch(pos) {
      case 0:
        f = new Widget1x1Style0Fragment();
        break;
      case 1:
        f = new Widget1x1Style1Fragment();
        break;
      case 2:
        f = new Widget1x1Style2Fragment();
        break;
      case 3:
        f = new Widget1x1Style3Fragment();
        break;
      case 4:
        f = new Widget1x1Style4Fragment();
        break;
    }
    return f;
  }

  @Override
  public int getCount() {
    // This count must match the five cases in getItem and getPageTitle.
    return 5;
  }

  @Override
  public CharSequence getPageTitle(int pos) {
    String name = null;
    switch (pos) {
      case 0:
        name = "Line";
        break;
      case 1:
        name = "Point";
        break;
      case 2:
        name = "Dotted";
        break;
      case 3:
        name = "Two point";
        break;
      case 4:
        name = "Cube";
        break;
    }
    return name;
  }
}
