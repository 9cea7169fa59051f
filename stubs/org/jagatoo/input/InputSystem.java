/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): turns the
 * presses and releases of the keys that Key names, in a registered AWT window, into calls of the
 * added keyboard listeners. Input handlers are only kept.
 */
package org.jagatoo.input;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;
import org.jagatoo.input.handlers.InputHandler;
import org.jagatoo.input.listeners.KeyboardListener;

public class InputSystem {
  private static final InputSystem instance = new InputSystem();
  private final List<KeyboardListener> listeners = new CopyOnWriteArrayList<KeyboardListener>();
  private final List<InputHandler> handlers = new CopyOnWriteArrayList<InputHandler>();

  // the one input system
  public static InputSystem getInstance() {
    return instance;
  }

  // add a listener for key presses and releases
  public void addInputListener(KeyboardListener listener) {
    listeners.add(listener);
  }

  // keep a handler that acts on input by itself
  public void addInputHandler(InputHandler handler) {
    handlers.add(handler);
  }

  // deliver the key events of the window peer to the listeners
  public void registerNewKeyboardAndMouse(Component peer) {
    peer.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        Key key = Key.forKeyCode(e.getKeyCode());
        if (key != null)
          for (KeyboardListener listener : listeners)
            listener.onKeyPressed(new KeyPressedEvent(), key);
      }

      public void keyReleased(KeyEvent e) {
        Key key = Key.forKeyCode(e.getKeyCode());
        if (key != null)
          for (KeyboardListener listener : listeners)
            listener.onKeyReleased(new KeyReleasedEvent(), key);
      }
    });
  }
}
