/*
 * Runs eight separate countdown timers that tick once per second, one for each tappable TextView,
 * and alerts the user as each one nears zero. onCreate restores the counters from the saved
 * Bundle, or sets them to their maximums. It then reads SharedPreferences to pick the display
 * format, the alert thresholds and the sound resources, and to decide whether a slot is replaced
 * by a 180-second ward timer. Tapping a view marks its timer started, resets its counter and greys
 * its image. The mCountDown runnable, posted on mHandler every 1000 ms, decrements each started
 * counter, updates its text, and fires blinking, vibration and sound at exact counter values.
 * onStop and onRestart remove and re-post that tick, and onSaveInstanceState writes the same keys
 * that onCreate reads back.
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
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fentelix.leagueoflegendsjungletimer.Util.SoundAlarm;

public class MainActivity extends Activity {

	// Init App State
	private boolean _Vibration;
	/**
	 * Per-slot switches read from preferences. A false value makes onCreate swap that slot's
	 * image, maximum, visible-count threshold and sound for the ward versions.
	 */
	private boolean _R_BuffActivated;
	private boolean _B_BuffActivated;
	private boolean _DrakeActivated;
	private boolean _BaronActivated;
	private boolean _WolvesActivated;
	private boolean _GolemsActivated;
	private boolean _WraithsActivated;
	private boolean _WightActivated;
	/**
	 * Count formats. "minutes" or "1" make ShowCount print m:ss, and any other value prints plain
	 * seconds. _typeView is the global default that each per-slot preference falls back to.
	 */
	private String _typeView;
	private String _typeViewR_Buff;
	private String _typeViewB_Buff;
	private String _typeViewDrake;
	private String _typeViewBaron;
	private String _typeViewWolves;
	private String _typeViewGolems;
	private String _typeViewWraiths;
	private String _typeViewWight;
	/**
	 * Counter value at or below which a slot shows its remaining time; above it the text stays
	 * empty. It is parsed from a string preference and forced to 180 for a ward slot.
	 */
	private int _startViewR_Buff;
	private int _startViewB_Buff;
	private int _startViewDrake;
	private int _startViewBaron;
	private int _startViewWolves;
	private int _startViewGolems;
	private int _startViewWraiths;
	private int _startViewWight;
	/**
	 * Counter value at which the slot's sound plays. All eight take the single optSoundTime
	 * preference.
	 */
	private int _startSoundR_Buff;
	private int _startSoundB_Buff;
	private int _startSoundDrake;
	private int _startSoundBaron;
	private int _startSoundWolves;
	private int _startSoundGolems;
	private int _startSoundWraiths;
	private int _startSoundWight;
	/**
	 * Blink switches, and below them the counter value that starts blinking and vibration. Each
	 * group is copied from one shared preference.
	 */
	private boolean _AnimR_BuffEnabled;
	private boolean _AnimB_BuffEnabled;
	private boolean _AnimDrakeEnabled;
	private boolean _AnimBaronEnabled;
	private boolean _AnimWolvesEnabled;
	private boolean _AnimGolemsEnabled;
	private boolean _AnimWraithsEnabled;
	private boolean _AnimWightEnabled;
	private int _startAnimR_Buff;
	private int _startAnimB_Buff;
	private int _startAnimDrake;
	private int _startAnimBaron;
	private int _startAnimWolves;
	private int _startAnimGolems;
	private int _startAnimWraiths;
	private int _startAnimWight;
	private SoundAlarm _SoundAlarm;
	/**
	 * Remaining seconds per slot. Each starts at its maximum, is reset to it by a tap, and drops
	 * by one per tick only while its Started flag is true. After reaching 0 it keeps falling below
	 * zero, where no branch of the tick matches it again.
	 */
	private int c_R_Buff;
	private int c_Drake;
	private int c_Baron;
	private int c_B_Buff;
	private int c_Wolves;
	private int c_Golems;
	private int c_Wraiths;
	private int c_Wight;
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the activity, and
	 * mCountDown runs on that same thread, where it can update the views.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Number of ticks run, carried across recreation through the Bundle; it is reset to 0 only
	 * when onCreate has no saved state.
	 */
	private long durationGame;
	/**
	 * Tick period in milliseconds, so each counter unit is one second.
	 */
	private final int interval = 1000;

	/**
	 * Full countdown lengths in seconds. They are not final because onCreate overwrites one with
	 * maxWard when its slot is deactivated, and the click listeners read the field at click time.
	 */
	private int maxRedBuff = 300;
	private int maxBlueBuff = 300;
	private int maxDrake = 360;
	private int maxBaron = 420;
	private int maxWolves = 100;
	private int maxGolems = 100;
	private int maxWraiths = 100;
	private int maxWight = 100;
	/**
	 * Length of a ward timer: 180 seconds, shown as 3:00 in minute format.
	 */
	private final int maxWard = 180;

	/**
	 * True once a slot has been tapped, and it stays true afterwards, so the tick keeps
	 * decrementing that counter. Saved and restored along with the counters.
	 */
	private boolean R_BuffStarted = false;
	private boolean B_BuffStarted = false;
	private boolean DrakeStarted = false;
	private boolean BaronStarted = false;
	private boolean WolvesStarted = false;
	private boolean GolemsStarted = false;
	private boolean WraithsStarted = false;
	private boolean WightStarted = false;

	/**
	 * Normal and greyscale background drawables per slot, chosen in onCreate. The tick puts the
	 * normal one back when a counter reaches 0.
	 */
	private int draw_redbuff, draw_redbuff_disabled;
	private int draw_bluebuff, draw_bluebuff_disabled;
	private int draw_drake, draw_drake_disabled;
	private int draw_baron, draw_baron_disabled;
	private int draw_wolves, draw_wolves_disabled;
	private int draw_golems, draw_golems_disabled;
	private int draw_wraiths, draw_wraiths_disabled;
	private int draw_wight, draw_wight_disabled;

	/**
	 * Raw sound resource per slot. onCreate replaces these according to optSoundAlarm and sets all
	 * of them to 0 for "off", so the tick's raw > 0 check skips playback. For any unrecognised
	 * setting the values keep these initial values and _SoundAlarm stays null.
	 */
	private int raw_redbuff = R.raw.redbuff;
	private int raw_bluebuff = R.raw.bluebuff;
	private int raw_drake = R.raw.drake;
	private int raw_baron = R.raw.baron;
	private int raw_wolves = R.raw.wolves;
	private int raw_golems = R.raw.golems;
	private int raw_wraiths = R.raw.witches;
	private int raw_wight = R.raw.wight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which look up views in it.
		setContentView(R.layout.activity_main);

		// Init App State
		if (savedInstanceState != null) {
			// Keys here must match those written in onSaveInstanceState. The restored counters and
			// Started flags let a running timer continue after the activity is recreated, for
			// example on rotation.
			c_R_Buff = savedInstanceState.getInt("c_R_Buff");
			c_B_Buff = savedInstanceState.getInt("c_B_Buff", maxBlueBuff);
			c_Drake = savedInstanceState.getInt("c_Drake", maxDrake);
			c_Baron = savedInstanceState.getInt("c_Baron", maxBaron);
			c_Wolves = savedInstanceState.getInt("c_Wolves", maxWolves);
			c_Golems = savedInstanceState.getInt("c_Golems", maxGolems);
			c_Wraiths = savedInstanceState.getInt("c_Wraiths", maxWraiths);
			c_Wight = savedInstanceState.getInt("c_Wight", maxWight);

			R_BuffStarted = savedInstanceState.getBoolean("R_BuffStarted");
			B_BuffStarted = savedInstanceState.getBoolean("B_BuffStarted");
			DrakeStarted = savedInstanceState.getBoolean("DrakeStarted");
			BaronStarted = savedInstanceState.getBoolean("BaronStarted");
			WolvesStarted = savedInstanceState.getBoolean("WolvesStarted");
			GolemsStarted = savedInstanceState.getBoolean("GolemsStarted");
			WraithsStarted = savedInstanceState.getBoolean("WraithsStarted");
			WightStarted = savedInstanceState.getBoolean("WightStarted");

			durationGame = savedInstanceState.getLong("durationGame");
		} else {
			// With no saved state every slot starts idle at its full length with no Started flag
			// set, so until a tap the tick changes nothing but durationGame.
			c_R_Buff = maxRedBuff;
			c_B_Buff = maxBlueBuff;
			c_Drake = maxDrake;
			c_Baron = maxBaron;
			c_Wolves = maxWolves;
			c_Golems = maxGolems;
			c_Wraiths = maxWraiths;
			c_Wight = maxWight;
			durationGame = 0;
		}

		// Init Shared Preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Each slot counts as active when its preference has never been written. Every preference
		// in this method is read only here, so a changed setting applies after the activity is
		// created again.
		_R_BuffActivated = prefs.getBoolean("optRedBuff_Activated", true);
		_B_BuffActivated = prefs.getBoolean("optBlueBuff_Activated", true);
		_DrakeActivated = prefs.getBoolean("optDrake_Activated", true);
		_BaronActivated = prefs.getBoolean("optBaron_Activated", true);
		_WolvesActivated = prefs.getBoolean("optWolves_Activated", true);
		_GolemsActivated = prefs.getBoolean("optGolems_Activated", true);
		_WraithsActivated = prefs.getBoolean("optWraiths_Activated", true);
		_WightActivated = prefs.getBoolean("optWight_Activated", true);

		// Start counts are stored as strings. Integer.parseInt throws NumberFormatException for
		// text that is not a whole number, and the exception leaves onCreate. The default is the
		// slot's maximum, so the time shows from the first tick.
		_startViewR_Buff = Integer.parseInt(prefs.getString("optRedBuff_StartCount", String.valueOf(maxRedBuff)));
		_startViewB_Buff = Integer.parseInt(prefs.getString("optBlueBuff_StartCount", String.valueOf(maxBlueBuff)));
		_startViewDrake = Integer.parseInt(prefs.getString("optDrake_StartCount", String.valueOf(maxDrake)));
		_startViewBaron = Integer.parseInt(prefs.getString("optBaron_StartCount", String.valueOf(maxBaron)));
		_startViewWolves = Integer.parseInt(prefs.getString("optWolves_StartCount", String.valueOf(maxWolves)));
		_startViewGolems = Integer.parseInt(prefs.getString("optGolems_StartCount", String.valueOf(maxGolems)));
		_startViewWraiths = Integer.parseInt(prefs.getString("optWraiths_StartCount", String.valueOf(maxWraiths)));
		_startViewWight = Integer.parseInt(prefs.getString("optWight_StartCount", String.valueOf(maxWight)));

		// Each per-slot count type falls back to the global optCountType, which itself defaults to
		// "1", the minute format.
		_typeView = prefs.getString("optCountType", "1");
		_typeViewR_Buff = prefs.getString("optRedBuff_CountType", _typeView);
		_typeViewB_Buff = prefs.getString("optBlueBuff_CountType", _typeView);
		_typeViewDrake = prefs.getString("optDrake_CountType", _typeView);
		_typeViewBaron = prefs.getString("optBaron_CountType", _typeView);
		_typeViewWolves = prefs.getString("optWolves_CountType", _typeView);
		_typeViewGolems = prefs.getString("optGolems_CountType", _typeView);
		_typeViewWraiths = prefs.getString("optWraiths_CountType", _typeView);
		_typeViewWight = prefs.getString("optWight_CountType", _typeView);

		// The default "monsters" keeps the plain resource set; "male" and "female" pick the _m and
		// _f variants.
		String strSoundAlarm = prefs.getString("optSoundAlarm", "monsters");
		if (strSoundAlarm.equals("monsters")) {
			_SoundAlarm = SoundAlarm.MONSTERS;
			raw_redbuff = R.raw.redbuff;
			raw_bluebuff = R.raw.bluebuff;
			raw_drake = R.raw.drake;
			raw_baron = R.raw.baron;
			raw_wolves = R.raw.wolves;
			raw_golems = R.raw.golems;
			raw_wraiths = R.raw.witches;
			raw_wight = R.raw.wight;
		} else if (strSoundAlarm.equals("male")) {
			_SoundAlarm = SoundAlarm.MALE;
			raw_redbuff = R.raw.redbuff_m;
			raw_bluebuff = R.raw.bluebuff_m;
			raw_drake = R.raw.drake_m;
			raw_baron = R.raw.baron_m;
			raw_wolves = R.raw.wolves_m;
			raw_golems = R.raw.golems_m;
			raw_wraiths = R.raw.witches_m;
			raw_wight = R.raw.wight_m;
		} else if (strSoundAlarm.equals("female")) {
			_SoundAlarm = SoundAlarm.FEMALE;
			raw_redbuff = R.raw.redbuff_f;
			raw_bluebuff = R.raw.bluebuff_f;
			raw_drake = R.raw.drake_f;
			raw_baron = R.raw.baron_f;
			raw_wolves = R.raw.wolves_f;
			raw_golems = R.raw.golems_f;
			raw_wraiths = R.raw.witches_f;
			raw_wight = R.raw.wight_f;
		} else if (strSoundAlarm.equals("off")) {
			_SoundAlarm = SoundAlarm.OFF;
			raw_redbuff = 0;
			raw_bluebuff = 0;
			raw_drake = 0;
			raw_baron = 0;
			raw_wolves = 0;
			raw_golems = 0;
			raw_wraiths = 0;
			raw_wight = 0;
		}
		// One optSoundTime value (default 10) is copied to every slot, so every slot plays its
		// sound when its counter reaches 10. A value larger than a slot's maximum means that slot
		// never plays its sound.
		_startSoundR_Buff = prefs.getInt("optSoundTime", 10);
		_startSoundB_Buff = _startSoundR_Buff;
		_startSoundDrake = _startSoundR_Buff;
		_startSoundBaron = _startSoundR_Buff;
		_startSoundWolves = _startSoundR_Buff;
		_startSoundGolems = _startSoundR_Buff;
		_startSoundWraiths = _startSoundR_Buff;
		_startSoundWight = _startSoundR_Buff;

		_AnimR_BuffEnabled = prefs.getBoolean("optBlinkAlarm", true);
		_AnimB_BuffEnabled = _AnimR_BuffEnabled;
		_AnimDrakeEnabled = _AnimR_BuffEnabled;
		_AnimBaronEnabled = _AnimR_BuffEnabled;
		_AnimWolvesEnabled = _AnimR_BuffEnabled;
		_AnimGolemsEnabled = _AnimR_BuffEnabled;
		_AnimWraithsEnabled = _AnimR_BuffEnabled;
		_AnimWightEnabled = _AnimR_BuffEnabled;

		// With the defaults, a slot starts blinking and vibrating on the tick where its counter
		// reaches 3.
		_startAnimR_Buff = prefs.getInt("optBlinkTime", 3);
		_startAnimB_Buff = _startAnimR_Buff;
		_startAnimDrake = _startAnimR_Buff;
		_startAnimBaron = _startAnimR_Buff;
		_startAnimWolves = _startAnimR_Buff;
		_startAnimGolems = _startAnimR_Buff;
		_startAnimWraiths = _startAnimR_Buff;
		_startAnimWight = _startAnimR_Buff;

		// Vibration only ever happens together with the start of a blink, since the tick checks
		// this flag inside the blink branch.
		_Vibration = prefs.getBoolean("optVibration", true);

		// actions on image click
		// Red Buff
		draw_redbuff = R.drawable.redbuff;
		draw_redbuff_disabled = R.drawable.redbuff_disabled;
		// Declared final because the click listener below captures it.
		final TextView viewRedBuff = (TextView) findViewById(R.id.txtRedBuff);
		if (!_R_BuffActivated) {
			// The ward substitution runs before the image is chosen below, so a deactivated slot
			// shows the ward drawable. It also lowers maxRedBuff from 300 to 180, which a tap
			// reads, and because _startViewR_Buff is also 180 the ward count is visible from its
			// first tick.
			draw_redbuff = R.drawable.ward;
			draw_redbuff_disabled = R.drawable.ward_disabled;
			maxRedBuff = maxWard;
			_startViewR_Buff = maxWard;
			raw_redbuff = R.raw.ward;
		}
		// A timer restored as started keeps the greyscale image until it reaches 0. Its text is
		// filled in on the next tick.
		if (R_BuffStarted && c_R_Buff > 0) {
			viewRedBuff.setBackgroundResource(draw_redbuff_disabled);
		} else {
			viewRedBuff.setBackgroundResource(draw_redbuff);
		}
		viewRedBuff.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap restarts the timer from full length whether it was idle, running or
				// finished. The text appears on the next tick, for example 4:59 after a reset to
				// 300.
				R_BuffStarted = true;
				c_R_Buff = maxRedBuff;
				// turn image into greyscale
				v.setBackgroundResource(draw_redbuff_disabled);
				// remove text
				viewRedBuff.setText("");
				// Clears any blinking left over from an earlier run of this timer.
				AnimationStop(viewRedBuff);
			}
		});

		// Blue Buff
		draw_bluebuff = R.drawable.bluebuff;
		draw_bluebuff_disabled = R.drawable.bluebuff_disabled;
		final TextView viewBlueBuff = (TextView) findViewById(R.id.txtBlueBuff);
		if (!_B_BuffActivated) {
			draw_bluebuff = R.drawable.ward;
			draw_bluebuff_disabled = R.drawable.ward_disabled;
			// A deactivated blue buff slot counts 180 seconds instead of 300.
			maxBlueBuff = maxWard;
			_startViewB_Buff = maxWard;
			raw_bluebuff = R.raw.ward;
		}
		if (B_BuffStarted && c_B_Buff > 0) {
			viewBlueBuff.setBackgroundResource(draw_bluebuff_disabled);
		} else {
			viewBlueBuff.setBackgroundResource(draw_bluebuff);
		}
		viewBlueBuff.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				B_BuffStarted = true;
				c_B_Buff = maxBlueBuff;
				// turn image into greyscale
				v.setBackgroundResource(draw_bluebuff_disabled);
				// remove text
				viewBlueBuff.setText("");
				AnimationStop(viewBlueBuff);
			}
		});

		// Drake
		draw_drake = R.drawable.drake;
		draw_drake_disabled = R.drawable.drake_disabled;
		final TextView viewDrake = (TextView) findViewById(R.id.txtDrake);
		if (!_DrakeActivated) {
			draw_drake = R.drawable.ward;
			draw_drake_disabled = R.drawable.ward_disabled;
			// A deactivated drake slot drops from 360 to 180 seconds.
			maxDrake = maxWard;
			_startViewDrake = maxWard;
			raw_drake = R.raw.ward;
		}
		if (DrakeStarted && c_Drake > 0) {
			viewDrake.setBackgroundResource(draw_drake_disabled);
		} else {
			viewDrake.setBackgroundResource(draw_drake);
		}
		viewDrake.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DrakeStarted = true;
				c_Drake = maxDrake;
				// turn image into greyscale
				v.setBackgroundResource(draw_drake_disabled);
				// remove text
				viewDrake.setText("");
				AnimationStop(viewDrake);
			}
		});

		// Baron
		draw_baron = R.drawable.baron;
		draw_baron_disabled = R.drawable.baron_disabled;
		final TextView viewBaron = (TextView) findViewById(R.id.txtBaron);
		if (!_BaronActivated) {
			draw_baron = R.drawable.ward;
			draw_baron_disabled = R.drawable.ward_disabled;
			// A deactivated baron slot drops from 420 to 180 seconds.
			maxBaron = maxWard;
			_startViewBaron = maxWard;
			raw_baron = R.raw.ward;
		}
		if (BaronStarted && c_Baron > 0) {
			viewBaron.setBackgroundResource(draw_baron_disabled);
		} else {
			viewBaron.setBackgroundResource(draw_baron);
		}
		viewBaron.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BaronStarted = true;
				c_Baron = maxBaron;
				// turn image into greyscale
				v.setBackgroundResource(draw_baron_disabled);
				// remove text
				viewBaron.setText("");
				AnimationStop(viewBaron);
			}
		});

		// Wolves
		draw_wolves = R.drawable.wolves;
		draw_wolves_disabled = R.drawable.wolves_disabled;
		final TextView viewWolves = (TextView) findViewById(R.id.txtWolves);
		if (!_WolvesActivated) {
			draw_wolves = R.drawable.ward;
			draw_wolves_disabled = R.drawable.ward_disabled;
			// A deactivated wolves slot rises from 100 to 180 seconds, so the ward can outlast the
			// timer it replaces; the golems, wraiths and wight slots below do the same.
			maxWolves = maxWard;
			_startViewWolves = maxWard;
			raw_wolves = R.raw.ward;
		}
		if (WolvesStarted && c_Wolves > 0) {
			viewWolves.setBackgroundResource(draw_wolves_disabled);
		} else {
			viewWolves.setBackgroundResource(draw_wolves);
		}
		viewWolves.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WolvesStarted = true;
				c_Wolves = maxWolves;
				// turn image into greyscale
				v.setBackgroundResource(draw_wolves_disabled);
				// remove text
				viewWolves.setText("");
				AnimationStop(viewWolves);
			}
		});

		// Golems
		draw_golems = R.drawable.golems;
		draw_golems_disabled = R.drawable.golems_disabled;
		final TextView viewGolems = (TextView) findViewById(R.id.txtGolems);
		if (!_GolemsActivated) {
			draw_golems = R.drawable.ward;
			draw_golems_disabled = R.drawable.ward_disabled;
			maxGolems = maxWard;
			_startViewGolems = maxWard;
			raw_golems = R.raw.ward;
		}
		if (GolemsStarted && c_Golems > 0) {
			viewGolems.setBackgroundResource(draw_golems_disabled);
		} else {
			viewGolems.setBackgroundResource(draw_golems);
		}
		viewGolems.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GolemsStarted = true;
				c_Golems = maxGolems;
				// turn image into greyscale
				v.setBackgroundResource(draw_golems_disabled);
				// remove text
				viewGolems.setText("");
				AnimationStop(viewGolems);
			}
		});

		// Wraiths
		draw_wraiths = R.drawable.wraiths;
		draw_wraiths_disabled = R.drawable.wraiths_disabled;
		final TextView viewWraiths = (TextView) findViewById(R.id.txtWraiths);
		if (!_WraithsActivated) {
			draw_wraiths = R.drawable.ward;
			draw_wraiths_disabled = R.drawable.ward_disabled;
			maxWraiths = maxWard;
			_startViewWraiths = maxWard;
			raw_wraiths = R.raw.ward;
		}
		if (WraithsStarted && c_Wraiths > 0) {
			viewWraiths.setBackgroundResource(draw_wraiths_disabled);
		} else {
			viewWraiths.setBackgroundResource(draw_wraiths);
		}
		viewWraiths.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WraithsStarted = true;
				c_Wraiths = maxWraiths;
				// turn image into greyscale
				v.setBackgroundResource(draw_wraiths_disabled);
				// remove text
				viewWraiths.setText("");
				AnimationStop(viewWraiths);
			}
		});

		// Wight
		draw_wight = R.drawable.wight;
		draw_wight_disabled = R.drawable.wight_disabled;
		final TextView viewWight = (TextView) findViewById(R.id.txtWight);
		if (!_WightActivated) {
			draw_wight = R.drawable.ward;
			draw_wight_disabled = R.drawable.ward_disabled;
			maxWight = maxWard;
			_startViewWight = maxWard;
			raw_wight = R.raw.ward;
		}
		if (WightStarted && c_Wight > 0) {
			viewWight.setBackgroundResource(draw_wight_disabled);
		} else {
			viewWight.setBackgroundResource(draw_wight);
		}
		viewWight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WightStarted = true;
				c_Wight = maxWight;
				// turn image into greyscale
				v.setBackgroundResource(draw_wight_disabled);
				// remove text
				viewWight.setText("");
				AnimationStop(viewWight);
			}
		});

		// Posts the first tick one second after creation; mCountDown then re-posts itself. This
		// call and onRestart are the only places that start the chain, and onStop removes it in
		// between.
		mHandler.postDelayed(mCountDown, interval);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removing the pending tick stops counting while the activity is stopped. The counters and
		// durationGame keep their values, and onRestart posts the tick again.
		mHandler.removeCallbacks(mCountDown);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only after onStop has removed the pending tick, so this resumes the one
		// chain rather than adding a second one.
		mHandler.postDelayed(mCountDown, interval);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The super call saves the view state; the values below let onCreate restore the timers.
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putInt("c_R_Buff", c_R_Buff);
		savedInstanceState.putInt("c_B_Buff", c_B_Buff);
		savedInstanceState.putInt("c_Drake", c_Drake);
		savedInstanceState.putInt("c_Baron", c_Baron);
		savedInstanceState.putInt("c_Wolves", c_Wolves);
		savedInstanceState.putInt("c_Golems", c_Golems);
		savedInstanceState.putInt("c_Wraiths", c_Wraiths);
		savedInstanceState.putInt("c_Wight", c_Wight);

		savedInstanceState.putBoolean("R_BuffStarted", R_BuffStarted);
		savedInstanceState.putBoolean("B_BuffStarted", B_BuffStarted);
		savedInstanceState.putBoolean("DrakeStarted", DrakeStarted);
		savedInstanceState.putBoolean("BaronStarted", BaronStarted);
		savedInstanceState.putBoolean("WolvesStarted", WolvesStarted);
		savedInstanceState.putBoolean("GolemsStarted", GolemsStarted);
		savedInstanceState.putBoolean("WraithsStarted", WraithsStarted);
		savedInstanceState.putBoolean("WightStarted", WightStarted);

		savedInstanceState.putLong("durationGame", durationGame);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the inflated menu whose restart_all and stop_all items are handled
		// below.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.restart_all:
			// Returning true marks the item as handled; any other id goes to the default handling.
			restartAll();
			return true;
		case R.id.stop_all:
			stopAll();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reset Timers
	 */
	private void restartAll() {
		// performClick runs each view's listener from onCreate. Every slot, even one never tapped,
		// restarts at its full length, greys out and stops blinking.
		findViewById(R.id.txtRedBuff).performClick();
		findViewById(R.id.txtBlueBuff).performClick();
		findViewById(R.id.txtDrake).performClick();
		findViewById(R.id.txtBaron).performClick();
		findViewById(R.id.txtWolves).performClick();
		findViewById(R.id.txtGolems).performClick();
		findViewById(R.id.txtWraiths).performClick();
		findViewById(R.id.txtWight).performClick();
	}

	/**
	 * Stop Timers: each counter is set to 1 so it runs out on the next tick
	 */
	private void stopAll() {
		// Idle slots stay idle because the tick ignores them, and a later tap resets them to the
		// maximum anyway. A slot that already finished drops to 0 again on the next tick, and its
		// image and text are reset once more.
		c_R_Buff = 1;
		c_B_Buff = 1;
		c_Drake = 1;
		c_Baron = 1;
		c_Wolves = 1;
		c_Golems = 1;
		c_Wraiths = 1;
		c_Wight = 1;
	}

	/**
	 * Runs once per second: counts down every started timer and triggers its
	 * text, blinking, vibration and sound alerts.
	 */
	private Runnable mCountDown = new Runnable() {
		@Override
		public void run() {
			// Incremented on every tick, before any slot is processed.
			durationGame++;

			// start counting
			if (R_BuffStarted) {
				// The decrement comes first, so a tap that sets 300 shows 4:59 on the next tick,
				// and the counter reaches 0 on the 300th tick.
				c_R_Buff--;
				TextView txtRedBuff = (TextView) findViewById(R.id.txtRedBuff);
				// The upper bound hides the count while it is above the start-view threshold. For
				// example, with a start count of 60 and a maximum of 300, the text stays empty for
				// 239 ticks and then shows 1:00.
				if (c_R_Buff > 0 && c_R_Buff <= _startViewR_Buff) {
					txtRedBuff.setText(ShowCount(c_R_Buff, _typeViewR_Buff));
					// blinking animation
					if (_AnimR_BuffEnabled && c_R_Buff == _startAnimR_Buff) {
						AnimationStart(txtRedBuff);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_R_Buff == 0) {
					// revert image back to the original state, remove the greyscale
					txtRedBuff.setBackgroundResource(draw_redbuff);
					// remove text
					txtRedBuff.setText("");
					// Reaching 0 ends the visible countdown. Later ticks take neither branch
					// because the counter is then negative.
					AnimationStop(txtRedBuff);
				}
				// This check sits outside the display branch, so the sound plays at the sound time
				// even while the start-view threshold still hides the text. A new SoundEffect is
				// built for each play.
				if (raw_redbuff > 0 && c_R_Buff == _startSoundR_Buff) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_redbuff);
					sound.play();
				}
			}

			if (B_BuffStarted) {
				c_B_Buff--;
				TextView txtBlueBuff = (TextView) findViewById(R.id.txtBlueBuff);
				if (c_B_Buff > 0 && c_B_Buff <= _startViewB_Buff) {
					txtBlueBuff.setText(ShowCount(c_B_Buff, _typeViewB_Buff));
					// blinking animation
					if (_AnimB_BuffEnabled && c_B_Buff == _startAnimB_Buff) {
						AnimationStart(txtBlueBuff);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_B_Buff == 0) {
					// revert image back to the original state, remove the greyscale
					txtBlueBuff.setBackgroundResource(draw_bluebuff);
					// remove text
					txtBlueBuff.setText("");
					AnimationStop(txtBlueBuff);
				}
				if (raw_bluebuff > 0 && c_B_Buff == _startSoundB_Buff) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_bluebuff);
					sound.play();
				}
			}

			if (DrakeStarted) {
				c_Drake--;
				TextView txtDrake = (TextView) findViewById(R.id.txtDrake);
				if (c_Drake > 0 && c_Drake <= _startViewDrake) {
					// With the default 360 seconds, the first value shown after a tap is 5:59.
					txtDrake.setText(ShowCount(c_Drake, _typeViewDrake));
					// blinking animation
					if (_AnimDrakeEnabled && c_Drake == _startAnimDrake) {
						AnimationStart(txtDrake);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Drake == 0) {
					// revert image back to the original state, remove the greyscale
					txtDrake.setBackgroundResource(draw_drake);
					// remove text
					txtDrake.setText("");
					AnimationStop(txtDrake);
				}
				if (raw_drake > 0 && c_Drake == _startSoundDrake) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_drake);
					sound.play();
				}
			}

			if (BaronStarted) {
				c_Baron--;
				TextView txtBaron = (TextView) findViewById(R.id.txtBaron);
				if (c_Baron > 0 && c_Baron <= _startViewBaron) {
					// With the default 420 seconds, the first value shown is 6:59, the longest of
					// the eight.
					txtBaron.setText(ShowCount(c_Baron, _typeViewBaron));
					// blinking animation
					if (_AnimBaronEnabled && c_Baron == _startAnimBaron) {
						AnimationStart(txtBaron);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Baron == 0) {
					// revert image back to the original state, remove the greyscale
					txtBaron.setBackgroundResource(draw_baron);
					// remove text
					txtBaron.setText("");
					AnimationStop(txtBaron);
				}
				if (raw_baron > 0 && c_Baron == _startSoundBaron) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_baron);
					sound.play();
				}
			}

			if (WolvesStarted) {
				c_Wolves--;
				TextView txtWolves = (TextView) findViewById(R.id.txtWolves);
				if (c_Wolves > 0 && c_Wolves <= _startViewWolves) {
					// With the default 100 seconds, the first value shown is 1:39.
					txtWolves.setText(ShowCount(c_Wolves, _typeViewWolves));
					// blinking animation
					if (_AnimWolvesEnabled && c_Wolves == _startAnimWolves) {
						AnimationStart(txtWolves);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Wolves == 0) {
					// revert image back to the original state, remove the greyscale
					txtWolves.setBackgroundResource(draw_wolves);
					// remove text
					txtWolves.setText("");
					AnimationStop(txtWolves);
				}
				if (raw_wolves > 0 && c_Wolves == _startSoundWolves) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_wolves);
					sound.play();
				}
			}

			if (GolemsStarted) {
				c_Golems--;
				TextView txtGolems = (TextView) findViewById(R.id.txtGolems);
				if (c_Golems > 0 && c_Golems <= _startViewGolems) {
					txtGolems.setText(ShowCount(c_Golems, _typeViewGolems));
					// blinking animation
					if (_AnimGolemsEnabled && c_Golems == _startAnimGolems) {
						AnimationStart(txtGolems);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Golems == 0) {
					// revert image back to the original state, remove the greyscale
					txtGolems.setBackgroundResource(draw_golems);
					// remove text
					txtGolems.setText("");
					AnimationStop(txtGolems);
				}
				if (raw_golems > 0 && c_Golems == _startSoundGolems) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_golems);
					sound.play();
				}
			}

			if (WraithsStarted) {
				c_Wraiths--;
				TextView txtWraiths = (TextView) findViewById(R.id.txtWraiths);
				if (c_Wraiths > 0 && c_Wraiths <= _startViewWraiths) {
					txtWraiths.setText(ShowCount(c_Wraiths, _typeViewWraiths));
					// blinking animation
					if (_AnimWraithsEnabled && c_Wraiths == _startAnimWraiths) {
						AnimationStart(txtWraiths);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Wraiths == 0) {
					// revert image back to the original state, remove the greyscale
					txtWraiths.setBackgroundResource(draw_wraiths);
					// remove text
					txtWraiths.setText("");
					AnimationStop(txtWraiths);
				}
				if (raw_wraiths > 0 && c_Wraiths == _startSoundWraiths) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_wraiths);
					sound.play();
				}
			}

			if (WightStarted) {
				c_Wight--;
				TextView txtWight = (TextView) findViewById(R.id.txtWight);
				if (c_Wight > 0 && c_Wight <= _startViewWight) {
					txtWight.setText(ShowCount(c_Wight, _typeViewWight));
					// blinking animation
					if (_AnimWightEnabled && c_Wight == _startAnimWight) {
						AnimationStart(txtWight);
						if (_Vibration) {
							doVibration();
						}
					}
				} else if (c_Wight == 0) {
					// revert image back to the original state, remove the greyscale
					txtWight.setBackgroundResource(draw_wight);
					// remove text
					txtWight.setText("");
					AnimationStop(txtWight);
				}
				if (raw_wight > 0 && c_Wight == _startSoundWight) {
					SoundEffect sound = new SoundEffect(
							MainActivity.this, raw_wight);
					sound.play();
				}
			}

			// Re-posting at the end schedules the next tick 1000 ms after this one finishes, so
			// the chain keeps running until onStop removes it.
			mHandler.postDelayed(this, interval);
		}
	};

	/**
	 * 
	 * @param totSeconds      remaining time in seconds
	 * @param typeCount       count type of the object; "minutes" or "1" shows minutes
	 * @return the remaining time as seconds or in m:ss format
	 */
	private String ShowCount(long totSeconds, String typeCount) {
		// The default is plain seconds; for example, 125 shows as "125".
		String rtrn = String.valueOf(totSeconds);
		// With type "1" or "minutes", the same 125 shows as "2:05".
		if (typeCount.equals("minutes") || typeCount.equals("1")) {

			rtrn = SecondToMinute(totSeconds);

		}
		return rtrn;
	}

	/**
	 * Return two digit string
	 */
	private String twoDigitString(int number) {

		// For example, 0 seconds gives "00".
		if (number == 0) {
			return "00";
		}

		// Integer division turns 7 into 0, so 7 becomes "07", while 10 to 59 are returned as they
		// are.
		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	/**
	 * Convert seconds into m:ss
	 */
	private String SecondToMinute(long totSeconds) {
		// The modulo by 3600 drops whole hours. 305 gives 5 minutes and 5 seconds, "5:05", while
		// 3725 also gives "2:05". The maximums here are at most 420, so hours do not arise.
		int minutes = (int) ((totSeconds % (60 * 60)) / 60);
		int seconds = (int) (totSeconds % 60);

		return String.valueOf(minutes) + ":" + twoDigitString(seconds);
	}


	/******************************* Blinking Functions ******************************************************************/

/**
* Text Blinking Animation
 * @param view				the view to blink
 */
private void AnimationStart(TextView view) {

	// Fades alpha from 0 to 1 over 150 ms after a 20 ms offset, then reverses without end, giving
	// a blink cycle of about 300 ms until clearAnimation.
	Animation anim = new AlphaAnimation(0.0f, 1.0f);
	anim.setDuration(150);
	anim.setStartOffset(20);
	anim.setRepeatMode(Animation.REVERSE);
	anim.setRepeatCount(Animation.INFINITE);

	// startAnimation replaces any animation already set on the view.
	view.startAnimation(anim);
}


	/**
	 * Stop Animation
	 * @param view				the view to stop blinking
	 */
	private void AnimationStop(TextView view) {
	//Clear Animation
	view.clearAnimation();
}

	/**
	 * Method that invokes the Android Vibrator to make the device vibrate
	 */
	private void doVibration() {
		// Looks up the system vibrator on each call. vibrate(1000) runs for one second, and
		// Android requires the VIBRATE permission for it.
		Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(1000);
	}

}
