/*
 * Base behaviour for enemies: while an enemy is alive, each update checks hits from bullets and
 * from four special powers held by the game controller, and subtracts their damage from health. On
 * the first update with health at or below zero, it updates the remaining-unit count, the HUD and
 * the kill bonus, then hands off to the subclass's handleDyingAnimationAndDetach. Bullet hits are
 * filtered by ground or air type. Special-power hits share one cooldown flag that starts set, so a
 * new enemy takes no special-power damage for its first 0.7 seconds.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class Enemy extends ARAnimatedSprite {
	
	private float 	mHealth;
	private boolean isEnemyDead = false;
	private int 	mScore;
	private int		mStrikeRate;
	private boolean isGround;
	private int mRewardValue;

	/**
	 * Accumulates seconds while avoidSpecialPowerHit is set. It is reset to 0 rather than reduced
	 * by 0.7, so any overshoot is dropped.
	 */
	private float mCurrentDuration = 0;
	private float mDuration = 0.7f;
	/**
	 * While true, grenade, tesla, barrage and air-strike damage is ignored. Each such hit sets it
	 * back to true, so at most one special-power hit lands per 0.7-second window.
	 */
	private boolean avoidSpecialPowerHit = true;
	
	private AirAssaultGame mAirAssault;
	
	public Enemy(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			float mEnemyHealth, int mEnemyScore, int mEnemyStrikeRate,boolean pGroundType,int pRewardValue, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		
		mAirAssault=pAirAssault;
		setHealth(mEnemyHealth);
		setScore(mEnemyScore);
		setStrikeRate(mEnemyStrikeRate);
		isGround = pGroundType;
		mRewardValue = pRewardValue;
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	
		// Dead enemies skip collision checks, so the death branch cannot run twice and the
		// cooldown timer stops.
		if(!isEnemyDead()){
			
			handleBulletEnemyCollisions();
		
			if (avoidSpecialPowerHit){
				mCurrentDuration += pSecondsElapsed;
				// At about 0.0167 s per frame, the sum passes 0.7 after roughly 42 frames.
				if(mCurrentDuration > mDuration){
					mCurrentDuration =0;
					avoidSpecialPowerHit = false;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void handleBulletEnemyCollisions(){
		
		int index=0;
		
		for(index=0;index<mAirAssault.getController().getBulletCluster().size();index++) {
			
			
			// Air enemies are hit only by non-ground bullets, and only once they are scaled above
			// 0.25 and visible.
			if(!isGround && getScaleX()> 0.25f ){
				if(!mAirAssault.getController().getBulletCluster().get(index).isGround()){
					if(collidesWith(mAirAssault.getController().getBulletCluster().get(index)) 
							&& mAirAssault.getController().getBulletCluster().get(index).isVisible()
							&& isVisible() ){
						decrementHealth(mAirAssault.getController().getBulletCluster().get(index).getDamage());
						// Hiding the bullet spends it: the visibility test stops it hitting again,
						// here or on any other enemy.
						mAirAssault.getController().getBulletCluster().get(index).setVisible(false);
					}
				}
				
			}
			
			 // Ground enemies take only ground bullets; their own visibility and scale are not
			 // checked here.
			 if(isGround){
				 if(mAirAssault.getController().getBulletCluster().get(index).isGround()){
					if(collidesWith(mAirAssault.getController().getBulletCluster().get(index)) 
							&& mAirAssault.getController().getBulletCluster().get(index).isVisible()){
						decrementHealth(mAirAssault.getController().getBulletCluster().get(index).getDamage());
						mAirAssault.getController().getBulletCluster().get(index).setVisible(false);
					
					}
				}
				
			}
				
			
		}
		
		for(index=0;index<mAirAssault.getController().getGrenadeCluster().size();index++){
		
				if(collidesWith(mAirAssault.getController().getGrenadeCluster().get(index).getGrenadeBlast())
						&& mAirAssault.getController().getGrenadeCluster().get(index).getGrenadeBlast().isVisible()){
					// The first special-power hit sets the flag, so later grenades, shocks or
					// blasts in this update and following ones are ignored until the timer clears
					// it.
					if(!avoidSpecialPowerHit){
					decrementHealth(mAirAssault.getController().getGrenadeCluster().get(index).getDamage());
					avoidSpecialPowerHit = true;
					}
				}
				
		}
		
		if(mAirAssault.getController().getTeslaPower().isTeslaCoilActive() && 
				collidesWith(mAirAssault.getController().getTeslaPower().getTeslaShock()) 
				&& mAirAssault.getController().getTeslaPower().getTeslaShock().isVisible()){
			if(!avoidSpecialPowerHit){
			decrementHealth(mAirAssault.getController().getTeslaPower().getDamage());
			avoidSpecialPowerHit = true;
			}
		}
		
		if(mAirAssault.getController().getAtillaryBarrage().isBarrageAictive()){
			for(index=0;index<mAirAssault.getController().getAtillaryBarrage().getMissileArray().size();index++){
				
				if(collidesWith(mAirAssault.getController().getAtillaryBarrage().getMissileArray().get(index)
						.getMissileBlast())
						&& mAirAssault.getController().getAtillaryBarrage().getMissileArray().get(index).getMissileBlast().isVisible()){
					if(!avoidSpecialPowerHit){
					decrementHealth(mAirAssault.getController().getAtillaryBarrage().getDamage());
					avoidSpecialPowerHit = true;
					}
				}
				
				
			}
			
		}
		
		if(mAirAssault.getController().getAirStrike().isAirStrikeCalled()){
			
			for(index=0;index<mAirAssault.getController().getAirStrike().getAirCraftCluster().size();index++){
				if(collidesWith(mAirAssault.getController().getAirStrike().getAirCraftCluster().get(index)
						.getJetMissile().getMissileBlast()) 
						&&mAirAssault.getController().getAirStrike().getAirCraftCluster().get(index)
						.getJetMissile().getMissileBlast()
						.isVisible()){
					if(!avoidSpecialPowerHit){
					decrementHealth(mAirAssault.getController().getAirStrike().getDamage());
					avoidSpecialPowerHit = true;
					}
					
				}
				
			}
			
		}
		
		// setEnemyDead runs before handleDyingAnimationAndDetach because the subclass reads
		// isEnemyDead there, as EnemyBoss does.
		if(getHealth() <= 0 && !isEnemyDead){
			
			mAirAssault.getController().decrementEnemyUnitsRemaining();
			mAirAssault.getARHud().updateScore(mAirAssault.getController().getEnemyUnitsRemaining());
			setEnemyDead(true);
			mAirAssault.getController().incrementTotalKillBonus(getRewardValue());

			handleDyingAnimationAndDetach();
		}
		
	}
	

	/**
	 * Subtracts an int from the float health with no floor, so health can go well below zero on a
	 * large hit.
	 */
	public void decrementHealth(int health){

		this.mHealth -= health;
	}
	
	public int getScore() {
		return mScore;
	}
	public void setScore(int mScore) {
		this.mScore = mScore;
	}
	public float getHealth() {
		return mHealth;
	}
	public void setHealth(float mEnemyHealth) {
		this.mHealth = mEnemyHealth;
	}
	public int getStrikeRate() {
		return mStrikeRate;
	}
	public void setStrikeRate(int mStrikeRate) {
		this.mStrikeRate = mStrikeRate;
	}

	public boolean isEnemyDead() {
		return isEnemyDead;
	}

	public void setEnemyDead(boolean isEnemyDead) {
		this.isEnemyDead = isEnemyDead;
	}

	public int getRewardValue() {
		return mRewardValue;
	}

	public void setRewardValue(int mRewardValue) {
		this.mRewardValue = mRewardValue;
	}
	
	/**
	 * Called once per death, right after the enemy is marked dead. EnemyBoss and EnemyCommando
	 * detach the sprite on the update thread.
	 */
	abstract void handleDyingAnimationAndDetach();
	
	}
