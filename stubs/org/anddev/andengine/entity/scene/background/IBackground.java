/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): what a scene shows behind its entities; it
 * is updated with the scene.
 */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {

	public void onUpdate(final float pSecondsElapsed);
}
