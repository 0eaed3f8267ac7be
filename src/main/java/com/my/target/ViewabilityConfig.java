package com.my.target;

/**
 * An ad's viewability settings; times are in seconds and the share is a fraction (0.5 = half).
 */
public class ViewabilityConfig {
   private final float checkPeriodSeconds;
   private final float visibleShare;
   private final float visibleDurationSeconds;

   /**
    * Values are stored as given, with no range check, e.g. (0.1, 0.5, 0.3) in the tests.
    */
   public ViewabilityConfig(float checkPeriodSeconds, float visibleShare, float visibleDurationSeconds) {
      this.checkPeriodSeconds = checkPeriodSeconds;
      this.visibleShare = visibleShare;
      this.visibleDurationSeconds = visibleDurationSeconds;
   }

   public float getCheckPeriod() {
      return this.checkPeriodSeconds;
   }

   public float getVisibleShare() {
      return this.visibleShare;
   }

   public float getVisibleDuration() {
      return this.visibleDurationSeconds;
   }
}
