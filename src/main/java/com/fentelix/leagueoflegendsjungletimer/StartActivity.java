/*
 * Shows a start menu of four text items, each opening a different activity when clicked. A click
 * first dims the item to 0.7 alpha, then plays a button sound through a new SoundEffect, then
 * starts the target activity from the clicked view's context. onResume sets all four items back to
 * full opacity, so an item dimmed on the way out is bright again when the user comes back. The
 * private AlphaAnimation helper does both the dimming and the restoring.
 */
package com.fentelix.leagueoflegendsjungletimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class StartActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		TextView viewStart = (TextView)findViewById(R.id.txtStart);
		viewStart.setOnClickListener(new View.OnClickListener()
		{ 	
	        public void onClick(View v) 
	        {
	        	// A 0.7-to-0.7 fade with zero duration just sets the item to 0.7 alpha, marking it
	        	// as pressed until onResume lifts it again.
	        	AlphaAnimation(v, 0.7f, 0.7f);
	        	// Each click builds its own SoundEffect; play() releases that player when the
	        	// sound completes.
	        	SoundEffect eff = new SoundEffect(StartActivity.this, R.raw.buttonpressed);
	        	eff.play();
	        	
	        	Intent intent = new Intent(v.getContext(), MainActivity.class);
            	v.getContext().startActivity(intent);
	        }
	    });
		
		TextView viewStartCounter = (TextView)findViewById(R.id.txtStartCounter);
		viewStartCounter.setOnClickListener(new View.OnClickListener()
		{ 	
	        public void onClick(View v) 
	        {
	        	AlphaAnimation(v, 0.7f, 0.7f);
	        	SoundEffect eff = new SoundEffect(StartActivity.this, R.raw.buttonpressed);
	        	eff.play();
	        	
	        	Intent intent = new Intent(v.getContext(), MainCounterActivity.class);
            	v.getContext().startActivity(intent);
	        }
	    });
		
		TextView viewOptions = (TextView)findViewById(R.id.txtOptions);
		viewOptions.setOnClickListener(new View.OnClickListener()
		{ 	
	        public void onClick(View v) 
	        {
	        	AlphaAnimation(v, 0.7f, 0.7f);
	        	SoundEffect eff = new SoundEffect(StartActivity.this, R.raw.buttonpressed);
	        	eff.play();
	        	
	        	Intent intent = new Intent(v.getContext(), OptionsActivity.class);
            	v.getContext().startActivity(intent);
	        }
	    });
		
		TextView viewCredits = (TextView)findViewById(R.id.txtCredits);
		viewCredits.setOnClickListener(new View.OnClickListener()
		{ 	
	        public void onClick(View v) 
	        {
	        	AlphaAnimation(v, 0.7f, 0.7f);
	        	SoundEffect eff = new SoundEffect(StartActivity.this, R.raw.buttonpressed);
	        	eff.play();
	        	
	        	Intent intent = new Intent(v.getContext(), CreditsActivity.class);
            	v.getContext().startActivity(intent);
	        }
	    });
	}
	
	@Override
    public void onResume() 
	{
		super.onResume();
		
		// Runs on every return to this screen; a 0.7-to-1 fade of zero duration jumps each item
		// straight to full opacity.
		AlphaAnimation(findViewById(R.id.txtStart), 0.7f, 1f);
		AlphaAnimation(findViewById(R.id.txtStartCounter), 0.7f, 1f);
		AlphaAnimation(findViewById(R.id.txtOptions), 0.7f, 1f);
		AlphaAnimation(findViewById(R.id.txtCredits), 0.7f, 1f);
    }
	
	/**
	 * Opens MainActivity like the Start item's listener, but without the dimming or the sound.
	 */
	public void startGame(View view)
	{
		Intent intent = new Intent(this, MainActivity.class);
    	startActivity(intent);
	}
	
	public void viewCredits(View view)
	{
		Intent intent = new Intent(this, CreditsActivity.class);
    	startActivity(intent);
	}
	
	// Applies the given alpha immediately and keeps it after the animation ends
	private void AlphaAnimation (View v, float fStart, float fStop)
	{
		// With zero duration only fStop shows: a call with 0.7 and 1 leaves the view at alpha 1.
		AlphaAnimation alpha = new AlphaAnimation(fStart, fStop);
        alpha.setDuration(0);
        alpha.setFillAfter(true);
        v.startAnimation(alpha);
	}
}
