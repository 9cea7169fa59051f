/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): marks an
 * object that takes mouse events. The stand-in delivers none; the engine turns the view itself.
 */
package org.jagatoo.input.listeners;

public interface MouseListener {
}
