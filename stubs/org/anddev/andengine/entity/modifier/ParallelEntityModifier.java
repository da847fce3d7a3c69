/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): runs its modifiers side by side and
 * finishes with the longest. The listener hears when they start and when the last finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier extends CompositeEntityModifier {

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		super(pModifierListener, pModifiers);
	}

	@Override
	protected float onUpdateModifiers(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsUsed = 0;
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
		}
		return areModifiersFinished() ? secondsUsed : pSecondsElapsed;
	}

	@Override
	protected boolean areModifiersFinished() {
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
