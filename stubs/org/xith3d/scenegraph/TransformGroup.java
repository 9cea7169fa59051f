/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): a group placed by
 * its Transform3D, which Controller, the keys and the render thread set and read.
 */
package org.xith3d.scenegraph;

public class TransformGroup extends Group {
  private volatile Transform3D transform;

  // group with no transformation
  public TransformGroup() {
    this(new Transform3D());
  }

  // group placed by transform
  public TransformGroup(Transform3D transform) {
    this.transform = transform;
  }

  // replace the transform
  public void setTransform(Transform3D transform) {
    this.transform = transform;
  }

  // the current transform
  public Transform3D getTransform() {
    return transform;
  }
}
