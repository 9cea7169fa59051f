/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): a 3x3 matrix in row
 * order that turns one vector into another.
 */
package org.openmali.vecmath2;

public class Matrix3f {
  private final float[] m;

  // matrix with the nine given values, row by row
  public Matrix3f(float[] m) {
    this.m = m;
  }

  // out = this matrix times in
  public void transform(Vector3f in, Vector3f out) {
    out.set(m[0] * in.x + m[1] * in.y + m[2] * in.z,
            m[3] * in.x + m[4] * in.y + m[5] * in.z,
            m[6] * in.x + m[7] * in.y + m[8] * in.z);
  }
}
