/*
 * Stand-in for the JAGaToo input layer of the 3D engine (not served by Maven Central): a mouse
 * button named in Scene's mouse listener methods.
 */
package org.jagatoo.input.devices.components;

public class MouseButton {
}
