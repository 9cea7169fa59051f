/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): an upright
 * cylinder, holding its size and, when textured, the image loaded through TextureLoader.
 */
package org.xith3d.scenegraph.primitives;

import org.xith3d.loaders.texture.TextureLoader;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.Texture2D;

public class Cylinder extends Node {
  private final float radius, height, geoScale;
  private final int slices;
  private final Texture2D texture;

  // cylinder of radius and height, with the texture imageName when textured
  public Cylinder(float radius, float height, float geoScale, boolean textured, int slices,
                  String imageName) {
    this.radius = radius;
    this.height = height;
    this.geoScale = geoScale;
    this.slices = slices;
    texture = textured ? TextureLoader.getInstance().getTexture(imageName) : null;
  }
}
