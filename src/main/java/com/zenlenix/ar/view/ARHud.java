package com.zenlenix.ar.view;

import javax.microedition.khronos.opengles.GL10;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.bo.ARSprite;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.ar.utils.ProgressBar;
import com.zenlenix.ar.utils.UserProfileConstants;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 * Top-left status block (health and power bars, level and remaining-enemies text, power refill
 * button), a right-hand column of three power buttons, and gold and cash panels. Everything is
 * built in the constructor but appears only after createHudView.
 */
public class ARHud extends HUD implements GameConstants.HudConstants, GameConstants.PlayerConstants{

	/** The score. */
	private int mGameScore = 0;
	private AirAssaultGame mAirAssault;
	private ChangeableText mLevelText;
	private ChangeableText mScoreText;
	private ProgressBar mHealthBar;
	private ProgressBar mPowerRefilBar;
	private ARSprite mBtnPowerRefil;
	private ARSprite mPowerBtnBg;
	private ARSprite mBtnTesla;
	private ARSprite mBtnAtillary;
	private ARSprite mBtnAirStrike;

	private ARSprite mBgGoldLayout;
	private ARSprite mBgCashLayout;

	private ChangeableText mTxtGold; // gold text
	private ChangeableText mTxtCash; // cash text

	private ARSprite mIconGold;
	private ARSprite mIconCash;

	/**
	 * The scene, texture, font, level and preference managers must already exist, because every
	 * sprite is built and its touch area registered on the scene here.
	 */
	public ARHud(AirAssaultGame pAirAssault) {
		super();
		mAirAssault = pAirAssault;

		initilizeHudInfo();
	}

	/** Create all HUD resources and set score and level texts. */
	private void initilizeHudInfo() {

		// create life bar...
		mHealthBar = new ProgressBar(10, 15, mAirAssault.getTextureManager().getProgressBarBgTextureRegion(),
				mAirAssault.getTextureManager().getLifeBarTextureRegion());
		mHealthBar.setProgress(0.0f, 0.0f);

		// create power bar...
		mPowerRefilBar = new ProgressBar(10, mHealthBar.getY()+ mHealthBar.getHeight(), mAirAssault.getTextureManager().getProgressBarBgTextureRegion(),
				mAirAssault.getTextureManager().getPowerBarTextureRegion());
				
		mPowerRefilBar.setProgress(1.0f, 1.0f);
		mPowerRefilBar.setScale(0.8f);
		
		// In AndEngine the initial string's length sets how many characters a ChangeableText can
		// later hold, so each placeholder text below reserves room.
		Font mFontStatic = mAirAssault.getFontManager().getStaticFont();

		// create level number...
		mLevelText = new ChangeableText(10, mPowerRefilBar.getY()
				+ 10 + mPowerRefilBar.getHeight(), mFontStatic,
				"LEVEL = " + mAirAssault.getLevelManager().getCurrentLevel());
		// Must exist before the updateScore call below. The placeholder reserves 15 characters for
		// the formatted remaining count.
		mScoreText = new ChangeableText(10, mLevelText.getY()	+ mLevelText.getHeight(), mFontStatic, "Remaining = 000");
		// set the remaining enemies text
		
		updateScore(mAirAssault.getLevelManager().getCurrentLevelTotalEnemies());

		// create btnPowerRefil...
		mBtnPowerRefil = new ARSprite(10, mHealthBar.getY() + mHealthBar.getHeight(),
				mAirAssault.getTextureManager().getBtnPlusTextureRegion()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Enlarged while pressed and restored on release, giving touch feedback.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// repeat actions of different sprite when touched...
					mBtnPowerRefil.setScale(1.3f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// USER HAS TOUCHED REFIL-POWER BUTTON...
					mAirAssault.getController().getPlayer().refillPlayerPower();
					// The refill is requested whatever the gold; the button is only dimmed
					// afterwards. Nothing in this handler restores full alpha; createHudView does.
					if ((mAirAssault.getPreferenceManager().getPlayerTotalGold() < UserProfileConstants.POWER_REFILL_PRICE))
						mBtnPowerRefil.setAlpha(0.3f);
					mBtnPowerRefil.setScale(1.0f);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// register btnPowerRefil and create btnPowerBox Background...
		mAirAssault.getScene().registerTouchArea(mBtnPowerRefil);
		// GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so setAlpha dimming blends over what is behind.
		mBtnPowerRefil.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Right edge of the panel sits at x = 480; a 100 px wide region starts at x = 380.
		mPowerBtnBg = new ARSprite(480	- mAirAssault.getTextureManager()
				.getPowerBtnBgTextureRegion().getWidth(), 100, mAirAssault.getTextureManager()
				.getPowerBtnBgTextureRegion());

		// create Tesla power button; it fires only if not already active...
		mBtnTesla = new ARSprite(0, 0, mAirAssault.getTextureManager()
				.getBtnTeslaTextureRegion()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// repeat actions of different sprite when touched...
					mBtnTesla.setScale(1.3f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// TESLA COIL POWER BUTTON HAS BEEN PRESSED... AIR ASSAULT
					// SHOULD ANIMATE ONLY IF USER HAS ENOUGH POWER TO PERFORM
					mBtnTesla.setScale(1.0f);
					// Fires only with enough power, no coil already active and the game not
					// paused. Otherwise the press costs nothing.
					if ((mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getTeslaPower()
							.getPowerRequired())
							&& ((!mAirAssault.getController().getTeslaPower().isTeslaCoilActive())
									&& (!mAirAssault.getScene().isGamePaused()))) {
						// ACTIVATE TESLA COMPONENTS AND START HITTING ALL
						// LIVING
						// ENEMIES...
						mAirAssault.getController().getTeslaPower().activateTeslaPower();
						// Power is deducted only on the path that actually activates the power.
						mAirAssault.getController().getPlayer()
								.decrementPlayerPower(mAirAssault.getController().getTeslaPower()
										.getPowerRequired());

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		mAirAssault.getScene().registerTouchArea(mBtnTesla);
		// Coordinates are relative to mPowerBtnBg once attached. A 120 px panel and an 80 px
		// button give x = 20.
		mBtnTesla.setPosition((mPowerBtnBg.getWidth() / 2) - (mBtnTesla.getWidth() / 2), 10);
		mBtnTesla.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// register tesla power button as child to powerBtnBg...
		mPowerBtnBg.attachChild(mBtnTesla);

		// create atillaryBarrage power button; it fires only if not already
		// active...
		mBtnAtillary = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnAtillaryTextureRegion()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// repeat actions of different sprite when touched...
					mBtnAtillary.setScale(1.3f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// ATILLARY BARRAGE POWER BUTTON HAS BEEN PRESSED.... AIR
					// ASSAULT
					// SHOULD ANIMATE ONLY IF USER HAS ENOUGH POWER TO PERFORM
					// AND
					// ALREADY NOT CALLED...
					mBtnAtillary.setScale(1.0f);
					// Same guard as Tesla, with the barrage's own active flag and cost.
					if ((mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController()
							.getAtillaryBarrage().getPowerRequired())
							&& ((!mAirAssault.getController().getAtillaryBarrage()
									.isBarrageAictive()) && (!mAirAssault.getScene()
									.isGamePaused()))) {
						// ACTIVATE ATILLARY COMPONENTS AND START HITTING ALL
						// LIVING
						// ENEMIES...
						mAirAssault.getController().getAtillaryBarrage()
								.activateAtillaryBarrage();
						mAirAssault.getController().getPlayer()
								.decrementPlayerPower(mAirAssault.getController().getAtillaryBarrage()
										.getPowerRequired());
					}

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		mAirAssault.getScene().registerTouchArea(mBtnAtillary);

		// Leaves a 10 px gap under Tesla. With 50 px buttons: Tesla y = 10, artillery y = 70, air
		// strike y = 130.
		mBtnAtillary.setPosition((mPowerBtnBg.getWidth() / 2 )	- (mBtnAtillary.getWidth() / 2), 20 + mBtnTesla.getHeight());
		mBtnAtillary.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// register atillaryBarrage power button as child to powerBtnBg...
		mPowerBtnBg.attachChild(mBtnAtillary);

		
		// create airStrike power button; it fires only if not already
		// called...
		mBtnAirStrike = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnAirStrikeTextureRegion()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// repeat actions of different sprite when touched...
					mBtnAirStrike.setScale(1.3f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// airStrike POWER BUTTON HAS BEEN PRESSED.... AIR
					// ASSAULT
					// SHOULD ANIMATE ONLY IF USER HAS ENOUGH POWER TO PERFORM
					// AND ALREADY NOT CALLED...
					
					mBtnAirStrike.setScale(1.0f);
					// Same guard, using the air strike's "called" flag instead of an active flag.
					if ((mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getAirStrike().getPowerRequired()) && ((!mAirAssault.getController().getAirStrike()
									.isAirStrikeCalled()) 
									&& (!mAirAssault.getScene().isGamePaused()))) {
						
						mAirAssault.getController().getAirStrike().activateAirStrike();
						
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController()	.getAirStrike().getPowerRequired());
						
					}

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		mAirAssault.getScene().registerTouchArea(mBtnAirStrike);

		mBtnAirStrike.setPosition((mPowerBtnBg.getWidth() / 2 )	- (mBtnAirStrike.getWidth() / 2), 30 + mBtnTesla.getHeight()+ mBtnAtillary.getHeight());
		mBtnAirStrike.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// register air strike power button as child to powerBtnBg...
		mPowerBtnBg.attachChild(mBtnAirStrike);

		// / Gold And Cash Layer
		Font mFontColoured = mAirAssault.getFontManager().getFontColoured();
		// create bg for gold icon and child..
		mBgGoldLayout = new ARSprite(470 - mAirAssault.getTextureManager().getProgressBarBgTextureRegion().getWidth()
				- mAirAssault.getTextureManager().getPauseTextureRegion().getWidth(),
				15, mAirAssault.getTextureManager().getProgressBarBgTextureRegion());
		// add gold icon..
		mIconGold = new ARSprite(3, 0, mAirAssault.getTextureManager().getIconGoldTextureRegion());
		// add text..
		mTxtGold = new ChangeableText(mIconGold.getWidth() + 6, 7, mFontColoured, "1000000");
		// The "1000000" placeholder reserves seven characters; the real total replaces it at once.
		mTxtGold.setText("" + mAirAssault.getPreferenceManager().getPlayerTotalGold());
		// add gold icon and text to bg ...
		mBgGoldLayout.attachChild(mIconGold);
		mBgGoldLayout.attachChild(mTxtGold);

		// create bg for cash icon and child..
		mBgCashLayout = new ARSprite(470 - mAirAssault.getTextureManager().getProgressBarBgTextureRegion().getWidth()
				- mAirAssault.getTextureManager().getPauseTextureRegion().getWidth(), 15 + mBgGoldLayout.getHeight(), mAirAssault	.getTextureManager().getProgressBarBgTextureRegion());
		// add cash icon..
		mIconCash = new ARSprite(3, 0, mAirAssault	.getTextureManager().getIconCashTextureRegion());
		// add text..
		mTxtCash = new ChangeableText(mIconCash.getWidth() + 3, 7, mFontColoured, "5000000");
		// Seven characters reserved by "5000000". This text sits 3 px after the icon, where gold
		// uses 6 px.
		mTxtCash.setText("" + mAirAssault.getPreferenceManager().getPlayerTotalCash());
		// add cash icon and text to bg ...

		mBgCashLayout.attachChild(mIconCash);
		mBgCashLayout.attachChild(mTxtCash);

	}

	/**
	 * Create complete HUD view...
	 */
	public void createHudView() {
		// Attaching on the update thread keeps the entity tree from changing while the engine
		// walks it.
		mAirAssault.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mHealthBar.setVisible(true);
				attachChild(mHealthBar);

				mPowerRefilBar.setVisible(true);
				attachChild(mPowerRefilBar);

				// The only place the refill button regains full alpha, based on gold at attach
				// time.
				if (mAirAssault.getPreferenceManager().getPlayerTotalGold() < UserProfileConstants.POWER_REFILL_PRICE)
					mBtnPowerRefil.setAlpha(0.3f);
				else
					mBtnPowerRefil.setAlpha(1f);

				// Same position as mPowerRefilBar; attached after it so the button draws on top.
				attachChild(mBtnPowerRefil);
				mLevelText.setVisible(true);
				attachChild(mLevelText);

				mScoreText.setVisible(true);
				attachChild(mScoreText);

				mPowerBtnBg.setVisible(true);
				// Attaching the panel also shows the three power buttons attached to it.
				attachChild(mPowerBtnBg);

				mBgGoldLayout.setVisible(true);
				attachChild(mBgGoldLayout);

				mBgCashLayout.setVisible(true);
				attachChild(mBgCashLayout);

			}
		});
	}

	/**
	 * 
	 * @param enemyUnitScore the score to show; negative values are shown as 0
	 */
	public void updateScore(int enemyUnitScore) {
		// Negative counts are clamped, so -3 is shown as 0.
		int totalUnitNumber = (enemyUnitScore < 0) ? 0 : enemyUnitScore;
		mScoreText.setText(Methods.getFormattedScore(totalUnitNumber));
	}
	/**
	 * 
	 * update power buttons according to player's power
	 */
	public void updatePowerButtonStates() {
		// Gold text is refreshed here too. Buttons dim to 0.3 when power is below their cost,
		// regardless of active or paused state.
		mTxtGold.setText("" + mAirAssault.getPreferenceManager().getPlayerTotalGold());
		if (mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getAtillaryBarrage()
				.getPowerRequired())
			mBtnAtillary.setAlpha(0.3f);
		else
			mBtnAtillary.setAlpha(1f);
		
		if (mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault	.getController()
				.getAirStrike().getPowerRequired())
			mBtnAirStrike.setAlpha(0.3f);
		else
			mBtnAirStrike.setAlpha(1f);
		
		if (mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getTeslaPower().getPowerRequired())
			mBtnTesla.setAlpha(0.3f);
		else
			mBtnTesla.setAlpha(1f);
	}

	public ChangeableText getLevelText() {
		return mLevelText;
	}

	/**
	 * Only swaps the reference; an already attached text stays attached.
	 */
	public void setLevelText(ChangeableText mLevelText) {
		this.mLevelText = mLevelText;
	}

	public ChangeableText getScoreText() {
		return mScoreText;
	}

	/**
	 * Only swaps the reference; updateScore then writes to the new text, not the one already
	 * attached.
	 */
	public void setScoreText(ChangeableText mScoreText) {
		this.mScoreText = mScoreText;
	}

	public ProgressBar getHealthBar() {
		return mHealthBar;
	}

	public void setHealthBar(ProgressBar mHealthBar) {
		this.mHealthBar = mHealthBar;
	}

	public ProgressBar getPowerRefilBar() {
		return mPowerRefilBar;
	}

	public void setPowerRefilBar(ProgressBar mPowerRefilBar) {
		this.mPowerRefilBar = mPowerRefilBar;
	}

}
