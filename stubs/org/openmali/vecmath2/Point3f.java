/*
 * Stand-in for the OpenMaLi maths library (not served by Maven Central): a vertex position,
 * used by Room as a scratch holder when it copies vertices.
 */
package org.openmali.vecmath2;

public class Point3f extends Tuple3f {
}
