/*
 * Feeds five 2x1 skin fragments and their tab titles to a FragmentPagerAdapter, paired by position
 * 0 to 4. getItem, getCount and getPageTitle must stay in step, so adding a skin means extending
 * all three.
 */
package znak.clock.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import znak.clock.PageFragment;
import znak.clock.widget2x1.Widget2x1Skin0;
import znak.clock.widget2x1.Widget2x1Skin1;
import znak.clock.widget2x1.Widget2x1Skin2;
import znak.clock.widget2x1.Widget2x1Skin3;
import znak.clock.widget2x1.Widget2x1Skin4;

public class Pager2x1Adapter extends FragmentPagerAdapter {
  public Pager2x1Adapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int pos) {
    PageFragment f = null;
    switch(pos) {
      case 0:
        f = new Widget2x1Skin0();
        break;
      case 1:
        f = new Widget2x1Skin1();
        break;
      case 2:
        f = new Widget2x1Skin2();
        break;
      case 3:
        f = new Widget2x1Skin3();
        break;
      case 4:
        f = new Widget2x1Skin4();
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
