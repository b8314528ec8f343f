/*
 * Holds the SoundAlarm enum with its four constants, including OFF.
 */
package com.fentelix.leagueoflegendsjungletimer;

public class Util 
{
	public static enum SoundAlarm
	{
		MONSTERS, MALE, FEMALE, OFF
	}
}
