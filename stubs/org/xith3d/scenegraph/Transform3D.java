/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): a translation and a
 * rotation about the Y axis. Scene reads the translation back as the robot's and the obstacle's
 * position.
 */
package org.xith3d.scenegraph;

import org.openmali.vecmath2.Vector3f;

public class Transform3D {
  private final float x, y, z;
  private float rotationY;

  // no translation, no rotation
  public Transform3D() {
    this(0, 0, 0);
  }

  // translation by (x, y, z), no rotation
  public Transform3D(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // set the rotation to angle radians about the Y axis; the translation stays
  public void rotY(float angle) {
    rotationY = angle;
  }

  // a copy of the translation
  public Vector3f getTranslation() {
    return new Vector3f(x, y, z);
  }
}
