/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): a loaded image and
 * how it continues beyond coordinates 0 to 1.
 */
package org.xith3d.scenegraph;

import java.awt.image.BufferedImage;

import org.jagatoo.opengl.enums.TextureBoundaryMode;

public class Texture2D {
  private final BufferedImage image;
  private TextureBoundaryMode boundaryModeS, boundaryModeT;

  // texture of the given image
  public Texture2D(BufferedImage image) {
    this.image = image;
  }

  // set the boundary modes along s and t
  public void setBoundaryModes(TextureBoundaryMode boundaryModeS, TextureBoundaryMode boundaryModeT) {
    this.boundaryModeS = boundaryModeS;
    this.boundaryModeT = boundaryModeT;
  }
}
