/*
 * Stand-in for the Xith3D engine's scene graph (not served by Maven Central): the top group of a
 * scene that is handed to the environment.
 */
package org.xith3d.scenegraph;

public class BranchGroup extends Group {
}
