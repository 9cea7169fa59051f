/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): builds rotation
 * matrices, which Room uses to tilt the normals of the wall tops.
 */
package org.openmali.vecmath2.util;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

public class MatrixUtils {
  // right-handed rotation by angle (radians) about the unit vector axis (Rodrigues' formula)
  public static Matrix3f getRotationMatrix(Vector3f axis, float angle) {
    float x = axis.getX(), y = axis.getY(), z = axis.getZ();
    float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1 - c;
    return new Matrix3f(new float[] {
      t * x * x + c,     t * x * y - s * z, t * x * z + s * y,
      t * x * y + s * z, t * y * y + c,     t * y * z - s * x,
      t * x * z - s * y, t * y * z + s * x, t * z * z + c });
  }
}
