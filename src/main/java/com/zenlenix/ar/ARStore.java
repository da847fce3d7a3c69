/*
 * Runs the upgrade store screen. The player picks a gun stat, bunker health, special power, or one
 * of three tiers of Tesla, artillery and air strike powers, then sees the item's current value and
 * price and buys it with cash or gold. Each tap goes through onClick, which calls
 * toggleSelectedStates to redraw the selection and lock markers and then records the choice in
 * mUpgradeType. toggleSelectedStates ends in updateInfoLayout, which both displays the price and
 * stores it in mRequiredCashCoins, so performUpgrade always charges the amount last shown.
 * Balances, stat values and power levels live in the ARPreferenceManager instance, and each
 * successful purchase reselects the same item so its price is recomputed from the new value.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.ar.utils.UserProfileConstants;
import com.zenlenix.tls.R;

/**
 * Implements both constant interfaces so that the item ids, level thresholds and price constants
 * used below can be named without qualification. The item ids must be compile-time int constants
 * because they appear as switch case labels.
 */
public class ARStore extends Activity implements View.OnClickListener, UserProfileConstants, UserProfileConstants.TextConstants
{
	/**
	 * Holds balances, upgrade values and power levels. It is set in onCreate before setUiContent,
	 * which reads it, so every later handler can rely on it.
	 */
	private ARPreferenceManager mSharedPrefernece;
	// mUpgradeType: 1-4 guns, 5-7 tesla, 8-10 artillery, 11-13 air strike, 14 bunker, 15 special power
	private int mUpgradeType, mRequiredCashCoins;

	/**
	 * These info-panel views stay null until setUiContent assigns them. updateInfoLayout writes to
	 * them, so it must not run before that assignment.
	 */
	private TextView mTxtTitle, mTxtDetail, mTxtCurrentNext, mTxtCoinsRequired;

	/**
	 * Order matters here: the layout must be inflated before setUiContent looks up views, and
	 * mSharedPrefernece must be set before setUiContent reads the balances.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);

		mSharedPrefernece = ARPreferenceManager.getInstance(this);
		setUiContent();
		// The tutorial flag stays set until the dialog's Continue button clears it, so the dialog
		// shows on every creation of the store until then.
		if (mSharedPrefernece.getTutorialStore()) showTutorialDialog();
		// Opens LBAds over the store only for players whose game level is above 2, and then only
		// when the random draw exceeds 500. Both checks are made anew each time onCreate runs.
		if (Methods.getRandomNumber(1000) > 500 && mSharedPrefernece.getPlayerGameLevel() > 2) startActivity(new Intent(this, LBAds.class));
	}

	/**
	 * One handler serves every button, image and layout registered in setUiContent, dispatched on
	 * the tapped view's id. Ids with no case are ignored.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Continue starts the game and finishes the store, so the store is not left on the
			// back stack behind the game.
			case R.id.btnContinue:
				startActivity(new Intent(ARStore.this, AirAssaultGame.class));
				finish();
				break;
			// Opening the products screen keeps the store alive. onResume refreshes the balance
			// labels when the player comes back.
			case R.id.btnBuyCash:
				startActivity(new Intent(ARStore.this, ARProducts.class));
				break;
			// For each selectable item the selection is drawn first and mUpgradeType is set
			// afterwards. The boolean picks the cash icon (true) or the gold icon (false), and it
			// matches the currency that performUpgrade checks for that item: cash for guns and
			// bunker, gold for the rest.
			case R.id.BunkerHealthLayout:
				toggleSelectedStates(true, BUNKER_HEALTH);
				mUpgradeType = BUNKER_HEALTH;
				break;
			case R.id.PowerUpdateLayout:
				toggleSelectedStates(false, SPECIAL_POWER);
				mUpgradeType = SPECIAL_POWER;
				break;
			case R.id.btnAirGunAttack:
				toggleSelectedStates(true, AIR_GUN_ATTACK);
				mUpgradeType = AIR_GUN_ATTACK;
				break;
			case R.id.btnAirGunRange:
				toggleSelectedStates(true, AIR_GUN_RATE);
				mUpgradeType = AIR_GUN_RATE;
				break;
			case R.id.btnGrenadeGunAttack:
				toggleSelectedStates(true, GRENADE_GUN_ATTACK);
				mUpgradeType = GRENADE_GUN_ATTACK;
				break;
			case R.id.btnGrenadeGunRange:
				toggleSelectedStates(true, GRENADE_GUN_RATE);
				mUpgradeType = GRENADE_GUN_RATE;
				break;
			// Power tiers use the three-argument overload, which also makes the tier's state
			// marker visible after the shared reset.
			case R.id.tesla1:
				toggleSelectedStates(R.id.stateTesla1, false, TESLA_1);
				mUpgradeType = TESLA_1;
				break;
			case R.id.tesla2:
				toggleSelectedStates(R.id.stateTesla2, false, TESLA_2);
				mUpgradeType = TESLA_2;
				break;
			case R.id.tesla3:
				toggleSelectedStates(R.id.stateTesla3, false, TESLA_3);
				mUpgradeType = TESLA_3;
				break;
			case R.id.Atillary1:
				toggleSelectedStates(R.id.stateAtillary1, false, ATILLARY_1);
				mUpgradeType = ATILLARY_1;
				break;
			case R.id.Atillary2:
				toggleSelectedStates(R.id.stateAtillary2, false, ATILLARY_2);
				mUpgradeType = ATILLARY_2;
				break;
			case R.id.Atillary3:
				toggleSelectedStates(R.id.stateAtillary3, false, ATILLARY_3);
				mUpgradeType = ATILLARY_3;
				break;
			case R.id.AirStrike1:
				toggleSelectedStates(R.id.stateAirStrike1, false, AIR_STRIKE_1);
				mUpgradeType = AIR_STRIKE_1;
				break;
			case R.id.AirStrike2:
				toggleSelectedStates(R.id.stateAirStrike2, false, AIR_STRIKE_2);
				mUpgradeType = AIR_STRIKE_2;
				break;
			case R.id.AirStrike3:
				toggleSelectedStates(R.id.stateAirStrike3, false, AIR_STRIKE_3);
				mUpgradeType = AIR_STRIKE_3;
				break;
			// The sound plays after performUpgrade whatever the outcome, including when the player
			// lacks funds and only the products screen is opened.
			case R.id.btnUpdate:
				performUpgrade();
				ARSoundManager.getInstance(this).playUpgradeSound(R.raw.upgrade);
				break;
		}
	}

	/**
	 * Buys one step of the item in mUpgradeType at the price held in mRequiredCashCoins. Guns and
	 * bunker health are paid in cash; Tesla, artillery, air strike and special power are paid in
	 * gold. On success the stat or level is raised, the balance is reduced, the labels are
	 * refreshed and the item is reselected. With too little of the needed currency it opens the
	 * products screen and changes nothing. An mUpgradeType matching no case does nothing.
	 */
	private void performUpgrade()
	{
		switch (mUpgradeType)
		{
			case AIR_GUN_ATTACK:
				// The check uses >=, so a balance exactly equal to the price is enough and leaves
				// that balance at zero.
				if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAirGunAttack(AIR_GUN_ATTACK_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
					updateCashGold();
					// Reselecting after the raise moves mRequiredCashCoins to the next step's
					// price. Without it, a second tap on Update would charge the old price again.
					toggleSelectedStates(true, AIR_GUN_ATTACK);
					// The event name carries the new value, read after the upgrade was applied.
					FlurryAgent.onEvent("AirGun Attack " + mSharedPrefernece.getAirGunAttack());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case AIR_GUN_RATE:
				if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAirGunRate(AIR_GUN_RATE_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(true, AIR_GUN_RATE);
					FlurryAgent.onEvent("AirGun Rate " + mSharedPrefernece.getAirGunRate());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case GRENADE_GUN_ATTACK:
				if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeGreanadeGunAttack(GRENADE_GUN_ATTACK_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(true, GRENADE_GUN_ATTACK);
					FlurryAgent.onEvent("GrenadeLauncher Attack " + mSharedPrefernece.getGrenadeGunAttack());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case GRENADE_GUN_RATE:
				if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeGreanadeGunRate(GRENADE_GUN_RATE_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(true, GRENADE_GUN_RATE);
					FlurryAgent.onEvent("GrenadeLauncher Rate " + mSharedPrefernece.getGrenadeGunRate());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			// All three Tesla tiers raise the same shock level through upgradeTeslaShock. The
			// tiers differ only in the price stepping that toggleSelectedStates used to set
			// mRequiredCashCoins.
			case TESLA_1:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeTeslaShock();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, TESLA_1);
					FlurryAgent.onEvent("Tesla Level " + mSharedPrefernece.getTeslaShockLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case TESLA_2:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeTeslaShock();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, TESLA_2);
					FlurryAgent.onEvent("Tesla Level " + mSharedPrefernece.getTeslaShockLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case TESLA_3:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeTeslaShock();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, TESLA_3);
					FlurryAgent.onEvent("Tesla Level " + mSharedPrefernece.getTeslaShockLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			// As with Tesla, every artillery tier raises one shared barrage level; only the
			// charged price differs by tier.
			case ATILLARY_1:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAtillaryBarrage();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, ATILLARY_1);
					FlurryAgent.onEvent("Atillery Level " + mSharedPrefernece.getAtillaryBarrageLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case ATILLARY_2:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAtillaryBarrage();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, ATILLARY_2);
					FlurryAgent.onEvent("Atillery Level " + mSharedPrefernece.getAtillaryBarrageLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case ATILLARY_3:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAtillaryBarrage();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, ATILLARY_3);
					FlurryAgent.onEvent("Atillery Level " + mSharedPrefernece.getAtillaryBarrageLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			// All three air strike tiers raise one shared air strike level and are paid in gold.
			case AIR_STRIKE_1:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAirStrike();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, AIR_STRIKE_1);
					FlurryAgent.onEvent("AirStrike Level " + mSharedPrefernece.getAirStrikeLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case AIR_STRIKE_2:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAirStrike();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, AIR_STRIKE_2);
					FlurryAgent.onEvent("AirStrike Level " + mSharedPrefernece.getAirStrikeLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			case AIR_STRIKE_3:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeAirStrike();
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, AIR_STRIKE_3);
					FlurryAgent.onEvent("AirStrike Level " + mSharedPrefernece.getAirStrikeLevel());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			// Bunker health is a cash item and is upgraded by the fixed BUNKER_HEALTH_UPGRAGE
			// step.
			case BUNKER_HEALTH:
				if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeBunkerHealth(BUNKER_HEALTH_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(true, BUNKER_HEALTH);
					FlurryAgent.onEvent("Bunker Health " + mSharedPrefernece.getBunkerHealth());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
			// Special power is paid in gold and is raised by the fixed POWER_UPGRAGE step.
			case SPECIAL_POWER:
				if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins)
				{
					mSharedPrefernece.upgradeSpecialPower(POWER_UPGRAGE);
					mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
					updateCashGold();
					toggleSelectedStates(false, SPECIAL_POWER);
					FlurryAgent.onEvent("Power " + mSharedPrefernece.getSpecialPower());
				}
				else
				{
					startActivity(new Intent(ARStore.this, ARProducts.class));
				}
				break;
		}
	}

	/**
	 * Fills the info panel and stores the shown price in mRequiredCashCoins. This is the only
	 * place that field is written, so the price shown and the price charged cannot differ.
	 */
	private void updateInfoLayout(String pTitle, String pDetail, String pCurrentNext, int pCoinsCashRequired)
	{
		mTxtTitle.setText(pTitle);
		mTxtDetail.setText(pDetail);
		mTxtCurrentNext.setText(pCurrentNext);
		// Concatenating with an empty string turns the int into text. TextView.setText(int) would
		// instead treat the number as a string resource id.
		mTxtCoinsRequired.setText("" + pCoinsCashRequired);
		mRequiredCashCoins = pCoinsCashRequired;
	}

	/**
	 * Re-reads both balances from preferences so the labels match the amounts after a purchase.
	 */
	private void updateCashGold()
	{
		((TextView) findViewById(R.id.txtTotalGold1)).setText("" + mSharedPrefernece.getPlayerTotalGold());
		((TextView) findViewById(R.id.txtTotalCash)).setText("" + mSharedPrefernece.getPlayerTotalCash());
	}

	/**
	 * Swaps the upgrade panel for the locked panel and shows the unlock requirement. For example,
	 * ("Tesla Lv.", LV_TESLA_2) displays that prefix directly followed by the value of LV_TESLA_2.
	 */
	private void showUnLockInfoLayout(String txtLvTitle, int lv)
	{
		((TextView) findViewById(R.id.txtLvTitle)).setText(txtLvTitle + lv);
		((RelativeLayout) findViewById(R.id.UpdateInfo)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo)).setVisibility(View.VISIBLE);
	}

	/**
	 * Despite its name, this hides both panels. It is used when a tier is unlocked but already
	 * passed by the next tier's threshold, so neither an unlock hint nor an upgrade offer is
	 * shown.
	 */
	private void showUnLockInfoLayout()
	{
		((RelativeLayout) findViewById(R.id.UpdateInfo)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Restores the default state: upgrade panel visible, locked panel hidden. toggleSelectedStates
	 * calls it first, so every selection starts from this state.
	 */
	private void hideUnLockInfoLayout()
	{
		((RelativeLayout) findViewById(R.id.UpdateInfo)).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Wires every tappable view to onClick, applies the custom font, shows both balances, caches
	 * the info-panel views, and preselects Air Gun attack as the default item.
	 */
	private void setUiContent()
	{
		Typeface customFont = ARFontManager.getInstance(this).getCustomTypeface();

		((Button) findViewById(R.id.btnAirGunAttack)).setOnClickListener(this);
		((Button) findViewById(R.id.btnAirGunRange)).setOnClickListener(this);
		((Button) findViewById(R.id.btnGrenadeGunAttack)).setOnClickListener(this);
		((Button) findViewById(R.id.btnGrenadeGunRange)).setOnClickListener(this);
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuyCash)).setOnClickListener(this);
		((Button) findViewById(R.id.btnUpdate)).setOnClickListener(this);

		((Button) findViewById(R.id.btnAirGunAttack)).setTypeface(customFont);
		((Button) findViewById(R.id.btnAirGunRange)).setTypeface(customFont);
		((Button) findViewById(R.id.btnGrenadeGunAttack)).setTypeface(customFont);
		((Button) findViewById(R.id.btnGrenadeGunRange)).setTypeface(customFont);
		((Button) findViewById(R.id.btnContinue)).setTypeface(customFont);
		((Button) findViewById(R.id.btnBuyCash)).setTypeface(customFont);

		((ImageView) findViewById(R.id.tesla1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tesla2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tesla3)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Atillary1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Atillary2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Atillary3)).setOnClickListener(this);
		((ImageView) findViewById(R.id.AirStrike1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.AirStrike2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.AirStrike3)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.BunkerHealthLayout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.PowerUpdateLayout)).setOnClickListener(this);

		((TextView) findViewById(R.id.headingTesla)).setTypeface(customFont);
		((TextView) findViewById(R.id.headingAtillary)).setTypeface(customFont);
		((TextView) findViewById(R.id.headingAirStrike)).setTypeface(customFont);
		((TextView) findViewById(R.id.txtTotalGold1)).setText("" + mSharedPrefernece.getPlayerTotalGold());
		((TextView) findViewById(R.id.txtTotalCash)).setText("" + mSharedPrefernece.getPlayerTotalCash());
		((TextView) findViewById(R.id.txtTotalGold1)).setTypeface(customFont);
		((TextView) findViewById(R.id.txtTotalCash)).setTypeface(customFont);

		// These are assigned before the first updateInfoLayout call below, which writes into them.
		mTxtTitle = (TextView) findViewById(R.id.headingDetail);
		mTxtDetail = (TextView) findViewById(R.id.txtDetail);
		mTxtCurrentNext = (TextView) findViewById(R.id.txtCurrentNext);
		mTxtCoinsRequired = (TextView) findViewById(R.id.txtCoinsRequired);

		// Passing 0 runs the shared reset and the lock-marker refresh. The following lines then
		// highlight and price Air Gun attack the same way its case in toggleSelectedStates does.
		toggleSelectedStates(true, 0);
		((Button) findViewById(R.id.btnAirGunAttack)).setBackgroundResource(R.drawable.btn_selected);
		// Gun price grows by one stepping for each upgrade already bought. With attack at
		// BASE_AIR_GUN_ATTACK + 2 × AIR_GUN_ATTACK_UPGRAGE, the price is 2 ×
		// PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS. Integer division drops any remainder of
		// a partial step.
		updateInfoLayout("Air Gun", "Increase Your Gun base damage", "Current: " + mSharedPrefernece.getAirGunAttack() + "   Next: "
				+ (mSharedPrefernece.getAirGunAttack() + AIR_GUN_ATTACK_UPGRAGE),
				(mSharedPrefernece.getAirGunAttack() - BASE_AIR_GUN_ATTACK) / AIR_GUN_ATTACK_UPGRAGE * PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS);
		// Matches the highlighted default, so tapping Update before any other selection buys Air
		// Gun attack.
		mUpgradeType = AIR_GUN_ATTACK;
	}

	/**
	 * Runs the full reset and selection, then forces the given state marker visible.
	 */
	private void toggleSelectedStates(int viewId, boolean cashItem, int pSelected)
	{
		toggleSelectedStates(cashItem, pSelected);
		((ImageView) findViewById(viewId)).setVisibility(View.VISIBLE);

	}

	/**
	 * Redraws the whole store for one selected item. It resets the panels, the currency icon, and
	 * the button and layout backgrounds, recomputes the lock markers of all three power families
	 * from stored levels, then highlights pSelectedItem and prices it. Because everything is
	 * derived from stored values, calling it again after a purchase brings the whole screen up to
	 * date.
	 */
	private void toggleSelectedStates(boolean cashItem, int pSelectedItem)
	{

		// Starts from the upgrade panel; only the power cases further down switch to the locked
		// panel or hide both panels.
		hideUnLockInfoLayout();
		if (cashItem)
			((ImageView) findViewById(R.id.goldIcon)).setImageResource(R.drawable.cash_icon);
		else
			((ImageView) findViewById(R.id.goldIcon)).setImageResource(R.drawable.gold_icon);

		((Button) findViewById(R.id.btnAirGunAttack)).setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnAirGunRange)).setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnGrenadeGunAttack)).setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnGrenadeGunRange)).setBackgroundResource(R.drawable.btn_medium);

		((RelativeLayout) findViewById(R.id.BunkerHealthLayout)).setBackgroundResource(R.drawable.weapon_bg);
		((RelativeLayout) findViewById(R.id.PowerUpdateLayout)).setBackgroundResource(R.drawable.weapon_bg);

		// states
		if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < LV_TESLA_1)
		{
			((ImageView) findViewById(R.id.stateTesla1)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < LV_TESLA_2)
		{
			((ImageView) findViewById(R.id.stateTesla1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < LV_TESLA_3)
		{
			((ImageView) findViewById(R.id.stateTesla1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla3)).setImageResource(R.drawable.locked);
		}
		else
		{
			((ImageView) findViewById(R.id.stateTesla1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla3)).setVisibility(View.INVISIBLE);
		}

		// This follows the same threshold ladder as the Tesla block. Below tier 1 all three
		// markers show locked, and each further threshold reached hides one more marker. For
		// example, a level not below LV_ATILLARY_1 or LV_ATILLARY_2 but below LV_ATILLARY_3 hides
		// markers 1 and 2 and leaves 3 locked. Locked markers only get their image set, not their
		// visibility, so a marker hidden earlier stays hidden unless a selection case shows it
		// again.
		if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_1)
		{
			((ImageView) findViewById(R.id.stateAtillary1)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_2)
		{
			((ImageView) findViewById(R.id.stateAtillary1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_3)
		{
			((ImageView) findViewById(R.id.stateAtillary1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary3)).setImageResource(R.drawable.locked);
		}
		else
		{
			((ImageView) findViewById(R.id.stateAtillary1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary3)).setVisibility(View.INVISIBLE);
		}

		// Applies the same ladder to air strike markers, using the LV_AIRSTRIKE thresholds.
		if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_1)
		{
			((ImageView) findViewById(R.id.stateAirStrike1)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_2)
		{
			((ImageView) findViewById(R.id.stateAirStrike1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2)).setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike3)).setImageResource(R.drawable.locked);
		}
		else if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_3)
		{
			((ImageView) findViewById(R.id.stateAirStrike1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike3)).setImageResource(R.drawable.locked);
		}
		else
		{
			((ImageView) findViewById(R.id.stateAirStrike1)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike3)).setVisibility(View.INVISIBLE);
		}

		// Exactly one case highlights and prices the chosen item. A value with no case leaves the
		// screen as the reset above drew it, with the info panel unchanged.
		switch (pSelectedItem)
		{
			// All four gun cases share one formula: steps already bought above the base value,
			// times the gun stepping, plus the gun base price. The Next value shown is the current
			// value plus one step.
			case AIR_GUN_ATTACK:
				((Button) findViewById(R.id.btnAirGunAttack)).setBackgroundResource(R.drawable.btn_selected);
				updateInfoLayout("Air Gun", "Increase Your Gun base damage", "Current: " + mSharedPrefernece.getAirGunAttack() + "   Next: "
						+ (mSharedPrefernece.getAirGunAttack() + AIR_GUN_ATTACK_UPGRAGE),
						(mSharedPrefernece.getAirGunAttack() - BASE_AIR_GUN_ATTACK) / AIR_GUN_ATTACK_UPGRAGE * PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS);
				break;
			case AIR_GUN_RATE:
				((Button) findViewById(R.id.btnAirGunRange)).setBackgroundResource(R.drawable.btn_selected);
				updateInfoLayout("Air Gun", "Increase Your Gun firing rate", "Current: " + mSharedPrefernece.getAirGunRate() + "   Next: "
						+ (mSharedPrefernece.getAirGunRate() + AIR_GUN_RATE_UPGRAGE),
						(mSharedPrefernece.getAirGunRate() - BASE_AIR_GUN_RATE) / AIR_GUN_RATE_UPGRAGE * PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS);
				break;
			case GRENADE_GUN_ATTACK:
				((Button) findViewById(R.id.btnGrenadeGunAttack)).setBackgroundResource(R.drawable.btn_selected);
				updateInfoLayout("Grenade Launcher", "Increase Your Gun base damage", "Current: " + mSharedPrefernece.getGrenadeGunAttack()
						+ "   Next: " + (mSharedPrefernece.getGrenadeGunAttack() + GRENADE_GUN_ATTACK_UPGRAGE),
						(mSharedPrefernece.getGrenadeGunAttack() - BASE_GRENADE_GUN_ATTACK) / GRENADE_GUN_ATTACK_UPGRAGE * PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS);
				break;
			case GRENADE_GUN_RATE:
				((Button) findViewById(R.id.btnGrenadeGunRange)).setBackgroundResource(R.drawable.btn_selected);
				updateInfoLayout("Grenade Launcher", "Increase Your Gun firing rate", "Current: " + mSharedPrefernece.getGrenadeGunRate()
						+ "   Next: " + (mSharedPrefernece.getGrenadeGunRate() + GRENADE_GUN_RATE_UPGRAGE),
						(mSharedPrefernece.getGrenadeGunRate() - BASE_GRENADE_GUN_RATE) / GRENADE_GUN_RATE_UPGRAGE * PRICE_STEPPING_CONSTANT_GUNS + BASE_PRICE_GUNS);
				break;
			// Each tier has three outcomes. Below its own threshold, the marker shows
			// locked_selected and the locked panel names the needed level. At or above the next
			// tier's threshold, the tier counts as passed and both panels hide. Otherwise the
			// upgrade panel shows. For example, with a level below LV_TESLA_3 but not below
			// LV_TESLA_1 or LV_TESLA_2, TESLA_1 hides both panels while TESLA_2 offers the
			// upgrade.
			case TESLA_1:
				((ImageView) findViewById(R.id.stateTesla1)).setVisibility(View.VISIBLE);
				if (mSharedPrefernece.getTeslaShockLevel() < LV_TESLA_1)
				{
					((ImageView) findViewById(R.id.stateTesla1)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Tesla Lv.", LV_TESLA_1);
				}
				else if (mSharedPrefernece.getTeslaShockLevel() >= LV_TESLA_2)
				{
					((ImageView) findViewById(R.id.stateTesla1)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateTesla1)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				// updateInfoLayout runs in every branch, so mRequiredCashCoins is refreshed even
				// while the tier is locked or passed. Price is level × tier stepping + base: level
				// 3 gives 3 × PRICE_STEPPING_POWER_PRIMARY + BASE_PRICE_TESLA, and level 0 gives
				// just BASE_PRICE_TESLA.
				updateInfoLayout("TESLA SHOCK 1", "Primary Tesla Shock", "Current Level: " + mSharedPrefernece.getTeslaShockLevel(),
						mSharedPrefernece.getTeslaShockLevel() * PRICE_STEPPING_POWER_PRIMARY + BASE_PRICE_TESLA);
				break;
			case TESLA_2:
				((ImageView) findViewById(R.id.stateTesla2)).setVisibility(View.VISIBLE);
				if (mSharedPrefernece.getTeslaShockLevel() < LV_TESLA_2)
				{
					((ImageView) findViewById(R.id.stateTesla2)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Tesla Lv.", LV_TESLA_2);
				}
				else if (mSharedPrefernece.getTeslaShockLevel() >= LV_TESLA_3)
				{
					((ImageView) findViewById(R.id.stateTesla2)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateTesla2)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				// The same shared Tesla level is priced here with the intermediate stepping, so
				// the tiers cost different amounts while all raising one level.
				updateInfoLayout("Tesla Shock 2", "Intermediate Tesla Shock", "Current Level: " + mSharedPrefernece.getTeslaShockLevel(),
						mSharedPrefernece.getTeslaShockLevel() * PRICE_STEPPING_POWER_INTERMEDIATE + BASE_PRICE_TESLA);
				break;
			// The top tier has no passed branch, so once it is unlocked it always offers the
			// upgrade panel.
			case TESLA_3:
				((ImageView) findViewById(R.id.stateTesla3)).setVisibility(View.VISIBLE);
				if (mSharedPrefernece.getTeslaShockLevel() < LV_TESLA_3)
				{
					((ImageView) findViewById(R.id.stateTesla3)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Tesla Lv.", LV_TESLA_3);
				}
				else
				{
					((ImageView) findViewById(R.id.stateTesla3)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Tesla Shock 3", "Advanced Tesla Shock", "Current Level: " + mSharedPrefernece.getTeslaShockLevel(),
						mSharedPrefernece.getTeslaShockLevel() * PRICE_STEPPING_POWER_ADVANCED + BASE_PRICE_TESLA);
				break;
			// Artillery tiers follow the Tesla pattern with their own thresholds, level ladder and
			// base price.
			case ATILLARY_1:
				((ImageView) findViewById(R.id.stateAtillary1)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_1)
				{
					((ImageView) findViewById(R.id.stateAtillary1)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Atillary Lv.", LV_ATILLARY_1);
				}
				else if (mSharedPrefernece.getAtillaryBarrageLevel() >= LV_ATILLARY_2)
				{
					((ImageView) findViewById(R.id.stateAtillary1)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateAtillary1)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Juggernaut Barrage1", "Primary Juggernaut Barrage", "Current Level: "
						+ mSharedPrefernece.getAtillaryBarrageLevel(), mSharedPrefernece.getAtillaryBarrageLevel() * PRICE_STEPPING_POWER_PRIMARY + BASE_PRICE_ATILLARY);
				break;
			case ATILLARY_2:
				((ImageView) findViewById(R.id.stateAtillary2)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_2)
				{
					((ImageView) findViewById(R.id.stateAtillary2)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Atillary Lv.", LV_ATILLARY_2);
				}
				else if (mSharedPrefernece.getAtillaryBarrageLevel() >= LV_ATILLARY_3)
				{
					((ImageView) findViewById(R.id.stateAtillary2)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateAtillary2)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Juggernaut Barrage2", "Intermediate Juggernaut Barrage", "Current Level: "
						+ mSharedPrefernece.getAtillaryBarrageLevel(), mSharedPrefernece.getAtillaryBarrageLevel() * PRICE_STEPPING_POWER_INTERMEDIATE + BASE_PRICE_ATILLARY);
				break;
			case ATILLARY_3:
				((ImageView) findViewById(R.id.stateAtillary3)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < LV_ATILLARY_3)
				{
					((ImageView) findViewById(R.id.stateAtillary3)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("Atillary Lv.", LV_ATILLARY_3);
				}
				else
				{
					((ImageView) findViewById(R.id.stateAtillary3)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Juggernaut Barrage3", "Advanced Juggernaut Barrage", "Current Level: "
						+ mSharedPrefernece.getAtillaryBarrageLevel(), mSharedPrefernece.getAtillaryBarrageLevel() * PRICE_STEPPING_POWER_ADVANCED + BASE_PRICE_ATILLARY);
				break;
			// Air strike tiers repeat the same three-outcome pattern, priced from
			// BASE_PRICE_AIRSTRIKE.
			case AIR_STRIKE_1:
				((ImageView) findViewById(R.id.stateAirStrike1)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_1)
				{
					((ImageView) findViewById(R.id.stateAirStrike1)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("AirStrike Lv.", LV_AIRSTRIKE_1);
				}
				else if (mSharedPrefernece.getAirStrikeLevel() >= LV_AIRSTRIKE_2)
				{
					((ImageView) findViewById(R.id.stateAirStrike1)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateAirStrike1)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Air Strike1", "Primary Air Strike", "Current Level: " + mSharedPrefernece.getAirStrikeLevel(),
						mSharedPrefernece.getAirStrikeLevel() * PRICE_STEPPING_POWER_PRIMARY + BASE_PRICE_AIRSTRIKE);
				break;
			case AIR_STRIKE_2:
				((ImageView) findViewById(R.id.stateAirStrike2)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_2)
				{
					((ImageView) findViewById(R.id.stateAirStrike2)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("AirStrike Lv.", LV_AIRSTRIKE_2);
				}
				else if (mSharedPrefernece.getAirStrikeLevel() >= LV_AIRSTRIKE_3)
				{
					((ImageView) findViewById(R.id.stateAirStrike2)).setImageResource(R.drawable.selected);
					showUnLockInfoLayout();
				}
				else
				{
					((ImageView) findViewById(R.id.stateAirStrike2)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Air Strike2", "Intermediate Air Strike", "Current Level: " + mSharedPrefernece.getAirStrikeLevel(),
						mSharedPrefernece.getAirStrikeLevel() * PRICE_STEPPING_POWER_INTERMEDIATE + BASE_PRICE_AIRSTRIKE);
				break;
			case AIR_STRIKE_3:
				((ImageView) findViewById(R.id.stateAirStrike3)).setVisibility(View.VISIBLE);
				if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < LV_AIRSTRIKE_3)
				{
					((ImageView) findViewById(R.id.stateAirStrike3)).setImageResource(R.drawable.locked_selected);
					showUnLockInfoLayout("AirStrike Lv.", LV_AIRSTRIKE_3);
				}
				else
				{
					((ImageView) findViewById(R.id.stateAirStrike3)).setImageResource(R.drawable.selected);
					hideUnLockInfoLayout();
				}
				updateInfoLayout("Air Strike3", "Advanced Air Strike", "Current Level: " + mSharedPrefernece.getAirStrikeLevel(),
						mSharedPrefernece.getAirStrikeLevel() * PRICE_STEPPING_POWER_ADVANCED + BASE_PRICE_AIRSTRIKE);
				break;
			// Bunker health is priced like a gun, counting steps above BASE_BUNKER_HEALTH with
			// PRICE_STEPPING_BUNKER. It is marked by the layout background rather than a button.
			case BUNKER_HEALTH:
				((RelativeLayout) findViewById(R.id.BunkerHealthLayout)).setBackgroundResource(R.drawable.weapon_selected);
				updateInfoLayout("Bunker Defense", "increase Your Bunker Health", "Current: " + mSharedPrefernece.getBunkerHealth()
						+ "   Next: " + (mSharedPrefernece.getBunkerHealth() + BUNKER_HEALTH_UPGRAGE), (mSharedPrefernece.getBunkerHealth() - BASE_BUNKER_HEALTH)
						/ BUNKER_HEALTH_UPGRAGE * PRICE_STEPPING_BUNKER + BASE_PRICE_BUNKER);
				break;
			// Special power counts steps above BASE_POWER in units of POWER_UPGRAGE, with its own
			// stepping and base price.
			case SPECIAL_POWER:
				((RelativeLayout) findViewById(R.id.PowerUpdateLayout)).setBackgroundResource(R.drawable.weapon_selected);
				updateInfoLayout("Special Power", "increase your special power", "Current: " + mSharedPrefernece.getSpecialPower() + "   Next: "
						+ (mSharedPrefernece.getSpecialPower() + POWER_UPGRAGE), (mSharedPrefernece.getSpecialPower() - BASE_POWER) / POWER_UPGRAGE
						* PRICE_STEPPING_POWER + BASE_PRICE_POWER);
				break;
		}
	}

	/**
	 * Shows the store tutorial in a full-screen dialog. Only its Continue button clears the
	 * tutorial flag. Closing it any other way, such as Back on a Dialog left cancelable by
	 * default, keeps the flag set, so the dialog returns on the next onCreate.
	 */
	public void showTutorialDialog()
	{
		// The dialog is final so that the anonymous listener below can dismiss it.
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.setContentView(R.layout.gamepromotiondialog);
		Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mSharedPrefernece.setTutorialStore(false);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Re-reads both balances whenever the store returns to the front, for example after buying
	 * currency on the products screen. The info-panel price is not recomputed here, because prices
	 * are derived from upgrade values rather than from balances.
	 */
	@Override
	protected void onResume()
	{
		((TextView) findViewById(R.id.txtTotalGold1)).setText("" + mSharedPrefernece.getPlayerTotalGold());
		((TextView) findViewById(R.id.txtTotalCash)).setText("" + mSharedPrefernece.getPlayerTotalCash());
		super.onResume();
	}

	/**
	 * Passes the root layout to Methods.unbindDrawables before super.onDestroy, while the view
	 * hierarchy is still reachable through findViewById.
	 */
	@Override
	protected void onDestroy()
	{
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		super.onDestroy();
	}
}
