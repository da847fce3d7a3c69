/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a shape in a menu scene, known by its id.
 */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape {

	public int getID();
}
