/*
 * Stand-in for the Xith3D engine's environment (not served by Maven Central): holds the camera,
 * the render loop, the canvases and the scene branches it is given; it draws nothing.
 */
package org.xith3d.base;

import java.util.ArrayList;
import java.util.List;

import org.xith3d.loop.InputAdapterRenderLoop;
import org.xith3d.render.Canvas3D;
import org.xith3d.scenegraph.BranchGroup;

public class Xith3DEnvironment {
  private final float[] camera;
  private final InputAdapterRenderLoop loop;
  private final List<Canvas3D> canvases = new ArrayList<Canvas3D>();
  private final List<BranchGroup> branches = new ArrayList<BranchGroup>();

  // environment seen from eye towards center with the up direction, drawn by loop
  public Xith3DEnvironment(float eyeX, float eyeY, float eyeZ, float centerX, float centerY,
                           float centerZ, float upX, float upY, float upZ,
                           InputAdapterRenderLoop loop) {
    camera = new float[] {eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ};
    this.loop = loop;
  }

  // add a canvas to draw into
  public void addCanvas(Canvas3D canvas) {
    canvases.add(canvas);
  }

  // add a scene branch seen in perspective
  public void addPerspectiveBranch(BranchGroup branch) {
    branches.add(branch);
  }
}
