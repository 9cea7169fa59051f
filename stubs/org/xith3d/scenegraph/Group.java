/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): a node that keeps
 * its children.
 */
package org.xith3d.scenegraph;

import java.util.ArrayList;
import java.util.List;

public class Group extends Node {
  private final List<Node> children = new ArrayList<Node>();

  // add a child node
  public void addChild(Node child) {
    children.add(child);
  }
}
