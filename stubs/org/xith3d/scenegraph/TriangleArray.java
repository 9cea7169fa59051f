/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): an unindexed
 * triangle list with a coordinate, a normal and a texture coordinate per vertex, kept in arrays
 * of the vertex count it is built with. One texture unit is kept; the unit argument is ignored.
 */
package org.xith3d.scenegraph;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.TexCoord2f;
import org.openmali.vecmath2.Vector3f;

public class TriangleArray {
  private final float[] coordinates;
  private final float[] normals;
  private final float[] textureCoordinates;

  // array of vertexCount vertices
  public TriangleArray(int vertexCount) {
    coordinates = new float[3 * vertexCount];
    normals = new float[3 * vertexCount];
    textureCoordinates = new float[2 * vertexCount];
  }

  // set the coordinate of vertex i
  public void setCoordinate(int i, float x, float y, float z) {
    coordinates[3 * i] = x;
    coordinates[3 * i + 1] = y;
    coordinates[3 * i + 2] = z;
  }
  public void setCoordinate(int i, Point3f p) {
    setCoordinate(i, p.getX(), p.getY(), p.getZ());
  }

  // fill p with the coordinate of vertex i and return it
  public Point3f getCoordinate(int i, Point3f p) {
    p.set(coordinates[3 * i], coordinates[3 * i + 1], coordinates[3 * i + 2]);
    return p;
  }

  // set the normal of vertex i
  public void setNormal(int i, Vector3f n) {
    normals[3 * i] = n.getX();
    normals[3 * i + 1] = n.getY();
    normals[3 * i + 2] = n.getZ();
  }

  // set the texture coordinate of vertex i
  public void setTextureCoordinate(int unit, int i, float s, float t) {
    textureCoordinates[2 * i] = s;
    textureCoordinates[2 * i + 1] = t;
  }
  public void setTextureCoordinate(int unit, int i, TexCoord2f tc) {
    setTextureCoordinate(unit, i, tc.getS(), tc.getT());
  }

  // fill tc with the texture coordinate of vertex i and return it
  public TexCoord2f getTextureCoordinate(int unit, int i, TexCoord2f tc) {
    tc.set(textureCoordinates[2 * i], textureCoordinates[2 * i + 1]);
    return tc;
  }
}
