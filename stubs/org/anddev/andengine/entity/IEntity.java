/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a node of the entity tree, with a place,
 * scale, rotation, alpha, visibility, children, update handlers and modifiers.
 */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {

	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getRotation();

	public void setRotation(final float pRotation);

	public float getScaleX();

	public void setScale(final float pScale);

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public int getZIndex();

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity);

	public IEntity getChild(final int pIndex);

	public int getChildCount();

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public void sortChildren();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	public void onUpdate(final float pSecondsElapsed);
}
