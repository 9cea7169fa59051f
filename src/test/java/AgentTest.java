/*
 * Checks the rules of the shared Space that the keyboard, Motors and the remote control rest on,
 * and how an Agent is woken and ended.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AgentTest {
  Space space = new Space();

  // copies "ping" to "echo" each time it is woken and quits on its second run
  static class Echo extends Agent {
    int runs;

    void senseSelectAct() throws Exception {
      write("echo", read("ping", "none"));
      if (++runs == 2)
        quit();
    }
  }

  @Test
  public void aHigherPriorityValueHoldsUntilItExpires() throws Exception {
    space.write("probe", 1, 300, 100);
    space.write("probe", 2, 150, 1);
    assertEquals(1, space.read("probe", 0));
    Thread.sleep(400);
    assertEquals(0, space.read("probe", 0));
    space.write("probe", 3, 150, 1);
    assertEquals(3, space.read("probe"));
    // a plain write, as the remote control makes, takes effect at once and stays
    space.write("probe", 4);
    Thread.sleep(200);
    assertEquals(4, space.read("probe"));

    // Motors.act(priority) writes for 150 ms
    Motors.turn = 1;
    Motors.act(5f);
    assertEquals(1, space.read("Turn"));
    Thread.sleep(200);
    assertEquals(7, space.read("Turn", 7));
  }

  // a write or trigger registration through another Space waits while this one writes
  @Test(timeout = 10000)
  public void writesThroughDifferentSpacesTakeTurns() throws Exception {
    Space other = new Space();
    Thread writer = new Thread(() -> other.write("written", 1));
    Thread registrar = new Thread(() -> other.registerTrigger("registered", () -> { }));
    boolean[] overlapped = new boolean[1];
    space.registerTrigger("hold", () -> {
      writer.start();
      registrar.start();
      try {
        writer.join(300);
        registrar.join(300);
      } catch (InterruptedException e) { }
      overlapped[0] = !writer.isAlive() || !registrar.isAlive();
    });
    space.write("hold", 1);
    writer.join();
    registrar.join();
    assertFalse(overlapped[0]);
    assertEquals(1, space.read("written"));
  }

  @Test(timeout = 10000)
  public void anAgentWakesOnItsTriggerOrAfterItsSleepAndEndsOnQuit() throws Exception {
    Echo echo = new Echo();
    echo.attachTrigger("ping");
    echo.start();
    for (String ping : new String[] {"a", "b"}) {
      while (echo.getState() != Thread.State.WAITING)
        Thread.sleep(5);
      space.write("ping", ping);
      for (int i = 0; i < 100 && !ping.equals(space.read("echo")); i++)
        Thread.sleep(10);
      assertEquals(ping, space.read("echo"));
    }
    echo.join(1000);
    assertFalse(echo.isAlive());

    Echo sleeper = new Echo();
    sleeper.setSleep(20);
    sleeper.start();
    sleeper.join(1000);
    assertFalse(sleeper.isAlive());
    assertEquals(2, sleeper.runs);
  }
}
