/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): the keys
 * that Scene acts on, each with the AWT key code that InputSystem maps to it.
 */
package org.jagatoo.input.devices.components;

import java.awt.event.KeyEvent;

public enum Key {
  LEFT(KeyEvent.VK_LEFT), RIGHT(KeyEvent.VK_RIGHT), UP(KeyEvent.VK_UP), DOWN(KeyEvent.VK_DOWN),
  Z(KeyEvent.VK_Z), W(KeyEvent.VK_W), A(KeyEvent.VK_A), S(KeyEvent.VK_S), R(KeyEvent.VK_R);

  private final int keyCode;

  Key(int keyCode) {
    this.keyCode = keyCode;
  }

  // the key's identity, which Scene switches on
  public Key getKeyID() {
    return this;
  }

  // the key for an AWT key code; null for keys that Scene does not use
  public static Key forKeyCode(int keyCode) {
    for (Key key : values())
      if (key.keyCode == keyCode)
        return key;
    return null;
  }
}
