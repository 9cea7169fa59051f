/*
 * Stand-in for the JAGaToo layer of the 3D engine (not served by Maven Central): how a texture
 * continues beyond coordinates 0 to 1.
 */
package org.jagatoo.opengl.enums;

public enum TextureBoundaryMode {
  WRAP
}
