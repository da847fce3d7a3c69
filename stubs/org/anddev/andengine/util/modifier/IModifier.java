/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): something that changes an item over time,
 * telling its listener when it starts and when it finishes.
 */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {

	public boolean isFinished();

	/**
	 * Returns the seconds it used of those given; less only when it finished within them.
	 */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
