/*
 * Shows a full-screen ad offer with two ways out. The skip button just closes the screen; tapping
 * the ad area opens the ad wall address in a browser and then closes the screen.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenlenix.tls.R;

public class LBAds extends Activity implements View.OnClickListener{
	
	private Button mSkipButton = null;
	private LinearLayout ll_ad = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadboltad);
		
		mSkipButton = (Button) findViewById(R.id.skipbutton1);
		mSkipButton.setOnClickListener(this);
		ll_ad = (LinearLayout) findViewById(R.id.ll_add);
		ll_ad.setOnClickListener(this);
		Drawable drawableBtn = getResources().getDrawable(
				R.drawable.btn_medium);
		// The skip button's background is replaced at runtime with the btn_medium drawable.
		mSkipButton.setBackgroundDrawable(drawableBtn);
	}

	@Override
	public void onClick(View v) {
		Intent browser; 
		switch (v.getId()) {
		
		case R.id.skipbutton1:
			finish();
		  	break;
		case R.id.ll_add:
			browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID"));
			startActivity(browser);
			// finish follows startActivity so that returning from the browser does not show this
			// screen again.
			finish();
			break;
		}
		
	}

}
