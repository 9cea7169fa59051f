/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): the event
 * passed with a call of Scene's listener method of the same name; it carries nothing.
 */
package org.jagatoo.input.events;

public class KeyReleasedEvent {
}
