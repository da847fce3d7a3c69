/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): an entity with a size that can be touched
 * and tested for collision.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {

	public float getWidth();

	public float getHeight();

	public boolean collidesWith(final IShape pOtherShape);
}
