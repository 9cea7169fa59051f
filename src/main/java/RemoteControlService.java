/*
 * Reads newline-terminated commands from a connected socket and turns each into Forward and Turn
 * values in the shared Space, which Controller applies every cycle. It overrides Agent.run, so the
 * trigger and sleep loop is not used, and the constructor starts the thread at once.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

// RemoteControlService: remote control through commands read from a socket
public class RemoteControlService extends Agent {
  private Socket socket; // network socket

  // constructor
  public RemoteControlService(Socket sock) {
    this.socket = sock;
    start();

  }

  // run method: main routine
  public void run() {
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(
                  socket.getInputStream()));
      while (true) {
        // At end of stream readLine returns null, so the length call throws and control reaches
        // the catch that closes the socket.
        String str = in.readLine();

        if (str.length() == 0) {
          continue;
        }

        if (str.charAt(0) == 'l') {
          write("Forward", new Float(0));
          // Plain writes are permanent with priority 1, so the robot keeps turning until another
          // command replaces the values.
          write("Turn", new Integer(-2));
        }

        else if (str.charAt(0) == 'r') {
          write("Forward", new Float(0));
          write("Turn", new Integer(2));
        }

        else if (str.charAt(0) == 'f') {
          write("Forward", new Float(2));
          write("Turn", new Integer(0));
        }

        else if (str.charAt(0) == 'b') {
          write("Forward", new Float(-2));
          write("Turn", new Integer(0));
        }

        else if (str.charAt(0) == 'z') {
          write("Forward", new Float(0));
          write("Turn", new Integer(0));
        }

        else if (str.charAt(0) == 'M') {
        	// For example "M 1.5 -2" writes Forward 1.5 and Turn -2; a non-numeric field throws
        	// and ends the session.
        	String[] linearr = str.split(" ");
        	if (linearr.length >= 3) {
        		write("Forward", new Float(linearr[1]));
        		write("Turn", new Integer(linearr[2]));
        	}
        }

      }
    }
    catch (Exception e) {
      try {
        socket.close();
      } catch (Exception e2) {
      }
      System.out.println("connection closed");
    }
  }
}
