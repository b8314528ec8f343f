/*
 * Shows a settings screen for which timers are on and how alarms behave, and keeps every choice in
 * the app's default SharedPreferences. onCreate reads each stored value into a field, draws the
 * matching image states and attaches click listeners. Each listener, or the set* method it calls,
 * changes the field, swaps the images and commits the new value right away, so there is no
 * separate save step. The fields are the only record of the current state the listeners check, so
 * each write to a field must go with the matching image swap and preference write.
 * onWindowFocusChanged sizes the option images to the width of the Baron image.
 */
package com.fentelix.leagueoflegendsjungletimer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

public class OptionsActivity extends Activity {
	
	/**
	 * In-memory copies of the stored flags. Each toggle listener decides which way to flip from
	 * these fields, not from the stored value, so they must stay in step with what was last
	 * committed.
	 */
	private boolean R_BuffActivated, B_BuffActivated, DrakeActivated,
					BaronActivated, WardActivated, WolvesActivated,
					GolemsActivated, WraithsActivated, WightActivated,
					Vibration, BlinkAlarm;
	/**
	 * The sound choice currently shown; setSoundAlarm reads it to decide which image is lit and
	 * which string to store.
	 */
	private Util.SoundAlarm SoundAlarm;
	/**
	 * Hold the last chosen values for the two time options; setSoundTime and setBlinkTime update
	 * them together with the stored value.
	 */
	private int SoundTime, BlinkTime;
	/**
	 * Each group of images works like a set of radio buttons: the drawing code shows the "on"
	 * drawable on exactly one image of a group and the "off" drawable on the rest.
	 */
	private ImageView imgSoundAMonsters, imgSoundAMale, imgSoundAFemale, imgSoundAOff,
					  imgSoundTen, imgSoundFifteen, imgSoundTwenty, imgSoundTwentyfive,
					  imgBlinkAlarmOn, imgBlinkAlarmOff,
					  imgBlinkThree, imgBlinkFive, imgBlinkEight, imgBlinkTen,
					  imgVibrationOn, imgVibrationOff;
	
	/**
	 * One editor, created in onCreate and shared by every listener; each change calls commit() at
	 * once, so a value is stored even if the screen closes right after the tap.
	 */
	private SharedPreferences.Editor pref_editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.activity_options);

		SharedPreferences opts = PreferenceManager.getDefaultSharedPreferences(this);
		// The editor is created once here and reused by every later write.
		pref_editor = opts.edit();

		// Each flag defaults to true when its key has never been written, so on first run every
		// timer shows as on.
		R_BuffActivated = opts.getBoolean("optRedBuff_Activated", true);
		B_BuffActivated = opts.getBoolean("optBlueBuff_Activated", true);
		DrakeActivated = opts.getBoolean("optDrake_Activated", true);
		BaronActivated = opts.getBoolean("optBaron_Activated", true);
		WolvesActivated = opts.getBoolean("optWolves_Activated", true);
		GolemsActivated = opts.getBoolean("optGolems_Activated", true);
		WraithsActivated = opts.getBoolean("optWraiths_Activated", true);
		WightActivated = opts.getBoolean("optWight_Activated", true);
		WardActivated = opts.getBoolean("optWard_Activated", true);
		
		String sA;
		// getString throws ClassCastException when the key holds a value of another type; the
		// catch overwrites the key with "monsters" and commits, so the next start reads a valid
		// string.
		try {
			sA = opts.getString("optSoundAlarm", "monsters");
		} catch(Exception e) {
			pref_editor.putString("optSoundAlarm", "monsters");
			pref_editor.commit();
			sA = "monsters";
		}
		// These strings must match the ones setSoundAlarm writes. A stored string other than these
		// four leaves SoundAlarm unassigned before the switch below.
		if(sA.equals("monsters")) SoundAlarm = Util.SoundAlarm.MONSTERS;
		else if(sA.equals("male")) SoundAlarm = Util.SoundAlarm.MALE;
		else if(sA.equals("female")) SoundAlarm = Util.SoundAlarm.FEMALE;
		else if(sA.equals("off")) SoundAlarm = Util.SoundAlarm.OFF;
		// The defaults of 10 match one of the buttons in each group (10 for sound, 10 for blink).
		SoundTime = opts.getInt("optSoundTime", 10);
		BlinkAlarm = opts.getBoolean("optBlinkAlarm", true);
		BlinkTime = opts.getInt("optBlinkTime", 10);
		Vibration = opts.getBoolean("optVibration", true);
		
		imgSoundAMonsters = (ImageView) findViewById(R.id.imgSoundAMonsters);
		imgSoundAMale = (ImageView) findViewById(R.id.imgSoundAMale);
		imgSoundAFemale = (ImageView) findViewById(R.id.imgSoundAFemale);
		imgSoundAOff = (ImageView) findViewById(R.id.imgSoundAOff);
		imgSoundTen = (ImageView) findViewById(R.id.imgSoundTen);
		imgSoundFifteen = (ImageView) findViewById(R.id.imgSoundFifteen);
		imgSoundTwenty = (ImageView) findViewById(R.id.imgSoundTwenty);
		imgSoundTwentyfive = (ImageView) findViewById(R.id.imgSoundTwentyfive);
		imgBlinkAlarmOn = (ImageView) findViewById(R.id.imgBlinkAlarmOn);
		imgBlinkAlarmOff = (ImageView) findViewById(R.id.imgBlinkAlarmOff);
		imgBlinkThree = (ImageView) findViewById(R.id.imgBlinkThree);
		imgBlinkFive = (ImageView) findViewById(R.id.imgBlinkFive);
		imgBlinkEight = (ImageView) findViewById(R.id.imgBlinkEight);
		imgBlinkTen = (ImageView) findViewById(R.id.imgBlinkTen);
		imgVibrationOn = (ImageView) findViewById(R.id.imgVibrationOn);
		imgVibrationOff = (ImageView) findViewById(R.id.imgVibrationOff);
		
		// Declared final so the anonymous listener below can reach it; the starting drawable comes
		// from the stored flag.
		final ImageView imgBaron = (ImageView) findViewById(R.id.imgBaron);
		if(BaronActivated)
			imgBaron.setImageResource(R.drawable.baronon);
		else
			imgBaron.setImageResource(R.drawable.baronoff);
		// The field holds the state before the tap: with BaronActivated true, the image becomes
		// baronoff, false is stored, and the field then flips to false. The next tap takes the
		// other branch.
		imgBaron.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BaronActivated) {
					imgBaron.setImageResource(R.drawable.baronoff);
					pref_editor.putBoolean("optBaron_Activated", false);
				}
				else {
					imgBaron.setImageResource(R.drawable.baronon);
					pref_editor.putBoolean("optBaron_Activated", true);
				}
				BaronActivated = !BaronActivated;
				pref_editor.commit();
			}
		});
		// The same toggle pattern as Baron follows for each remaining timer; only the drawables
		// and the preference key differ, and each key must match the one read near the top of
		// onCreate.
		final ImageView imgGolems = (ImageView) findViewById(R.id.imgGolems);
		if(GolemsActivated)
			imgGolems.setImageResource(R.drawable.golemson);
		else
			imgGolems.setImageResource(R.drawable.golemsoff);
		imgGolems.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(GolemsActivated) {
					imgGolems.setImageResource(R.drawable.golemsoff);
					pref_editor.putBoolean("optGolems_Activated", false);
				}
				else {
					imgGolems.setImageResource(R.drawable.golemson);
					pref_editor.putBoolean("optGolems_Activated", true);
				}
				GolemsActivated = !GolemsActivated;
				pref_editor.commit();
			}
		});
		final ImageView imgWraiths = (ImageView) findViewById(R.id.imgWraiths);
		if(WraithsActivated)
			imgWraiths.setImageResource(R.drawable.wraithson);
		else
			imgWraiths.setImageResource(R.drawable.wraithsoff);
		imgWraiths.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(WraithsActivated) {
					imgWraiths.setImageResource(R.drawable.wraithsoff);
					pref_editor.putBoolean("optWraiths_Activated", false);
				}
				else {
					imgWraiths.setImageResource(R.drawable.wraithson);
					pref_editor.putBoolean("optWraiths_Activated", true);
				}
				WraithsActivated = !WraithsActivated;
				pref_editor.commit();
			}
		});
		final ImageView imgDrake = (ImageView) findViewById(R.id.imgDrake);
		if(DrakeActivated)
			imgDrake.setImageResource(R.drawable.drakeon);
		else
			imgDrake.setImageResource(R.drawable.drakeoff);
		imgDrake.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(DrakeActivated) {
					imgDrake.setImageResource(R.drawable.drakeoff);
					pref_editor.putBoolean("optDrake_Activated", false);
				}
				else {
					imgDrake.setImageResource(R.drawable.drakeon);
					pref_editor.putBoolean("optDrake_Activated", true);
				}
				DrakeActivated = !DrakeActivated;
				pref_editor.commit();
			}
		});
		final ImageView imgWolves = (ImageView) findViewById(R.id.imgWolves);
		if(WolvesActivated)
			imgWolves.setImageResource(R.drawable.wolveson);
		else
			imgWolves.setImageResource(R.drawable.wolvesoff);
		imgWolves.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(WolvesActivated) {
					imgWolves.setImageResource(R.drawable.wolvesoff);
					pref_editor.putBoolean("optWolves_Activated", false);
				}
				else {
					imgWolves.setImageResource(R.drawable.wolveson);
					pref_editor.putBoolean("optWolves_Activated", true);
				}
				WolvesActivated = !WolvesActivated;
				pref_editor.commit();
			}
		});
		// The key for this image is "optBlueBuff_Activated", which is the name read into
		// B_BuffActivated above.
		final ImageView imgB_Buff = (ImageView) findViewById(R.id.imgB_Buff);
		if(B_BuffActivated)
			imgB_Buff.setImageResource(R.drawable.bluebuffon);
		else
			imgB_Buff.setImageResource(R.drawable.bluebuffoff);
		imgB_Buff.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(B_BuffActivated) {
					imgB_Buff.setImageResource(R.drawable.bluebuffoff);
					pref_editor.putBoolean("optBlueBuff_Activated", false);
				}
				else {
					imgB_Buff.setImageResource(R.drawable.bluebuffon);
					pref_editor.putBoolean("optBlueBuff_Activated", true);
				}
				B_BuffActivated = !B_BuffActivated;
				pref_editor.commit();
			}
		});
		// The key for this image is "optRedBuff_Activated", which is the name read into
		// R_BuffActivated above.
		final ImageView imgR_Buff = (ImageView) findViewById(R.id.imgR_Buff);
		if(R_BuffActivated)
			imgR_Buff.setImageResource(R.drawable.redbuffon);
		else
			imgR_Buff.setImageResource(R.drawable.redbuffoff);
		imgR_Buff.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(R_BuffActivated) {
					imgR_Buff.setImageResource(R.drawable.redbuffoff);
					pref_editor.putBoolean("optRedBuff_Activated", false);
				}
				else {
					imgR_Buff.setImageResource(R.drawable.redbuffon);
					pref_editor.putBoolean("optRedBuff_Activated", true);
				}
				R_BuffActivated = !R_BuffActivated;
				pref_editor.commit();
			}
		});
		final ImageView imgWight = (ImageView) findViewById(R.id.imgWight);
		if(WightActivated)
			imgWight.setImageResource(R.drawable.wighton);
		else
			imgWight.setImageResource(R.drawable.wightoff);
		imgWight.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(WightActivated) {
					imgWight.setImageResource(R.drawable.wightoff);
					pref_editor.putBoolean("optWight_Activated", false);
				}
				else {
					imgWight.setImageResource(R.drawable.wighton);
					pref_editor.putBoolean("optWight_Activated", true);
				}
				WightActivated = !WightActivated;
				pref_editor.commit();
			}
		});
		
		// Draws the starting sound selection. The drawing matches setSoundAlarm's, but nothing is
		// stored here, because the value was just read.
		switch (SoundAlarm) {
		case MONSTERS:
			imgSoundAMonsters.setImageResource(R.drawable.sound_monsterson);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case MALE:
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleon);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case FEMALE:
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleon);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case OFF:
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundon);
			break;
		}
		// Each sound image first assigns its own value to SoundAlarm and then calls setSoundAlarm,
		// which depends on the field already being set. Tapping the image already chosen redraws
		// and stores the same value again.
		imgSoundAMonsters.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				SoundAlarm = Util.SoundAlarm.MONSTERS;
				setSoundAlarm();
			}
		});
		imgSoundAMale.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				SoundAlarm = Util.SoundAlarm.MALE;
				setSoundAlarm();
			}
		});
		imgSoundAFemale.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				SoundAlarm = Util.SoundAlarm.FEMALE;
				setSoundAlarm();
			}
		});
		imgSoundAOff.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				SoundAlarm = Util.SoundAlarm.OFF;
				setSoundAlarm();
			}
		});
		
		// Draws the starting selection and also writes SoundTime back to preferences, so the
		// stored value is committed even when it came from the default.
		setSoundTime(SoundTime);
		imgSoundTen.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setSoundTime(10);
			}
		});
		imgSoundFifteen.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setSoundTime(15);
			}
		});
		imgSoundTwenty.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setSoundTime(20);
			}
		});
		imgSoundTwentyfive.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setSoundTime(25);
			}
		});
		
		// on2 with off1 marks the setting as enabled and on1 with off2 as disabled; setBlinkAlarm
		// uses the same pairing.
		if(BlinkAlarm) {
			imgBlinkAlarmOn.setImageResource(R.drawable.on2);
			imgBlinkAlarmOff.setImageResource(R.drawable.off1);
		} else {
			imgBlinkAlarmOn.setImageResource(R.drawable.on1);
			imgBlinkAlarmOff.setImageResource(R.drawable.off2);
		}
		// The On image turns the setting on and the Off image turns it off; tapping the image
		// already chosen changes nothing.
		imgBlinkAlarmOn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(!BlinkAlarm) {
					setBlinkAlarm();
				}
			}
		});
		imgBlinkAlarmOff.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(BlinkAlarm) {
					setBlinkAlarm();
				}
			}
		});
		
		// Like setSoundTime above: draws the stored blink time and commits it again.
		setBlinkTime(BlinkTime);
		imgBlinkThree.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setBlinkTime(3);
			}
		});
		imgBlinkFive.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setBlinkTime(5);
			}
		});
		imgBlinkEight.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setBlinkTime(8);
			}
		});
		imgBlinkTen.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				setBlinkTime(10);
			}
		});
		
		// Uses the same on/off drawable pairing as the blink alarm images.
		if(Vibration) {
			imgVibrationOn.setImageResource(R.drawable.on2);
			imgVibrationOff.setImageResource(R.drawable.off1);
		} else {
			imgVibrationOn.setImageResource(R.drawable.on1);
			imgVibrationOff.setImageResource(R.drawable.off2);
		}
		// As with the blink alarm, each image sets Vibration to its own value.
		imgVibrationOn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(!Vibration) {
					setVibration();
				}
			}
		});
		imgVibrationOff.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(Vibration) {
					setVibration();
				}
			}
		});
	}
	
	/**
	 * Runs on every focus change, whether focus is gained or lost. It copies the Baron image's
	 * measured width onto all sixteen option images so that they line up with it. getMeasuredWidth
	 * returns 0 until imgBaron has been measured, and in that case 0 is what gets copied.
	 */
	@Override
	public void onWindowFocusChanged(boolean focus) {
		super.onWindowFocusChanged(focus);
		ImageView imgBaron = (ImageView) findViewById(R.id.imgBaron);
		int finalWidth = imgBaron.getMeasuredWidth();
		findViewById(R.id.imgSoundAMonsters).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundAMale).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundAFemale).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundAOff).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkAlarmOn).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkAlarmOff).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkThree).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkFive).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkEight).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgBlinkTen).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundTen).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundFifteen).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundTwenty).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgSoundTwentyfive).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgVibrationOn).getLayoutParams().width = finalWidth;
		findViewById(R.id.imgVibrationOff).getLayoutParams().width = finalWidth;
	}
	
	/**
	 * Callers set SoundAlarm first; this then redraws all four images and stores the matching
	 * string. The default "monsters" is overwritten in every case.
	 */
	private void setSoundAlarm() {
		String opt_s="monsters";
		switch (SoundAlarm) {
		case MONSTERS:
			opt_s="monsters";
			imgSoundAMonsters.setImageResource(R.drawable.sound_monsterson);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case MALE:
			opt_s="male";
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleon);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case FEMALE:
			opt_s="female";
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleon);
			imgSoundAOff.setImageResource(R.drawable.nosoundoff);
			break;
		case OFF:
			opt_s="off";
			imgSoundAMonsters.setImageResource(R.drawable.sound_monstersoff);
			imgSoundAMale.setImageResource(R.drawable.sound_maleoff);
			imgSoundAFemale.setImageResource(R.drawable.sound_femaleoff);
			imgSoundAOff.setImageResource(R.drawable.nosoundon);
			break;
		}
		// opt_s holds one of the four strings that onCreate compares against, so what is stored
		// here is read back the same way.
		pref_editor.putString("optSoundAlarm", opt_s);
		pref_editor.commit();
	}
	/**
	 * Lights the image for soundTimeA and turns off the other three, then stores the value. For
	 * example, 15 sets fifteenon and tenoff, twentyoff and twentyfiveoff. A value other than 10,
	 * 15, 20 or 25 matches no case and leaves all four images as they were, but it is still put
	 * into SoundTime and stored.
	 */
	private void setSoundTime(int soundTimeA) {
		switch (soundTimeA) {
			case 10:
				imgSoundTen.setImageResource(R.drawable.tenon);
				imgSoundFifteen.setImageResource(R.drawable.fifteenoff);
				imgSoundTwenty.setImageResource(R.drawable.twentyoff);
				imgSoundTwentyfive.setImageResource(R.drawable.twentyfiveoff);
				break;
			case 15:
				imgSoundTen.setImageResource(R.drawable.tenoff);
				imgSoundFifteen.setImageResource(R.drawable.fifteenon);
				imgSoundTwenty.setImageResource(R.drawable.twentyoff);
				imgSoundTwentyfive.setImageResource(R.drawable.twentyfiveoff);
				break;
			case 20:
				imgSoundTen.setImageResource(R.drawable.tenoff);
				imgSoundFifteen.setImageResource(R.drawable.fifteenoff);
				imgSoundTwenty.setImageResource(R.drawable.twentyon);
				imgSoundTwentyfive.setImageResource(R.drawable.twentyfiveoff);
				break;
			case 25:
				imgSoundTen.setImageResource(R.drawable.tenoff);
				imgSoundFifteen.setImageResource(R.drawable.fifteenoff);
				imgSoundTwenty.setImageResource(R.drawable.twentyoff);
				imgSoundTwentyfive.setImageResource(R.drawable.twentyfiveon);
				break;
		}
		SoundTime = soundTimeA;
		pref_editor.putInt("optSoundTime", soundTimeA);
		pref_editor.commit();
	}
	/**
	 * Flips BlinkAlarm from its current value. With BlinkAlarm true, the images become on1/off2,
	 * false is stored and the field becomes false. The listeners call this only when the tapped
	 * image differs from the current state, so it acts as "set to the tapped value".
	 */
	private void setBlinkAlarm() {
		if(BlinkAlarm) {
			imgBlinkAlarmOn.setImageResource(R.drawable.on1);
			imgBlinkAlarmOff.setImageResource(R.drawable.off2);
			pref_editor.putBoolean("optBlinkAlarm", false);
		} else {
			imgBlinkAlarmOn.setImageResource(R.drawable.on2);
			imgBlinkAlarmOff.setImageResource(R.drawable.off1);
			pref_editor.putBoolean("optBlinkAlarm", true);
		}
		BlinkAlarm = !BlinkAlarm;
		pref_editor.commit();
	}
	/**
	 * Works like setSoundTime for the values 3, 5, 8 and 10. The ten-time image reuses the
	 * tenon/tenoff drawables from the sound group. Any other value changes no image but is still
	 * stored in BlinkTime and "optBlinkTime".
	 */
	private void setBlinkTime(int blinkTimeA) {
		switch (blinkTimeA) {
			case 3:
				imgBlinkThree.setImageResource(R.drawable.threeon);
				imgBlinkFive.setImageResource(R.drawable.fiveoff);
				imgBlinkEight.setImageResource(R.drawable.eightoff);
				imgBlinkTen.setImageResource(R.drawable.tenoff);
				break;
			case 5:
				imgBlinkThree.setImageResource(R.drawable.threeoff);
				imgBlinkFive.setImageResource(R.drawable.fiveon);
				imgBlinkEight.setImageResource(R.drawable.eightoff);
				imgBlinkTen.setImageResource(R.drawable.tenoff);
				break;
			case 8:
				imgBlinkThree.setImageResource(R.drawable.threeoff);
				imgBlinkFive.setImageResource(R.drawable.fiveoff);
				imgBlinkEight.setImageResource(R.drawable.eighton);
				imgBlinkTen.setImageResource(R.drawable.tenoff);
				break;
			case 10:
				imgBlinkThree.setImageResource(R.drawable.threeoff);
				imgBlinkFive.setImageResource(R.drawable.fiveoff);
				imgBlinkEight.setImageResource(R.drawable.eightoff);
				imgBlinkTen.setImageResource(R.drawable.tenon);
				break;
		}
		BlinkTime = blinkTimeA;
		pref_editor.putInt("optBlinkTime", blinkTimeA);
		pref_editor.commit();
	}
	/**
	 * Flips Vibration, redraws the on1/off2 or on2/off1 pair and commits. As with setBlinkAlarm,
	 * the listeners call it only when the tapped image would change the value.
	 */
	private void setVibration() {
		if(Vibration) {
			imgVibrationOn.setImageResource(R.drawable.on1);
			imgVibrationOff.setImageResource(R.drawable.off2);
			pref_editor.putBoolean("optVibration", false);
		} else {
			imgVibrationOn.setImageResource(R.drawable.on2);
			imgVibrationOff.setImageResource(R.drawable.off1);
			pref_editor.putBoolean("optVibration", true);
		}
		Vibration = !Vibration;
		pref_editor.commit();
	}
}
