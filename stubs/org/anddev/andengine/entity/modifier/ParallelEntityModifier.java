/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): runs its modifiers side by side and
 * finishes with the longest. The listener hears when they start and when the last finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mModifierListener;
	private final IEntityModifier[] mModifiers;
	private boolean mStarted;
	private boolean mFinished;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		mModifierListener = pModifierListener;
		mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pEntity);
			}
		}
		float secondsUsed = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
			allFinished &= modifier.isFinished();
		}
		if (!allFinished) {
			return pSecondsElapsed;
		}
		mFinished = true;
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pEntity);
		}
		return secondsUsed;
	}
}
