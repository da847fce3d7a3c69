/*
 * Works out one level's enemy roster and spawns its enemies one at a time. The constructor reads
 * the saved level and derives, in order: per-tier unit counts, squad composition, squad count and
 * per-tier health. spawnEnemy then draws from those remaining counts, decrementing one per call
 * until they all reach zero. The counts are fixed at construction: loadNextLevel and
 * setCurrentLevel change only the level number and leave the roster and health values as they
 * were.
 */
package com.zenlenix.ar.managers;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants.EnemyConstants;
import com.zenlenix.ar.utils.LevelConstants;
import com.zenlenix.ar.utils.Methods;

/**
 * Tier codes double as the values stored in the squad array and returned by spawnEnemy; a return
 * of 0 means nothing spawned.
 */
public class ARLevelManager implements LevelConstants
{
	private static final int ENEMY_BOSS = 5;
	private static final int ENEMY_T1 = 1;
	private static final int ENEMY_T2 = 2;
	private static final int ENEMY_T3 = 3;
	private static final int ENEMY_T4 = 4;

	/**
	 * Remaining single units per tier; spawnEnemy decrements these, so they count down as the
	 * level plays out.
	 */
	private float mEnemyUnitsT1;
	private float mEnemyUnitsT2;
	private float mEnemyUnitsT3;
	private float mEnemyUnitsT4; 
	private int mSquadsT1;
	private int mSquadsT2;
	private int mSquadsT3;
	private int mSquadsT4;
	private int mTotalSquads;
	private float mTotalEnemyUnits;
	private float mHealthT1;
	private float mHealthT2;
	private float mHealthT3;
	private float mHealthT4;
	private float mHealthBoss;

	private float mEnemyRangeT1;
	private float mEnemyRangeT2;
	private float mEnemyRangeT3;
	private float mEnemyRangeT4;
	private float mEnemySquadRange;
	
	/**
	 * Tier code of each member of one squad, grouped as all T1 entries first, then T2, T3 and T4.
	 */
	private int[] mSquadArray;
	private int mSquadSize;
	private boolean mBossStatus;

	private AirAssaultGame mAirAssault;
	private int mCurrentLevel;
	private int mCurrentLevelTotalEnemies;
	
	public ARLevelManager(AirAssaultGame pAirAssault)
	{
		mAirAssault = pAirAssault;
		mCurrentLevel = mAirAssault.getPreferenceManager().getPlayerGameLevel();
		calculateEnemyAttackStrategy();
		
		// Each squad counts as one unit in mTotalEnemyUnits, so one is removed per squad and
		// mSquadSize is added back; e.g. 6 units including 2 squads of size 3 gives 6 - 2 + 6 = 10
		// enemies. Needs calculateEnemyAttackStrategy to have run first.
		mCurrentLevelTotalEnemies = (int) (mTotalEnemyUnits - mTotalSquads + (mTotalSquads * mSquadSize));
		// Every tenth level is a boss level, e.g. 10, 20 and 30, but not 25.
		if(mCurrentLevel%10 == 0)
			mBossStatus = true;
		else
			mBossStatus = false;
		ARLog.i("LEVEL NO: "+getCurrentLevel());
		ARLog.i("ENEMY 1 UNITS: "+mEnemyUnitsT1);
		ARLog.i("ENEMY 1 HEALTH: "+getEnemyHealth(ENEMY_T1));
		ARLog.i("ENEMY 1 SQUAD: "+(mSquadsT1*mTotalSquads));
		ARLog.i("ENEMY 2 UNITS: "+mEnemyUnitsT2);
		ARLog.i("ENEMY 2 HEALTH: "+getEnemyHealth(ENEMY_T2));
		ARLog.i("ENEMY 2 SQUAD: "+(mSquadsT2*mTotalSquads));
		ARLog.i("ENEMY 3 UNITS: "+mEnemyUnitsT3);
		ARLog.i("ENEMY 3 HEALTH: "+getEnemyHealth(ENEMY_T3));
		ARLog.i("ENEMY 3 SQUAD: "+(mSquadsT3*mTotalSquads));
		ARLog.i("ENEMY 4 UNITS: "+mEnemyUnitsT4);
		ARLog.i("ENEMY 4 HEALTH: "+getEnemyHealth(ENEMY_T4));
		ARLog.i("ENEMY 4 SQUAD: "+(mSquadsT4*mTotalSquads));
	}
	
	private void calculateEnemyAttackStrategy() 
	{
		// Squad sizes follow the position within a repeating cycle, while unit counts rotate on
		// (level - 1).
		int mCurrentLevelForCycle = mCurrentLevel%ENEMY_COMPLETE_CYCLE;
		mEnemyUnitsT1 = ((mCurrentLevel-1)%ENEMY_UNIT_ROTATION)+BASE_ENEMY_UNITS_T1;
		mSquadsT1 = (int) (SQUAD_BASE_SIZE_T1 +Math.floor(mCurrentLevelForCycle/ENEMY_SQUAD_CYCLE));
		
		if(mCurrentLevelForCycle <=10)
		{
			// no tier 2 enemies in the first levels of a cycle
		}
		else if(mCurrentLevelForCycle<=BASE_LEVEL_ENEMY_T2)
		{
			mEnemyUnitsT2 = 2;
		}
		else
		{
			mEnemyUnitsT2 = ((mCurrentLevel-1)%ENEMY_UNIT_ROTATION)+BASE_ENEMY_UNITS_T2;
			mSquadsT2 = (int) (SQUAD_BASE_SIZE_T2 + Math.floor(mCurrentLevelForCycle/ENEMY_SQUAD_CYCLE));
		}
		
		if(mCurrentLevel > BASE_LEVEL_ENEMY_T3)
		{
			mEnemyUnitsT3 = ((mCurrentLevel-1)%ENEMY_UNIT_ROTATION)+BASE_ENEMY_UNITS_T3;
			mSquadsT3 = (int) (Math.floor(mCurrentLevelForCycle/ENEMY_SQUAD_CYCLE) + SQUAD_BASE_SIZE_T3);
		}
		
		if(mCurrentLevel > BASE_LEVEL_ENEMY_T4)
		{
			mEnemyUnitsT4 = ((mCurrentLevel-1)%ENEMY_UNIT_ROTATION)+BASE_ENEMY_UNITS_T4;
			mSquadsT4 = (int) (Math.floor(mCurrentLevelForCycle/ENEMY_SQUAD_CYCLE) + SQUAD_BASE_SIZE_T4);
		}
			
		mSquadSize = mSquadsT1 + mSquadsT2 +  mSquadsT3 +  mSquadsT4;
		// The four loops fill contiguous blocks; e.g. squad sizes 2, 1, 0, 0 give {1, 1, 2}.
		mSquadArray = new int[mSquadSize];
		
		int k=0;
		for(k=0;k<mSquadsT1;k++)
		{
			mSquadArray[k] = ENEMY_T1;		
		}
		for(k=mSquadsT1;k<mSquadsT1+mSquadsT2;k++)
		{
			mSquadArray[k] = ENEMY_T2;	
		}
		for(k=(mSquadsT1 + mSquadsT2);k<(mSquadsT1+mSquadsT2+mSquadsT3);k++)
		{
			mSquadArray[k] = ENEMY_T3;	
		}
		for(k=(mSquadsT1 + mSquadsT2 + mSquadsT3);k<(mSquadsT1+mSquadsT2+mSquadsT3+mSquadsT4);k++)
		{
			mSquadArray[k] = ENEMY_T4;	
		}
		
		// After level 1 every level gets one extra squad.
		if(mCurrentLevel>1)
			this.mTotalSquads = ((mCurrentLevelForCycle%ENEMY_SQUAD_CYCLE)/ENEMY_UNIT_ROTATION)+2;
		else
			this.mTotalSquads = ((mCurrentLevelForCycle%ENEMY_SQUAD_CYCLE)/ENEMY_UNIT_ROTATION)+1;			
		// Squads are added as units here, which is why the constructor corrects the total by squad
		// size.
		mTotalEnemyUnits = mEnemyUnitsT1+mEnemyUnitsT2+mEnemyUnitsT3+mEnemyUnitsT4+mTotalSquads;
		calculateEnemyHealth();
	}

	/**
	 * Each tier's health grows by 1% per level compounded; e.g. T1 at level 3 is base × 1.01³. A
	 * tier's loop runs zero times until the level passes its starting level, leaving base health.
	 * Boss health adds 100 per full ten levels through integer division, so level 25 gives base +
	 * 200.
	 */
	private void calculateEnemyHealth() 
	{
		int k=0;
		mHealthT1 = BASE_HEALTH_ENEMY_T1;
		for(k=0;k<mCurrentLevel;k++)
		{
			mHealthT1 = mHealthT1*(1.01f);
		}
		mHealthT2 = BASE_HEALTH_ENEMY_T2;
		for(k=0;k<mCurrentLevel-BASE_LEVEL_ENEMY_T2;k++)
		{
			mHealthT2 = mHealthT2*(1.01f);
		}
		mHealthT3 = BASE_HEALTH_ENEMY_T3;
		for(k=0;k<mCurrentLevel-BASE_LEVEL_ENEMY_T3;k++)
		{
			mHealthT3 = mHealthT3*(1.01f);
		}
		mHealthT4 = BASE_HEALTH_ENEMY_T4;
		for(k=0;k<mCurrentLevel-BASE_LEVEL_ENEMY_T4;k++)
		{
			mHealthT4 = mHealthT4*(1.01f);
		}
		mHealthBoss = BASE_HEALTH_ENEMY_BOSS+((mCurrentLevel/10)*100);
	}
	
	/**
	 * Returns the tier code, EnemyConstants.SQUAD, or 0. The total is recomputed from the
	 * remaining counts on every call, so draws track earlier spawns.
	 */
	public int spawnEnemy()
	{
		int mEnemyType = 0;
		mTotalEnemyUnits = mEnemyUnitsT1+mEnemyUnitsT2+mEnemyUnitsT3+mEnemyUnitsT4+mTotalSquads;
		
		if(mTotalEnemyUnits>0)
		{
			if(mCurrentLevel>1)
			{
				// The counts split the random space into cumulative bands in proportion to what
				// remains; e.g. 3 T1 units and 1 squad left give T1 the first 75% of RANDOM_SPACE
				// and the squad the rest. An exhausted tier's band has zero width and can't be
				// hit.
				int i = Methods.getRandomNumber(1000);
				
				mEnemyRangeT1 = (mEnemyUnitsT1/mTotalEnemyUnits)*RANDOM_SPACE;
				mEnemyRangeT2 = mEnemyRangeT1+(mEnemyUnitsT2/mTotalEnemyUnits)*RANDOM_SPACE;	
				mEnemyRangeT3 = mEnemyRangeT2 + (mEnemyUnitsT3/mTotalEnemyUnits)*RANDOM_SPACE;
				mEnemyRangeT4 = mEnemyRangeT3+ (mEnemyUnitsT4/mTotalEnemyUnits)*RANDOM_SPACE;
				mEnemySquadRange = mEnemyRangeT4+(mTotalSquads/mTotalEnemyUnits)*RANDOM_SPACE;
				
				if(i<mEnemyRangeT1)
				{
					mEnemyType = ENEMY_T1;
					mEnemyUnitsT1 = mEnemyUnitsT1-1;				
				}
				else if(i>=mEnemyRangeT1 && i<mEnemyRangeT2)
				{

					mEnemyType = ENEMY_T2;
					mEnemyUnitsT2 = mEnemyUnitsT2-1;	
				}
				else if(i>=mEnemyRangeT2 && i<mEnemyRangeT3)
				{
					mEnemyType = ENEMY_T3;
					mEnemyUnitsT3 = mEnemyUnitsT3-1;	
				}
				else if(i>=mEnemyRangeT3 && i<mEnemyRangeT4)
				{
					mEnemyType = ENEMY_T4;
					mEnemyUnitsT4 = mEnemyUnitsT4-1;	
				}		
				else if(i>=mEnemyRangeT4 && i<mEnemySquadRange)
				{
					mEnemyType = EnemyConstants.SQUAD;
					mTotalSquads = mTotalSquads -1;	
				}
			}
			else
			{
				// Level 1 uses a fixed order instead of random draws: T1 units until 5 remain,
				// then squads, then T2 to T4, then T1 again.
				if(mEnemyUnitsT1>5)
				{
					mEnemyType = ENEMY_T1;
					mEnemyUnitsT1 = mEnemyUnitsT1-1;			
				}
				else
				{
					if(mTotalSquads>0)
					{
						mEnemyType = EnemyConstants.SQUAD;
						mTotalSquads = mTotalSquads -1;						
					}						
					else
					{
						if(mEnemyUnitsT2>0)
						{
							mEnemyType = ENEMY_T2;
							mEnemyUnitsT2 = mEnemyUnitsT2-1;				
						}		
						else if(mEnemyUnitsT3>0)
						{
							mEnemyType = ENEMY_T3;
							mEnemyUnitsT3 = mEnemyUnitsT3-1;				
						}	
						else if(mEnemyUnitsT4>0)
						{
							mEnemyType = ENEMY_T4;
							mEnemyUnitsT4 = mEnemyUnitsT4-1;				
						}						
						else
						{
							mEnemyType = ENEMY_T1;
							mEnemyUnitsT1 = mEnemyUnitsT1-1;
						}
					}
				}
			}
		}
		else
		{
			mEnemyType = 0;	
		}		
		return mEnemyType;
	}

	/**
	 * Unknown tier codes, including 0 and SQUAD, give 0 health.
	 */
	public float getEnemyHealth(int pEnemyType) 
	{	
		float mHealth = 0.0f;
		switch(pEnemyType)
		{
			case ENEMY_T1:
				mHealth = mHealthT1;
				break;
			case ENEMY_T2:
				mHealth = mHealthT2;
				break;
			case ENEMY_T3:
				mHealth = mHealthT3;
				break;
			case ENEMY_T4:
				mHealth = mHealthT4;
				break;
			case ENEMY_BOSS:
				mHealth = mHealthBoss;
				break;
		}			
		return mHealth;
	}

	/**
	 * Returns the internal array itself, so any change a caller makes alters the squad for later
	 * users.
	 */
	public int[] getEnemySquad()
	{	
		return mSquadArray;
	}

	public void loadNextLevel()
	{
		// Persists the new level so the next manager built reads it.
		mCurrentLevel = mCurrentLevel+1;
		mAirAssault.getPreferenceManager().setPlayerGameLevel(mCurrentLevel);
	}

	public int getCurrentLevel()
	{	
		return mCurrentLevel;
	}

	public void setCurrentLevel(int pCurrentLevel)
	{	
		mCurrentLevel = pCurrentLevel;
	}

	/**
	 * Set once in the constructor and not reduced by spawnEnemy.
	 */
	public int getCurrentLevelTotalEnemies() 
	{	
		return mCurrentLevelTotalEnemies;
	}

	public void setCurrentLevelTotalEnemies(int pCurrentLevelTotalEnemies)
	{	
		mCurrentLevelTotalEnemies = pCurrentLevelTotalEnemies;
	}

	public boolean getBossStatus() 
	{	
		return mBossStatus;
	}

	public void setBossStatus(boolean pBossStatus)
	{	
		mBossStatus = pBossStatus;
	}

	/**
	 * Reflects the most recent spawnEnemy recount.
	 */
	public float getTotalEnemyUnits() 
	{	
		return mTotalEnemyUnits;
	}

	public void setTotalEnemyUnits(float pTotalEnemyUnits)
	{	
		mTotalEnemyUnits = pTotalEnemyUnits;
	}
}
