/*
 * Runs the in-game screen: it builds the layered scene, turns touches on the sky background into
 * machine-gun aiming state, scrolls a parallax foreground and shows a pause button. Pause,
 * level-complete and level-failed dialogs are menu child scenes laid over the game, and all three
 * send their button clicks back to onMenuItemClicked here. Other game code reads the shared flags
 * (paused, game over, gun active) and the gun target through the getters. The layer entities must
 * exist before anything is attached, so the constructor creates them first.
 */
package com.zenlenix.ar.bo;

import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.managers.ARTrainingManager;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Acts as its own menu click listener, so each dialog it builds routes its buttons to the same
 * switch on item IDs.
 */
public class GameScene extends Scene implements MenuScene.IOnMenuItemClickListener,
		GameConstants {
	/**
	 * Game object that supplies textures, fonts, sounds, preferences, the controller and the level
	 * manager used throughout.
	 */
	private AirAssaultGame mAirAssault;
	/**
	 * Created lazily on the first setGameBackground call, with a black colour and a parallax
	 * change rate of 5 per second.
	 */
	private AutoParallaxBackground mForeground = null; // to move the foreground
														// sky
	private Scene frontScene = null;
	/**
	 * Set to true by both levelComplete and gameOver; nothing in this class clears it.
	 */
	private boolean isGameOver = false;

	/**
	 * True between a touch-down and touch-up on the sky background; move events update the target
	 * only while it is true.
	 */
	private boolean isMachineGunActive = false;

	/**
	 * Last touch position in scene coordinates, taken from the touch event rather than the
	 * area-local position.
	 */
	private float mGunTargetPX = 0;
	private float mGunTargetPY = 0;

	/**
	 * Set by pauseGame and cleared when the resume button closes the pause dialog.
	 */
	private boolean isGamePaused = false;
	private Sprite mPauseBtn;

	/**
	 * Accumulates update time until it passes mDuration (3 s); at 60 frames per second that takes
	 * about 181 frames.
	 */
	private float mCurrentDuration = 0.0f;
	private float mDuration = 3.0f;

	/**
	 * Menu item IDs matched in onMenuItemClicked; both store IDs lead to the same store exit, and
	 * EXIT_TO_STORE1 is the Continue button on both result dialogs.
	 */
	private static final int RESUME = 1;
	private static final int EXIT_TO_MAIN = 2;
	private static final int EXIT_TO_STORE = 3;
	private static final int EXIT_TO_STORE1 = 4;

	private ARTrainingManager mTutorial;
	/**
	 * Tutorial finger sprite, hidden until startFingerAnimation shows it.
	 */
	private ARAnimatedSprite mFinger;

	/**
	 * Left inset for dialog contents; MENU_SCENE_MARGIN_TEXT (85) is measured back from the
	 * dialog's right edge to place stat values.
	 */
	public static final int MENU_SCENE_MARGIN = 60;
	public static final int MENU_SCENE_MARGIN_TEXT = MENU_SCENE_MARGIN + 25;

	public GameScene(AirAssaultGame pAirAssault) {

		this.mAirAssault = pAirAssault;

		// One empty entity per layer index, so getChild(layer constant) later returns that layer;
		// everything else in the constructor attaches to these, so this must run first.
		for (int i = 0; i < SceneLayers.SCENE_LAYERS_COUNT; i++)
			this.attachChild(new Entity(), i);

		// The background goes in before the pause button, which is attached straight to the scene
		// after the layer entities and so draws above them.
		setGameBackground();
		showPauseResumeButton();
		mTutorial = new ARTrainingManager(mAirAssault);

		// The finger starts at x 0, y 450 on the front parallax layer; getFingerModifier later
		// moves it horizontally only.
		mFinger = new ARAnimatedSprite(0, 450, mAirAssault.getTextureManager()
				.getFingerTileTextureRegion());
		getChild(SceneLayers.PARALAX_LAYER_FRONT).attachChild(mFinger);
		mFinger.setVisible(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Only counts time while the loading background is still up; once the flag is set this
		// block is skipped on every later frame.
		if (!mAirAssault.isLoadingBgGone()) {
			mCurrentDuration += pSecondsElapsed;

			// Strictly greater, so the switch happens on the first frame after 3 s has passed, and
			// the counter is reset to zero.
			if (mCurrentDuration > mDuration) {
				mCurrentDuration = 0;
				mAirAssault.setLoadingBgGone();
				mAirAssault.setLoadingBgGone(true);
			}
		}

		// Calling super keeps children, modifiers and any child scene updating as usual.
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Builds a 3 s back-and-forth sweep around the tallest (largest scaled height) enemy soldier
	 * in the game scene's enemy layer.
	 */
	public SequenceEntityModifier getFingerModifier() {

		IEntity enemies = mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER);

		// Child 0 of the enemy layer must be an EnemySoldier; an empty layer or another type there
		// throws before the loop runs.
		EnemySoldier targetSoldier = (EnemySoldier) enemies.getChild(0);
		for (int i = 1; i < enemies.getChildCount(); i++) {
			if (enemies.getChild(i) instanceof EnemySoldier) {
				EnemySoldier e = (EnemySoldier) enemies.getChild(i);
				// Strict comparison keeps the earlier soldier on ties; non-soldier children are
				// skipped.
				if (e.getHeightScaled() > targetSoldier.getHeightScaled()) {
					targetSoldier = e;
				}
			}
		}

		// Sweep spans 50 px either side of the soldier's left x: a soldier at x 200.7 gives 150 to
		// 250 over 1.5 s, then back to 150 over 1.5 s.
		int startX = (int) (targetSoldier.getX() - 50);
		int endX = (int) (targetSoldier.getX() + 50);

		MoveXModifier moveXModifier1 = new MoveXModifier(1.5f, startX, endX);
		MoveXModifier moveXModifier2 = new MoveXModifier(1.5f, endX, startX);
		return new SequenceEntityModifier(moveXModifier1, moveXModifier2);
	}

	/**
	 * Shows the finger and runs one sweep; the finger is hidden again when the sweep ends.
	 */
	public void startFingerAnimation() {
		mFinger.setVisible(true);

		IEntityModifier.IEntityModifierListener entityModifierListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mFinger.setVisible(false);
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		};

		// The parallel wrapper holds a single child, so it finishes with the sweep after 3 s and
		// fires the listener that hides the finger.
		mFinger.registerEntityModifier(new ParallelEntityModifier(
				entityModifierListener, getFingerModifier()));
	}

	/**
	 * Adds a full-screen touch target to the background layer and hangs a nested scene on the
	 * front layer so its parallax background draws the foreground.
	 */
	private void setGameBackground() {
		// BACKGROUND - SKY
		ARSprite bg = new ARSprite(0, 0, mAirAssault.getTextureManager()
				.getBgTextureRegion()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Down starts firing at the touch point, move retargets only while firing, up
				// stops firing and hides the grenade launcher's reload progress.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setGunTargetPX(pSceneTouchEvent.getX());
					setGunTargetPY(pSceneTouchEvent.getY());
					setMachineGunActive(true);
					break;
				case TouchEvent.ACTION_UP:
					setMachineGunActive(false);
					mAirAssault.getController().getGrenadeLauncher()
							.hideReloadProgress();
					break;
				case TouchEvent.ACTION_MOVE:
					if (isMachineGunActive()) {
						setGunTargetPX(pSceneTouchEvent.getX());
						setGunTargetPY(pSceneTouchEvent.getY());
					}
					break;
				default:
					break;
				}

				// Returns the base sprite's result, so whether the touch is consumed is left to
				// the base class.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Without registration the engine never calls onAreaTouched for this sprite.
		registerTouchArea(bg);
		getChild(SceneLayers.BG_LAYER).attachChild(bg);

		if (mForeground == null)
			mForeground = new AutoParallaxBackground(0, 0, 0, 5);
		// END

		frontScene = new Scene();
		getChild(SceneLayers.PARALAX_LAYER_FRONT).attachChild(frontScene);

		// FOREGROUND BUILDINGS
		mForeground.setColorEnabled(false);
		// The foreground sprite scrolls at PARALAX_SPEED_FOREGROUND times the background's change
		// rate.
		mForeground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(PARALAX_SPEED_FOREGROUND, new Sprite(0, 0,
				mAirAssault.getTextureManager().getFgTextureRegion())));
		frontScene.setBackground(mForeground);
	}

	private void showPauseResumeButton() {
		mPauseBtn = new Sprite(480 - mAirAssault.getTextureManager()
				.getPauseTextureRegion().getWidth() - 5, mAirAssault
				.getTextureManager().getProgressBarBgTextureRegion()
				.getHeight()
				+ 15
				- (int) mAirAssault.getTextureManager()
						.getPauseTextureRegion().getHeight() / 2, mAirAssault
				.getTextureManager().getPauseTextureRegion()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				MotionEvent evt = pSceneTouchEvent.getMotionEvent();

				// Reacts only on finger release: the button hides itself and the pause dialog
				// opens over the still-drawn game, with updates and touches kept from the game
				// scene.
				if (evt.getAction() == MotionEvent.ACTION_UP) {
					this.setVisible(false);

					GameScene.this.setChildScene(pauseScene(), false, true,
							true);
				}
				// While visible it consumes its touches; after hiding on release it returns false.
				return this.isVisible();
			}
		};

		mPauseBtn.setVisible(true);
		attachChild(mPauseBtn);
		registerTouchArea(mPauseBtn);

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Resume closes the dialog only if one is open, then shows the pause button again and
		// clears the pause flag; every handled ID returns true and unknown IDs return false.
		switch (pMenuItem.getID()) {
		case RESUME:
			if (GameScene.this.hasChildScene()) {
				GameScene.this.clearChildScene();
				mPauseBtn.setVisible(true);
				setGamePaused(false);
			}
			return true;
		case EXIT_TO_MAIN:
			mAirAssault.exitToMainMenu();
			return true;
		case EXIT_TO_STORE:
			mAirAssault.exitToGameStore();
			return true;
		case EXIT_TO_STORE1:
			mAirAssault.exitToGameStore();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Sets the flag before opening the dialog; the dialog's setup matches the one opened by the
	 * pause button.
	 */
	public void pauseGame() {
		setGamePaused(true);
		GameScene.this.setChildScene(pauseScene(), false, true, true);
	}

	/**
	 * Stops the music and plays the completion sound, marks the game over, credits kill bonus to
	 * cash and stage bonus to gold, then shows the summary.
	 */
	public void levelComplete(int pStageBonus, int pKillBonus) {
		mAirAssault.getARSoundManager().stopBgMusic();
		mAirAssault.getARSoundManager().playSound(SoundConstants.LEVEL_COMPLETION);

		setGameOver(true);

		mAirAssault.getPreferenceManager().incrementPlayerTotalCash(pKillBonus);
		mAirAssault.getPreferenceManager().incrementPlayerTotalGold(pStageBonus);
		
		// The summary reads health and kill counts from the controller as it is built, so those
		// values are captured here.
		setChildScene(levelCompletedScene(pStageBonus, pKillBonus), false,
				true, true);

		// The analytics event uses the level number as read before loadNextLevel is called.
		FlurryAgent.onEvent("LEVEL " + mAirAssault.getLevelManager().getCurrentLevel());
		mAirAssault.getLevelManager().loadNextLevel();
	}

	/**
	 * Unlike levelComplete, only the kill bonus is credited; the stage bonus is shown in the
	 * dialog but not added to the player's gold.
	 */
	public void gameOver(int pStageBonus, int pKillBonus) {
		mAirAssault.getARSoundManager().stopBgMusic();
		mAirAssault.getARSoundManager().playSound(SoundConstants.LEVEL_FAIL);

		setGameOver(true);

		mAirAssault.getPreferenceManager().incrementPlayerTotalCash(pKillBonus);
		setChildScene(gameOverScene(pStageBonus, pKillBonus), false, true, true);
	}

	/**
	 * Builds a new pause dialog on every call: a full-screen backdrop, a centred label and three
	 * buttons on the label's vertical midline.
	 */
	private MenuScene pauseScene() {
		MenuScene pauseGame = new MenuScene(mAirAssault.getCamera());

		// PAUSED BG
		Sprite bg = new Sprite(0, 0, 480, 800, mAirAssault.getTextureManager()
				.getMenuBgTextureRegion());
		pauseGame.attachChild(bg);
		// END

		// PAUSED MENU
		int x = (480 / 2)
				- (int) mAirAssault.getTextureManager()
						.getPauseLableTextureRegion().getWidth() / 2;
		int y = (800 / 2)
				- (int) mAirAssault.getTextureManager()
						.getPauseLableTextureRegion().getHeight() / 2;
		Sprite pausedSprite = new Sprite(x, y, mAirAssault
				.getTextureManager().getPauseLableTextureRegion());
		pauseGame.attachChild(pausedSprite);
		// END

		// MAIN MENU BUTTON
		SpriteMenuItem btnMainMenu = new SpriteMenuItem(EXIT_TO_MAIN,
				mAirAssault.getTextureManager().getPauseMenuTextureRegion());
		// Main menu sits 60 px in from the label's left edge, store is centred, and resume sits 60
		// px in from the right edge.
		btnMainMenu.setPosition(pausedSprite.getX() + MENU_SCENE_MARGIN,
				pausedSprite.getY() + pausedSprite.getHeight() / 2
						- btnMainMenu.getHeight() / 2);
		pauseGame.addMenuItem(btnMainMenu);
		// END

		// STORE BUTTON
		SpriteMenuItem btnStore = new SpriteMenuItem(EXIT_TO_STORE,
				mAirAssault.getTextureManager().getStoreMenuTextureRegion());
		btnStore.setPosition(pausedSprite.getX() + pausedSprite.getWidth() / 2
				- btnStore.getWidth() / 2, pausedSprite.getY()
				+ pausedSprite.getHeight() / 2 - btnStore.getHeight() / 2);
		pauseGame.addMenuItem(btnStore);
		// END

		// RESUME GAME BUTTON
		SpriteMenuItem btnPlay = new SpriteMenuItem(RESUME,
				mAirAssault.getTextureManager().getPlayTextureRegion());
		btnPlay.setPosition(pausedSprite.getX() + pausedSprite.getWidth()
				- MENU_SCENE_MARGIN - btnPlay.getWidth(), pausedSprite.getY()
				+ pausedSprite.getHeight() / 2 - btnPlay.getHeight() / 2);
		pauseGame.addMenuItem(btnPlay);
		// END

		// PAUSED MENU
		pauseGame.setBackgroundEnabled(false);
		pauseGame.setOnMenuItemClickListener(this);
		// END

		return pauseGame;
	}

	/**
	 * Builds the level-complete summary: a centred dialog whose texts are positioned in its local
	 * coordinates, plus a Continue menu item placed in screen coordinates.
	 */
	private MenuScene levelCompletedScene(int pStageBonus, int pKillBonus) {
		MenuScene levelComplete = new MenuScene(mAirAssault.getCamera());

		// BG
		Sprite bg = new Sprite(0, 0, 480, 800, mAirAssault.getTextureManager()
				.getMenuBgTextureRegion());
		levelComplete.attachChild(bg);
		// END

		// LEVEL COMPLETE DIALOG
		int x = (480 / 2)
				- (int) mAirAssault.getTextureManager()
						.getGameOverTextureRegion().getWidth() / 2;
		int y = (800 / 2)
				- (int) mAirAssault.getTextureManager()
						.getGameOverTextureRegion().getHeight() / 2;
		Sprite levelSprite = new Sprite(x, y, mAirAssault
				.getTextureManager().getGameOverTextureRegion());

		// HEADER TEXT
		Text headertext = new Text(0, 0, mAirAssault.getFontManager()
				.getHeadingStrokeFont(), "LEVEL COMPLETE");
		// Centres the header horizontally within the dialog, 25 px from its top.
		headertext.setPosition(levelSprite.getWidth() / 2
				- headertext.getWidth() / 2, 25);
		levelSprite.attachChild(headertext);
		// END

		levelComplete.attachChild(levelSprite);
		// END

		// BONUS COINS & CASH
		// COINS
		ARSprite iconCoinBonus = new ARSprite(0, 0, mAirAssault
				.getTextureManager().getCashTextureRegion());
		// Coins column starts at the left margin; labels sit at y 85 and values at y 105.
		iconCoinBonus.setPosition(MENU_SCENE_MARGIN, 85);
		levelSprite.attachChild(iconCoinBonus);

		Text txtBonusCoins = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "Coins");
		txtBonusCoins.setPosition(iconCoinBonus.getX()
				+ iconCoinBonus.getWidth() + 10, 85);
		levelSprite.attachChild(txtBonusCoins);

		// Coin bonus
		Text txtCoinbonus = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "" + pStageBonus);
		txtCoinbonus.setPosition(iconCoinBonus.getX()
				+ iconCoinBonus.getWidth() + 10, 105);
		levelSprite.attachChild(txtCoinbonus);
		// END

		// CASH
		ARSprite iconCashBonus = new ARSprite(0, 0, mAirAssault
				.getTextureManager().getGoldTextureRegion());
		// Cash column starts 180 px from the dialog's right edge.
		iconCashBonus.setPosition(levelSprite.getWidth() - 180, 85);
		levelSprite.attachChild(iconCashBonus);

		Text txtBonuscash = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "Cash");
		txtBonuscash.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth()
				+ 10, 85);
		levelSprite.attachChild(txtBonuscash);

		Text txtCashbonus = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "" + pKillBonus);
		txtCashbonus.setPosition(iconCashBonus.getX()
				+ iconCashBonus.getWidth() + 10, 105);
		levelSprite.attachChild(txtCashbonus);
		// END

		// STATUS
		Text level = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "Health");
		// Stat rows start at y 150 and each later row sits 20 px below the previous label's
		// bottom.
		level.setPosition(MENU_SCENE_MARGIN, 150);
		levelSprite.attachChild(level);

		Text levelTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), mAirAssault.getController().getPlayerBunker()
				.getHealthPercentage() + "%");
		// Health's value sits 10 px further left than the other values (dialog width - 95 instead
		// of - 85).
		levelTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT
				- 10, level.getY());
		levelSprite.attachChild(levelTxt);

		Text soldiers = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "SOLDIERS");
		soldiers.setPosition(MENU_SCENE_MARGIN, level.getY() + level.getHeight()
				+ 20);
		levelSprite.attachChild(soldiers);

		Text soldiersTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getSoldiersDestroyed());
		soldiersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				soldiers.getY());
		levelSprite.attachChild(soldiersTxt);

		Text tanks = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "TANKS");
		tanks.setPosition(MENU_SCENE_MARGIN, soldiers.getY()
				+ soldiers.getHeight() + 20);
		levelSprite.attachChild(tanks);

		Text tanksTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getTanksDestroyed());
		tanksTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				tanks.getY());
		levelSprite.attachChild(tanksTxt);

		Text copters = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "HELICOPTERS");
		copters.setPosition(MENU_SCENE_MARGIN, tanks.getY() + tanks.getHeight()
				+ 20);
		levelSprite.attachChild(copters);

		Text coptersTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getCoptersDestroyed());
		coptersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				copters.getY());
		levelSprite.attachChild(coptersTxt);
		// END

		// CONTINUE BUTTON
		SpriteMenuItem btnContinue = new SpriteMenuItem(EXIT_TO_STORE1,
				mAirAssault.getTextureManager().getMenuButtonTextureRegion());
		// Centres the button horizontally on the dialog with its bottom edge 20 px below the
		// dialog's bottom.
		btnContinue.setPosition(levelSprite.getX() + levelSprite.getWidth() / 2
				- btnContinue.getWidth() / 2, (levelSprite.getY()
				+ levelSprite.getHeight() - btnContinue.getHeight()) + 20);

		Text btnText = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "CONTINUE");
		// Centres the label on the button, then shifts it down 3 px.
		btnText.setPosition(btnContinue.getWidth() / 2 - btnText.getWidth() / 2,
				btnContinue.getHeight() / 2 - btnText.getHeight() / 2 + 3);
		btnContinue.attachChild(btnText);

		levelComplete.addMenuItem(btnContinue);
		// END

		// LEVEL COMPLETE MENU
		levelComplete.setBackgroundEnabled(false);
		// Continue uses EXIT_TO_STORE1, so it leaves for the store through the shared click
		// handler.
		levelComplete.setOnMenuItemClickListener(this);
		// END

		return levelComplete;
	}

	/**
	 * Same layout and Continue behaviour as levelCompletedScene, with a "LEVEL FAILED" header.
	 */
	private MenuScene gameOverScene(int pStageBonus, int pKillBonus) {
		MenuScene gameOver = new MenuScene(mAirAssault.getCamera());

		// BG
		Sprite bg = new Sprite(0, 0, 480, 800, mAirAssault.getTextureManager()
				.getMenuBgTextureRegion());
		gameOver.attachChild(bg);
		// END

		// LEVEL FAILED DIALOG
		int x = (480 / 2)
				- (int) mAirAssault.getTextureManager()
						.getGameOverTextureRegion().getWidth() / 2;
		int y = (800 / 2)
				- (int) mAirAssault.getTextureManager()
						.getGameOverTextureRegion().getHeight() / 2;
		Sprite levelSprite = new Sprite(x, y, mAirAssault
				.getTextureManager().getGameOverTextureRegion());

		// HEADER TEXT
		Text headertext = new Text(0, 0, mAirAssault.getFontManager()
				.getHeadingStrokeFont(), "LEVEL FAILED");
		headertext.setPosition(levelSprite.getWidth() / 2
				- headertext.getWidth() / 2, 25);
		levelSprite.attachChild(headertext);
		// END

		gameOver.attachChild(levelSprite);
		// END

		// BONUS COINS & CASH
		// COINS
		ARSprite iconCoinBonus = new ARSprite(0, 0, mAirAssault
				.getTextureManager().getCashTextureRegion());
		iconCoinBonus.setPosition(MENU_SCENE_MARGIN, 85);
		levelSprite.attachChild(iconCoinBonus);

		Text txtBonusCoins = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "Coins");
		txtBonusCoins.setPosition(iconCoinBonus.getX()
				+ iconCoinBonus.getWidth() + 10, 85);
		levelSprite.attachChild(txtBonusCoins);

		// Coin bonus
		Text txtCoinbonus = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "" + pStageBonus);
		txtCoinbonus.setPosition(iconCoinBonus.getX()
				+ iconCoinBonus.getWidth() + 10, 105);
		levelSprite.attachChild(txtCoinbonus);
		// END

		// CASH
		ARSprite iconCashBonus = new ARSprite(0, 0, mAirAssault
				.getTextureManager().getGoldTextureRegion());
		iconCashBonus.setPosition(levelSprite.getWidth() - 180, 85);
		levelSprite.attachChild(iconCashBonus);

		Text txtBonuscash = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "Cash");
		txtBonuscash.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth()
				+ 10, 85);
		levelSprite.attachChild(txtBonuscash);

		Text txtCashbonus = new Text(0, 0, mAirAssault
				.getFontManager().getFontColoured(), "" + pKillBonus);
		txtCashbonus.setPosition(iconCashBonus.getX()
				+ iconCashBonus.getWidth() + 10, 105);
		levelSprite.attachChild(txtCashbonus);
		// END

		// STATUS
		Text level = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "Health");
		level.setPosition(MENU_SCENE_MARGIN, 150);
		levelSprite.attachChild(level);

		Text levelTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), mAirAssault.getController().getPlayerBunker()
				.getHealthPercentage() + "%");
		levelTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT
				- 10, level.getY());
		levelSprite.attachChild(levelTxt);

		Text soldiers = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "SOLDIERS");
		soldiers.setPosition(MENU_SCENE_MARGIN, level.getY() + level.getHeight()
				+ 20);
		levelSprite.attachChild(soldiers);

		Text soldiersTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getSoldiersDestroyed());
		soldiersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				soldiers.getY());
		levelSprite.attachChild(soldiersTxt);

		Text tanks = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "TANKS");
		tanks.setPosition(MENU_SCENE_MARGIN, soldiers.getY()
				+ soldiers.getHeight() + 20);
		levelSprite.attachChild(tanks);

		Text tanksTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getTanksDestroyed());
		tanksTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				tanks.getY());
		levelSprite.attachChild(tanksTxt);

		Text copters = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "HELICOPTERS");
		copters.setPosition(MENU_SCENE_MARGIN, tanks.getY() + tanks.getHeight()
				+ 20);
		levelSprite.attachChild(copters);

		Text coptersTxt = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "" + mAirAssault.getController().getCoptersDestroyed());
		coptersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT,
				copters.getY());
		levelSprite.attachChild(coptersTxt);
		// END

		// CONTINUE BUTTON
		SpriteMenuItem btnContinue = new SpriteMenuItem(EXIT_TO_STORE1,
				mAirAssault.getTextureManager().getMenuButtonTextureRegion());
		btnContinue.setPosition(levelSprite.getX() + levelSprite.getWidth() / 2
				- btnContinue.getWidth() / 2, (levelSprite.getY()
				+ levelSprite.getHeight() - btnContinue.getHeight()) + 20);

		Text btnText = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "CONTINUE");
		btnText.setPosition(btnContinue.getWidth() / 2 - btnText.getWidth() / 2,
				btnContinue.getHeight() / 2 - btnText.getHeight() / 2 + 3);
		btnContinue.attachChild(btnText);

		gameOver.addMenuItem(btnContinue);
		// END

		// LEVEL FAILED MENU
		gameOver.setBackgroundEnabled(false);
		gameOver.setOnMenuItemClickListener(this);
		// END

		return gameOver;
	}

	public boolean isGamePaused() {
		return isGamePaused;
	}

	/**
	 * Only stores the flag; no dialog is opened or closed here.
	 */
	public void setGamePaused(boolean isGamePaused) {
		this.isGamePaused = isGamePaused;
	}

	public boolean isMachineGunActive() {
		return isMachineGunActive;
	}

	/**
	 * Written by the background touch handler on down and up events.
	 */
	public void setMachineGunActive(boolean isMachineGunActive) {
		this.isMachineGunActive = isMachineGunActive;
	}

	public Sprite getPauseBtn() {
		return mPauseBtn;
	}

	/**
	 * Replaces only the reference; the new sprite is neither attached nor registered as a touch
	 * area.
	 */
	public void setPauseBtn(Sprite mPauseBtn) {
		this.mPauseBtn = mPauseBtn;
	}

	public float getGunTargetPX() {
		return mGunTargetPX;
	}

	/**
	 * Scene x coordinate taken from the latest down or move event on the background.
	 */
	public void setGunTargetPX(float mGunTargetPX) {
		this.mGunTargetPX = mGunTargetPX;
	}

	public float getGunTargetPY() {
		return mGunTargetPY;
	}

	public void setGunTargetPY(float mGunTargetPY) {
		this.mGunTargetPY = mGunTargetPY;
	}

	public boolean isGameOver() {
		return isGameOver;
	}

	/**
	 * Stored as given; nothing in this class resets it to false.
	 */
	public void setGameOver(boolean isGameOver) {
		this.isGameOver = isGameOver;
	}

	public ARTrainingManager getTutorial() {
		return mTutorial;
	}
	
	/**
	 * Replaces the tutorial manager created in the constructor.
	 */
	public void setTutorial(ARTrainingManager mTutorial) {
		this.mTutorial = mTutorial;
	}
}
