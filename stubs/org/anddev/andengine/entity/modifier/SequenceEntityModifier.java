/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): runs its modifiers one after another, the
 * time one does not use going on to the next. The listener hears when the first starts and when
 * the last finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mModifierListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrentModifier = 0;
	private boolean mStarted;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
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
		while (mCurrentModifier < mModifiers.length) {
			secondsUsed += mModifiers[mCurrentModifier].onUpdate(pSecondsElapsed - secondsUsed, pEntity);
			if (!mModifiers[mCurrentModifier].isFinished()) {
				break;
			}
			mCurrentModifier++;
		}
		if (mCurrentModifier == mModifiers.length) {
			mFinished = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierFinished(this, pEntity);
			}
		}
		return secondsUsed;
	}
}
