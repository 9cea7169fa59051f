/*
 * Sends the latest sensor values from the shared Space to a socket as text lines, once per timer
 * trigger. The 100 ms timer attached in the constructor wakes Agent.run, which then calls
 * senseSelectAct; sleepPeriod stays 0, so the loop waits on triggers rather than sleeping.
 */
import java.io.PrintWriter;
import java.net.Socket;

// RemoteMonitorService: Remote monitor of values through another pc
public class RemoteMonitorService extends Agent
{
  private Socket socket; // network socket
  private PrintWriter out; // printwriter for socket

  // constructor
  public RemoteMonitorService(Socket s) {
    socket = s;
    try {
      out = new PrintWriter(socket.getOutputStream(), true);
    } catch (Exception e) { }
    attachTimer(100); // attach timer with 100ms period
    start();
  }

  // senseSelectAct: overriding method
  public void senseSelectAct() throws Exception {
    // Defaults are returned when a value is missing or expired, so a Compass of -1000 shows no
    // heading has been published.
    Float Compass = ((Float) read("Compass", new Float(-1000)));
    Boolean Bump = ((Boolean) read("Bump", new Boolean(false)));
    double Sonar[] = ((double[]) read("Sonar", new double[] {0,0,0,0,0,0,0,0,0,0,0,0}));
    Float x = ((Float) read("x", new Float(0)));
    Float y = ((Float) read("y", new Float(0)));

    try {
      out.println("Compass = " + Compass.toString());
      out.println("Bump = " + Bump.toString());
      out.print("Sonar =");
      // Exactly twelve values are sent, matching the twelve sonars Scene measures.
      for (int i = 0; i < 12; i++)
        out.print(" " + Sonar[i]);
      out.println();
      out.println("X = " + x.toString());
      out.println("Y = " + y.toString());
      // PrintWriter keeps write errors to itself, so a lost connection shows only here.
      if (out.checkError())
        quit();
    }
    catch (Exception e) {
      // Stop the timer and close the socket; quit throws, ending the agent loop and its thread.
      timer.cancel();
      socket.close();
      quit();
    }
  }
}
