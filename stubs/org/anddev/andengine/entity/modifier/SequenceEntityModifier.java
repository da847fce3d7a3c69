/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): runs its modifiers one after another, the
 * time one does not use going on to the next. The listener hears when the first starts and when
 * the last finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends CompositeEntityModifier {

	private int mCurrentModifier = 0;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		super(pModifierListener, pModifiers);
	}

	@Override
	protected float onUpdateModifiers(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsUsed = 0;
		while (mCurrentModifier < mModifiers.length) {
			secondsUsed += mModifiers[mCurrentModifier].onUpdate(pSecondsElapsed - secondsUsed, pEntity);
			if (!mModifiers[mCurrentModifier].isFinished()) {
				break;
			}
			mCurrentModifier++;
		}
		return secondsUsed;
	}

	@Override
	protected boolean areModifiersFinished() {
		return mCurrentModifier == mModifiers.length;
	}
}
