/*
 * Stand-in for the Xith3D engine's render loop (not served by Maven Central): begin() runs frames
 * at the given rate, drawing nothing, until end() is called, and then ends the program. Subclasses
 * take the key events that InputSystem delivers.
 */
package org.xith3d.loop;

import org.jagatoo.input.listeners.KeyboardListener;

public abstract class InputAdapterRenderLoop implements KeyboardListener {
  private final float maxFPS;
  private volatile boolean running = true;

  // loop of at most maxFPS frames per second
  public InputAdapterRenderLoop(float maxFPS) {
    this.maxFPS = maxFPS;
  }

  // run the loop until end is called, then exit
  public void begin() {
    while (running) {
      try {
        Thread.sleep((long) (1000 / maxFPS));
      } catch (InterruptedException e) { }
    }
    System.exit(0);
  }

  // stop the loop
  public void end() {
    running = false;
  }
}
