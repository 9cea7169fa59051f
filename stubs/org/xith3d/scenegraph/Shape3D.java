/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): a node holding its
 * geometry and appearance; nothing draws it.
 */
package org.xith3d.scenegraph;

public class Shape3D extends Node {
  private final TriangleArray geometry;
  private final Appearance appearance;

  // shape with the given geometry and appearance
  public Shape3D(TriangleArray geometry, Appearance appearance) {
    this.geometry = geometry;
    this.appearance = appearance;
  }
}
