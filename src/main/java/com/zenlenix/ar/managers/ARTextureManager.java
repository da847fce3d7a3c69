/*
 * Loads every bitmap the game draws into GPU texture atlases, keeps the resulting regions for
 * other code to fetch, and releases both at teardown. loadTextures runs five group loaders in
 * turn. Each loader creates BitmapTextureAtlas objects, cuts regions from PNG assets at fixed
 * pixel offsets through BitmapTextureAtlasTextureRegionFactory, stores each region through its
 * setter, and then hands that group's atlases to the engine's texture manager. The getters only
 * return what the loaders stored, so they yield null until loadTextures has run and again after
 * unloadTextureAtlas. That method unloads all 35 atlases, releases the buffer of each of the 45
 * regions and clears the region fields.
 */
package com.zenlenix.ar.managers;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An instance is bound to one game object for its whole life, and every caller of the getters sees
 * the same region state, which changes only through loadTextures, the setters and
 * unloadTextureAtlas.
 */
public class ARTextureManager {
	/**
	 * The game object is used in two ways: it is passed where the region factory expects an
	 * Android Context to read the gfx assets, and unloadTextureAtlas uses it to reach the engine
	 * whose texture manager it unloads from.
	 */
	private AirAssaultGame mAirAssault;

	public ARTextureManager(AirAssaultGame pAirAssault) {
		mAirAssault = pAirAssault;
	}

	/**
	 * The five loaders share no atlas, so their order does not affect the result. All five must
	 * still run, because unloadTextureAtlas dereferences every region field, and a region left
	 * unset makes that method throw a NullPointerException.
	 */
	public void loadTextures(Engine pEngine) {
		loadPlayerTextures(pEngine);
		loadEnimiesTextures(pEngine);
		loadMenusTextures(pEngine);
		loadHudTextures(pEngine);
		loadSpecialPowersTexture(pEngine);
	}

	/**
	 * Atlas fields are package-private, and each holds one GPU texture. Every atlas created by a
	 * loader appears in that loader's loadTextures call and in the unload list. mMissileTexture is
	 * declared here but created in loadSpecialPowersTexture.
	 */
	BitmapTextureAtlas mPlayerTexture,mBunkerTexture,mMachineGunTexture,mMissileTexture,mAntiAirTexture,mGunSparkTexture,mBulletTexture,mRocketTexture,mBlastTileTexture;
	BitmapTextureAtlas mCopterTexture,mSoldierTexture,mCommandoTexture;
	BitmapTextureAtlas mTankTexture, mTankBarrelTexture,mTankBlastTexture,mBossTankTexture,mBossTankBarrelTexture;
	BitmapTextureAtlas mTeslaCoilTexture,mTeslaShockTexture,mTeslaLongSparkTexture,mAtillaryBarrageTexture,mAirStrikeTexture;
	private void loadPlayerTextures(Engine pEngine){
		
		// Gameplay sprites use bilinear filtering with premultiplied alpha, unlike the menu and
		// HUD atlases, which use TextureOptions.DEFAULT. The sheet is placed at (0,0) and must fit
		// inside the 2048×1024 atlas.
		mPlayerTexture = new BitmapTextureAtlas(2048, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 20 columns by 4 rows gives 80 equal tiles. Tile index n sits at column n % 20 and row n
		// / 20, so tile 21 is column 1, row 1, and tile 79 is the last tile of row 3.
		setPlayerTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerTexture, mAirAssault,
				"gfx/player.png", 0, 0, 20, 4));
		
		mBunkerTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 2 columns by 2 rows gives four tiles, each half the image width and half its height.
		setBunkerTextureRegion(BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBunkerTexture,
						mAirAssault, "gfx/bunker.png", 0, 0, 2, 2));
		
		mMachineGunTexture = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region cut from machine_gun.png is stored as the grenade launcher region, so callers
		// reach it through getGrenadeLauncherTextureRegion. Its 5×4 grid gives 20 tiles.
		setGrenadeLauncherTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMachineGunTexture, mAirAssault,
				"gfx/machine_gun.png", 0, 0, 5, 4));
		
		mAntiAirTexture = new BitmapTextureAtlas(1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 10 columns by 4 rows gives 40 tiles inside a 1024×1024 atlas.
		setAntiAircraftTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAntiAirTexture, mAirAssault,
				"gfx/air_gun.png", 0, 0, 10, 4));
		
		mGunSparkTexture = new BitmapTextureAtlas(64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two frames side by side in a 64×64 atlas, so each frame is half the image width and at
		// most 32 px wide.
		setGunSparkTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunSparkTexture, mAirAssault, "gfx/gun_spark.png", 0, 0, 2, 1));

		mBulletTexture = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// createFromAsset makes a plain, untiled region that covers the whole image at the given
		// offset, unlike the tiled calls above.
		setBulletTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBulletTexture, mAirAssault, "gfx/bullet_mmg.png", 0, 0));

		mRocketTexture = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region cut from rocket_fire.png is stored as the grenade region and read back
		// through getGrenadeTextureRegion.
		setGrenadeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRocketTexture, mAirAssault, "gfx/rocket_fire.png", 0, 0));
	
		mBlastTileTexture = new BitmapTextureAtlas(512,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Six frames in one row. In a 512-wide atlas each frame can be at most about 85 px wide
		// (512 / 6, rounded down).
		setBlastTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBlastTileTexture, mAirAssault, "gfx/blast.png", 0, 0, 6, 1));
	
		// Registers this group's eight atlases with the engine's texture manager so they are
		// uploaded to the GPU. The regions above hold only coordinates and draw nothing until
		// their atlas is loaded. The order of the arguments does not matter.
		pEngine.getTextureManager().loadTextures(mRocketTexture,mBunkerTexture,mBulletTexture,mPlayerTexture,mMachineGunTexture,mAntiAirTexture,mGunSparkTexture,mBlastTileTexture);
	}
	
	private void loadEnimiesTextures(Engine pEngine){
		// Soldier and commando sheets use same-size atlases and the same 9×5 grid, 45 tiles each.
		mSoldierTexture = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Tile n of this 9-column grid is at column n % 9 and row n / 9, so tile 10 is column 1,
		// row 1.
		setEnemySoldierTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSoldierTexture, mAirAssault,
				"gfx/enemy.png", 0, 0, 9, 5));
		
		mCommandoTexture = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setEnemyCommandoTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mCommandoTexture, mAirAssault,
				"gfx/enemy2.png", 0, 0, 9, 5));
		
		mCopterTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 4 columns by 3 rows gives 12 tiles in a 1024×512 atlas.
		setEnemyCopterTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mCopterTexture, mAirAssault,
				"gfx/copter.png", 0, 0, 4, 3));
		
		mTankTexture = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 1 column by 1 row: a tiled region whose single tile covers the whole image. The boss
		// tank base below is cut the same way.
		setEnemyTankTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankTexture, mAirAssault, "gfx/tank.png", 0, 0, 1, 1));
		
		mTankBarrelTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 6 columns by 4 rows gives 24 barrel tiles. The boss tank barrel below uses the same grid
		// in an atlas of the same size.
		setEnemyTankBarrelTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankBarrelTexture, mAirAssault, "gfx/tank_barrel.png", 0, 0, 6, 4));
	
		mTankBlastTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 4 columns by 2 rows gives eight blast frames.
		setEnemyTankBlastTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTankBlastTexture, mAirAssault, "gfx/tank_blast.png", 0, 0, 4, 2));
	
		mBossTankTexture = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setEnemyBossTankTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBossTankTexture, mAirAssault, "gfx/boss_tank_base.png", 0, 0, 1, 1));

		mBossTankBarrelTexture= new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setEnemyBossTankBarrelTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBossTankBarrelTexture, mAirAssault, "gfx/boss_tank_barrel.png", 0, 0, 6, 4));

		// Uploads the eight enemy atlases created above. Any atlas left out of this list would
		// have regions that draw nothing.
		pEngine.getTextureManager().loadTextures(mCopterTexture,mSoldierTexture,mCommandoTexture,mTankTexture,mTankBarrelTexture,mTankBlastTexture,mBossTankTexture,mBossTankBarrelTexture);
	}
	
	BitmapTextureAtlas mBgTexture,mFgTexture,mPauseButtonTexture,mPlayButtonTexture,mGameOverBgTexture,mSceneBgTexture,mButtonTexture;
	private void loadMenusTextures(Engine pEngine){
		// Menu atlases use TextureOptions.DEFAULT rather than the bilinear premultiplied options
		// used for sprites.
		mBgTexture = new BitmapTextureAtlas(512, 1024,TextureOptions.DEFAULT);
		setBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTexture, mAirAssault,
				"gfx/game_bg.png", 0, 0));
		
		mFgTexture = new BitmapTextureAtlas(512, 1024,TextureOptions.DEFAULT);
		// dust.png is placed at (0,0) of a 512-wide atlas that it shares with the hand image
		// below.
		setFgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFgTexture, mAirAssault,
				"gfx/dust.png",0,0));

		// hand.png goes at x 480 of the same atlas. dust.png must therefore be at most 480 px
		// wide, and hand.png at most 32 px wide, for the two images to stay apart and inside the
		// atlas.
		setFingerTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFgTexture, mAirAssault, "gfx/hand.png", 480,0,1,1));
		
		mPauseButtonTexture = new BitmapTextureAtlas(128, 128,TextureOptions.DEFAULT);
		setPauseTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPauseButtonTexture, mAirAssault, "gfx/pause.png", 0, 0));
		
		mPlayButtonTexture= new BitmapTextureAtlas(128, 128,TextureOptions.DEFAULT);
		setPlayTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPlayButtonTexture, mAirAssault, "gfx/play.png", 0, 0));
		
		mGameOverBgTexture = new BitmapTextureAtlas(512, 512,TextureOptions.DEFAULT);
		// game_over.png sits at (0,0) and must be at most 400 px wide, because two icons share
		// this atlas to its right.
		setGameOverTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture, mAirAssault,
				"gfx/game_over.png", 0, 0));
		
		// The cash region is cut from gold_icon.png at (400,0), and the gold region below is cut
		// from cash_icon.png at (400,40). The first icon must therefore be at most 40 px tall, and
		// both at most 112 px wide.
		setCashTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture,
				mAirAssault, "gfx/gold_icon.png", 400, 0));
		
		setGoldTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBgTexture,
				mAirAssault, "gfx/cash_icon.png", 400, 40));
		
		mSceneBgTexture= new BitmapTextureAtlas(64,64,TextureOptions.DEFAULT);
		// A 64×64 image read whole as one region.
		setMenuBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSceneBgTexture, mAirAssault,
				"gfx/bg_semi_transparent.png", 0, 0));

		mButtonTexture= new BitmapTextureAtlas(256,64,TextureOptions.DEFAULT);
		setMenuButtonTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTexture, mAirAssault,
				"gfx/btn_menu.png", 0, 0));
		
		// Uploads the seven menu atlases created above.
		pEngine.getTextureManager().loadTextures(mBgTexture,mFgTexture,mPauseButtonTexture,mPlayButtonTexture,mGameOverBgTexture,mSceneBgTexture,mButtonTexture);
	}
	BitmapTextureAtlas mHealthBarBitmapTextureAtlas,mPauseLableTexture,mPauseMenuTexture,mStoreMenuTexture,mPowerBtnBgTexture,mPowerBtnTexture;
	private void loadHudTextures(Engine pEngine){
		// One 256×32 atlas holds three bar images side by side at x 0, 135 and 140. life_bar.png
		// may be at most 135 px wide, life_bar_2.png at most 5 px and power_bar.png at most 116
		// px, all at most 32 px tall.
		mHealthBarBitmapTextureAtlas = new BitmapTextureAtlas(256, 32,TextureOptions.DEFAULT);
		setProgressBarBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mHealthBarBitmapTextureAtlas, mAirAssault,
				"gfx/life_bar.png", 0, 0));
		// This region is stored in mProgressBarTextureRegion and read back through
		// getLifeBarTextureRegion.
		setLifeBarTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mHealthBarBitmapTextureAtlas, mAirAssault,
				"gfx/life_bar_2.png", 135,0));
		setPowerBarTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mHealthBarBitmapTextureAtlas, mAirAssault,
				"gfx/power_bar.png", 140,0));

		mPauseLableTexture = new BitmapTextureAtlas(512, 256,TextureOptions.DEFAULT);
		setPauseLableTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPauseLableTexture, mAirAssault, "gfx/paused.png", 0, 0));
		
		mPauseMenuTexture = new BitmapTextureAtlas(128, 128,TextureOptions.DEFAULT);
		setPauseMenuTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPauseMenuTexture, mAirAssault, "gfx/menu_quit.png", 0, 0));

		mStoreMenuTexture = new BitmapTextureAtlas(128, 128,TextureOptions.DEFAULT);
		setStoreMenuTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mStoreMenuTexture, mAirAssault, "gfx/menu_store.png", 0, 0));
		
		mPowerBtnBgTexture = new BitmapTextureAtlas(64, 256,TextureOptions.DEFAULT);
		setPowerBtnBgTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnBgTexture, mAirAssault, "gfx/sp_btn_bg.png", 0, 0));
		
		// Six small images share this 128×128 atlas in two rows: buttons at x 0, 42 and 84 from y
		// 0, and icons at x 0, 40 and 80 from y 70. Each button must be at most 70 px tall and 42
		// px wide (the last at most 44). Each icon must be at most 58 px tall and 40 px wide (the
		// last at most 48).
		mPowerBtnTexture = new BitmapTextureAtlas(128, 128,TextureOptions.DEFAULT);
		setBtnTeslaTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/btn_tesla.png", 0, 0));
		setBtnAtillaryTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/btn_atillary.png", 42, 0));
		setBtnAirStrikeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/btn_air_strike.png", 84, 0));
		// The second row starts at y 70, so the three buttons above must end before it.
		setBtnPlusTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/btn_plus.png", 0, 70));
		setIconCashTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/cash_small.png", 40, 70));
		setIconGoldTextureRegion(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mPowerBtnTexture, mAirAssault, "gfx/gold_small.png", 80, 70));
		
		// Uploads the six HUD atlases created above.
		pEngine.getTextureManager().loadTextures(mPauseLableTexture,mPauseMenuTexture,mStoreMenuTexture,mHealthBarBitmapTextureAtlas,mPowerBtnBgTexture,mPowerBtnTexture);
	}
	
	private void loadSpecialPowersTexture(Engine pEngine){
		mTeslaCoilTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 5 columns by 2 rows gives ten coil frames. Tile 5 starts the second row.
		setTeslaCoilTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaCoilTexture	, mAirAssault, "gfx/tesla_coil.png", 0, 0, 5, 2));

		mTeslaShockTexture = new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Four shock frames in a single row.
		setTeslaShockTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaShockTexture, mAirAssault, "gfx/tesla_shock.png", 0, 0, 4, 1));

		mTeslaLongSparkTexture = new BitmapTextureAtlas(1024, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 2 columns by 2 rows gives four frames. Index 2 is column 0, row 1.
		setTeslaShockLongTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTeslaLongSparkTexture, mAirAssault, "gfx/tesla_long_spark.png", 0, 0, 2, 2));

		mAtillaryBarrageTexture = new BitmapTextureAtlas(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setAtillaryBarrageTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAtillaryBarrageTexture, mAirAssault, "gfx/atillary_barrage.png", 0, 0, 4, 1));

		mMissileTexture = new BitmapTextureAtlas(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two frames side by side in a 32×32 atlas, so each frame is at most 16 px wide.
		setMissileTileTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMissileTexture, mAirAssault, "gfx/missile.png", 0, 0, 2, 1));

		mAirStrikeTexture= new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 1 column by 4 rows stacks the frames vertically. Each frame is the full image width and
		// a quarter of its height.
		setAirStrikeTextureRegion(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAirStrikeTexture, mAirAssault, "gfx/plane.png", 0, 0, 1, 4));

		// Uploads the six special-power atlases, including mMissileTexture from the first field
		// declaration.
		pEngine.getTextureManager().loadTextures(mTeslaCoilTexture,mTeslaShockTexture,mTeslaLongSparkTexture,mAtillaryBarrageTexture,mMissileTexture,mAirStrikeTexture);
	}
	
	/**
	 * Region fields are set through the setters below and cleared directly by unloadTextureAtlas.
	 * Each stays null before loadTextures and after an unload.
	 */
	private TiledTextureRegion mEnemySoldierTextureRegion, mEnemyCopterTextureRegion, mEnemyCommandoTextureRegion, mAntiAircraftTextureRegion,mGrenadeLauncherTextureRegion, mPlayerTextureRegion, mGunSparkTextureRegion, mBlastTileTextureRegion;
	private TiledTextureRegion mEnemyTankTextureRegion, mEnemyTankBarrelTextureRegion, mEnemyTankBlastTextureRegion, mEnemyBossTankTextureRegion, mEnemyBossTankBarrelTextureRegion, mBunkerTextureRegion;	
	/**
	 * mProgressBarTextureRegion holds the life bar region set by setLifeBarTextureRegion.
	 */
	private TextureRegion mProgressBarBgTextureRegion, mProgressBarTextureRegion, mPowerBarTextureRegion, mBtnPlusTextureRegion, mPauseTextureRegion, mPlayTextureRegion, mBgTextureRegion, mFgTextureRegion,mBulletTextureRegion, mGrenadeTextureRegion;
	private TextureRegion mPauseLableTextureRegion, mPauseMenuTextureRegion, mStoreMenuTextureRegion,mGameOverTextureRegion,mMenuBgTextureRegion,mMenuButtonTextureRegion,mPowerBtnBgTextureRegion;
	private TextureRegion mBtnTeslaTextureRegion, mBtnAtillaryTextureRegion,mBtnAirStrikeTextureRegion,mIconGoldTextureRegion,mIconCashTextureRegion, mCashTextureRegion, mGoldTextureRegion;
	private TiledTextureRegion mTeslaCoilTileTextureRegion,mTeslaShockTileTextureRegion,mTeslaShockLongTileTextureRegion,mAtillaryBarrageTileTextureRegion,mMissileTileTextureRegion,mAirStrikeTileTextureRegion,mFingerTileTextureRegion;
	/**
	 * Each getter returns the stored region as is, or null when loadTextures has not run or
	 * unloadTextureAtlas has cleared it. Each setter replaces the field without releasing the old
	 * region's buffer. Storing null makes unloadTextureAtlas throw when it reaches that field.
	 */
	public TextureRegion getPlayTextureRegion() {
		return mPlayTextureRegion;
	}

	public void setPlayTextureRegion(TextureRegion mPlayTextureRegion) {
		this.mPlayTextureRegion = mPlayTextureRegion;
	}

	public TextureRegion getPauseTextureRegion() {
		return mPauseTextureRegion;
	}

	public void setPauseTextureRegion(TextureRegion mPauseTextureRegion) {
		this.mPauseTextureRegion = mPauseTextureRegion;
	}

	public TiledTextureRegion getEnemySoldierTextureRegion() {
		return mEnemySoldierTextureRegion;
	}

	public void setEnemySoldierTextureRegion(
			TiledTextureRegion mEnemySoldierTextureRegion) {
		this.mEnemySoldierTextureRegion = mEnemySoldierTextureRegion;
	}

	public TextureRegion getBgTextureRegion() {
		return mBgTextureRegion;
	}

	public void setBgTextureRegion(TextureRegion mBgTextureRegion) {
		this.mBgTextureRegion = mBgTextureRegion;
	}

	public TiledTextureRegion getEnemyCopterTextureRegion() {
		return mEnemyCopterTextureRegion;
	}

	public void setEnemyCopterTextureRegion(
			TiledTextureRegion mEnemyCopterTextureRegion) {
		this.mEnemyCopterTextureRegion = mEnemyCopterTextureRegion;
	}

	public TextureRegion getBulletTextureRegion() {
		return mBulletTextureRegion;
	}

	public void setBulletTextureRegion(TextureRegion mBulletTextureRegion) {
		this.mBulletTextureRegion = mBulletTextureRegion;
	}

	public TextureRegion getProgressBarBgTextureRegion() {
		return mProgressBarBgTextureRegion;
	}

	public void setProgressBarBgTextureRegion(
			TextureRegion mProgressBarBgTextureRegion) {
		this.mProgressBarBgTextureRegion = mProgressBarBgTextureRegion;
	}

	/**
	 * Reads mProgressBarTextureRegion, the field that setLifeBarTextureRegion writes and
	 * unloadTextureAtlas releases.
	 */
	public TextureRegion getLifeBarTextureRegion() {
		return mProgressBarTextureRegion;
	}

	public void setLifeBarTextureRegion(TextureRegion mProgressBarTextureRegion) {
		this.mProgressBarTextureRegion = mProgressBarTextureRegion;
	}

	public TextureRegion getPowerBarTextureRegion() {
		return mPowerBarTextureRegion;
	}

	public void setPowerBarTextureRegion(TextureRegion mPowerBarTextureRegion) {
		this.mPowerBarTextureRegion = mPowerBarTextureRegion;
	}

	public TiledTextureRegion getEnemyTankTextureRegion() {
		return mEnemyTankTextureRegion;
	}

	public void setEnemyTankTextureRegion(
			TiledTextureRegion mEnemyTankTextureRegion) {
		this.mEnemyTankTextureRegion = mEnemyTankTextureRegion;
	}

	public TiledTextureRegion getPlayerTextureRegion() {
		return mPlayerTextureRegion;
	}

	public void setPlayerTextureRegion(TiledTextureRegion mPlayerTextureRegion) {
		this.mPlayerTextureRegion = mPlayerTextureRegion;
	}

	public TextureRegion getGrenadeTextureRegion() {
		return mGrenadeTextureRegion;
	}

	/**
	 * The parameter name differs from the field, but the value goes into mGrenadeTextureRegion.
	 * The loader passes the rocket_fire.png region here.
	 */
	public void setGrenadeTextureRegion(
			TextureRegion mRocketTextureRegion) {
		this.mGrenadeTextureRegion = mRocketTextureRegion;
	}

	public TextureRegion getPauseLableTextureRegion() {
		return mPauseLableTextureRegion;
	}

	public void setPauseLableTextureRegion(
			TextureRegion mPauseLableTextureRegion) {
		this.mPauseLableTextureRegion = mPauseLableTextureRegion;
	}

	public TextureRegion getPauseMenuTextureRegion() {
		return mPauseMenuTextureRegion;
	}

	public void setPauseMenuTextureRegion(TextureRegion mPauseMenuTextureRegion) {
		this.mPauseMenuTextureRegion = mPauseMenuTextureRegion;
	}

	public TextureRegion getStoreMenuTextureRegion() {
		return mStoreMenuTextureRegion;
	}

	public void setStoreMenuTextureRegion(TextureRegion mStoreMenuTextureRegion) {
		this.mStoreMenuTextureRegion = mStoreMenuTextureRegion;
	}

	public TiledTextureRegion getEnemyCommandoTextureRegion() {
		return mEnemyCommandoTextureRegion;
	}

	public void setEnemyCommandoTextureRegion(
			TiledTextureRegion mEnemyCommandoTextureRegion) {
		this.mEnemyCommandoTextureRegion = mEnemyCommandoTextureRegion;
	}

	public TiledTextureRegion getGrenadeLauncherTextureRegion() {
		return mGrenadeLauncherTextureRegion;
	}

	/**
	 * Writes mGrenadeLauncherTextureRegion. The loader passes the machine_gun.png region here.
	 */
	public void setGrenadeLauncherTextureRegion(
			TiledTextureRegion mMachineGunTextureRegion) {
		this.mGrenadeLauncherTextureRegion = mMachineGunTextureRegion;
	}

	public TiledTextureRegion getAntiAircraftTextureRegion() {
		return mAntiAircraftTextureRegion;
	}

	public void setAntiAircraftTextureRegion(
			TiledTextureRegion mAntiAircraftTextureRegion) {
		this.mAntiAircraftTextureRegion = mAntiAircraftTextureRegion;
	}

	public TextureRegion getFgTextureRegion() {
		return mFgTextureRegion;
	}

	public void setFgTextureRegion(TextureRegion mFgTextureRegion) {
		this.mFgTextureRegion = mFgTextureRegion;
	}

	public TiledTextureRegion getGunSparkTextureRegion() {
		return mGunSparkTextureRegion;
	}

	public void setGunSparkTextureRegion(
			TiledTextureRegion mGunSparkTextureRegion) {
		this.mGunSparkTextureRegion = mGunSparkTextureRegion;
	}

	public TiledTextureRegion getBlastTileTextureRegion() {
		return mBlastTileTextureRegion;
	}

	public void setBlastTileTextureRegion(
			TiledTextureRegion mBlastTileTextureRegion) {
		this.mBlastTileTextureRegion = mBlastTileTextureRegion;
	}

	public TiledTextureRegion getEnemyTankBarrelTextureRegion() {
		return mEnemyTankBarrelTextureRegion;
	}

	public void setEnemyTankBarrelTextureRegion(
			TiledTextureRegion mEnemyTankBarrelTextureRegion) {
		this.mEnemyTankBarrelTextureRegion = mEnemyTankBarrelTextureRegion;
	}

	public TiledTextureRegion getEnemyTankBlastTextureRegion() {
		return mEnemyTankBlastTextureRegion;
	}

	public void setEnemyTankBlastTextureRegion(
			TiledTextureRegion mEnemyTankBlastTextureRegion) {
		this.mEnemyTankBlastTextureRegion = mEnemyTankBlastTextureRegion;
	}

	public TiledTextureRegion getEnemyBossTankTextureRegion() {
		return mEnemyBossTankTextureRegion;
	}

	public void setEnemyBossTankTextureRegion(
			TiledTextureRegion mEnemyBossTankTextureRegion) {
		this.mEnemyBossTankTextureRegion = mEnemyBossTankTextureRegion;
	}

	public TiledTextureRegion getEnemyBossTankBarrelTextureRegion() {
		return mEnemyBossTankBarrelTextureRegion;
	}

	public void setEnemyBossTankBarrelTextureRegion(
			TiledTextureRegion mEnemyBossTankBarrelTextureRegion) {
		this.mEnemyBossTankBarrelTextureRegion = mEnemyBossTankBarrelTextureRegion;
	}

	public TextureRegion getGameOverTextureRegion() {
		return mGameOverTextureRegion;
	}

	public void setGameOverTextureRegion(TextureRegion mGameOverTextureRegion) {
		this.mGameOverTextureRegion = mGameOverTextureRegion;
	}

	public TextureRegion getMenuBgTextureRegion() {
		return mMenuBgTextureRegion;
	}

	public void setMenuBgTextureRegion(TextureRegion mMenuBgTextureRegion) {
		this.mMenuBgTextureRegion = mMenuBgTextureRegion;
	}

	public TextureRegion getMenuButtonTextureRegion() {
		return mMenuButtonTextureRegion;
	}

	public void setMenuButtonTextureRegion(TextureRegion mMenuButtonTextureRegion) {
		this.mMenuButtonTextureRegion = mMenuButtonTextureRegion;
	}

	public TiledTextureRegion getTeslaCoilTileTextureRegion() {
		return mTeslaCoilTileTextureRegion;
	}

	public void setTeslaCoilTileTextureRegion(
			TiledTextureRegion mTeslaCoilTileTextureRegion) {
		this.mTeslaCoilTileTextureRegion = mTeslaCoilTileTextureRegion;
	}

	/**
	 * Returns mTeslaShockTileTextureRegion, the tiled tesla_shock.png region.
	 */
	public TiledTextureRegion getTeslaShockTextureRegion() {
		return mTeslaShockTileTextureRegion;
	}

	public void setTeslaShockTextureRegion(
			TiledTextureRegion mTeslaShockTileTextureRegion) {
		this.mTeslaShockTileTextureRegion = mTeslaShockTileTextureRegion;
	}

	public TextureRegion getPowerBtnBgTextureRegion() {
		return mPowerBtnBgTextureRegion;
	}

	public void setPowerBtnBgTextureRegion(TextureRegion mPowerBtnBgTextureRegion) {
		this.mPowerBtnBgTextureRegion = mPowerBtnBgTextureRegion;
	}

	public TextureRegion getBtnTeslaTextureRegion() {
		return mBtnTeslaTextureRegion;
	}

	public void setBtnTeslaTextureRegion(TextureRegion mBtnTeslaTextureRegion) {
		this.mBtnTeslaTextureRegion = mBtnTeslaTextureRegion;
	}

	/**
	 * Returns mTeslaShockLongTileTextureRegion, the 2×2 tesla_long_spark.png region.
	 */
	public TiledTextureRegion getTeslaShockLongTextureRegion() {
		return mTeslaShockLongTileTextureRegion;
	}

	public void setTeslaShockLongTextureRegion(
			TiledTextureRegion mTeslaShockLongTileTextureRegion) {
		this.mTeslaShockLongTileTextureRegion = mTeslaShockLongTileTextureRegion;
	}

	public TextureRegion getBtnAtillaryTextureRegion() {
		return mBtnAtillaryTextureRegion;
	}

	public void setBtnAtillaryTextureRegion(TextureRegion mBtnAtillaryTextureRegion) {
		this.mBtnAtillaryTextureRegion = mBtnAtillaryTextureRegion;
	}

	public TextureRegion getBtnAirStrikeTextureRegion() {
		return mBtnAirStrikeTextureRegion;
	}

	public void setBtnAirStrikeTextureRegion(TextureRegion mBtnAirStrikeTextureRegion) {
		this.mBtnAirStrikeTextureRegion = mBtnAirStrikeTextureRegion;
	}

	public TextureRegion getBtnPlusTextureRegion() {
		return mBtnPlusTextureRegion;
	}

	public void setBtnPlusTextureRegion(TextureRegion mBtnPlusTextureRegion) {
		this.mBtnPlusTextureRegion = mBtnPlusTextureRegion;
	}

	/**
	 * Returns mAtillaryBarrageTileTextureRegion, the 4-frame barrage region.
	 */
	public TiledTextureRegion getAtillaryBarrageTextureRegion() {
		return mAtillaryBarrageTileTextureRegion;
	}

	public void setAtillaryBarrageTextureRegion(
			TiledTextureRegion mAtillaryBarrageTileTextureRegion) {
		this.mAtillaryBarrageTileTextureRegion = mAtillaryBarrageTileTextureRegion;
	}

	/**
	 * Returns mAirStrikeTileTextureRegion, the vertically stacked plane.png frames.
	 */
	public TiledTextureRegion getAirStrikeTextureRegion() {
		return mAirStrikeTileTextureRegion;
	}

	public void setAirStrikeTextureRegion(
			TiledTextureRegion mAirStrikeTileTextureRegion) {
		this.mAirStrikeTileTextureRegion = mAirStrikeTileTextureRegion;
	}

	public TiledTextureRegion getMissileTileTextureRegion() {
		return mMissileTileTextureRegion;
	}

	public void setMissileTileTextureRegion(
			TiledTextureRegion mMissileTileTextureRegion) {
		this.mMissileTileTextureRegion = mMissileTileTextureRegion;
	}

	public TiledTextureRegion getBunkerTextureRegion() {
		return mBunkerTextureRegion;
	}

	public void setBunkerTextureRegion(TiledTextureRegion mBunkerTextureRegion) {
		this.mBunkerTextureRegion = mBunkerTextureRegion;
	}

	public TextureRegion getIconGoldTextureRegion() {
		return mIconGoldTextureRegion;
	}

	public void setIconGoldTextureRegion(TextureRegion mIconGoldTextureRegion) {
		this.mIconGoldTextureRegion = mIconGoldTextureRegion;
	}

	public TextureRegion getIconCashTextureRegion() {
		return mIconCashTextureRegion;
	}

	public void setIconCashTextureRegion(TextureRegion mIconCashTextureRegion) {
		this.mIconCashTextureRegion = mIconCashTextureRegion;
	}

	/**
	 * Holds the region cut from gold_icon.png at (400,0) in the game-over atlas.
	 */
	public TextureRegion getCashTextureRegion() {
		return mCashTextureRegion;
	}

	public void setCashTextureRegion(TextureRegion mCashTextureRegion) {
		this.mCashTextureRegion = mCashTextureRegion;
	}

	/**
	 * Holds the region cut from cash_icon.png at (400,40) in the game-over atlas.
	 */
	public TextureRegion getGoldTextureRegion() {
		return mGoldTextureRegion;
	}

	public void setGoldTextureRegion(TextureRegion mGoldTextureRegion) {
		this.mGoldTextureRegion = mGoldTextureRegion;
	}

	/**
	 * The single-tile hand.png region, which shares the dust atlas.
	 */
	public TiledTextureRegion getFingerTileTextureRegion() {
		return mFingerTileTextureRegion;
	}

	public void setFingerTileTextureRegion(
			TiledTextureRegion mFingerTileTextureRegion) {
		this.mFingerTileTextureRegion = mFingerTileTextureRegion;
	}

	/**
	 * Must follow a completed loadTextures. It calls getTextureBuffer on every region without null
	 * checks, so calling it first, or twice without a reload in between, throws a
	 * NullPointerException. The engine comes from the game object rather than a parameter, so it
	 * is expected to be the same engine that was given to loadTextures.
	 */
	public void unloadTextureAtlas() {

		// Unloads all 35 atlases in one call. This list matches the union of the five loaders'
		// loadTextures calls, so a new atlas must be added both there and here.
		mAirAssault.getEngine().getTextureManager().unloadTextures(mPlayerTexture,mBunkerTexture,mMachineGunTexture,mAntiAirTexture,mGunSparkTexture,mBulletTexture,mRocketTexture,
						mBlastTileTexture,mCopterTexture,mSoldierTexture,mCommandoTexture,mTankTexture,mTankBarrelTexture,mTankBlastTexture,
						mBossTankTexture,mBossTankBarrelTexture,mBgTexture,mFgTexture,mPauseButtonTexture,mPlayButtonTexture,mGameOverBgTexture,
						mSceneBgTexture,mButtonTexture,mPauseLableTexture,mPauseMenuTexture,mStoreMenuTexture,mHealthBarBitmapTextureAtlas,
						mPowerBtnBgTexture,mPowerBtnTexture,mTeslaCoilTexture,
						mTeslaShockTexture,mTeslaLongSparkTexture,mAtillaryBarrageTexture,mMissileTexture,mAirStrikeTexture);
		
		// Each region also owns a texture buffer object registered with the active
		// BufferObjectManager, separate from its atlas. All 45 regions are released one by one
		// here, and a newly added region field needs its own line.
		BufferObjectManager.getActiveInstance().unloadBufferObject(mProgressBarBgTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mProgressBarTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPowerBarTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtnPlusTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPauseTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPlayTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBgTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mFgTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBulletTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGrenadeTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPauseLableTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPauseMenuTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mStoreMenuTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGameOverTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMenuBgTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMenuButtonTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPowerBtnBgTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtnTeslaTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtnAtillaryTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtnAirStrikeTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mIconGoldTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mIconCashTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mCashTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGoldTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mPlayerTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBunkerTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGrenadeLauncherTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mAntiAircraftTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemySoldierTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyCommandoTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyCopterTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyTankTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyTankBarrelTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyBossTankTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyBossTankBarrelTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEnemyTankBlastTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGunSparkTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBlastTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMissileTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTeslaCoilTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTeslaShockTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTeslaShockLongTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mAtillaryBarrageTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mAirStrikeTileTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mFingerTileTextureRegion.getTextureBuffer());

		// Clearing the fields drops the last references held here and makes every getter return
		// null until the next loadTextures. The atlas fields keep their values until the next load
		// reassigns them.
		mProgressBarBgTextureRegion = null;
		mProgressBarTextureRegion = null;
		mPowerBarTextureRegion = null;
		mBtnPlusTextureRegion = null;
		mPauseTextureRegion = null;
		mPlayTextureRegion = null;
		mBgTextureRegion = null;
		mFgTextureRegion = null;
		mBulletTextureRegion = null;
		mGrenadeTextureRegion = null;
		mPauseLableTextureRegion = null;
		mPauseMenuTextureRegion = null;
		mStoreMenuTextureRegion = null;
		mGameOverTextureRegion = null;
		mMenuBgTextureRegion = null;
		mMenuButtonTextureRegion = null;
		mPowerBtnBgTextureRegion = null;
		mBtnTeslaTextureRegion = null;
		mBtnAtillaryTextureRegion = null;
		mBtnAirStrikeTextureRegion = null;
		mIconGoldTextureRegion = null;
		mIconCashTextureRegion = null;
		mCashTextureRegion = null;
		mGoldTextureRegion = null;
		mPlayerTextureRegion = null;
		mBunkerTextureRegion = null;
		mGrenadeLauncherTextureRegion = null;
		mAntiAircraftTextureRegion = null;
		mEnemySoldierTextureRegion = null;
		mEnemyCommandoTextureRegion = null;
		mEnemyCopterTextureRegion = null;
		mEnemyTankTextureRegion = null;
		mEnemyTankBarrelTextureRegion = null;
		mEnemyBossTankTextureRegion = null;
		mEnemyBossTankBarrelTextureRegion = null;
		mEnemyTankBlastTextureRegion = null;
		mGunSparkTextureRegion = null;
		mBlastTileTextureRegion = null;
		mMissileTileTextureRegion = null;
		mTeslaCoilTileTextureRegion = null;
		mTeslaShockTileTextureRegion = null;
		mTeslaShockLongTileTextureRegion = null;
		mAtillaryBarrageTileTextureRegion = null;
		mAirStrikeTileTextureRegion = null;
		mFingerTileTextureRegion = null;
	}
}
