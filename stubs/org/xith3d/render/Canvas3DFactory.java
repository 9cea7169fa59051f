/*
 * Stand-in for the Xith3D engine's renderer (not served by Maven Central): opens the empty AWT
 * window that stands for a 3D canvas.
 */
package org.xith3d.render;

import java.awt.Frame;

public class Canvas3DFactory {
  // open a window of width x height pixels with the given title
  public static Canvas3D createWindowed(int width, int height, String title) {
    Frame frame = new Frame(title);
    frame.setSize(width, height);
    frame.setVisible(true);
    return new Canvas3D(frame);
  }
}
