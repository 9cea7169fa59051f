/*
 * Drives one Scene and its Controller, joined as Scene.main joins them, through the window's keys,
 * the shared Space and a TCP connection to TCPServer, and checks what Controller publishes and the
 * room it is in.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openmali.vecmath2.TexCoord2f;
import org.openmali.vecmath2.Vector3f;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransformGroup;
import org.xith3d.scenegraph.TriangleArray;

public class SceneTest {
  static Scene scene;
  static Frame frame;
  static Space space = new Space();

  // build the scene and start its controller once, as Scene.main does
  @BeforeClass
  public static void start() throws Exception {
    scene = new Scene();
    new Controller(scene);
    for (Frame f : Frame.getFrames())
      if (f.getTitle().equals("Robot room"))
        frame = f;
    until(() -> space.read("x") != null);
  }

  // stop the robot and put it back at the centre
  @Before
  public void stop() throws Exception {
    space.write("Turn", 0);
    space.write("Forward", 0f);
    tap(KeyEvent.VK_R);
    Thread.sleep(250);
  }

  // press or release a key in the window
  static void key(int code, boolean press) {
    KeyEvent e = new KeyEvent(frame, press ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0,
                              code, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : frame.getKeyListeners())
      if (press) l.keyPressed(e); else l.keyReleased(e);
  }

  // press and release a key
  static void tap(int code) {
    key(code, true);
    key(code, false);
  }

  // wait up to ten seconds for a condition
  static void until(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
      Thread.sleep(10);
    assertTrue(condition.getAsBoolean());
  }

  // a published sensor value
  static float num(String name) {
    return ((Float) space.read(name)).floatValue();
  }

  // turn the robot until its compass is within 0.05 rad of angle
  static void face(double angle) throws Exception {
    space.write("Turn", Math.sin(angle - num("Compass")) > 0 ? 1 : -1);
    until(() -> Math.abs(Math.sin(num("Compass") - angle)) < 0.05
                && Math.cos(num("Compass") - angle) > 0);
    space.write("Turn", 0);
  }

  // the obstacle's position; its z is the planar y
  static Vector3f obstacle() throws Exception {
    Field f = Scene.class.getDeclaredField("obstacle");
    f.setAccessible(true);
    return ((TransformGroup) f.get(scene)).getTransform().getTranslation();
  }

  @Test
  public void arrowKeysDriveAndTheRobotStopsAfterRelease() throws Exception {
    key(KeyEvent.VK_UP, true);
    Thread.sleep(700);
    key(KeyEvent.VK_UP, false);
    assertTrue(Math.hypot(num("x"), num("y")) > 0.2);
    Thread.sleep(600);
    float x = num("x"), y = num("y");
    Thread.sleep(300);
    assertEquals(x, num("x"), 0);
    assertEquals(y, num("y"), 0);

    float compass = num("Compass");
    tap(KeyEvent.VK_LEFT);
    Thread.sleep(300);
    assertTrue(Math.sin(compass - num("Compass")) > 0.05);
  }

  @Test
  public void resetPutsTheRobotBackAtTheCentreWithItsHeading() throws Exception {
    scene.setPos(1f, -1f);
    until(() -> num("x") == 1f && num("y") == -1f);
    float compass = num("Compass");
    tap(KeyEvent.VK_R);
    until(() -> num("x") == 0f && num("y") == 0f);
    assertEquals(compass, num("Compass"), 0);
  }

  @Test
  public void keysPushTheObstacleUpToTheRobotWhichBumpsIntoIt() throws Exception {
    Vector3f start = obstacle();
    tap(KeyEvent.VK_Z);
    assertEquals(start.getZ() + 0.1f, obstacle().getZ(), 1e-4);
    tap(KeyEvent.VK_W);
    assertEquals(start.getZ(), obstacle().getZ(), 1e-4);
    tap(KeyEvent.VK_A);
    assertEquals(start.getX() - 0.1f, obstacle().getX(), 1e-4);
    // S pushes it east, into the room, until it touches the robot at (0, 0)
    for (int i = 0; i < 50; i++)
      tap(KeyEvent.VK_S);
    assertEquals(-0.55f, obstacle().getX(), 1e-3);
    assertTrue(scene.collide());

    // 0.1 m apart, the robot faces the obstacle, sees it and drives into it
    tap(KeyEvent.VK_A);
    face(Math.PI);
    until(() -> ((double[]) space.read("Sonar"))[0] == 0.1);
    space.write("Forward", 1f);
    until(() -> (Boolean) space.read("Bump"));
    Thread.sleep(300);
    assertEquals(-0.05f, num("x"), 0.011);
    space.write("Forward", 0f);
    for (int i = 0; i < 50; i++)
      tap(KeyEvent.VK_A);
  }

  @Test
  public void wallsStopTheRobotButTheEastGapLetsItOut() throws Exception {
    face(0);
    assertEquals(2.35, ((double[]) space.read("Sonar"))[3], 0.01);
    assertEquals(2.35, ((double[]) space.read("Sonar"))[6], 0.01);
    assertEquals(1e6, ((double[]) space.read("Sonar"))[0], 0);
    scene.setPos(2.3f, 1f);
    space.write("Forward", 2f);
    until(() -> (Boolean) space.read("Bump"));
    Thread.sleep(300);
    assertEquals(2.3f, num("x"), 0.011);

    scene.setPos(2.3f, 0f);
    until(() -> num("x") > 2.9f);
    assertFalse((Boolean) space.read("Bump"));
  }

  @Test
  public void remoteCommandsDriveTheRobotAndTheMonitorReportsIt() throws Exception {
    try (Socket socket = new Socket("localhost", TCPServer.PORT)) {
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
      socket.setSoTimeout(5000);
      String line;
      while (!(line = in.readLine()).startsWith("Compass = "));
      assertTrue(in.readLine().startsWith("Bump = "));
      assertEquals(12, in.readLine().substring(7).trim().split(" ").length);
      assertTrue(in.readLine().startsWith("X = "));
      assertTrue(in.readLine().startsWith("Y = "));

      // the monitor reports the move that f starts
      out.println("f");
      do line = in.readLine(); while (!line.matches("[XY] = .*") || line.endsWith(" 0.0"));
      out.println("");
      out.println("M 1.5 -2");
      until(() -> Integer.valueOf(-2).equals(space.read("Turn")));
      assertEquals(1.5f, space.read("Forward"));

      // a bad number ends the connection, and the monitor stops with it
      out.println("M fast 1");
      while (in.readLine() != null);
    }
    until(() -> Thread.getAllStackTraces().keySet().stream()
                      .noneMatch(t -> t instanceof RemoteMonitorService));
  }

  // the far edge of a floor strip takes the top of the texture at both of its ends
  @Test
  public void everyFloorStripSpansTheTexture() throws Exception {
    Field geometry = Shape3D.class.getDeclaredField("geometry");
    geometry.setAccessible(true);
    TriangleArray room = (TriangleArray) geometry.get(new Room().getShape());
    TexCoord2f tc = new TexCoord2f();
    assertEquals(1f, room.getTextureCoordinate(0, 2, tc).getT(), 0);
    assertEquals(1f, room.getTextureCoordinate(0, 5, tc).getT(), 0);
  }
}
