/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): changes an entity's rotation (degrees) from
 * "from" to "to" over a duration.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {

	private final float mFrom;
	private final float mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setRotation(mFrom + (mTo - mFrom) * pPercentage);
	}
}
