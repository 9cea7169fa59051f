/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): a mouse
 * move, holding the mouse it came from.
 */
package org.jagatoo.input.events;

import org.jagatoo.input.devices.Mouse;

public class MouseMovedEvent {
  private final Mouse mouse;

  // event from the given mouse
  public MouseMovedEvent(Mouse mouse) {
    this.mouse = mouse;
  }

  // the mouse that moved
  public Mouse getMouse() {
    return mouse;
  }
}
