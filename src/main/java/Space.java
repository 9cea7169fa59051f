// Space : data and classes for communication
public class Space {
  static final int MAX=100;   // maximum number of blocks
  /**
   * Static, so every Space instance shares one table; that is how Controller, Motors and the
   * agents exchange values. Blocks are only appended, never removed, and at most MAX names fit.
   */
  static Block[] block=new Block[MAX]; // blocks for communication
  static int count=0; // current number of blocks
  /**
   * Placeholder value for blocks created by registerTrigger; read returns it until a real write
   * replaces it.
   */
  static final Object EMPTY = new Object(); // empty object

  // get current timestamp
  public static double getTimestamp () {
    // Milliseconds since the epoch, so stored validities are absolute millisecond expiries.
    return System.currentTimeMillis();
  }

  // return the index of the data; -1 if not found
  public int contains(String name) {
    for (int i=0; i < count; i++)
      if (block[i] != null) {
        String blockName = block[i].getName();
        if (blockName != null && blockName.equals(name))
          return i;
      }
    return -1;
  }

  // write data with name and value
  public void write(String name, Object object) {
    // An existing block is updated without any priority check and becomes permanent with priority
    // 1.
    synchronized (Space.class) {
      int ret = this.contains(name);
      if (ret != -1)
        // Update data
        block[ret].setValue(object);
      else
        // Create new block
        block[count++] = new Block(name, object);
    }
  }
  // with validity timer period
  public void write(String name, Object object, double validity) {
    // validity is relative; 150 becomes now + 150.
    synchronized (Space.class) {
      int ret = this.contains(name);
      if (ret != -1)
        block[ret].setValue(object, this.getTimestamp() + validity);
      else
        block[count++] = new Block(name, object, this.getTimestamp() + validity);
    }
  }
  // with validity timer period and priority
  public void write(String name, Object object, double validity, float priority) {
    // An existing block is replaced only if its priority is not higher or it has expired;
    // otherwise the write is dropped. A priority-100 value valid for 400 ms blocks a priority-1
    // write 100 ms later but not one 500 ms later.
    synchronized (Space.class) {
      int ret = this.contains(name);
      if (ret != -1) {
        // check priority and validity
        if (block[ret].getPriority() <= priority || !valid(ret, this.getTimestamp()))
          block[ret].setValue(object, this.getTimestamp() + validity, priority);
      }
      else
        block[count++] = new Block(name, object, this.getTimestamp() + validity, priority);
    }
  }


  // read data of name
  public Object read(String name) {
    synchronized (Space.class) {
      int ret = this.contains(name);
      // Missing or expired names give null.
      if (ret != -1 && this.valid(ret, this.getTimestamp()))
        return block[ret].getValue();
      else
        return null;
    }
  }
  // read data of name with default return value
  public Object read(String name, Object defaultReturnValue) {
    synchronized (Space.class) {
      int ret = this.contains(name);
      if (ret != -1 && this.valid(ret, this.getTimestamp()))
        return block[ret].getValue();
      else
        return defaultReturnValue;
    }
  }


  // validate data with current system timestamp t
  public boolean valid(int index, double t) {
    // -1 means the name is absent.
    if (index == -1)
      return false;
    else if (block[index].getValidity() == 0) // supposed to be valid forever
      return true;
    else if (block[index].getValidity() == -1) // block created for trigger registration
      return true;
    else if (block[index].getValidity() < t) // validity timestamp expired
      return false;
    else
      return true;
  }

  // register a trigger for blocks
  public void registerTrigger(String name, Triggerable obj) {
    // Registering before any write creates a placeholder with validity -1, which valid treats as
    // never expiring; a later write replaces it but keeps the triggers.
    synchronized (Space.class) {
      int ret = this.contains(name);
      if (ret == -1) {
        ret = count;
        block[count++] = new Block(name, EMPTY, -1);
      }
      block[ret].addTriggerable(obj);
    }
  }
}
