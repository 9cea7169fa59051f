/*
 * Stand-in for the Xith3D engine's resource locator (not served by Maven Central): a base folder
 * whose subfolders can be registered with TextureLoader.
 */
package org.xith3d.resources;

import java.io.File;

import org.xith3d.loaders.texture.TextureLoader;

public class ResourceLocator {
  private final File base;

  private ResourceLocator(File base) {
    this.base = base;
  }

  // locator for the folder dir, relative to the working directory
  public static ResourceLocator create(String dir) {
    return new ResourceLocator(new File(dir));
  }

  // register the subfolder sub as a place to load textures from
  public void createAndAddTSL(String sub) {
    TextureLoader.getInstance().addTextureFolder(new File(base, sub));
  }
}
