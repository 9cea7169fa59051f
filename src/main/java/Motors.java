// Motors: motor control unit
public class Motors {
  static int turn; // current turn velocity
  static float forward; // current forward velocity
  static Space space = new Space(); // reference to data and classes for communication

  // write current motor (turn and forward) velocities to a block
  // (i.) with validity period and priority
  static void act(double validity, float priority) {
    // validity is relative milliseconds; Space turns it into an expiry, and an unexpired stored
    // value with higher priority keeps this write from taking effect.
    space.write("Turn", new Integer(turn), validity, priority);
    space.write("Forward", new Float(forward), validity, priority);
    // Reset so a later act sends zero unless the caller sets new velocities first.
    turn = 0;
    forward = 0;
  }
  // (ii.) with priority only; default validity period
  static void act(float priority) {
    // Default of 150 ms validity.
    act(150, priority);
  }

}
