/*
 * Checks the menu screen. The manifest's launcher resolves to StartActivity, and its four items
 * show their labels. Each click dims the item, plays the button sound and starts that item's
 * screen. CreditsActivity is built directly to check its text.
 */
package com.fentelix.leagueoflegendsjungletimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Before
	public void setUp() {
		// Clears the recorded sounds so that index i in played() matches the i-th click.
		Host.decodeSounds();
	}

	@Test
	public void launcherOpensOnTheMenu() {
		Intent launch = Host.launch();
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

		// Built with the launcher intent, as a launcher would start it.
		Activity menu = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		assertEquals("Jungle Timer", menu.getTitle().toString());
		assertEquals(Arrays.asList("Timer", "Counter", "Options", "Credits"), Host.texts(menu,
				R.id.txtStart, R.id.txtStartCounter, R.id.txtOptions, R.id.txtCredits));
	}

	@Test
	public void eachItemDimsClicksAndOpensItsScreen() {
		int[] items = { R.id.txtStart, R.id.txtStartCounter, R.id.txtOptions, R.id.txtCredits };
		Class<?>[] screens = { MainActivity.class, MainCounterActivity.class, OptionsActivity.class,
				CreditsActivity.class };
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity menu = controller.get();
		for (int i = 0; i < items.length; i++) {
			View item = menu.findViewById(items[i]);
			item.performClick();

			// A click leaves the item at 0.7 alpha.
			assertEquals(0.7f, alpha(item), 0.001f);
			// The i-th recorded sound is the button sound of the i-th click.
			assertEquals(Arrays.asList(R.raw.buttonpressed), Host.played().subList(i, i + 1));
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

			// Pause and resume restore full alpha before the next item is clicked.
			controller.pause().resume();
			assertEquals(1f, alpha(item), 0.001f);
		}
	}

	@Test
	public void startGameAndViewCreditsOpenTheirScreens() {
		StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The handlers accept a null View, so they are called directly here.
		menu.startGame(null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.viewCredits(null);
		assertEquals(CreditsActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void creditsScreenShowsItsText() {
		Activity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		// The first text found under the content view is the credits string.
		assertEquals(credits.getString(R.string.credits_all),
				firstText(credits.findViewById(android.R.id.content)));
	}

	/**
	 * Descends through first children only. A view that is neither a TextView nor a ViewGroup
	 * fails the cast.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		android.view.ViewGroup group = (android.view.ViewGroup) view;
		return firstText(group.getChildAt(0));
	}

	/** The alpha that a view's (zero-length, filled-after) animation leaves it at. */
	private static float alpha(View view) {
		Transformation transformation = new Transformation();
		// Any current time is past the end of such an animation, so the sample gives its final
		// alpha.
		view.getAnimation().getTransformation(System.currentTimeMillis(), transformation);
		return transformation.getAlpha();
	}
}
