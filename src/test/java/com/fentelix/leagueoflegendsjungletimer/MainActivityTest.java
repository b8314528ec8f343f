/*
 * Drives the timer screen through Robolectric. Each test commits any preferences first, then
 * builds a fresh MainActivity with open. It taps tiles and advances the main looper with
 * Host.seconds. At chosen seconds it checks text, background, sound, blink and vibration.
 * Host.decodeSounds runs before every test, so Host.played lists only that test's sounds. Settings
 * must be committed before open, because the assertions expect the activity to start with them.
 */
package com.fentelix.leagueoflegendsjungletimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Tile ids in the order that Host.texts reports them in the restart assertion.
	 */
	private static final int[] TILES = { R.id.txtRedBuff, R.id.txtBlueBuff, R.id.txtDrake, R.id.txtBaron,
			R.id.txtWolves, R.id.txtGolems, R.id.txtWraiths, R.id.txtWight };

	private MainActivity timer;

	@Before
	public void setUp() {
		// Clears the recorded sources, so played() starts empty for each test.
		Host.decodeSounds();
	}

	private TextView open(int tile) {
		// Each call builds and sets up a new activity. It is kept in timer for tests that look up
		// further tiles.
		timer = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (TextView) timer.findViewById(tile);
	}

	@Test
	public void tapCountsDownWithItsAlertsToZero() {
		TextView redBuff = open(R.id.txtRedBuff);
		assertEquals(R.drawable.redbuff, Host.background(redBuff));

		// Red buff runs 300 seconds. After 1 second it shows 4:59, and while it runs the tile has
		// its disabled background.
		redBuff.performClick();
		assertEquals(R.drawable.redbuff_disabled, Host.background(redBuff));
		Host.seconds(1);
		assertEquals("4:59", redBuff.getText().toString());

		// At 289 seconds nothing has played. At 290, 10 seconds remain, which is the default sound
		// time, and the red buff sound plays once.
		Host.seconds(288);
		assertEquals(Collections.emptyList(), Host.played());
		Host.seconds(1);
		assertEquals("0:10", redBuff.getText().toString());
		assertEquals(Arrays.asList(R.raw.redbuff), Host.played());

		// At 296 seconds (0:04 left) there is no alert yet. At 297, with 3 seconds left (the
		// default blink time), the tile blinks and the device vibrates.
		Host.seconds(6);
		assertFalse(Host.blinking(redBuff) || Host.vibrating());
		Host.seconds(1);
		assertEquals("0:03", redBuff.getText().toString());
		assertTrue(Host.blinking(redBuff) && Host.vibrating());

		// At 300 the text clears, the normal background returns and blinking stops. Twenty more
		// seconds add no second sound and no restart.
		Host.seconds(3);
		assertEquals("", redBuff.getText().toString());
		assertEquals(R.drawable.redbuff, Host.background(redBuff));
		assertFalse(Host.blinking(redBuff));
		Host.seconds(20);
		assertEquals("", redBuff.getText().toString());
		assertEquals(Arrays.asList(R.raw.redbuff), Host.played());
	}

	@Test
	public void countTypeAndStartCountShapeTheShownTime() {
		// Sets the global count type to seconds, gives baron a minutes override, and sets a drake
		// start count of 60.
		Host.prefs().edit().putString("optCountType", "seconds").putString("optBaron_CountType", "minutes")
				.putString("optDrake_StartCount", "60").commit();
		TextView wolves = open(R.id.txtWolves);
		TextView baron = (TextView) timer.findViewById(R.id.txtBaron);
		TextView drake = (TextView) timer.findViewById(R.id.txtDrake);
		wolves.performClick();
		baron.performClick();
		drake.performClick();

		// After 1 second, wolves (100 s) shows 99 as plain seconds and baron keeps minutes at
		// 6:59. Drake shows nothing while more than 60 seconds remain.
		Host.seconds(1);
		assertEquals("99", wolves.getText().toString());
		assertEquals("6:59", baron.getText().toString());
		assertEquals("", drake.getText().toString());
		// At 300 of drake's 360 seconds, 60 remain and the drake text appears, in seconds.
		Host.seconds(299);
		assertEquals("60", drake.getText().toString());
	}

	@Test
	public void chosenVoiceSoundTimeAndBlinkTimeApply() {
		// Wight runs 100 seconds. With sound time 25 the female sound plays at 75 seconds, and
		// with blink time 5 blinking begins at 95.
		Host.prefs().edit().putString("optSoundAlarm", "female").putInt("optSoundTime", 25)
				.putInt("optBlinkTime", 5).commit();
		TextView wight = open(R.id.txtWight);
		wight.performClick();

		Host.seconds(74);
		assertEquals(Collections.emptyList(), Host.played());
		Host.seconds(1);
		assertEquals(Arrays.asList(R.raw.wight_f), Host.played());
		Host.seconds(19);
		assertFalse(Host.blinking(wight));
		Host.seconds(1);
		assertTrue(Host.blinking(wight) && Host.vibrating());
	}

	@Test
	public void voiceOffAndVibrationOffLeaveOnlyTheBlink() {
		Host.prefs().edit().putString("optSoundAlarm", "off").putBoolean("optVibration", false).commit();
		TextView golems = open(R.id.txtGolems);
		golems.performClick();

		// At 97 of golems' 100 seconds the blink still starts, with no vibration and nothing
		// played.
		Host.seconds(97);
		assertTrue(Host.blinking(golems));
		assertFalse(Host.vibrating());
		assertEquals(Collections.emptyList(), Host.played());
	}

	@Test
	public void blinkAlarmOffNeitherBlinksNorVibrates() {
		Host.prefs().edit().putBoolean("optBlinkAlarm", false).commit();
		TextView golems = open(R.id.txtGolems);
		golems.performClick();

		// With the blink alarm off, the time reaches 0:03 without a blink and without vibration,
		// though vibration is left at its default.
		Host.seconds(97);
		assertEquals("0:03", golems.getText().toString());
		assertFalse(Host.blinking(golems) || Host.vibrating());
	}

	@Test
	public void switchedOffMonsterIsAWardWithTheWardSound() {
		// With baron switched off, the tile uses the ward images and a 180-second count. Voice is
		// off, yet the ward sound still plays at 170 seconds.
		Host.prefs().edit().putBoolean("optBaron_Activated", false).putString("optSoundAlarm", "off").commit();
		TextView baron = open(R.id.txtBaron);
		assertEquals(R.drawable.ward, Host.background(baron));

		baron.performClick();
		assertEquals(R.drawable.ward_disabled, Host.background(baron));
		Host.seconds(1);
		assertEquals("2:59", baron.getText().toString());
		Host.seconds(169);
		assertEquals(Arrays.asList(R.raw.ward), Host.played());
		// At 180 seconds the ward count ends and the normal ward background returns.
		Host.seconds(10);
		assertEquals(R.drawable.ward, Host.background(baron));
	}

	@Test
	public void menuRestartsAndStopsEveryTimer() {
		TextView redBuff = open(R.id.txtRedBuff);
		// A PopupMenu's Menu is passed to onCreateOptionsMenu so that the inflated item titles can
		// be read.
		PopupMenu popup = new PopupMenu(timer, redBuff);
		timer.onCreateOptionsMenu(popup.getMenu());
		assertEquals("Restart all", popup.getMenu().findItem(R.id.restart_all).getTitle().toString());
		assertEquals("Stop all", popup.getMenu().findItem(R.id.stop_all).getTitle().toString());

		redBuff.performClick();
		Host.seconds(5);
		// Stop all, after 5 seconds, clears the running tile and leaves untouched tiles on their
		// normal background.
		shadowOf(timer).clickMenuItem(R.id.stop_all);
		Host.seconds(1);
		assertEquals(R.drawable.redbuff, Host.background(redBuff));
		assertEquals("", redBuff.getText().toString());
		TextView blueBuff = (TextView) timer.findViewById(R.id.txtBlueBuff);
		assertEquals(R.drawable.bluebuff, Host.background(blueBuff));

		// Restart all starts every tile in TILES, even ones never tapped. One second later each
		// shows its full time less 1: 300, 300, 360, 420 and four 100-second counts.
		shadowOf(timer).clickMenuItem(R.id.restart_all);
		Host.seconds(1);
		assertEquals(Arrays.asList("4:59", "4:59", "5:59", "6:59", "1:39", "1:39", "1:39", "1:39"),
				Host.texts(timer, TILES));
		assertEquals(R.drawable.wight_disabled, Host.background(timer.findViewById(R.id.txtWight)));
	}

	@Test
	public void recreationKeepsRunningTimers() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.txtWolves).performClick();
		controller.get().findViewById(R.id.txtDrake).performClick();
		// At 100 seconds wolves has finished and drake has 260 left.
		Host.seconds(100);

		// recreate destroys and rebuilds the activity. The running drake, the finished wolves and
		// the untouched baron must all carry over into the new instance.
		MainActivity recreated = controller.recreate().get();
		TextView drake = (TextView) recreated.findViewById(R.id.txtDrake);
		assertEquals(R.drawable.drake_disabled, Host.background(drake));
		assertEquals(R.drawable.wolves, Host.background(recreated.findViewById(R.id.txtWolves)));
		assertEquals(R.drawable.baron, Host.background(recreated.findViewById(R.id.txtBaron)));
		// One more second leaves drake at 360 − 101 = 259 s, shown as 4:19. The private
		// durationGame field, read by reflection, has counted all 101 seconds.
		Host.seconds(1);
		assertEquals("4:19", drake.getText().toString());
		assertEquals(101L, (long) ReflectionHelpers.getField(recreated, "durationGame"));
	}

	@Test
	public void timersGoOnAfterTheUserComesBack() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TextView drake = (TextView) controller.get().findViewById(R.id.txtDrake);
		drake.performClick();
		Host.seconds(5);

		// The 5 stopped seconds are not counted down. After resuming and 1 more second, drake has
		// 360 − 6 = 354 s left, shown as 5:54.
		controller.pause().stop();
		Host.seconds(5);
		controller.restart().resume();
		Host.seconds(1);
		assertEquals("5:54", drake.getText().toString());
	}
}
