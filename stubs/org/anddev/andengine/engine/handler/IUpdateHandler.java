/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): something that the engine or an entity
 * updates with the seconds passed since the last update.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);
}
