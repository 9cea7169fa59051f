/*
 * Holds one named value with its expiry time and priority, plus the Triggerable objects to wake
 * whenever the value is set. Every setValue overload first updates validity and priority and then
 * goes through assignAndTrigger, so triggers run after the new metadata is in place.
 */
import java.util.Vector;

// Block: basic communication unit
public class Block {
  private String name;       // name of data
  private Object value;      // data value
  /**
   * 0 means valid forever, -1 marks a placeholder made by Space.registerTrigger, anything else is
   * an absolute millisecond timestamp compared against Space.getTimestamp.
   */
  private double validity;   // expiry timestamp
  private float priority;    // data priority
  /**
   * Survives value changes, so registrations made before the first real write keep working.
   */
  private Vector<Triggerable> objects; // objects receiving triggers

  // assign a new value to data block
  private void assign(Object object) {
    value = object;
  }

  public Block(String name, Object object, double validity, float priority) {
    this.name = name;
    assign(object);
    this.validity = validity;
    this.priority = priority;
    objects = new Vector<Triggerable>();
  }

  public Block(String name, Object object, double validity) {
    this.name = name;
    assign(object);
    this.validity = validity;
    this.priority = 1;
    objects = new Vector<Triggerable>();
  }

  public Block(String name, Object object) {
    this.name = name;
    assign(object);
    this.validity = 0; // valid forever
    this.priority = 1;
    objects = new Vector<Triggerable>();
  }

  // get name
  public String getName() {
    return name;
  }

  // get value
  public Object getValue() {
    return value;
  }

  // get validity
  public double getValidity() {
    return validity;
  }

  // get priority
  public double getPriority() {
    return priority;
  }

  // set value of the block; notify registered triggers of a change
  public void assignAndTrigger(Object object) {
    assign(object);
    for (int i = 0; i < objects.size(); i++) {
      objects.get(i).trigger();
    }
  }
  public void setValue(Object object) {
    // A plain set makes the value permanent with priority 1, dropping any earlier expiry.
    validity = 0;
    priority = 1.0f;
    assignAndTrigger(object);
  }

  public void setValue(Object object, double validity) {
    this.validity = validity;
    priority = 1.0f;
    assignAndTrigger(object);
  }

  public void setValue(Object object, double validity, float priority) {
    this.validity = validity;
    this.priority = priority;
    assignAndTrigger(object);
  }

  // match name
  public boolean matchName(String name) {
    return this.name.equals(name);
  }

  // add Triggerable object
  public void addTriggerable(Triggerable t) {
    // Duplicates are skipped via equals, so one agent is triggered once per change even if
    // registered twice.
    if (!objects.contains(t))
      objects.add(t);
  }
}
