/*
 * Stand-in for the Xith3D engine's window events (not served by Maven Central): ends the render
 * loop when its window is closed.
 */
package org.xith3d.utility.events;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.xith3d.loop.InputAdapterRenderLoop;

public class WindowClosingRenderLoopEnder extends WindowAdapter {
  private final InputAdapterRenderLoop loop;

  // ender of loop
  public WindowClosingRenderLoopEnder(InputAdapterRenderLoop loop) {
    this.loop = loop;
  }

  // the window is being closed: end the loop
  public void windowClosing(WindowEvent e) {
    loop.end();
  }
}
