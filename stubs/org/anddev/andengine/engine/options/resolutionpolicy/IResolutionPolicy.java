/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): how the camera would fill the surface. It
 * holds nothing; the render view maps touches by its own size.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
