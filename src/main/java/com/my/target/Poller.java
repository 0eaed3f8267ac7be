package com.my.target;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runs its tasks on the main thread once a period while it holds any; with none left it stops
 * posting. A task may remove itself while it runs.
 */
public class Poller {
   /**
    * A shared instance, so tasks added to it run from one tick.
    */
   public static final Poller ONE_SECOND = create(1000);
   private final Set<Runnable> tasks = new LinkedHashSet<>();
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final int periodMillis;
   /**
    * True while a tick is queued. It keeps add from posting a second tick.
    */
   private boolean posted;
   private final Runnable tick = new Runnable() {
      @Override
      public void run() {
         // Iterates over a copy so tasks may add or remove during the run. The contains check
         // skips a task removed earlier in the same tick.
         for (Runnable task : new ArrayList<>(tasks)) {
            if (tasks.contains(task)) {
               task.run();
            }
         }

         // A task may have removed the last task and added one, which posted again: post once.
         handler.removeCallbacks(this);
         posted = !tasks.isEmpty();
         if (posted) {
            handler.postDelayed(this, periodMillis);
         }
      }
   };

   private Poller(int periodMillis) {
      this.periodMillis = periodMillis;
   }

   public static Poller create(int millis) {
      return new Poller(millis);
   }

   public void add(Runnable task) {
      this.tasks.add(task);
      if (!this.posted) {
         this.posted = true;
         this.handler.postDelayed(this.tick, this.periodMillis);
      }
   }

   public void remove(Runnable task) {
      this.tasks.remove(task);
      // With the last task gone, the queued tick is dropped so nothing runs on an empty set.
      if (this.tasks.isEmpty()) {
         this.posted = false;
         this.handler.removeCallbacks(this.tick);
      }
   }
}
