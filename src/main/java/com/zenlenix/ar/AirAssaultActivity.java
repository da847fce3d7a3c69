/*
 * Runs the start screen. On creation it registers the billing observer, starts a Flurry analytics
 * session keyed by the device id, may offer a rate-us dialog, then styles and wires the menu
 * buttons. onClick opens the game or the store, opens store listings in the market app, and flips
 * the stored sound setting along with its icon. The rate-us flag in ARPreferenceManager gates a
 * one-time gold bonus that either the dialog or the rate button can grant. onDestroy undoes this
 * setup and then ends the process.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zenlenix.ar.managers.ARBillingManager;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.tls.R;

/**
 * AirAssaultActivity Shows the List of available Options
 * on the startup screen.  
 */

public class AirAssaultActivity extends Activity implements View.OnClickListener {

	/**
	 * Created at field initialisation with this activity as its context; every preference read and
	 * write on this screen goes through it.
	 */
	private ARPreferenceManager mPreferenceManager = new ARPreferenceManager(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		try {
			// Paired with unRegisterBillingManager in onDestroy.
			ARBillingManager.getInstence(this).registerBillingObserver();
		} catch (Exception e) {}
		/*	Start Flurry*/
		try {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The device id is concatenated into a string, so a null id becomes the text "null".
			FlurryAgent.setUserId(""+telephonyMgr.getDeviceId());
		} catch (Exception e) {}
		
		// The dialog appears only past level 2 and only while the rate-us flag is still set.
		// Accepting clears the flag, so the dialog is not offered again.
		if(mPreferenceManager.getPlayerGameLevel()>2 && mPreferenceManager.getRateUsStatus()){
			showRateUsDialog();
		}
		
		setUiContent();
	}
	
	private void setUiContent() {
		
		((Button)findViewById(R.id.btnStore)).setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button)findViewById(R.id.btnStart)).setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button)findViewById(R.id.btnRateus)).setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button)findViewById(R.id.btnMoreGames)).setTypeface(ARFontManager.getInstance(this).getCustomTypeface());

		((Button)findViewById(R.id.btnStore)).setOnClickListener(this);
		((Button)findViewById(R.id.btnStart)).setOnClickListener(this);
		((Button)findViewById(R.id.btnRateus)).setOnClickListener(this);
		((Button)findViewById(R.id.btnMoreGames)).setOnClickListener(this);
		((ImageView)findViewById(R.id.ImgSound)).setOnClickListener(this);
		((ImageView)findViewById(R.id.btnFb)).setOnClickListener(this);
		
		((TextView)findViewById(R.id.txtLevels)).setText("Level "+mPreferenceManager.getPlayerGameLevel());
		((ImageView)findViewById(R.id.ImgSound)).setBackgroundResource(mPreferenceManager.getSoundStatus() ? R.drawable.sound_on : R.drawable.sound_off);
		
	}
	
	/**
	 * Re-reads the stored level every time the screen comes back to the front, because onCreate
	 * runs only once.
	 */
	@Override
	protected void onResume() {
		((TextView)findViewById(R.id.txtLevels)).setText("Level "+mPreferenceManager.getPlayerGameLevel());
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
			case R.id.btnStart:
				startActivity(new Intent (this, AirAssaultGame.class));
				break;
			case R.id.btnStore:
				startActivity(new Intent (this, ARStore.class));
				break;
			case R.id.btnRateus:
				// The bonus is granted only while the flag is set, but the market page opens on
				// every tap. Clearing the flag in the same step stops the bonus being collected
				// twice, whether through this button or the dialog.
				if(mPreferenceManager.getRateUsStatus()){
					mPreferenceManager.incrementPlayerTotalGold(GameConstants.BONUS_RATE_US);	
					mPreferenceManager.setRateUsStatus(false);
				}
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="+getApplicationContext().getPackageName()));
				// ActivityNotFoundException is ignored, so on a device with no app for market:
				// URIs the tap does nothing.
				try {
					startActivity(browser);
				} catch (ActivityNotFoundException e) {}
				break;
			case R.id.btnMoreGames:
				Intent browser1 = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=\"Example Studio\""));
				try {
					startActivity(browser1);
				} catch (ActivityNotFoundException e) {}
				break;
			case R.id.ImgSound:
				// Writes the new setting first, then swaps the icon to match it.
				if(mPreferenceManager.getSoundStatus()){
					mPreferenceManager.setSoundStatus(false);
					((ImageView)findViewById(R.id.ImgSound)).setBackgroundResource(R.drawable.sound_off);
				}else{
					mPreferenceManager.setSoundStatus(true);
					((ImageView)findViewById(R.id.ImgSound)).setBackgroundResource(R.drawable.sound_on);
				}
				break;
		}
		
	}
	
	public void showRateUsDialog() {
		// Uses the full_screen_dialog style. Both buttons dismiss it, but only btnContinue grants
		// the bonus and opens the listing.
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.setContentView(R.layout.rateus_dialog);
		Button btnRate = (Button)dialog.findViewById(R.id.btnContinue);
		btnRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mPreferenceManager.incrementPlayerTotalGold(GameConstants.BONUS_RATE_US);	
				mPreferenceManager.setRateUsStatus(false);
				dialog.dismiss();
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="+getApplicationContext().getPackageName()));
				try {
					startActivity(browser);
				} catch (ActivityNotFoundException e) {}
			}
		});
		
		Button btnMaybe = (Button)dialog.findViewById(R.id.btnLater);
		btnMaybe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	

	@Override
	protected void onDestroy() {

		// Teardown unregisters billing, ends the Flurry session and unbinds drawables before
		// super.onDestroy, then tries to kill the process.
		ARBillingManager.getInstence(this).unRegisterBillingManager();
		/*	End Flurry*/
		FlurryAgent.onEndSession(this);
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		super.onDestroy();
		try {
			android.os.Process.killProcess(getTaskId());
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		catch (Exception e) {
		}
	}


}
