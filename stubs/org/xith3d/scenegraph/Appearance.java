/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): holds the textures
 * of a shape by texture unit.
 */
package org.xith3d.scenegraph;

import java.util.HashMap;
import java.util.Map;

public class Appearance {
  private final Map<Integer, Texture2D> textures = new HashMap<Integer, Texture2D>();

  // set the texture of a texture unit
  public void setTexture(int unit, Texture2D texture) {
    textures.put(unit, texture);
  }
}
