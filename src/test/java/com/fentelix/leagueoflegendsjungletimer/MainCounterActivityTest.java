/*
 * Drives the counter screen the same way: a fresh MainCounterActivity per test, preferences
 * written before it is built, tiles tapped and the main looper advanced one second at a time.
 * Besides drake and baron it has four buff tiles in RT and BT pairs and two ward tiles. TILES
 * lists them in the order of the restart assertion.
 */
package com.fentelix.leagueoflegendsjungletimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainCounterActivityTest {

	private static final int[] TILES = { R.id.txtRT_RedBuff, R.id.txtRT_BlueBuff, R.id.txtBT_RedBuff,
			R.id.txtBT_BlueBuff, R.id.txtDrake, R.id.txtBaron, R.id.txtTopWard, R.id.txtBottomWard };

	private MainCounterActivity counter;

	@Before
	public void setUp() {
		// Resets the recorded sounds so each test sees only its own.
		Host.decodeSounds();
	}

	private TextView open(int tile) {
		counter = Robolectric.buildActivity(MainCounterActivity.class).setup().get();
		return (TextView) counter.findViewById(tile);
	}

	@Test
	public void drakeCountsDownAndShowsItsImageAtZero() {
		TextView drake = open(R.id.txtDrake);
		assertEquals(R.drawable.drake, Host.background(drake));
		drake.performClick();
		assertEquals(R.drawable.drake_disabled, Host.background(drake));

		// Drake runs 360 seconds here too. It shows 5:59 after one second, and by 360 it is
		// cleared, shows its normal image and has played the drake sound.
		Host.seconds(1);
		assertEquals("5:59", drake.getText().toString());
		Host.seconds(359);
		assertEquals("", drake.getText().toString());
		assertEquals(R.drawable.drake, Host.background(drake));
		assertEquals(Arrays.asList(R.raw.drake), Host.played());
	}

	@Test
	public void topSideBuffsPlayTheEnemyVoice() {
		Host.prefs().edit().putString("optSoundAlarm", "male").commit();
		// Taps the RT red, BT red and RT blue buff tiles at the same moment.
		open(R.id.txtRT_RedBuff).performClick();
		counter.findViewById(R.id.txtBT_RedBuff).performClick();
		counter.findViewById(R.id.txtRT_BlueBuff).performClick();

		// By 290 seconds the RT tiles have played the enemy sounds and BT red the plain male red
		// buff sound. The asserted order differs from the tapping order.
		Host.seconds(290);
		assertEquals(Arrays.asList(R.raw.enemy_redbuff_m, R.raw.enemy_bluebuff_m, R.raw.redbuff_m),
				Host.played());
		// At 300 seconds both red buff tiles are back on their normal backgrounds.
		Host.seconds(10);
		assertEquals(R.drawable.ct_rt_redbuff, Host.background(counter.findViewById(R.id.txtRT_RedBuff)));
		assertEquals(R.drawable.ct_bt_redbuff, Host.background(counter.findViewById(R.id.txtBT_RedBuff)));
	}

	@Test
	public void wardRunsForThreeMinutes() {
		TextView topWard = open(R.id.txtTopWard);
		topWard.performClick();
		assertEquals(R.drawable.ward_disabled, Host.background(topWard));

		// A ward runs 180 seconds; the other ward, never tapped, shows no text.
		Host.seconds(1);
		assertEquals("2:59", topWard.getText().toString());
		assertEquals(Arrays.asList(""), Host.texts(counter, R.id.txtBottomWard));
		Host.seconds(179);
		assertEquals(R.drawable.ward, Host.background(topWard));
		assertEquals(Arrays.asList(R.raw.ward), Host.played());
	}

	@Test
	public void menuRestartsAndStopsEveryTimer() {
		TextView baron = open(R.id.txtBaron);
		PopupMenu popup = new PopupMenu(counter, baron);
		counter.onCreateOptionsMenu(popup.getMenu());
		// Exactly two menu items are inflated.
		assertEquals(2, popup.getMenu().size());

		baron.performClick();
		Host.seconds(5);
		shadowOf(counter).clickMenuItem(R.id.stop_all);
		Host.seconds(1);
		assertEquals(R.drawable.baron, Host.background(baron));
		assertEquals("", baron.getText().toString());
		assertEquals(R.drawable.ct_bt_bluebuff, Host.background(counter.findViewById(R.id.txtBT_BlueBuff)));

		// Restart all switches the tiles to their disabled backgrounds at once, before any time
		// passes.
		shadowOf(counter).clickMenuItem(R.id.restart_all);
		assertEquals(R.drawable.ct_bt_bluebuff_disabled,
				Host.background(counter.findViewById(R.id.txtBT_BlueBuff)));
		// One second later each tile shows its full time less 1: four buffs at 300 s, drake at
		// 360, baron at 420 and two wards at 180.
		Host.seconds(1);
		assertEquals(Arrays.asList("4:59", "4:59", "4:59", "4:59", "5:59", "6:59", "2:59", "2:59"),
				Host.texts(counter, TILES));
	}

	@Test
	public void recreationKeepsRunningTimers() {
		ActivityController<MainCounterActivity> controller =
				Robolectric.buildActivity(MainCounterActivity.class).setup();
		controller.get().findViewById(R.id.txtTopWard).performClick();
		// The top ward finishes at 180 seconds before the bottom ward is tapped, so after 5 more
		// seconds the bottom ward has 175 left.
		Host.seconds(180);
		controller.get().findViewById(R.id.txtBottomWard).performClick();
		Host.seconds(5);

		counter = controller.recreate().get();
		assertEquals(R.drawable.ward_disabled, Host.background(counter.findViewById(R.id.txtBottomWard)));
		assertEquals(R.drawable.ward, Host.background(counter.findViewById(R.id.txtTopWard)));
		// After recreation and one more second, the bottom ward shows 180 − 6 = 174 s, or 2:54,
		// and the finished top ward stays empty.
		Host.seconds(1);
		assertEquals(Arrays.asList("2:54", ""), Host.texts(counter, R.id.txtBottomWard, R.id.txtTopWard));
	}

	@Test
	public void timersGoOnAfterTheUserComesBack() {
		ActivityController<MainCounterActivity> controller =
				Robolectric.buildActivity(MainCounterActivity.class).setup();
		TextView baron = (TextView) controller.get().findViewById(R.id.txtBaron);
		baron.performClick();
		Host.seconds(5);

		// The 5 stopped seconds are not counted, so baron's 420 − 6 = 414 s shows as 6:54.
		controller.pause().stop();
		Host.seconds(5);
		controller.restart().resume();
		Host.seconds(1);
		assertEquals("6:54", baron.getText().toString());
	}
}
