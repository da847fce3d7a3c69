/*
 * Stand-in for the 2D engine (no OpenGL, no drawing): a scene fixed to the camera. The engine
 * offers it touches before the scene and updates it after the scene.
 */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
