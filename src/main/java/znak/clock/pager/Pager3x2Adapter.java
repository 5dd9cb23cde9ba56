/*
 * Feeds the five 3x2 Style fragments and their tab titles to a FragmentPagerAdapter by position.
 * Position n maps to Style n, and all three overrides assume the count of five.
 */
package znak.clock.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import znak.clock.PageFragment;
import znak.clock.fragment3x2.Style0;
import znak.clock.fragment3x2.Style1;
import znak.clock.fragment3x2.Style2;
import znak.clock.fragment3x2.Style3;
import znak.clock.fragment3x2.Style4;

public class Pager3x2Adapter extends FragmentPagerAdapter {
  public Pager3x2Adapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int pos) {
    PageFragment f = null;
    switch (pos) {
      case 0:
        f = new Style0();
        break;
      case 1:
        f = new Style1();
        break;
      case 2:
        f = new Style2();
        break;
      case 3:
        f = new Style3();
        break;
      case 4:
        f = new Style4();
        break;
    }
    return f;
  }

  @Override
  public int getCount() {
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
