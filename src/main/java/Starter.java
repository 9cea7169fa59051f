// Starter : run server
public class Starter {
  public static void initialize() {
    System.out.println("INITIALIZATION");
    // Called once by Controller after its first sensor publish.
    new TCPServer(); // create server
  }
}
