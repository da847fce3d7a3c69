/*
 * Shows tutorial messages as a child menu scene over the game scene and closes it when the
 * CONTINUE button is tapped. showTutorialDialog stores the instruction index and builds the dialog
 * through trainingScene. onMenuItemClicked later reads that stored index to decide whether to
 * start the finger animation after the dialog closes.
 */
package com.zenlenix.ar.managers;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class ARTrainingManager implements MenuScene.IOnMenuItemClickListener,
		GameConstants {
	/**
	 * Indexed directly by the TutorialConstants value, so those constants must match the positions
	 * here; a value outside zero to five throws ArrayIndexOutOfBoundsException. The \n sequences
	 * are the line breaks shown in the dialog.
	 */
	private static final String[] txtTutorial = {
			"Your first enemy approaches!\nGet ready and do as I tell you:\n1.Tap and Hold to fire! \n2.Hold and Slide to target enemy",
			"Good shot! You can also use\n Grenade Gun to perform heavy \nyet slower attacks.\n Tap on Grenade Gun to use it.",
			"Enemy has sent a Squad,\n Tap Tesla icon to activate \n Tesla Shock..",
			"Nice Shot Soldier! You can also\nuse other powers such as\nBarrage and Airstrike.\nTap plus icon on top left of \nscreen to refill power immediately. \nRefill costs 1 coin",
			"Greetings Soldier! I am \nCommander Burton. The enemies \nare going for a full scale assault! \nYou are our last hope. I will \nguide you on how to defend \nyourself against the enemies",
			"Watch Out Soldier! \nEnemy has sent their first boss! \nBetter switch to Grenade Gun for\n effective results. \nGood Luck!" };

	private AirAssaultGame mAirAssault;

	/**
	 * Menu item id that onMenuItemClicked matches for the CONTINUE button.
	 */
	public static final int BTN_CONTINUE = 10;
	public static final int MENU_SCENE_MARGIN = 60;
	public static final int MENU_SCENE_MARGIN_TEXT = 85;
	private int mInstruction;

	public ARTrainingManager(AirAssaultGame pAirAssault) {
		mAirAssault = pAirAssault;
	}

	public void showTutorialDialog(int pInstruction) {
		this.mInstruction = pInstruction;
		// In AndEngine the second setChildScene flag is modal drawing, so the intro hides the game
		// scene while later tips leave it visible. Every tip blocks updates and touches to the
		// parent scene.
		if (mInstruction == TutorialConstants.INTRO)
			mAirAssault.getScene().setChildScene(
					trainingScene(txtTutorial[mInstruction]), true, true, true);
		else
			mAirAssault.getScene().setChildScene(
					trainingScene(txtTutorial[mInstruction]), false, true,
					true);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case BTN_CONTINUE:
			// The guard skips clearing when no child scene is shown. The click is reported as
			// handled either way.
			if (mAirAssault.getScene().hasChildScene()) {
				mAirAssault.getScene().clearChildScene();
				// The finger animation starts only when the basic-fire tip is dismissed.
				if (mInstruction == TutorialConstants.BASIC_FIRE)
					mAirAssault.getScene().startFingerAnimation();
			}
			return true;
		default:
			return false;
		}
	}

	private MenuScene trainingScene(String txt) {
		// Turns the machine gun off and hides the grenade reload progress before the dialog is
		// built.
		mAirAssault.getScene().setMachineGunActive(false);
		mAirAssault.getController().getGrenadeLauncher().hideReloadProgress();
		/* Create the menu scene and setup its methods. */
		MenuScene tutorial = new MenuScene(mAirAssault.getCamera());

		// Full-screen backdrop at the 480x800 layout size.
		Sprite bg = new Sprite(0, 0, 480.0F, 800.0F, mAirAssault
				.getTextureManager().getMenuBgTextureRegion());
		tutorial.attachChild(bg);

		// centre the label on the 480x800 screen
		int x = 240 - mAirAssault.getTextureManager()
				.getPauseLableTextureRegion().getWidth() / 2;
		int y = 400 - mAirAssault.getTextureManager()
				.getPauseLableTextureRegion().getHeight() / 2;

		Sprite mPausedSprite = new Sprite(x, y, mAirAssault
				.getTextureManager().getPauseLableTextureRegion());

		Font fontCustom = mAirAssault.getFontManager().getArialFont();
		// Placed at 65,35 relative to the label sprite, with a capacity of 1000 characters. Its
		// width is the panel width minus 80.
		ChangeableText mTxtInfo = new ChangeableText(65, 35, fontCustom, txt,
				1000);
		mTxtInfo.setWidth(mPausedSprite.getWidth() - 80.0F);
		mPausedSprite.attachChild(mTxtInfo);
		tutorial.attachChild(mPausedSprite);

		final SpriteMenuItem btnMainMenu = new SpriteMenuItem(BTN_CONTINUE,
				mAirAssault.getTextureManager().getMenuButtonTextureRegion());
		// Centres the button horizontally on the panel and aligns its bottom with the panel
		// bottom, then moves it 20 pixels lower.
		btnMainMenu.setPosition(mPausedSprite.getX()
				+ (mPausedSprite.getWidth() / 2.0F) - btnMainMenu.getWidth()
				/ 2.0F, mPausedSprite.getY() + mPausedSprite.getHeight()
				- btnMainMenu.getHeight() + 20.0F);

		Text btnText = new Text(0, 0, mAirAssault.getFontManager()
				.getFontColoured(), "CONTINUE");
		// Centres the caption on the button, and the extra 3 nudges it slightly down.
		btnText.setPosition(btnMainMenu.getWidth() / 2.0F - btnText.getWidth()
				/ 2.0F, btnMainMenu.getHeight() / 2.0F - btnText.getHeight()
				/ 2.0F + 3f);
		btnMainMenu.attachChild(btnText);

		tutorial.addMenuItem(btnMainMenu);
		// The scene's own background is turned off, so the menu background sprite serves as the
		// backdrop.
		tutorial.setBackgroundEnabled(false);
		tutorial.setOnMenuItemClickListener(this);
		return tutorial;
	}

}
