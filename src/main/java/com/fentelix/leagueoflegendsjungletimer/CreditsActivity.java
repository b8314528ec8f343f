package com.fentelix.leagueoflegendsjungletimer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Credits screen, opened from the menu: it only shows the credits text.
 */
public class CreditsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
	}
}
