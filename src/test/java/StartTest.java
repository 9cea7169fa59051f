/*
 * Starts the simulator with Scene.main in a JVM of its own, the way a user does, finds its window,
 * closes it and checks that the program ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class StartTest {
  // in the started JVM: run Scene.main, report its window and the robot, then close the window
  public static void main(String[] args) throws Exception {
    new Thread(() -> {
      try {
        Scene.main(args);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).start();
    Space space = new Space();
    while (space.read("y") == null)
      Thread.sleep(10);
    for (Frame frame : Frame.getFrames()) {
      System.out.println(frame.getTitle() + " " + frame.getWidth() + "x" + frame.getHeight()
                         + " robot at " + space.read("x") + ", " + space.read("y"));
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }
  }

  @Test
  public void mainOpensTheRoomAndClosingTheWindowEndsTheProgram() throws Exception {
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                   System.getProperty("java.class.path"), "StartTest")
                .redirectErrorStream(true).start();
    assertTrue(p.waitFor(30, TimeUnit.SECONDS));
    String out = new String(p.getInputStream().readAllBytes());
    assertTrue(out, out.contains("INITIALIZATION\n"));
    assertTrue(out, out.contains("Robot room 800x600 robot at 0.0, 0.0\n"));
    assertEquals(0, p.exitValue());
  }
}
