package com.fentelix.leagueoflegendsjungletimer;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Wraps one MediaPlayer built from a raw resource; it is freed when a play completes, or by
 * release().
 */
public class SoundEffect 
{
	private MediaPlayer mpSound;
	
	public SoundEffect(Context context, int iSound)
	{
		mpSound = MediaPlayer.create(context, iSound);
	}
	
	public void play()
	{
		mpSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
		mpSound.start();
	}
	
	public void release()
	{
		mpSound.release();
	}
}
