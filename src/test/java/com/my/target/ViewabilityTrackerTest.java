/*
 * Runs ViewabilityTracker on views inside a FrameLayout root of a started activity. Checks run
 * every 0.1 s and a view must stay visible for 0.3 s. Listener calls are recorded in events, and
 * stat requests go to a local MockWebServer. The tests cover a fully visible view, views held
 * below the threshold by clipping or alpha, stopping right after start, and a stat sent to a
 * server that is down.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {
   private final MockWebServer server = new MockWebServer();
   private final List<String> events = new ArrayList<>();
   private FrameLayout root;

   @Before
   public void setUp() throws Exception {
      this.server.start();
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      this.root = new FrameLayout(activity);
      activity.setContentView(this.root);
   }

   @After
   public void tearDown() throws Exception {
      this.server.shutdown();
   }

   private static View addView(ViewGroup parent, int width, int height) {
      View view = new View(parent.getContext());
      parent.addView(view, new FrameLayout.LayoutParams(width, height));
      return view;
   }

   private ViewabilityTracker track(View view, float share) {
      StatHolder stats = new StatHolder();
      stats.add("render", this.server.url("/render").toString());
      stats.add("show", this.server.url("/show").toString());
      ViewabilityTracker tracker = ViewabilityTracker.create(new ViewabilityConfig(0.1F, share, 0.3F), stats);
      tracker.setListener(new ViewabilityTracker.ViewabilityListener() {
         @Override
         public void onVisibilityChanged(boolean isVisible) {
            events.add("visible " + isVisible);
         }

         @Override
         public void onShown() {
            events.add("shown");
         }
      });
      // Work already queued on the main looper runs before tracking begins.
      ShadowLooper.idleMainLooper();
      tracker.start(view);
      return tracker;
   }

   /** The tracker reads real time while its poller runs on the main looper: both must pass. */
   private static void pass(int millis) throws InterruptedException {
      // Each step sleeps 50 ms of real time and then advances the paused looper by the same 50 ms.
      // An 800 ms call makes 16 steps, so at a 0.1 s period the poller gets about eight ticks.
      for (int i = 0; i < millis / 50; i++) {
         Thread.sleep(50);
         ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      }
   }

   @Test
   public void viewVisibleForTheDurationIsShownOnceAndStatsAreSent() throws Exception {
      this.track(addView(this.root, 100, 100), 0.5F);
      pass(800);

      // 800 ms is well beyond the 0.3 s duration, so the view is reported visible first and shown
      // after that, each exactly once.
      assertEquals(Arrays.asList("visible true", "shown"), this.events);
      HashSet<String> paths = new HashSet<>();
      // Stats go out on a background thread, so the two requests can arrive in either order. The
      // set ignores order, and the request count of 2 rules out repeats.
      paths.add(this.server.takeRequest(5, TimeUnit.SECONDS).getPath());
      paths.add(this.server.takeRequest(5, TimeUnit.SECONDS).getPath());
      assertEquals(new HashSet<>(Arrays.asList("/render", "/show")), paths);
      assertEquals(2, this.server.getRequestCount());
   }

   @Test
   public void viewBelowTheThresholdIsNeverShown() throws Exception {
      // The 100×50 parent clips its 100×100 child to half its area, below the 0.6 share. The
      // second view is fully laid out but at alpha 0.4, and neither view is expected to raise any
      // event.
      FrameLayout halfHigh = new FrameLayout(this.root.getContext());
      this.root.addView(halfHigh, new FrameLayout.LayoutParams(100, 50));
      this.track(addView(halfHigh, 100, 100), 0.6F);
      View faded = addView(this.root, 100, 100);
      faded.setAlpha(0.4F);
      this.track(faded, 0.5F);
      pass(800);

      assertEquals(new ArrayList<String>(), this.events);
   }

   @Test
   public void stopEndsThePolling() throws Exception {
      // Stopping right after start still leaves the first visibility event, but no shown event
      // follows while time passes.
      this.track(addView(this.root, 100, 100), 0.5F).stop();
      pass(800);

      assertEquals(Arrays.asList("visible true"), this.events);
   }

   @Test
   public void failedStatIsLoggedNotThrown() throws Exception {
      StatHolder stats = new StatHolder();
      stats.add("render", this.server.url("/render").toString());
      // With the server down the GET fails, so StatSender logs under the AdView tag instead of
      // throwing. The loop waits up to about five seconds (100 × 50 ms) for that line.
      this.server.shutdown();
      StatSender.send(stats.getUrls("render"), this.root.getContext());

      for (int i = 0; i < 100 && ShadowLog.getLogsForTag("AdView").isEmpty(); i++) {
         Thread.sleep(50);
      }
      assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.contains("failed"));
   }
}
