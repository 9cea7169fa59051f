/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): a mouse,
 * holding which of its buttons are down.
 */
package org.jagatoo.input.devices;

public class Mouse {
  private final int buttonsState;

  // mouse with the given button bits
  public Mouse(int buttonsState) {
    this.buttonsState = buttonsState;
  }

  // bits of the buttons that are down; 0 when none is
  public int getButtonsState() {
    return buttonsState;
  }
}
