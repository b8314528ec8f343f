/*
 * Checks the options screen. Each image click stores a preference and swaps images so that the
 * chosen option looks selected, and reopening rebuilds the images from what is stored. The tests
 * read stored values through Host.prefs and read shown images as the drawable resource each
 * ImageView was made from. The last test checks that the timer screen reads the same monster
 * switch.
 */
package com.fentelix.leagueoflegendsjungletimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	private OptionsActivity options;

	/**
	 * Builds a fresh OptionsActivity, keeps it in options for images(), and returns the given
	 * image.
	 */
	private ImageView open(int image) {
		options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		return (ImageView) options.findViewById(image);
	}

	/**
	 * Returns the shown drawable resources for the given ids, in the same order, so one list
	 * comparison covers a whole row.
	 */
	private List<Integer> images(int... ids) {
		Integer[] shown = new Integer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			shown[i] = Host.image((ImageView) options.findViewById(ids[i]));
		}
		return Arrays.asList(shown);
	}

	@Test
	public void monsterTogglesOffAndOnAgain() {
		ImageView wolves = open(R.id.imgWolves);
		assertEquals(R.drawable.wolveson, Host.image(wolves));

		// Each click flips the monster between its on and off images and writes
		// optWolves_Activated to match: false, then true.
		wolves.performClick();
		assertEquals(R.drawable.wolvesoff, Host.image(wolves));
		assertFalse(Host.prefs().getBoolean("optWolves_Activated", true));
		wolves.performClick();
		assertEquals(R.drawable.wolveson, Host.image(wolves));
		assertTrue(Host.prefs().getBoolean("optWolves_Activated", false));
	}

	@Test
	public void voiceSoundTimeAndBlinkTimeAreChosenAndSaved() {
		// The sound, sound time and blink time rows each act as one choice. Clicking an option
		// marks it on and the others in its row off, and stores "female", 20 or 5.
		open(R.id.imgSoundAFemale).performClick();
		assertEquals(Arrays.asList(R.drawable.sound_monstersoff, R.drawable.sound_maleoff,
				R.drawable.sound_femaleon, R.drawable.nosoundoff),
				images(R.id.imgSoundAMonsters, R.id.imgSoundAMale, R.id.imgSoundAFemale, R.id.imgSoundAOff));
		assertEquals("female", Host.prefs().getString("optSoundAlarm", null));

		options.findViewById(R.id.imgSoundTwenty).performClick();
		assertEquals(Arrays.asList(R.drawable.tenoff, R.drawable.fifteenoff, R.drawable.twentyon,
				R.drawable.twentyfiveoff),
				images(R.id.imgSoundTen, R.id.imgSoundFifteen, R.id.imgSoundTwenty, R.id.imgSoundTwentyfive));
		assertEquals(20, Host.prefs().getInt("optSoundTime", 0));

		options.findViewById(R.id.imgBlinkFive).performClick();
		assertEquals(Arrays.asList(R.drawable.threeoff, R.drawable.fiveon, R.drawable.eightoff,
				R.drawable.tenoff),
				images(R.id.imgBlinkThree, R.id.imgBlinkFive, R.id.imgBlinkEight, R.id.imgBlinkTen));
		assertEquals(5, Host.prefs().getInt("optBlinkTime", 0));
	}

	@Test
	public void onAndOffImagesSetBlinkAlarmAndVibration() {
		// The numbered images mark state: on2 and off2 are the selected look, on1 and off1 the
		// unselected one. Blink alarm and vibration both start on.
		ImageView blinkOn = open(R.id.imgBlinkAlarmOn);
		assertEquals(Arrays.asList(R.drawable.on2, R.drawable.off1, R.drawable.on2, R.drawable.off1),
				images(R.id.imgBlinkAlarmOn, R.id.imgBlinkAlarmOff, R.id.imgVibrationOn, R.id.imgVibrationOff));

		// Clicking the already selected On leaves it selected. Off then selects off in both rows
		// and stores false.
		blinkOn.performClick();
		options.findViewById(R.id.imgBlinkAlarmOff).performClick();
		options.findViewById(R.id.imgVibrationOff).performClick();
		assertEquals(Arrays.asList(R.drawable.on1, R.drawable.off2, R.drawable.on1, R.drawable.off2),
				images(R.id.imgBlinkAlarmOn, R.id.imgBlinkAlarmOff, R.id.imgVibrationOn, R.id.imgVibrationOff));
		assertFalse(Host.prefs().getBoolean("optBlinkAlarm", true));
		assertFalse(Host.prefs().getBoolean("optVibration", true));

		// Clicking Off again keeps vibration off, so these images set a value rather than toggle
		// it. Turning the blink alarm back on leaves vibration off.
		options.findViewById(R.id.imgVibrationOff).performClick();
		options.findViewById(R.id.imgBlinkAlarmOn).performClick();
		assertEquals(R.drawable.on2, Host.image(blinkOn));
		assertTrue(Host.prefs().getBoolean("optBlinkAlarm", false));
		assertFalse(Host.prefs().getBoolean("optVibration", true));
	}

	@Test
	public void reopeningShowsTheStoredChoices() {
		// Stored values that differ from the defaults, written before the screen is built.
		Host.prefs().edit().putBoolean("optDrake_Activated", false).putString("optSoundAlarm", "off")
				.putInt("optSoundTime", 25).putInt("optBlinkTime", 8).putBoolean("optBlinkAlarm", false)
				.putBoolean("optVibration", false).commit();
		open(R.id.imgDrake);

		// Only drake shows off, and baron keeps its on image. Off is the selected sound, 25 and 8
		// are the selected times, and both Off images look selected.
		assertEquals(Arrays.asList(R.drawable.drakeoff, R.drawable.baronon, R.drawable.sound_monstersoff,
				R.drawable.nosoundon, R.drawable.twentyfiveon, R.drawable.tenoff, R.drawable.eighton,
				R.drawable.off2, R.drawable.off2),
				images(R.id.imgDrake, R.id.imgBaron, R.id.imgSoundAMonsters, R.id.imgSoundAOff,
						R.id.imgSoundTwentyfive, R.id.imgSoundTen, R.id.imgBlinkEight,
						R.id.imgBlinkAlarmOff, R.id.imgVibrationOff));
	}

	@Test
	public void nonStringSoundAlarmIsPutBackToMonsters() {
		// Stores optSoundAlarm as an int instead of a string.
		Host.prefs().edit().putInt("optSoundAlarm", 2).commit();
		ImageView monsters = open(R.id.imgSoundAMonsters);

		// The screen shows monsters as selected and overwrites the stored value with the string
		// "monsters".
		assertEquals(R.drawable.sound_monsterson, Host.image(monsters));
		assertEquals("monsters", Host.prefs().getString("optSoundAlarm", null));
	}

	@Test
	public void focusGivesTheOptionImagesTheMonsterImagesWidth() {
		ImageView baron = open(R.id.imgBaron);
		// Gaining focus triggers the resize: option images get the baron image's measured width as
		// their layout width. Only imgVibrationOff is checked.
		options.onWindowFocusChanged(true);

		assertEquals(baron.getMeasuredWidth(),
				options.findViewById(R.id.imgVibrationOff).getLayoutParams().width);
	}

	@Test
	public void monsterSwitchedOffHereIsAWardOnTheTimerScreen() {
		// Clicking wraiths switches it off. A timer screen built afterwards shows a ward on the
		// wraiths tile, while golems keeps its own background.
		open(R.id.imgWraiths).performClick();
		MainActivity timer = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(R.drawable.ward, Host.background(timer.findViewById(R.id.txtWraiths)));
		assertEquals(R.drawable.golems, Host.background(timer.findViewById(R.id.txtGolems)));
	}
}
