/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): something
 * that InputSystem keeps and that acts on input by itself.
 */
package org.jagatoo.input.handlers;

public abstract class InputHandler {
}
