/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): three floats, the
 * common part of Point3f and Vector3f.
 */
package org.openmali.vecmath2;

public abstract class Tuple3f {
  protected float x, y, z;

  // set all three components
  public void set(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // get the x component
  public float getX() {
    return x;
  }

  // get the y component
  public float getY() {
    return y;
  }

  // get the z component
  public float getZ() {
    return z;
  }
}
