/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): takes the
 * key presses and releases that InputSystem delivers.
 */
package org.jagatoo.input.listeners;

import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;

public interface KeyboardListener {
  // a key went down
  void onKeyPressed(KeyPressedEvent keyPressedEvent, Key key);

  // a key went up
  void onKeyReleased(KeyReleasedEvent keyReleasedEvent, Key key);
}
