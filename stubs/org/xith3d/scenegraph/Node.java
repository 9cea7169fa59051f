/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): anything that can
 * be added to a group.
 */
package org.xith3d.scenegraph;

public abstract class Node {
}
