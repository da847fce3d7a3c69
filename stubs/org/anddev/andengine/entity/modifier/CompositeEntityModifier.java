/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a modifier made of other modifiers. Its
 * listener hears when the first update starts it and when its modifiers are all finished.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class CompositeEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mModifierListener;
	protected final IEntityModifier[] mModifiers;
	private boolean mStarted;
	private boolean mFinished;

	public CompositeEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		mModifierListener = pModifierListener;
		mModifiers = pModifiers;
	}

	/**
	 * Updates the modifiers and returns the seconds they used.
	 */
	protected abstract float onUpdateModifiers(final float pSecondsElapsed, final IEntity pEntity);

	protected abstract boolean areModifiersFinished();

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
		final float secondsUsed = onUpdateModifiers(pSecondsElapsed, pEntity);
		if (areModifiersFinished()) {
			mFinished = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierFinished(this, pEntity);
			}
		}
		return secondsUsed;
	}
}
