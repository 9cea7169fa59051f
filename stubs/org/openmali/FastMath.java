/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): the float arc tangent
 * that Room uses for the slope of the wall tops.
 */
package org.openmali;

public class FastMath {
  // arc tangent in radians
  public static float atan(float a) {
    return (float) Math.atan(a);
  }
}
