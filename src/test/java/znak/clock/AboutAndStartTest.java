/*
 * Drives the about screen and the launcher entry under Robolectric, where the application's shadow
 * records each activity that an action starts. The first test checks that the about list has two
 * entries, that the version label reads 1.0, which intent each tap starts, and that the home
 * button finishes the screen. The second test checks that the package's launch intent resolves to
 * MySet and that the first content child shows the set_hint string.
 */
package znak.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAndStartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aboutListsItsEntriesShowsTheVersionAndAnswersTaps() {
		MyAbout about = Robolectric.buildActivity(MyAbout.class).setup().get();
		ListView list = (ListView) about.findViewById(R.id.listViewAbout);
		assertEquals(2, list.getCount());
		assertEquals("1.0", ((TextView) about.findViewById(R.id.ver)).getText().toString());

		// Lays the list's rows out before any tap is simulated.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"developer@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The first tap must start exactly one activity, so the intent read after the second tap
		// cannot be left over from the first.
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(list).performItemClick(1);
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=znak.clock", rate.getDataString());

		// The home item has to be handled, with clickMenuItem returning true, and it must finish
		// the screen.
		assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
		assertTrue(about.isFinishing());
	}

	@Test
	public void theLauncherStartsMySetWithItsLayout() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MySet.class.getName(), launch.getComponent().getClassName());
		MySet start = Robolectric.buildActivity(MySet.class, launch).setup().get();
		ViewGroup content = (ViewGroup) start.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.set_hint), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
