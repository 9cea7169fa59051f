/*
 * Stand-in for the Xith3D engine's texture loader (not served by Maven Central): reads a texture
 * by file name, with ImageIO, from the first registered folder that holds it.
 */
package org.xith3d.loaders.texture;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.xith3d.scenegraph.Texture2D;

public class TextureLoader {
  private static final TextureLoader instance = new TextureLoader();
  private final List<File> folders = new CopyOnWriteArrayList<File>();

  // the one texture loader
  public static TextureLoader getInstance() {
    return instance;
  }

  // look for textures in folder too
  public void addTextureFolder(File folder) {
    folders.add(folder);
  }

  // load the texture of the given file name; fails when no registered folder holds a readable image
  public Texture2D getTexture(String name) {
    for (File folder : folders) {
      File file = new File(folder, name);
      try {
        if (file.isFile())
          return new Texture2D(ImageIO.read(file));
      } catch (IOException e) {
        throw new IllegalStateException("cannot read texture " + file, e);
      }
    }
    throw new IllegalStateException("texture not found: " + name + " in " + folders);
  }
}
