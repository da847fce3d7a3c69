/*
 * Runs the store screen for coins and cash. On creation it fills in the conversion offer and the
 * current balances, then builds one purchase row for each product-array entry, with the product id
 * as the tag on that row's buy button. onClick handles three kinds of button: closing the screen,
 * converting stored gold into cash through ARPreferenceManager, or asking BillingController to buy
 * the tagged product. The activity stores itself in ARConstants.arProducts when created. Its
 * public updateCoinsOnSuccessfulPurchase re-reads the gold total and plays the upgrade sound.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.tls.R;

import net.robotmedia.billing.BillingController;

/**
 * Shows the Products.
 */

public class ARProducts extends Activity implements View.OnClickListener {
	
	/**
	 * These are parallel product tables: index i of coins, dollars and itemIds describes one row.
	 * For example, index 1 shows "75 Coins" for "$ 4.99" and requests "tls0002". The row loop runs
	 * over itemIds.length, so coins and dollars need at least as many entries.
	 */
	public static final int coins[] = {25, 75, 150, 275};
	public static final String dollars[] = {"1.99", "4.99", "9.99", "14.99"};
	public static final String itemIds[] = {"tls0001", "tls0002", "tls0003", "tls0004"};
	/**
	 * Read by handleInAppPurchase; while false, tapping a buy button only shows a toast.
	 */
	public static boolean isMarketBillingAvailable = false;
	/**
	 * One conversion trades 10 gold for 10 * 320 = 3200 cash.
	 */
	private static final int COINS_TO_CONVERT = 10;
	private static final int CONVERSION_RATE = 320;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_products);

		ARConstants.arProducts = this;
		setUiContents();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnContinue:
			finish();
			break;
		case R.id.btnBuyGold:
			// Converts only when at least 10 gold is stored. With 12 gold the player keeps 2 and
			// gains 3200 cash; with 9 gold a toast appears and nothing changes.
			if(ARPreferenceManager.getInstance(ARProducts.this)
					.getPlayerTotalGold() >= COINS_TO_CONVERT){
					ARPreferenceManager.getInstance(ARProducts.this).decrementPlayerTotalGold(COINS_TO_CONVERT);					
					// Cash is credited after gold is debited. Both labels are then re-read from
					// preferences, so they show the stored values rather than locally computed
					// ones.
					ARPreferenceManager.getInstance(ARProducts.this).incrementPlayerTotalCash(COINS_TO_CONVERT * CONVERSION_RATE);
				
					((TextView)findViewById(R.id.txtTotalGold1))
					.setText(""+ARPreferenceManager.getInstance(ARProducts.this).getPlayerTotalGold());
					
					((TextView)findViewById(R.id.txtTotalCash))
					.setText(""+ARPreferenceManager.getInstance(ARProducts.this).getPlayerTotalCash());
					
					ARSoundManager.getInstance(ARProducts.this).playUpgradeSound(R.raw.upgrade);
			}
			else{
				Toast.makeText(ARProducts.this, "not enough coins.", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btnBuyCash:
			// The item id comes from the tag that createItemLayout sets on each row's buy button.
			handleInAppPurchase((String) v.getTag());
			break;
		}
	}
	
	private void handleInAppPurchase (String pItemID){
		if(isMarketBillingAvailable){
			try{
				// Any exception or error thrown by the purchase request is caught and ignored
				// here.
				BillingController.requestPurchase(this, pItemID, true);
			}
			catch (Exception e) {
			}
			catch (Throwable th) {
			}
			
		}
		else if(!isMarketBillingAvailable)
			Toast.makeText(ARProducts.this, "Purchase is Not available ", Toast.LENGTH_SHORT).show();
	}

	private void setUiContents() {
		Button buyGold;
		Button continueButton;
		// One typeface is shared by the balance labels, the continue button, the buy button and
		// every row's item label.
		final Typeface customFont = ARFontManager.getInstance(this).getCustomTypeface();

		((TextView) findViewById(R.id.txtCoin)).setText(String.valueOf(COINS_TO_CONVERT));
		((TextView) findViewById(R.id.txtCash)).setText(String.valueOf(COINS_TO_CONVERT * CONVERSION_RATE));
		
		buyGold = (Button) findViewById(R.id.btnBuyGold);
		buyGold.setOnClickListener(this);
		
		continueButton = (Button) findViewById(R.id.btnContinue);
		continueButton.setOnClickListener(this);
		
		((TextView) findViewById(R.id.txtTotalGold1)).setText(""
				+ ARPreferenceManager.getInstance(this).getPlayerTotalGold());	
		
		((TextView) findViewById(R.id.txtTotalCash)).setText(""
				+ ARPreferenceManager.getInstance(this).getPlayerTotalCash());

		
		((TextView) findViewById(R.id.txtTotalGold1)).setTypeface(customFont);
		((TextView) findViewById(R.id.txtTotalCash)).setTypeface(customFont);
		continueButton.setTypeface(customFont);
		((Button) findViewById(R.id.btnBuyCash)).setTypeface(customFont);

		// Rows are appended in array order under linearLayoutScroll, each at wrap-content size
		// with an 8-pixel top margin.
		final LinearLayout itemView = (LinearLayout) findViewById(R.id.linearLayoutScroll);
		for (int item = 0; item < (itemIds.length); item++) {
			RelativeLayout itemLayout = createItemLayout(this, customFont, ""+coins[item], dollars[item], 
					itemIds[item], item);
			LinearLayout.LayoutParams itemsRowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			itemsRowParams.setMargins(0, 8, 0, 0);

			itemView.addView(itemLayout, itemsRowParams);
		}
		
	}
	
	private RelativeLayout createItemLayout(Context context, Typeface font, String pCoins, 
			String pDollars, String pItemid, int item) {
		// Inflating with a null parent returns the row root without layout params, which is why
		// setUiContents supplies LinearLayout.LayoutParams when adding it.
		RelativeLayout createItemLayout = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_layout, null);
		TextView txtCash = (TextView) createItemLayout.findViewById(R.id.txtItem);
		txtCash.setTypeface(font);
		txtCash.setText(pCoins + " Coins");
		TextView txtDollars = (TextView) createItemLayout.findViewById(R.id.txtDollar);
		txtDollars.setText("$ " + pDollars);
		Button btnBuy = (Button) createItemLayout.findViewById(R.id.btnBuyCash);
		btnBuy.setTag(pItemid);
		// The context is cast to OnClickListener, so callers must pass a listener such as this
		// activity. Every row's buy button therefore reaches onClick's btnBuyCash case.
		btnBuy.setOnClickListener((View.OnClickListener) context);
		
		return createItemLayout;
	}
	
	/**
	 * Refreshes only the gold label; the cash label is left unchanged.
	 */
	public void updateCoinsOnSuccessfulPurchase(){
		ARSoundManager.getInstance(ARProducts.this).playUpgradeSound(R.raw.upgrade);
		((TextView) findViewById(R.id.txtTotalGold1)).setText(""
				+ ARPreferenceManager.getInstance(ARProducts.this).getPlayerTotalGold());		
	}
	
	@Override
	protected void onDestroy() {
		// Drawables are unbound from the whole view tree before the superclass teardown runs.
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		super.onDestroy();
		
	}
}
