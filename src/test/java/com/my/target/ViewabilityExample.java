package com.my.target;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example, not in the default test run: an ad view in an activity, tracked until it is shown. Its
 * "render" and "show" stats go to -Dstats.base, a local server standing in for the ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityExample {
   @Test
   public void trackAnAdView() throws InterruptedException {
      ShadowLog.stream = System.out;
      // Defaults to a local port. With nothing listening there, the stat calls only log failures.
      String base = System.getProperty("stats.base", "http://127.0.0.1:8000");
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      View adView = new View(activity);
      activity.setContentView(adView, new ViewGroup.LayoutParams(200, 100));

      StatHolder stats = new StatHolder();
      stats.add("render", base + "/render");
      stats.add("show", base + "/show");
      ViewabilityTracker tracker = ViewabilityTracker.create(new ViewabilityConfig(0.2F, 0.5F, 1.0F), stats);
      tracker.setListener(new ViewabilityTracker.ViewabilityListener() {
         @Override
         public void onVisibilityChanged(boolean isVisible) {
            System.out.println("visibility changed: " + isVisible);
         }

         @Override
         public void onShown() {
            System.out.println("shown");
         }
      });
      // Drains pending main-looper work before tracking starts.
      ShadowLooper.idleMainLooper();
      tracker.start(adView);
      // 20 × 100 ms ≈ 2 s of both real and looper time, past the 1 s visible duration checked
      // every 0.2 s.
      for (int i = 0; i < 20; i++) {
         Thread.sleep(100);
         ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      }
      // Gives the stat thread time to finish its requests before the test ends.
      Thread.sleep(500);
   }
}
