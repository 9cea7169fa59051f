// Controller : controller to process movements
public class Controller extends Thread {
  /**
   * Space keeps its table in static fields, so this instance sees the Turn and Forward written by
   * Motors and the remote agents, and they see the sensor values written here.
   */
  Space space = new Space(); // reference to data and classes for communication
  private Scene scene;       // reference to scene of Xith3D

  // constructor with parameter of type Scene
  public Controller(Scene scene) {
    this.scene = scene;
    start(); // start thread
  }

  public void run() {
    float heading = 0.0f;       // current heading
    // About 5 degrees; a Turn of -2 from the remote control changes heading by 0.1744 rad per 100
    // ms cycle.
    double turnStep = 0.0872222; // rotation increment per turn unit (radians)
    // A Forward of 2 moves the robot 2 × 0.05 = 0.1 m per cycle along the heading.
    double moveStep = 0.05; // displacement per forward unit (metres)
    boolean bump = false;

    int isInit = 1;

    // place robot into initial position and heading
    scene.setPos(scene.getPosX(), scene.getPosY(), heading);

    while (true) {
      // retrieve turn component velocity
      int turn = ((Integer) space.read("Turn", new Integer(0))).intValue();

      // retrieve forward component velocity
      float forward = ((Float) space.read("Forward", new Float(0.0f))).floatValue();

      // rotation component (in radians)
      heading += turn * turnStep;
      // A single correction brings heading back into [0, 2π) as long as one step is smaller than
      // 2π.
      if (heading >= 2.0 * Math.PI) heading -= 2.0 * Math.PI;
      if (heading < 0.0) heading += 2.0 * Math.PI;

      // displacement component (in metres)
      float posX0 = scene.getPosX();
      float posY0 = scene.getPosY();
      float posX = posX0;
      float posY = posY0;
      posX += forward * moveStep * Math.cos(heading);
      posY += forward * moveStep * Math.sin(heading);
      scene.setPos(posX, posY, heading); // apply movement
      // The move is applied first so collide can test the new position, then undone if it hits.
      if (scene.collide()) { // revert position
        // bump stays true through cycles with no movement, such as turning in place, and clears
        // only on a later cycle that moves more than 1 mm on an axis.
        bump = true;
        posX = posX0;
        posY = posY0;
        scene.setPos(posX, posY, heading);
      } else
      // loosen bump only if no large pos change
      if (Math.abs(posX - posX0) > 0.001 || Math.abs(posY - posY0) > 0.001)
        bump = false;

      // publish sensor values
      // write compass heading
      space.write("Compass", new Float(heading));
      // write bump sensor
      space.write("Bump", new Boolean(bump));
      // write sonar distances
      double sonarDistances[] = scene.measure(heading);
      // measure returns Scene's own array, which its next call refills, so a copy is stored.
      space.write("Sonar", sonarDistances.clone());
      // Rounded to centimetres: 1.2345 becomes 123 and then 1.23.
      space.write("x", new Float(Math.round(posX * 100.0f) / 100.0));
      space.write("y", new Float(Math.round(posY * 100.0f) / 100.0));

      // initial Starter
      if (isInit == 1) {
        // Runs once, after the first set of sensor values is in Space.
        Starter.initialize();
        isInit = 0;
      }

      try { //sleep for 0.1 secs & check for inputs again
        sleep(100L);
      } catch (InterruptedException e) { }
    }
  }
}
