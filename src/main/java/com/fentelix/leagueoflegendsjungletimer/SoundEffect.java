package com.fentelix.leagueoflegendsjungletimer;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Wraps one MediaPlayer built from a raw resource; release() frees it.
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
		mpSound.start();
	}
	
	public void release()
	{
		mpSound.release();
	}
}
