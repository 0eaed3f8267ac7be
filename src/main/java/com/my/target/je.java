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
public class je {
   public static final je qk = N(1000);
   private final Set<Runnable> tasks = new LinkedHashSet<>();
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final int periodMillis;
   private boolean posted;
   private final Runnable tick = new Runnable() {
      @Override
      public void run() {
         for (Runnable task : new ArrayList<>(je.this.tasks)) {
            if (je.this.tasks.contains(task)) {
               task.run();
            }
         }

         // A task may have removed the last task and added one, which posted again: post once.
         je.this.handler.removeCallbacks(this);
         je.this.posted = !je.this.tasks.isEmpty();
         if (je.this.posted) {
            je.this.handler.postDelayed(this, je.this.periodMillis);
         }
      }
   };

   private je(int periodMillis) {
      this.periodMillis = periodMillis;
   }

   public static je N(int millis) {
      return new je(millis);
   }

   public void d(Runnable task) {
      this.tasks.add(task);
      if (!this.posted) {
         this.posted = true;
         this.handler.postDelayed(this.tick, this.periodMillis);
      }
   }

   public void e(Runnable task) {
      this.tasks.remove(task);
      if (this.tasks.isEmpty()) {
         this.posted = false;
         this.handler.removeCallbacks(this.tick);
      }
   }
}
