/*
 * Accepts TCP connections on PORT and hands each connected socket to a RemoteControlService,
 * which reads commands from it, and a RemoteMonitorService, which sends the sensor values to it.
 * The constructor starts the thread, as Controller's does.
 */
import java.net.ServerSocket;
import java.net.Socket;

// TCPServer : server for remote control and monitor connections
public class TCPServer extends Thread {
  static final int PORT = 5555; // port for remote control and monitor

  // constructor
  public TCPServer() {
    start(); // start thread
  }

  // accept connections until the program ends
  public void run() {
    try (ServerSocket server = new ServerSocket(PORT)) {
      while (true) {
        Socket socket = server.accept();
        new RemoteControlService(socket);
        new RemoteMonitorService(socket);
      }
    } catch (Exception e) {
      System.out.println("TCP server stopped: " + e);
    }
  }
}
