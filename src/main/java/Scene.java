/*
 * Builds the 3D room view, holds the robot and obstacle transforms, and computes what Controller
 * needs each cycle: a collision test and twelve simulated sonar distances. Planar x and y map to
 * the scene's X and Z axes at a fixed height of 0.5. Arrow keys go through Motors, which writes
 * short-lived, high-priority commands to the shared Space for Controller to apply, while Z, W, A
 * and S push the obstacle directly. main builds the scene, starts Controller and then runs the
 * render loop.
 */
import java.util.Timer;
import java.util.TimerTask;

import org.jagatoo.input.InputSystem;
import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.devices.components.MouseButton;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;
import org.jagatoo.input.events.MouseButtonClickedEvent;
import org.jagatoo.input.events.MouseButtonEvent;
import org.jagatoo.input.events.MouseButtonPressedEvent;
import org.jagatoo.input.events.MouseButtonReleasedEvent;
import org.jagatoo.input.events.MouseMovedEvent;
import org.jagatoo.input.events.MouseWheelEvent;
import org.jagatoo.input.listeners.MouseListener;
import org.xith3d.base.Xith3DEnvironment;
import org.xith3d.input.ObjectRotationInputHandler;
import org.xith3d.loop.InputAdapterRenderLoop;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.Canvas3DFactory;
import org.xith3d.resources.ResourceLocator;
import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.Transform3D;
import org.xith3d.scenegraph.TransformGroup;
import org.xith3d.scenegraph.primitives.Cylinder;
import org.xith3d.utility.events.WindowClosingRenderLoopEnder;

public class Scene extends InputAdapterRenderLoop implements MouseListener {
  private TransformGroup trans;
  private TransformGroup obstacle;
  /**
   * Reused by every measure call and returned as is.
   */
  private double distances[] = new double[12]; // sonar distances
  /**
   * Filled in the constructor with i·π/6, so the sonars sit 30 degrees apart.
   */
  private double angles[] = new double[12]; // sonar angles relative to heading
  /**
   * Kept because the heading is not read back from the transform; setPos(x, y) reuses it.
   */
  private float lastAngle = 0;

  // update position, angle
  public void setPos(float x, float y, float a) {
    // Planar y is stored as the Z coordinate, which getPosY reads back.
    Transform3D robotmove = new Transform3D(x, 0.5f, y);
    robotmove.rotY(-a);
    lastAngle = a;
    trans.setTransform(robotmove);
  }
  public void setPos(float x, float y) {
    setPos(x, y, lastAngle);
  }

  // get angle
  public float getAngle() {
    return lastAngle;
  }

  // get position
  public float getPosX() {
    return trans.getTransform().getTranslation().getX();
  }
  public float getPosY() {
    return trans.getTransform().getTranslation().getZ();
  }

  // collision detection
  public boolean collide() {
    // constants
    float roomside = 2.35f;
    // Beyond ±2.8 on either axis the robot has left the room, so the wall tests no longer apply.
    float roomsideincluding = 2.8f;
    // Half width of the gap in the east wall; a centre with |y| up to 0.11 passes through.
    float gapHalfWidth = 0.11f;
    double robotRad = 0.2;
    double obstacleRad = 0.35;

    float robotx = trans.getTransform().getTranslation().getX();
    float roboty = trans.getTransform().getTranslation().getZ();
    float obsx = obstacle.getTransform().getTranslation().getX();
    float obsy = obstacle.getTransform().getTranslation().getZ();

    // collision with the obstacle
    double dd = Math.sqrt((robotx - obsx)*(robotx - obsx) + (roboty - obsy)*(roboty - obsy));
    // Gap between the two surfaces: robot at (-3.45, 0) and obstacle at (-4, 0) give 0.55 - 0.35 -
    // 0.2 = 0, a collision.
    dd -= obstacleRad;
    dd -= robotRad;
    if (dd <= 1.0E-3)
      return true;
    // we are outside the room (only slightly)
    if (robotx > roomsideincluding) return false;
    if (robotx < -roomsideincluding) return false;
    if (roboty > roomsideincluding) return false;
    if (roboty < -roomsideincluding) return false;
    // we're inside the room
    // now the walls
    if (robotx < -roomside) return true;
    // Walls are tested against the robot centre at ±2.35.
    if (roboty < -roomside) return true;
    if (roboty > roomside) return true;
    // The east wall counts only outside the gap band.
    if (robotx > roomside && roboty > gapHalfWidth) return true;
    if (robotx > roomside && roboty < -gapHalfWidth) return true;
    // no collision
    return false;
  }


  // distance from ray start a to its intersection with segment c-d; 1e6 if none
  public static double ray(double ax, double ay, double bx, double by, double cx,
                           double cy, double dx, double dy) {
    // Solves a + t(b - a) = c + s(d - c); b is the cross product of the two directions and is zero
    // when they are parallel.
    double b = ((dy - cy) * (bx - ax) - (dx - cx) * (by - ay));
    // check whether the lines are parallel
    if (b == 0)
      return 1e6;
    // Example: a = (0, 0), b = (10, 0), c = (2, -1), d = (2, 1) give b = 20, t = 0.2 and s = 0.5.
    double t = ((dx - cx) * (ay - cy) - (dy - cy) * (ax - cx)) / b;
    double s = ((bx - ax) * (ay - cy) - (by - ay) * (ax - cx)) / b;

    // check whether the value is in 0..1
    if (t < 0 || t > 1 || s < 0 || s > 1)
      return 1e6;
    // t is the fraction along a-b, so the example returns 0.2 × 10 = 2.
    return t * Math.sqrt((bx - ax)*(bx - ax) + (by - ay)*(by - ay));
  }

  public static double min2(double a, double b) {
    if (a <= b)
      return a;
    else
      return b;
  }

  public static double min7(double a, double b, double c, double d, double e, double f, double g) {
    // Minimum of seven values through a tree of min2 calls.
    return min2(min2(min2(a, b), min2(c, d)), min2(min2(e, f), g));
  }

  // measure distances with each of the sonars
  public double[] measure(double compass) {
    // distances to walls and obstacle
    double obstacleRad = 0.35;
    double robotRad = 0.2;

    // calculate variables for sonar rays
    final double maxDst = 10; // maximum distance to check walls
    // 2.35/32 = 0.0734, so sonarInitialOffset is 0.1102 and walllim 2.4602.
    float distOffset = 2.35f / 32; // length of wall parts beside the gap
    // (2.35/16) × 1.25 = 0.1836.
    float gapHalfWidth = (2.35f / 16) * 1.25f; // half width of the gap in the east wall
    float sonarInitialOffset = distOffset * 1.5f; // distance of sonar from robot center
    // bound for sonars at walls
    float walllim = 2.35f + sonarInitialOffset;

    // retrieve robot coordinates
    float robotx = trans.getTransform().getTranslation().getX();
    float roboty = trans.getTransform().getTranslation().getZ();

    // retrieve obstacle coordinates
    float obsx = obstacle.getTransform().getTranslation().getX();
    float obsy = obstacle.getTransform().getTranslation().getZ();

    // iterate through 12 sonars
    for (int i = 0; i < 12; i++) {
      // With compass in [0, 2π), as Controller supplies, and angles below 2π, one subtraction
      // brings the sum back below 2π.
      double newcompass = compass + angles[i];
      if (newcompass >= 2 * Math.PI)
        newcompass -= 2 * Math.PI;
      // sonar position offset from robot center
      double rx = Math.cos(newcompass) * sonarInitialOffset;
      double ry = Math.sin(newcompass) * sonarInitialOffset;
      // ray direction vector
      double dx = Math.cos(newcompass) * maxDst;
      double dy = Math.sin(newcompass) * maxDst;
      // distance to the nearest of 7 wall segments
      distances[i] = min7(ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, -walllim, -walllim, -walllim, walllim), // west wall
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, walllim, -walllim, walllim, -gapHalfWidth), // east wall part
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, walllim, gapHalfWidth, walllim, walllim), // east wall part
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, -walllim, walllim, walllim, walllim), // north wall
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, -walllim, -walllim, walllim, -walllim), // south wall
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, walllim, gapHalfWidth, walllim + distOffset, gapHalfWidth), // gap edge
                          ray(robotx + rx, roboty + ry, robotx + rx + dx, roboty + ry + dy, walllim, -gapHalfWidth, walllim + distOffset, -gapHalfWidth) // gap edge
                                     );
      // Rounded to centimetres; 1e6 stays 1e6 when no segment is hit.
      distances[i] = (Math.round(distances[i] * 100)) / 100.0;
      // obstacle distance
      // check only if sonar facing in the obstacle direction
      double obsdd = (Math.sqrt((robotx - obsx)*(robotx - obsx) + (roboty - obsy)*(roboty - obsy)) - obstacleRad - robotRad);
      obsdd = (Math.round(obsdd * 100)) / 100.0;

      // Bearing from robot to obstacle, shifted into [0, 2π).
      double obsAngle = Math.atan2(obsy - roboty, obsx - robotx);
      if (obsAngle < 0)
        obsAngle += 2 * Math.PI;
      // Raised above newcompass so diff is never negative.
      if (obsAngle < newcompass) {
        obsAngle += 2 * Math.PI;
      }
      // The obstacle counts when the sonar points within its angular half-width: centres 1.55 m
      // apart give obsdd 1.0 and atan2(0.35, 1.55) ≈ 0.222 rad, so only sonars within about 12.7
      // degrees of the bearing can report 1.0.
      double diff = obsAngle - newcompass;
      // Values over π fold to 2π - diff, the unsigned angle between the two directions.
      if (diff > Math.PI)
        // take the smaller angle, no matter which one
        diff = 2 * Math.PI - diff;
      // radius of circle
      double r = obstacleRad;
      // distance to the obstacle center
      double d = obstacleRad + obsdd + robotRad;
      // sonar direction within the angle covered by the obstacle
      if (diff < Math.atan2(r, d))
        distances[i] = min2(obsdd, distances[i]);

    }

    // The field itself is returned, so the next call overwrites the values a caller still holds.
    return distances;
  }

  // obstacle pushing
  public void updateObstacle(float xDispl, float yDispl) {
    float robotRad = 0.2f;
    float obstacleRad = 0.35f;

    // Each key press asks for 0.1 m of obstacle movement.
    xDispl /= 10.0f;
    yDispl /= 10.0f;
    float vecLength = (float)Math.sqrt(xDispl*xDispl + yDispl*yDispl);

    // retrieve robot coordinates
    float robotx = trans.getTransform().getTranslation().getX();
    float roboty = trans.getTransform().getTranslation().getZ();

    // retrieve obstacle coordinates
    float obsx = obstacle.getTransform().getTranslation().getX();
    float obsy = obstacle.getTransform().getTranslation().getZ();

    // Current gap between the robot and obstacle surfaces.
    float dd = (float)Math.sqrt((robotx - obsx)*(robotx - obsx) + (roboty - obsy)*(roboty - obsy));
    dd -= obstacleRad;
    dd -= robotRad;

    // check for collision & update position
    // calculate distances to obstacle
    float tempdd = (float)Math.sqrt((robotx - obsx - xDispl)*(robotx - obsx - xDispl) + (roboty - obsy - yDispl)*(roboty - obsy - yDispl));
    // tempdd is the gap after the move, since robotx - obsx - xDispl is robotx minus the new
    // obstacle x.
    tempdd -= obstacleRad;
    tempdd -= robotRad;

    // On overlap the move is scaled to length dd; a 0.1 push toward the robot with a 0.05 gap
    // becomes a 0.05 push.
    if (tempdd <= 0) {
      // find the maximum amount to move by
      xDispl *= dd/vecLength;
      yDispl *= dd/vecLength;
    }

    Transform3D obstacleMove = new Transform3D(obsx + xDispl, 0.5f, obsy + yDispl);
    obstacle.setTransform(obstacleMove);
  }


  // CONSTRUCTOR
  public Scene() throws Exception {
    super(120.0f);

    // initialize angles of sonars
    for (int i = 0; i < 12; i++) {
      // 0, π/6, …, 11π/6 relative to the heading.
      angles[i] = i * Math.PI / 6;
    }

    // initialize the environment and window
    Xith3DEnvironment env = new Xith3DEnvironment
                            (0.0f, 5.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0, 1, 0, this);

    Canvas3D canvas = Canvas3DFactory.createWindowed(800, 600, "Robot room");
    canvas.addWindowClosingListener(new WindowClosingRenderLoopEnder(this));
    env.addCanvas(canvas);

    // create input system
    InputSystem inpSys = InputSystem.getInstance();
    inpSys.addInputListener(this);
    // Keyboard and mouse events from the canvas reach this object's listener methods.
    inpSys.registerNewKeyboardAndMouse(canvas.getPeer());


    // texturing
    ResourceLocator resLoc = ResourceLocator.create("test-resources/");
    // Texture names such as robot2.jpg and stone.jpg are looked up under test-resources/textures.
    resLoc.createAndAddTSL("textures");

    // Robot: cylinder
    Cylinder cylinder = new Cylinder(0.2f, // radius
                                     0.5f, // height
                                     1.0f, // geo scale
                                     true, // has texture
                                     32, // slices
                                     "robot2.jpg" //image name
                                     );

    // Robot: create TransformGroup
    trans = new TransformGroup(new Transform3D(0.0f, 0.5f, 0.0f));
    // The robot starts at the room centre (0, 0).
    trans.addChild(cylinder);

    // Obstacle creation
    Cylinder obstCylinder = new Cylinder(0.35f, // radius
                                         0.5f, // height
                                         1.0f, // geo scale
                                         true, // has texture
                                         32, // slices
                                         "stone.jpg" // image name
    );
    // obstacle TransformGroup
    obstacle = new TransformGroup(new Transform3D(-4.0f, 0.5f, 0.0f));
    // The obstacle starts at (-4, 0), beyond the west wall at -2.35, until pushed.
    obstacle.addChild(obstCylinder);



    // TransformGroup
    TransformGroup root = new TransformGroup();
    root.addChild(new Room().getShape());
    root.addChild(trans);
    root.addChild(obstacle);

    // mouse handler
    ObjectRotationInputHandler rotHandler = new ObjectRotationInputHandler(root);
    // The handler is bound to root, so mouse input turns the room, robot and obstacle together.
    InputSystem.getInstance().addInputHandler(rotHandler);

    // branch group
    BranchGroup bg = new BranchGroup();
    bg.addChild(root);
    env.addPerspectiveBranch(bg);

  }


  public void onMouseButtonClicked(MouseButtonClickedEvent buttonClickedEvent, MouseButton button, int clickCount) {
  }
  public void onMouseButtonPressed(MouseButtonPressedEvent buttonPressedEvent, MouseButton button) {
  }
  public void onMouseButtonReleased(MouseButtonReleasedEvent buttonReleasedEvent, MouseButton button) {
  }
  public void onMouseButtonStateChanged(MouseButtonEvent buttonEvent, MouseButton button, boolean pressed) {
  }
  public void onMouseMoved(MouseMovedEvent movedEvent, int dx, int dy, int deltaX, int deltaY) {
    if (movedEvent.getMouse().getButtonsState() != 0) {

    }
  }
  public void onMouseWheelMoved(MouseWheelEvent wheelEvent, int rotation) {
  }

  //keyboard inputs
  private Timer keyboardTimer = null;
  /**
   * Shorter than the 400 ms validity used in onKey, so a held arrow command is renewed before it
   * expires.
   */
  int keyboardPeriod = 350;
  /**
   * Repeats a held key by calling onKey on the timer's thread.
   */
  class KeyboardTimerTask extends TimerTask {
    Scene scene;
    Key key;
    public KeyboardTimerTask(Scene scene, Key key) {
        this.scene = scene;
        this.key = key;
    }
    public void run() {
      scene.onKey(key);
    }
  }

  // process action from key key
  public void onKey(Key key) {
    switch (key.getKeyID()) {
    case LEFT:
      Motors.turn = -1; Motors.forward = 0;
      // Priority 100, 400 ms validity; after release the last command expires and Controller reads
      // the default 0, stopping the robot.
      Motors.act(400, 100);
      break;

    case RIGHT:
      Motors.turn = 1; Motors.forward = 0;
      Motors.act(400, 100);
      break;

    case UP:
      Motors.turn = 0; Motors.forward = 1;
      Motors.act(400, 100);
      break;

    case DOWN:
      Motors.turn = 0; Motors.forward = -1;
      Motors.act(400, 100);
      break;

    case Z:
      // Z and W push the obstacle along +y and -y, A and S along -x and +x.
      updateObstacle(0.0f, 1.0f);
      break;

    case W:
      updateObstacle(0.0f, -1.0f);
      break;

    case A:
      updateObstacle(-1.0f, 0.0f);
      break;

    case S:
      updateObstacle(1.0f, 0.0f);
      break;

    case R:
      // Moves the robot back to the centre with its last heading; Controller continues from there
      // on its next cycle.
      setPos(0, 0);

    // write compass, hit are calculated by controller
    }
  }

  public void onKeyPressed(KeyPressedEvent keyPressedEvent, Key key) {
      // The key acts once at once; the timer below repeats it while held.
      onKey(key);
      // Only the most recent key repeats.
      if (keyboardTimer != null) keyboardTimer.cancel();
      // Daemon, so a held key does not keep the JVM alive.
      keyboardTimer = new Timer(true);
      keyboardTimer.scheduleAtFixedRate(
          new KeyboardTimerTask(this, key), keyboardPeriod, keyboardPeriod);
  }

  public void onKeyReleased(KeyReleasedEvent keyReleasedEvent, Key key) {
    // reset timer and Motors state (after time)
    if (keyboardTimer != null) keyboardTimer.cancel();
    // Cleared so the next press creates a fresh timer.
    keyboardTimer = null;
  }


  public static void main(String[] args) throws Exception {
    Scene demo = new Scene();
    // Controller starts its own thread in its constructor, before the render loop begins.
    new Controller(demo);
    demo.begin();
  }
}
