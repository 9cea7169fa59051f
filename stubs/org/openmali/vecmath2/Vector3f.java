/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): a direction, such as a
 * normal or a rotation axis, or a translation.
 */
package org.openmali.vecmath2;

public class Vector3f extends Tuple3f {
  public static final Vector3f POSITIVE_X_AXIS = new Vector3f(1, 0, 0);
  public static final Vector3f NEGATIVE_X_AXIS = new Vector3f(-1, 0, 0);
  public static final Vector3f POSITIVE_Z_AXIS = new Vector3f(0, 0, 1);
  public static final Vector3f NEGATIVE_Z_AXIS = new Vector3f(0, 0, -1);

  // vector with the given components
  public Vector3f(float x, float y, float z) {
    set(x, y, z);
  }
}
