/*
 * Runs eight tap-started countdown timers for a jungle screen: two red buff, two blue buff, drake,
 * baron and two ward views. onCreate restores counters and started flags from the saved Bundle or
 * sets them to their full lengths. It then reads display, sound, blink and vibration settings from
 * the default SharedPreferences, picks backgrounds and attaches click listeners that reset a timer
 * and mark it started. A Handler re-posts mCountDown every second; each run decrements every
 * started counter, shows text inside a display window, blinks, vibrates and plays sounds at
 * thresholds, and restores the background at zero.
 */
package com.fentelix.leagueoflegendsjungletimer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class MainCounterActivity extends Activity {

	/**
	 * Delay in milliseconds between ticks. Every counter is in seconds because each tick subtracts
	 * exactly one.
	 */
	private final int interval = 1000; // 1 Second
	/**
	 * Created with the activity, so its callbacks run on the thread that constructs it. mCountDown
	 * is posted here and removed in onStop.
	 */
	private Handler mHandler = new Handler();    

	/**
	 * Display window per timer kind, in seconds: a counter's text is shown only while it is above
	 * zero and no higher than this value. Both red buff timers share startViewRBuff, both blue
	 * buff timers share startViewBBuff, and both wards share startViewWard.
	 */
	private int startViewRBuff;
	private int startViewBBuff;
	private int startViewDrake;
	private int startViewBaron;
	private int startViewWard;

	/**
	 * Count format: "minutes" or "1" gives m:ss through ShowCount, and any other value shows plain
	 * seconds. typeView is the global setting that each per-timer format falls back to.
	 */
	private String typeView;
	private String typeViewRBuff;
	private String typeViewBBuff;
	private String typeViewDrake;
	private String typeViewBaron;
	private String typeViewWard;
	/**
	 * Records the chosen voice set. The tick plays sounds through the raw_* ids below, not through
	 * this value.
	 */
	private Util.SoundAlarm SoundAlarm;
	/**
	 * Counter value at which the timer's sound plays. All five take the same optSoundTime setting.
	 */
	private int startSoundRBuff;
	private int startSoundBBuff;
	private int startSoundDrake;
	private int startSoundBaron;
	private int startSoundWard;

	/**
	 * Whether blinking, and with it vibration, is armed. All five take the single optBlinkAlarm
	 * setting.
	 */
	private boolean AnimRBuffEnabled;
	private boolean AnimBBuffEnabled;
	private boolean AnimDrakeEnabled;
	private boolean AnimBaronEnabled;
	private boolean AnimWardEnabled;
	/**
	 * Counter value at which blinking and vibration start, taken from optBlinkTime.
	 */
	private int startAnimRBuff;
	private int startAnimBBuff;
	private int startAnimDrake;
	private int startAnimBaron;
	private int startAnimWard;
	/**
	 * Gates doVibration. Vibration only fires at the blink threshold, so it also needs blinking
	 * enabled.
	 */
	private boolean Vibration;

	/**
	 * Full length of each timer in seconds, loaded into a counter when its view is tapped. These
	 * values are also the defaults for restored counters and for the display-window settings.
	 */
	private int maxRedBuff = 300;
	private int maxBlueBuff = 300;
	private int maxDrake = 360;
	private int maxBaron = 420;
	private final int maxWard = 180;

	/**
	 * Set true by a tap and never cleared here. A timer that reached zero therefore keeps being
	 * decremented below zero on later ticks, with no further display change until it is tapped
	 * again.
	 */
	private boolean DrakeStarted = false;
	private boolean BaronStarted = false;

	private boolean RT_RBuffStarted = false;
	private boolean RT_BBuffStarted = false;

	private boolean BT_RBuffStarted = false;
	private boolean BT_BBuffStarted = false;

	private boolean TopWardStarted = false;
	private boolean BottomWardStarted = false;

	/**
	 * Remaining seconds per timer. Wards start at 0 instead of their maximum, but each tap loads
	 * the maximum before the tick uses the counter.
	 */
	private int c_Drake;
	private int c_Baron;

	private int c_RT_RBuff;
	private int c_RT_BBuff;
	private int c_BT_RBuff;
	private int c_BT_BBuff;

	private int c_TopWard;
	private int c_BottomWard;

	/**
	 * Background resource ids: the plain image is shown while idle or finished, the _disabled
	 * image while counting down.
	 */
	private int draw_rt_redbuff;
	private int draw_rt_redbuff_disabled;

	private int draw_rt_bluebuff;
	private int draw_rt_bluebuff_disabled;

	private int draw_bt_redbuff;
	private int draw_bt_redbuff_disabled;

	private int draw_bt_bluebuff;
	private int draw_bt_bluebuff_disabled;

	private int draw_drake;
	private int draw_drake_disabled;

	private int draw_baron;
	private int draw_baron_disabled;

	
	/**
	 * Raw sound ids, where 0 means no sound; the tick checks each id with > 0. The enemy_ variants
	 * play for the RT timers, the others for the BT timers, wards, drake and baron.
	 */
	private int raw_redbuff = R.raw.redbuff;
	private int raw_bluebuff = R.raw.bluebuff;
	private int raw_drake = R.raw.drake;
	private int raw_baron = R.raw.baron;
	private int raw_ward = R.raw.ward;
	private int raw_enemy_redbuff = R.raw.redbuff;
	private int raw_enemy_bluebuff = R.raw.bluebuff;

	/**
	 * Seconds elapsed since ticking began. It is incremented each tick and carried through the
	 * saved Bundle.
	 */
	private long durationGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_counter);

		// A non-null Bundle means the activity is being recreated, for example after rotation.
		// Counters and flags come back under the keys written in onSaveInstanceState, and fall
		// back to the full durations if a key is missing.
		if (savedInstanceState != null) {
			// restore state
			c_Drake = savedInstanceState.getInt("c_Drake", maxDrake);
			c_Baron = savedInstanceState.getInt("c_Baron", maxBaron);
			c_RT_RBuff = savedInstanceState.getInt("c_RT_RBuff", maxRedBuff);
			c_RT_BBuff = savedInstanceState.getInt("c_RT_BBuff", maxBlueBuff);
			c_BT_RBuff = savedInstanceState.getInt("c_BT_RBuff", maxRedBuff);
			c_BT_BBuff = savedInstanceState.getInt("c_BT_BBuff", maxBlueBuff);
			c_TopWard = savedInstanceState.getInt("c_TopWard", 0);
			c_BottomWard = savedInstanceState.getInt("c_BottomWard", 0);

			DrakeStarted = savedInstanceState.getBoolean("DrakeStarted");
			BaronStarted = savedInstanceState.getBoolean("BaronStarted");

			RT_RBuffStarted = savedInstanceState.getBoolean("RT_RBuffStarted");
			RT_BBuffStarted = savedInstanceState.getBoolean("RT_BBuffStarted");

			BT_RBuffStarted = savedInstanceState.getBoolean("BT_RBuffStarted");
			BT_BBuffStarted = savedInstanceState.getBoolean("BT_BBuffStarted");

			TopWardStarted = savedInstanceState.getBoolean("TopWardStarted");
			BottomWardStarted = savedInstanceState.getBoolean("BottomWardStarted");

			durationGame = savedInstanceState.getLong("durationGame");
		} else {
			// set default values

			c_Drake = maxDrake;
			c_Baron = maxBaron;
			c_RT_RBuff = maxRedBuff;
			c_RT_BBuff = maxBlueBuff;
			c_BT_RBuff = maxRedBuff;
			c_BT_BBuff = maxBlueBuff;

			c_TopWard = 0;
			c_BottomWard = 0;

			durationGame = 0;
		}

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Numeric settings are stored as strings, so a stored value that is not a decimal integer
		// makes parseInt throw NumberFormatException and onCreate fail. The defaults equal the
		// full durations, so without a setting every second of the countdown is shown.
		startViewRBuff = Integer.parseInt(sharedPref.getString(
				"optRedBuff_StartCount", String.valueOf(maxRedBuff)));
		startViewBBuff = Integer.parseInt(sharedPref.getString(
				"optBlueBuff_StartCount", String.valueOf(maxBlueBuff)));
		startViewDrake = Integer.parseInt(sharedPref.getString(
				"optDrake_StartCount", String.valueOf(maxDrake)));
		startViewBaron = Integer.parseInt(sharedPref.getString(
				"optBaron_StartCount", String.valueOf(maxBaron)));
		startViewWard = Integer.parseInt(sharedPref.getString(
				"optWard_StartCount", String.valueOf(maxWard)));

		// Per-timer formats fall back to this global format, whose own default "1" selects m:ss.
		typeView = sharedPref.getString("optCountType", "1");

		typeViewRBuff = sharedPref.getString("optRedBuff_CountType", typeView);
		typeViewBBuff = sharedPref
				.getString("optBlueBuff_CountType", typeView);
		typeViewDrake = sharedPref.getString("optDrake_CountType", typeView);
		typeViewBaron = sharedPref.getString("optBaron_CountType", typeView);
		typeViewWard = sharedPref.getString("optWard_CountType", typeView);

		String soundAlarm = sharedPref.getString("optSoundAlarm", "monsters");

		// A value matching none of these branches keeps the monster sounds from the field
		// initialisers and leaves SoundAlarm unset.
		if (soundAlarm.equals("monsters")) {

			SoundAlarm = Util.SoundAlarm.MONSTERS;
			
			raw_redbuff = R.raw.redbuff;
			raw_bluebuff = R.raw.bluebuff;
			raw_drake = R.raw.drake;
			raw_baron = R.raw.baron;
			raw_ward = R.raw.ward;
			raw_enemy_redbuff = R.raw.redbuff;
			raw_enemy_bluebuff = R.raw.bluebuff;
			
		} else if (soundAlarm.equals("male")) {

			SoundAlarm = Util.SoundAlarm.MALE;
			
			raw_redbuff = R.raw.redbuff_m;
			raw_bluebuff = R.raw.bluebuff_m;
			raw_drake = R.raw.drake_m;
			raw_baron = R.raw.baron_m;
			raw_ward = R.raw.ward_m;
			raw_enemy_redbuff = R.raw.enemy_redbuff_m;
			raw_enemy_bluebuff = R.raw.enemy_bluebuff_m;
			
		} else if (soundAlarm.equals("female")) {

			SoundAlarm = Util.SoundAlarm.FEMALE;
			
			raw_redbuff = R.raw.redbuff_f;
			raw_bluebuff = R.raw.bluebuff_f;
			raw_drake = R.raw.drake_f;
			raw_baron = R.raw.baron_f;
			raw_ward = R.raw.ward_f;
			raw_enemy_redbuff = R.raw.enemy_redbuff_f;
			raw_enemy_bluebuff = R.raw.enemy_bluebuff_f;
			
		} else if (soundAlarm.equals("off")) {

			SoundAlarm = Util.SoundAlarm.OFF;
			
			// Zero ids turn sound off, because every playback in the tick requires an id above
			// zero.
			raw_redbuff = 0;
			raw_bluebuff = 0;
			raw_drake = 0;
			raw_baron = 0;
			raw_ward = 0;
			raw_enemy_redbuff = 0;
			raw_enemy_bluebuff = 0;
			
		}

		// Unlike the display windows, these settings are read as ints. With the defaults, a timer
		// sounds at 10 seconds left and blinks and vibrates at 3.
		int soundTime = sharedPref.getInt("optSoundTime", 10);

		startSoundRBuff = soundTime;
		startSoundBBuff = soundTime;
		startSoundDrake = soundTime;
		startSoundBaron = soundTime;
		startSoundWard = soundTime;

		boolean blinkAlarm = sharedPref.getBoolean("optBlinkAlarm", true);

		AnimRBuffEnabled = blinkAlarm;
		AnimBBuffEnabled = blinkAlarm;
		AnimDrakeEnabled = blinkAlarm;
		AnimBaronEnabled = blinkAlarm;
		AnimWardEnabled = blinkAlarm;

		int blinkTime = sharedPref.getInt("optBlinkTime", 3);

		startAnimRBuff = blinkTime;
		startAnimBBuff = blinkTime;
		startAnimDrake = blinkTime;
		startAnimBaron = blinkTime;
		startAnimWard = blinkTime;

		Vibration = sharedPref.getBoolean("optVibration", true);

		draw_rt_redbuff = R.drawable.ct_rt_redbuff;
		draw_rt_redbuff_disabled = R.drawable.ct_rt_redbuff_disabled;

		final TextView viewRT_RedBuff = (TextView) findViewById(R.id.txtRT_RedBuff);

		// Started timers restored from a saved state keep the disabled background until they reach
		// zero, so a rotated screen matches the running counters.
		if (RT_RBuffStarted && c_RT_RBuff > 0) {
			viewRT_RedBuff
					.setBackgroundResource(draw_rt_redbuff_disabled);
		} else {
			viewRT_RedBuff.setBackgroundResource(draw_rt_redbuff);
		}

		draw_rt_bluebuff = R.drawable.ct_rt_bluebuff;
		draw_rt_bluebuff_disabled = R.drawable.ct_rt_bluebuff_disabled;

		final TextView viewRT_BlueBuff = (TextView) findViewById(R.id.txtRT_BlueBuff);

		if (RT_BBuffStarted && c_RT_BBuff > 0) {
			viewRT_BlueBuff
					.setBackgroundResource(draw_rt_bluebuff_disabled);
		} else {
			viewRT_BlueBuff.setBackgroundResource(draw_rt_bluebuff);
		}
		draw_bt_redbuff = R.drawable.ct_bt_redbuff;
		draw_bt_redbuff_disabled = R.drawable.ct_bt_redbuff_disabled;

		final TextView viewBT_RedBuff = (TextView) findViewById(R.id.txtBT_RedBuff);

		if (BT_RBuffStarted && c_BT_RBuff > 0) {
			viewBT_RedBuff
					.setBackgroundResource(draw_bt_redbuff_disabled);
		} else {
			viewBT_RedBuff.setBackgroundResource(draw_bt_redbuff);
		}

		draw_bt_bluebuff = R.drawable.ct_bt_bluebuff;
		draw_bt_bluebuff_disabled = R.drawable.ct_bt_bluebuff_disabled;

		final TextView viewBT_BlueBuff = (TextView) findViewById(R.id.txtBT_BlueBuff);

		if (BT_BBuffStarted && c_BT_BBuff > 0) {
			viewBT_BlueBuff
					.setBackgroundResource(draw_bt_bluebuff_disabled);
		} else {
			viewBT_BlueBuff.setBackgroundResource(draw_bt_bluebuff);
		}

		draw_drake = R.drawable.drake;
		draw_drake_disabled = R.drawable.drake_disabled;

		final TextView viewDrake = (TextView) findViewById(R.id.txtDrake);

		if (DrakeStarted && c_Drake > 0) {
			viewDrake.setBackgroundResource(draw_drake_disabled);
		} else {
			viewDrake.setBackgroundResource(draw_drake);
		}

		draw_baron = R.drawable.baron;
		draw_baron_disabled = R.drawable.baron_disabled;

		final TextView viewBaron = (TextView) findViewById(R.id.txtBaron);
		if (BaronStarted && c_Baron > 0) {
			viewBaron.setBackgroundResource(draw_baron_disabled);
		} else {
			viewBaron.setBackgroundResource(draw_baron);
		}

		final TextView viewTopWard = (TextView) findViewById(R.id.txtTopWard);
		if (TopWardStarted && c_TopWard > 0) {
			viewTopWard.setBackgroundResource(R.drawable.ward_disabled);
		} else {
			viewTopWard.setBackgroundResource(R.drawable.ward);
		}

		final TextView viewBottomWard = (TextView) findViewById(R.id.txtBottomWard);
		if (BottomWardStarted && c_BottomWard > 0) {
			viewBottomWard.setBackgroundResource(R.drawable.ward_disabled);
		} else {
			viewBottomWard.setBackgroundResource(R.drawable.ward);
		}

		// Tapping starts or restarts this timer at its full length. The flag makes the tick
		// decrement it, the text is cleared until the counter enters the display window, and
		// blinking left from a previous run is stopped. Example: with maxRedBuff 300, the default
		// window and the m:ss format, the next tick shows 4:59.
		viewRT_RedBuff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RT_RBuffStarted = true;
				c_RT_RBuff = maxRedBuff;
				v.setBackgroundResource(draw_rt_redbuff_disabled);
				viewRT_RedBuff.setText("");
				AnimationStop(viewRT_RedBuff);
			}
		});

		// Same reset as the red buff timers, using the blue buff length and disabled image.
		viewRT_BlueBuff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RT_BBuffStarted = true;
				c_RT_BBuff = maxBlueBuff;
				v.setBackgroundResource(draw_rt_bluebuff_disabled);
				viewRT_BlueBuff.setText("");
				AnimationStop(viewRT_BlueBuff);
			}
		});

		viewBT_RedBuff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BT_RBuffStarted = true;
				c_BT_RBuff = maxRedBuff;
				v.setBackgroundResource(draw_bt_redbuff_disabled);
				viewBT_RedBuff.setText("");
				AnimationStop(viewBT_RedBuff);
			}
		});

		viewBT_BlueBuff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BT_BBuffStarted = true;
				c_BT_BBuff = maxBlueBuff;
				v.setBackgroundResource(draw_bt_bluebuff_disabled);
				viewBT_BlueBuff.setText("");
				AnimationStop(viewBT_BlueBuff);
			}
		});

		viewDrake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DrakeStarted = true;
				c_Drake = maxDrake;
				v.setBackgroundResource(draw_drake_disabled);
				viewDrake.setText("");
				AnimationStop(viewDrake);
			}
		});

		viewBaron.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaronStarted = true;
				c_Baron = maxBaron;
				v.setBackgroundResource(draw_baron_disabled);
				viewBaron.setText("");
				AnimationStop(viewBaron);
			}
		});

		// Both wards share one length, maxWard, and one pair of ward images.
		viewTopWard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopWardStarted = true;
				c_TopWard = maxWard;
				v.setBackgroundResource(R.drawable.ward_disabled);
				viewTopWard.setText("");
				AnimationStop(viewTopWard);
			}
		});

		viewBottomWard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BottomWardStarted = true;
				c_BottomWard = maxWard;
				v.setBackgroundResource(R.drawable.ward_disabled);
				viewBottomWard.setText("");
				AnimationStop(viewBottomWard);
			}
		});
		
		// Starts the one-second tick. onStop removes the same Runnable, so no tick runs after the
		// activity is stopped, and onRestart posts it again.
		mHandler.postDelayed(mCountDown, interval);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removing the pending Runnable stops the countdown while the activity is stopped.
		// Counters do not advance during that time, so they resume from where they stood.
		mHandler.removeCallbacks(mCountDown);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onCreate does not run again on restart, so this is where the tick resumes after onStop.
		mHandler.postDelayed(mCountDown, interval);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match the ones read in onCreate; durationGame is the only long value.
        savedInstanceState.putInt("c_Drake" , c_Drake);
        savedInstanceState.putInt("c_Baron" , c_Baron);
        savedInstanceState.putInt("c_RT_RBuff", c_RT_RBuff);
        savedInstanceState.putInt("c_RT_BBuff", c_RT_BBuff);
        savedInstanceState.putInt("c_BT_RBuff", c_BT_RBuff);
        savedInstanceState.putInt("c_BT_BBuff", c_BT_BBuff);
        savedInstanceState.putInt("c_TopWard", c_TopWard);
        savedInstanceState.putInt("c_BottomWard", c_BottomWard);
        
        savedInstanceState.putBoolean("DrakeStarted", DrakeStarted);
        savedInstanceState.putBoolean("BaronStarted", BaronStarted);
        savedInstanceState.putBoolean("RT_RBuffStarted", RT_RBuffStarted);
        savedInstanceState.putBoolean("RT_BBuffStarted", RT_BBuffStarted);
        savedInstanceState.putBoolean("BT_RBuffStarted", BT_RBuffStarted);
        savedInstanceState.putBoolean("BT_BBuffStarted", BT_BBuffStarted);
        savedInstanceState.putBoolean("TopWardStarted", TopWardStarted);
        savedInstanceState.putBoolean("BottomWardStarted", BottomWardStarted);
        savedInstanceState.putLong("durationGame", durationGame);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Both menu entries return true to mark the item as handled, and other ids go to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.restart_all:
			restartAll();
			return true;

		case R.id.stop_all:
			stopAll();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void restartAll() {
		// performClick runs each view's click listener, so every timer, started or not, restarts
		// at its full length.
		findViewById(R.id.txtDrake).performClick();
		findViewById(R.id.txtBaron).performClick();
		findViewById(R.id.txtRT_RedBuff).performClick();
		findViewById(R.id.txtRT_BlueBuff).performClick();
		findViewById(R.id.txtBT_RedBuff).performClick();
		findViewById(R.id.txtBT_BlueBuff).performClick();

		findViewById(R.id.txtTopWard).performClick();
		findViewById(R.id.txtBottomWard).performClick();
	}

	private void stopAll() {
		// Setting each counter to 1 makes the next tick decrement it to 0. For started timers that
		// takes the zero branch: normal background, empty text and no blinking. Timers that were
		// never started are not decremented, and a later tap loads their maximum anyway.
		c_Drake = 1;
		c_Baron = 1;
		c_RT_RBuff = 1;
		c_RT_BBuff = 1;
		c_BT_RBuff = 1;
		c_BT_BBuff = 1;
		c_TopWard = 1;
		c_BottomWard = 1;
	}

	private Runnable mCountDown = new Runnable() {
		public void run() {
			// Counts every tick, whether or not any timer is running.
			durationGame = durationGame + 1;

			// Both red buff timers read the same window, format, blink and sound settings, so a
			// change to one setting affects both.
			if (RT_RBuffStarted) {
				// The counter is decremented before display, so the first value shown is one below
				// the value the tap loaded.
				c_RT_RBuff = c_RT_RBuff - 1;

				final TextView viewRT_RedBuff = (TextView) findViewById(R.id.txtRT_RedBuff);
				// Above the window the text stays empty, as the tap left it. Example:
				// startViewRBuff 60 with maxRedBuff 300 leaves the view blank for 239 ticks, then
				// shows 1:00 at 60.
				if (c_RT_RBuff > 0 && c_RT_RBuff <= startViewRBuff) {
					viewRT_RedBuff.setText(ShowCount(c_RT_RBuff, typeViewRBuff));

					if (AnimRBuffEnabled) {
						// Equality means blinking and vibration fire once, on the tick the counter
						// reaches the threshold; the animation then repeats until AnimationStop. A
						// threshold above the display window never fires, because this check sits
						// inside the window branch.
						if (c_RT_RBuff == startAnimRBuff) {
							AnimationStart(viewRT_RedBuff);

							if (Vibration) {
								doVibration();
							}
						}
					}

				} else if (c_RT_RBuff == 0) {
					// Reached only on the tick the counter hits exactly 0. Later negative values
					// match neither branch.
					viewRT_RedBuff.setBackgroundResource(R.drawable.ct_rt_redbuff);
					viewRT_RedBuff.setText("");
					AnimationStop(viewRT_RedBuff);
				}

				// The sound check sits outside the window branch, so it fires whenever the counter
				// equals the sound time, even above the display window. The RT timers use the
				// enemy_ sound ids.
				if (raw_enemy_redbuff > 0) {

					if (c_RT_RBuff == startSoundRBuff) {
						// A new SoundEffect is built for each alert.
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_enemy_redbuff);
						soundEffect.play();
					}

				}

			}

			if (RT_BBuffStarted) {
				c_RT_BBuff = c_RT_BBuff - 1;

				final TextView viewRT_BlueBuff = (TextView) findViewById(R.id.txtRT_BlueBuff);
				if (c_RT_BBuff > 0 && c_RT_BBuff <= startViewBBuff) {
					viewRT_BlueBuff.setText(ShowCount(c_RT_BBuff,
							typeViewBBuff));

					if (AnimBBuffEnabled) {
						if (c_RT_BBuff == startAnimBBuff) {
							AnimationStart(viewRT_BlueBuff);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_RT_BBuff == 0) {
					viewRT_BlueBuff.setBackgroundResource(R.drawable.ct_rt_bluebuff);
					viewRT_BlueBuff.setText("");
					AnimationStop(viewRT_BlueBuff);
				}

				if (raw_enemy_bluebuff > 0) {

					if (c_RT_BBuff == startSoundBBuff) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_enemy_bluebuff);
						soundEffect.play();
					}

				}

			}

			if (BT_RBuffStarted) {
				c_BT_RBuff = c_BT_RBuff - 1;

				final TextView viewBT_RedBuff = (TextView) findViewById(R.id.txtBT_RedBuff);
				if (c_BT_RBuff > 0 && c_BT_RBuff <= startViewRBuff) {
					viewBT_RedBuff.setText(ShowCount(c_BT_RBuff, typeViewRBuff));

					if (AnimRBuffEnabled) {
						if (c_BT_RBuff == startAnimRBuff) {
							AnimationStart(viewBT_RedBuff);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_BT_RBuff == 0) {
					viewBT_RedBuff.setBackgroundResource(R.drawable.ct_bt_redbuff);
					viewBT_RedBuff.setText("");
					AnimationStop(viewBT_RedBuff);
				}

				// The BT timers use the non-enemy sound ids.
				if (raw_redbuff > 0) {

					if (c_BT_RBuff == startSoundRBuff) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_redbuff);
						soundEffect.play();
					}

				}
			}

			if (BT_BBuffStarted) {

				c_BT_BBuff = c_BT_BBuff - 1;

				final TextView viewBT_BlueBuff = (TextView) findViewById(R.id.txtBT_BlueBuff);
				if (c_BT_BBuff > 0 && c_BT_BBuff <= startViewBBuff) {
					viewBT_BlueBuff.setText(ShowCount(c_BT_BBuff,
							typeViewBBuff));

					if (AnimBBuffEnabled) {
						if (c_BT_BBuff == startAnimBBuff) {
							AnimationStart(viewBT_BlueBuff);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_BT_BBuff == 0) {
					viewBT_BlueBuff.setBackgroundResource(R.drawable.ct_bt_bluebuff);
					viewBT_BlueBuff.setText("");
					AnimationStop(viewBT_BlueBuff);
				}

				if (raw_bluebuff > 0) {

					if (c_BT_BBuff == startSoundBBuff) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_bluebuff);
						soundEffect.play();
					}

				}
			}

			if (DrakeStarted) {

				c_Drake = c_Drake - 1;

				final TextView viewDrake = (TextView) findViewById(R.id.txtDrake);
				// Same window, blink and sound rules as the buff timers, using the drake settings.
				if (c_Drake > 0 && c_Drake <= startViewDrake) {
					viewDrake.setText(ShowCount(c_Drake, typeViewDrake));
					if (AnimDrakeEnabled) {
						if (c_Drake == startAnimDrake) {
							AnimationStart(viewDrake);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_Drake == 0) {
					viewDrake.setBackgroundResource(R.drawable.drake);
					viewDrake.setText("");
					AnimationStop(viewDrake);
				}

				if (raw_drake > 0) {

					if (c_Drake == startSoundDrake) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_drake);
						soundEffect.play();
					}

				}
			}

			if (BaronStarted) {

				c_Baron = c_Baron - 1;

				final TextView viewBaron = (TextView) findViewById(R.id.txtBaron);
				// Same rules again, using the baron settings.
				if (c_Baron > 0 && c_Baron <= startViewBaron) {
					viewBaron.setText(ShowCount(c_Baron, typeViewBaron));

					if (AnimBaronEnabled) {
						if (c_Baron == startAnimBaron) {

							AnimationStart(viewBaron);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_Baron == 0) {
					viewBaron.setBackgroundResource(R.drawable.baron);
					viewBaron.setText("");
					AnimationStop(viewBaron);
				}

				if (raw_baron > 0) {

					if (c_Baron == startSoundBaron) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_baron);
						soundEffect.play();
					}

				}

			}

			// Both wards share startViewWard, startAnimWard, startSoundWard and raw_ward, so they
			// alert identically.
			if (TopWardStarted) {

				c_TopWard = c_TopWard - 1;

				final TextView viewTopWard = (TextView) findViewById(R.id.txtTopWard);
				if (c_TopWard > 0 && c_TopWard <= startViewWard) {
					viewTopWard.setText(ShowCount(c_TopWard, typeViewWard));

					if (AnimWardEnabled) {
						if (c_TopWard == startAnimWard) {
							AnimationStart(viewTopWard);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_TopWard == 0) {
					viewTopWard.setBackgroundResource(R.drawable.ward);
					viewTopWard.setText("");
					AnimationStop(viewTopWard);
				}

				if (raw_ward > 0) {

					if (c_TopWard == startSoundWard) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_ward);
						soundEffect.play();
					}

				}

			}

			if (BottomWardStarted) {

				c_BottomWard = c_BottomWard - 1;

				final TextView viewBottomWard = (TextView) findViewById(R.id.txtBottomWard);
				if (c_BottomWard > 0 && c_BottomWard <= startViewWard) {
					viewBottomWard.setText(ShowCount(c_BottomWard,
							typeViewWard));

					if (AnimWardEnabled) {
						if (c_BottomWard == startAnimWard) {
							AnimationStart(viewBottomWard);

							if (Vibration) {
								doVibration();
							}
						}
					}
				} else if (c_BottomWard == 0) {
					viewBottomWard.setBackgroundResource(R.drawable.ward);
					viewBottomWard.setText("");
					AnimationStop(viewBottomWard);
				}

				if (raw_ward > 0) {

					if (c_BottomWard == startSoundWard) {
						SoundEffect soundEffect = new SoundEffect(
								MainCounterActivity.this, raw_ward);
						soundEffect.play();
					}

				}

			}
			// Re-posting at the end of each run keeps a single chain of ticks. The delay counts
			// from here, so the time spent on the work above adds to each period.
			mHandler.postDelayed(mCountDown, interval);
		}
	};

	/**
	 * Returns the count as m:ss when the format is "minutes" or "1", otherwise as plain seconds.
	 * For example, 125 gives "2:05" or "125".
	 */
	private String ShowCount(long totSeconds, String typeCount) {

		String resString = String.valueOf(totSeconds);

		if (typeCount.equals("minutes") || typeCount.equals("1")) {
			resString = SecondToMinute(totSeconds);
		}

		return resString;
	}

	private String SecondToMinute(long totSeconds) {

		// The % 3600 drops hours, so 3725 seconds becomes 125 and is shown as 2:05. Minutes are
		// not zero-padded.
		int Minutes = (int) (totSeconds % 3600 / 60);
		int Seconds = (int) (totSeconds % 60);

		return String.valueOf(Minutes) + ":" + twoDigitString(Seconds);
	}

	/**
	 * Pads one-digit values with a leading zero: 0 gives "00", 7 gives "07", and 42 stays "42".
	 */
	private String twoDigitString(int number) {

		if (number == 0) {
			return "00";
		}

		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	/**
	 * Fades the view from invisible to fully visible over 150 ms after a 20 ms offset, then
	 * reverses without end. The view blinks until AnimationStop clears it.
	 */
	private void AnimationStart(TextView view) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(150);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		view.startAnimation(anim);
	}

	private void AnimationStop(TextView view) {
		// The tap handlers call this on every tap, including when no animation is running.
		view.clearAnimation();
	}

	private void doVibration() {
		// vibrate(long) takes milliseconds, so each alert buzzes for one second.
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(1000);
	}
}
