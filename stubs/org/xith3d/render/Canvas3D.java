/*
 * Stand-in for the Xith3D engine's renderer (not served by Maven Central): the window that would
 * show the scene. It stays empty; its peer is the AWT frame itself.
 */
package org.xith3d.render;

import java.awt.Frame;
import java.awt.event.WindowListener;

public class Canvas3D {
  private final Frame frame;

  // canvas shown in frame
  public Canvas3D(Frame frame) {
    this.frame = frame;
  }

  // call listener when the window is closed, among its other window events
  public void addWindowClosingListener(WindowListener listener) {
    frame.addWindowListener(listener);
  }

  // the AWT window, the source of key events
  public Frame getPeer() {
    return frame;
  }
}
