/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a modifier that sets its values from "from"
 * to "to" over a duration, along its ease (linear without one), ending on the "to" values. Like
 * a TimerHandler it counts a time within TimerHandler.TIME_TOLERANCE of its end as reached.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	/**
	 * Sets the entity's values at the given part of the change, 0 to 1.
	 */
	protected abstract void onSetValues(final IEntity pEntity, final float pPercentage);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		final float secondsLeft = mDuration - mSecondsElapsed;
		final float secondsUsed;
		final float percentage;
		if (pSecondsElapsed >= secondsLeft - TimerHandler.TIME_TOLERANCE) {
			secondsUsed = Math.max(secondsLeft, 0);
			mSecondsElapsed = mDuration;
			mFinished = true;
			percentage = 1;
		} else {
			secondsUsed = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
			percentage = mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValues(pEntity, percentage);
		return secondsUsed;
	}
}
