package com.fentelix.leagueoflegendsjungletimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests read from and drive in Robolectric, the app's host: its media decoder, its clock,
 * the preferences, and what the screens show, play and vibrate.
 */
final class Host {

	private static final List<String> sources = new ArrayList<>();

	/** Gives the host's MediaPlayer media info for every sound, as a device's decoder would. */
	static void decodeSounds() {
		sources.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sources.add(ReflectionHelpers.getField(source, "dataSource"));
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
	}

	/** The raw sounds played so far, in order: the host names each by its resource's URI. */
	static List<Integer> played() {
		List<Integer> ids = new ArrayList<>();
		for (String source : sources) {
			ids.add(Integer.valueOf(Uri.parse(source).getLastPathSegment()));
		}
		return ids;
	}

	/** Lets the main looper's clock run on, one second at a time. */
	static void seconds(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher intent, aimed at the activity that the manifest declares for it. */
	static Intent launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context().getPackageName());
		return launch.setClassName(context(),
				context().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	/** The texts that an activity's views show. */
	static List<String> texts(Activity activity, int... ids) {
		List<String> texts = new ArrayList<>();
		for (int id : ids) {
			texts.add(((TextView) activity.findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** The drawable resource a view's background was made from. */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static boolean blinking(View view) {
		Animation animation = view.getAnimation();
		return animation != null && animation.getRepeatCount() == Animation.INFINITE;
	}

	static boolean vibrating() {
		return shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}
}
