// Triggerable interface : trigger notify
interface Triggerable {
  /**
   * Called by Block whenever a registered value is set, and by Agent timers.
   */
  void trigger();
}
