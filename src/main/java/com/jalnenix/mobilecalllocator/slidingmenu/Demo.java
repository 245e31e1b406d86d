/*
 * Activity that only displays the fbbb layout and adds no behavior of its own.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import android.app.Activity;
import android.os.Bundle;

import com.appmania.mobilenumbertracker.R;

public class Demo extends Activity{


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbbb);
	}
}
