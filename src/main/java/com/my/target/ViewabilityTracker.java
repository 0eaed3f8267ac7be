/*
 * Decides when an ad view counts as seen: it must stay at or above a visible-percent threshold for
 * a continuous duration. start holds the view through a weak reference, sends the "render" stat
 * URLs once, checks at once and then lets a Poller rerun check through CheckTask. Each check
 * reports visibility changes to the listener. Once the duration is met it sends the "show" URLs,
 * calls onShown and sets tracked. With stopOnShow, that point also stops polling and later start
 * calls do nothing.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewabilityTracker {
   private final CheckTask checkTask = new CheckTask();
   private WeakReference<View> trackedView;
   private long visibleSinceMillis = 0L;
   private ViewabilityListener listener;
   private final boolean stopOnShow;
   private boolean started;
   private boolean renderSent;
   private boolean visible = false;
   private boolean tracked;
   private final float visiblePercentThreshold;
   private final Poller poller;
   private final long visibleDurationMillis;
   private final StatHolder statHolder;

   public static ViewabilityTracker create(ViewabilityConfig tracking, StatHolder stat) {
      return new ViewabilityTracker(tracking, stat, true);
   }

   public static ViewabilityTracker create(ViewabilityConfig tracking, StatHolder stat, boolean stopOnShow) {
      return new ViewabilityTracker(tracking, stat, stopOnShow);
   }

   /**
    * Returns the visible share as a percent from 0 to 100. Example: a 200x100 view whose visible
    * rectangle is 200x50 gives 10000 / (20000 / 100) = 50.
    */
   public static double getVisiblePercent(View view) {
      if (view == null) {
         return 0.0D;
      } else if (view.getVisibility() != View.VISIBLE) {
         return 0.0D;
      } else if (view.getParent() == null) {
         return 0.0D;
      } else if (view.getAlpha() < 0.5F) {
         return 0.0D;
      } else {
         int viewHeight = view.getHeight();
         int viewWidth = view.getWidth();
         if (viewHeight > 0 && viewWidth > 0) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
               // The int product is formed before widening, so a very large view could overflow.
               double viewArea = viewWidth * viewHeight;
               double visibleArea = rect.width() * rect.height();
               return visibleArea / (viewArea / 100.0D);
            } else {
               return 0.0D;
            }
         } else {
            return 0.0D;
         }
      }
   }

   /**
    * The share is a fraction and the duration is in seconds: 0.5 and 1.0 become a 50 percent
    * threshold and 1000 ms.
    */
   private ViewabilityTracker(ViewabilityConfig config, StatHolder holder, boolean stopOnShow) {
      float checkPeriod = config.getCheckPeriod();
      this.visiblePercentThreshold = config.getVisibleShare() * 100.0F;
      this.visibleDurationMillis = (long)(config.getVisibleDuration() * 1000.0F);
      this.statHolder = holder;
      this.stopOnShow = stopOnShow;
      // A period of exactly 1 second reuses the shared Poller.ONE_SECOND; other periods get
      // their own poller built for that many milliseconds.
      if (checkPeriod == 1.0F) {
         this.poller = Poller.ONE_SECOND;
      } else {
         this.poller = Poller.create((int)(1000.0F * checkPeriod));
      }

   }

   public void setListener(ViewabilityListener listener) {
      this.listener = listener;
   }

   public void start(View view) {
      // Ignored while already running, and after a show has been tracked when stopOnShow is set.
      if (!this.started && (!this.tracked || !this.stopOnShow)) {
         this.started = true;
         // Clears the visibility timer so the duration must be met again from this start.
         this.visibleSinceMillis = 0L;
         this.trackedView = new WeakReference<>(view);
         // renderSent is never cleared, so render URLs go out once per tracker even across stop
         // and start.
         if (!this.renderSent) {
            StatSender.send(this.statHolder.getUrls("render"), view.getContext());
            this.renderSent = true;
         }

         this.check();
         // The first check may already have tracked the show and stopped; adding the task then
         // would restart polling after stop removed it.
         if (!this.tracked || !this.stopOnShow) {
            this.poller.add(this.checkTask);
         }

      }
   }

   public void stop() {
      // Sets visible directly, so the listener is not told; a later check that finds the view
      // visible reports the change again.
      this.visible = false;
      this.started = false;
      this.poller.remove(this.checkTask);
      this.trackedView = null;
   }

   void check() {
      View view = this.trackedView != null ? this.trackedView.get() : null;
      // The weak reference lets the view be collected, and once it is gone tracking stops itself.
      if (view == null) {
         AdLog.d("ViewabilityTracker: tracking view disappeared");
         this.stop();
      } else {
         double visiblePercent = getVisiblePercent(view);
         boolean visible = visiblePercent >= this.visiblePercentThreshold;
         this.updateVisible(visible);
         if (!this.tracked) {
            // Any check below the threshold resets the timer, so the duration must be continuous.
            // Example: threshold 50, duration 1000 ms, one-second polling: 60 percent at t=0
            // stamps the start and 60 percent at t=1000 tracks the show, but a 40 percent check
            // between them restarts the wait.
            if (!this.visible) {
               this.visibleSinceMillis = 0L;
            } else {
               long timeMillis = System.currentTimeMillis();
               if (this.visibleSinceMillis == 0L) {
                  this.visibleSinceMillis = timeMillis;
               }

               if (timeMillis - this.visibleSinceMillis >= this.visibleDurationMillis) {
                  // Without stopOnShow polling and visibility callbacks go on, but tracked keeps
                  // the show from firing twice.
                  if (this.stopOnShow) {
                     this.stop();
                  }

                  this.tracked = true;
                  this.notifyShown(view.getContext());
               }
            }

         }
      }
   }

   private void updateVisible(boolean val) {
      if (this.visible != val) {
         this.visible = val;
         if (this.listener != null) {
            this.listener.onVisibilityChanged(this.visible);
         }
      }

   }

   private void notifyShown(Context context) {
      StatSender.send(this.statHolder.getUrls("show"), context);
      if (this.listener != null) {
         this.listener.onShown();
      }

   }

   class CheckTask implements Runnable {
      @Override
      public void run() {
         check();
      }
   }

   /**
    * Both callbacks are empty by default, so a subclass overrides only what it needs.
    */
   public abstract static class ViewabilityListener {
      public void onVisibilityChanged(boolean isVisible) {
      }

      public void onShown() {
      }
   }
}
