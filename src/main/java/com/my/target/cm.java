package com.my.target;

/**
 * An ad's viewability settings: how often to check and how long the view must show, both in
 * seconds, and the share of the view that must show, as a fraction (0.5 = half).
 */
public class cm {
   private final float checkPeriodSeconds;
   private final float visibleShare;
   private final float visibleDurationSeconds;

   public cm(float checkPeriodSeconds, float visibleShare, float visibleDurationSeconds) {
      this.checkPeriodSeconds = checkPeriodSeconds;
      this.visibleShare = visibleShare;
      this.visibleDurationSeconds = visibleDurationSeconds;
   }

   public float bG() {
      return this.checkPeriodSeconds;
   }

   public float bH() {
      return this.visibleShare;
   }

   public float bI() {
      return this.visibleDurationSeconds;
   }
}
