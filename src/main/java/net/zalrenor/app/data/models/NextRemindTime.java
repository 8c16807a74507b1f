package net.zalrenor.app.data.models;

/**
 * The class represents the next time scheduled reminder
 */
public final class NextRemindTime {
  /**
   * Duration until the next reminder fires; the unit is whatever the caller supplied, as nothing
   * here converts it.
   */
  private final long duration;

  public NextRemindTime(long duration) {
    this.duration = duration;
  }

  public final long getDuration() {
    return this.duration;
  }
}
