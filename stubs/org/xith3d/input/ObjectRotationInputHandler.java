/*
 * Stand-in for the Xith3D engine's input handlers (not served by Maven Central): would turn the
 * given group with the mouse; the stand-in only keeps the group.
 */
package org.xith3d.input;

import org.jagatoo.input.handlers.InputHandler;
import org.xith3d.scenegraph.TransformGroup;

public class ObjectRotationInputHandler extends InputHandler {
  private final TransformGroup group;

  // handler turning group
  public ObjectRotationInputHandler(TransformGroup group) {
    this.group = group;
  }
}
