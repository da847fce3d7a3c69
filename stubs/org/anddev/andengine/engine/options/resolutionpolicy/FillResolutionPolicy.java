/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): the camera stretched over the whole surface,
 * which is how the render view maps touches.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
