package znak.clock.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import znak.clock.PageFragment;

/**
 * Supplies the colour pages; page n picks the colour resource color_n, so getCount must not pass
 * the last color_ entry, and each position here must match the same position in getPageTitle.
 */
public class PagesAdapter extends FragmentPagerAdapter {
  public PagesAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int pos) {
    return PageFragment.newInstance(pos);
  }

  @Override
  public int getCount() {
    return 6;
  }

  @Override
  public CharSequence getPageTitle(int pos) {
    String name = null;
    switch (pos) {
      case 0:
        name = "White";
        break;
      case 1:
        name = "Red";
        break;
      case 2:
        name = "Orange";
        break;
      case 3:
        name = "Green";
        break;
      case 4:
        name = "Blue";
        break;
      case 5:
        name = "Purple";
        break;
    }
    return name;
  }
}
