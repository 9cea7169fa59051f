/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): a texture coordinate,
 * used by Room as a scratch holder when it copies texture coordinates.
 */
package org.openmali.vecmath2;

public class TexCoord2f {
  private float s, t;

  // set both components
  public void set(float s, float t) {
    this.s = s;
    this.t = t;
  }

  // get the s (horizontal) component
  public float getS() {
    return s;
  }

  // get the t (vertical) component
  public float getT() {
    return t;
  }
}
