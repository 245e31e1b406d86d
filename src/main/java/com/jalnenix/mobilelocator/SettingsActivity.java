/*
 * Mirrors two booleans in the "call_setings" preferences with two check boxes. Both default to
 * true, and each toggle is committed at once. Outgoing reads "out_call_value" with the same file
 * name and key, so renaming either breaks that link.
 */
package com.jalnenix.mobilelocator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.appmania.mobilenumbertracker.R;

public class SettingsActivity extends AppCompatActivity {
	CheckBox in_call,out_call;
	SharedPreferences.Editor ed;
	SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		sp=getSharedPreferences("call_setings", Context.MODE_PRIVATE);
		ed=sp.edit();
		in_call=(CheckBox)findViewById(R.id.in_check);
		out_call=(CheckBox)findViewById(R.id.out_check);
		// The check boxes are set before their listeners are attached, so loading the stored state
		// writes nothing back.
		in_call.setChecked(sp.getBoolean("in_call_value", true));
		out_call.setChecked(sp.getBoolean("out_call_value", true));
		in_call.setOnCheckedChangeListener(new InCallCheckListener());
		out_call.setOnCheckedChangeListener(new OutCallCheckListener());
	}
	class InCallCheckListener implements CheckBox.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean val) {
			ed.putBoolean("in_call_value", val);
			// commit writes synchronously, so the new value is stored before the handler returns.
			ed.commit();
		}
		
	}
	class OutCallCheckListener implements CheckBox.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean val) {
			ed.putBoolean("out_call_value", val);
			ed.commit();
		}
		
	}
}
