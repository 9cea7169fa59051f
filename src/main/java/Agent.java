/*
 * Runs a thread that repeatedly waits and then calls senseSelectAct, which subclasses override to
 * read and write named values through a Space. Each pass either sleeps sleepPeriod milliseconds,
 * when that is positive, or blocks on monitor until trigger is called by the daemon timer from
 * attachTimer or by a Block registered through attachTrigger. Any exception from senseSelectAct,
 * including the one quit throws, ends the loop and with it the thread.
 */
import java.util.Timer;
import java.util.TimerTask;

// Agent : communication processing for the project
public class Agent extends Thread implements Triggerable {

  Object monitor; // synchronization object for timer and event-based trigger
  Timer timer;  // timer
  Space space;  // data and classes for communication
  int sleepPeriod = 0; // sleep period

  // constructor
  public Agent() {
    monitor = new Object();
    // Daemon timer, so pending ticks do not keep the JVM alive; every attachTimer call adds
    // another task to it.
    timer = new Timer(true);
    space = new Space();
  }

  // attach trigger with period
  public void attachTimer(int period) {
    timer.scheduleAtFixedRate(
      new TimerTask() {
        public void run() {
          Agent.this.trigger();
        }
      }, period, period
    );
  }

  // attach event trigger with name
  public void attachTrigger(String name) {
    // Any later write to this name through any Space calls trigger on this agent.
    space.registerTrigger(name, this);
  }

  // set sleep period
  public void setSleep(int sleepPeriod) {
    this.sleepPeriod = sleepPeriod;
  }

  // initialization
  void init() {
  }

  // method scanning for readings and acting
  void senseSelectAct() throws Exception {
  }

  // wait until triggered by timer or data change
  private int receive() {
    int ret = 0;
    synchronized (monitor) {
      try {
        // Only a notify during this wait wakes the agent; a trigger that fires while
        // senseSelectAct runs wakes nobody, and the next wait blocks until the following one.
        monitor.wait();
      } catch (InterruptedException e) {
        ret = -1;
      }
    }
    return ret;
  }

  // wake the agent loop on timer tick or data being available
  public void trigger() {
    synchronized (monitor) {
      monitor.notifyAll();
    }
  }

  public void write(String name, Object value) {
    space.write(name, value);
  }

  public void write(String name, Object value, double validityPeriod) {
    space.write(name, value, validityPeriod);
  }

  public void write(String name, Object value, double validityPeriod, float priority) {
    space.write(name, value, validityPeriod, priority);
  }

  public Object read(String name) {
    return space.read(name);
  }

  public Object read(String name, Object defaultReturnValue) {
    return space.read(name, defaultReturnValue);
  }

  public void delay(int delay) {
    try {
      Thread.sleep(delay);
    }
    catch (InterruptedException e) {
    }
  }

  // agent's loop
  public void run() {
    // Called once, on the agent's own thread, before the first wait.
    init();
    try {
      while (true) {
        if (sleepPeriod > 0) {
          delay(sleepPeriod);
        }
        else {
          receive();
        }
        senseSelectAct();
      }

    } catch (Exception e) {
    }
  }

  // quit agent
  public void quit() throws Exception {
    // The thrown exception is caught in run, which ends the agent loop.
    throw new Exception();
  }
}
