package com.evdelia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity in Robolectric, its host here (not in the default test run), waits for the
 * config call and prints what the "app_adconfig" preferences hold.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLauncher {
  @Test
  public void start() throws InterruptedException {
    // Sends Log output to the console so the activity's lines show.
    ShadowLog.stream = System.out;
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    SharedPreferences prefs = activity.getSharedPreferences("app_adconfig", Context.MODE_PRIVATE);
    // Waits up to 100 × 100 ms = 10 s. It stops early once the prefs hold something or a line is
    // logged under ContentValues.
    for (int i = 0; i < 100 && prefs.getAll().isEmpty() && ShadowLog.getLogsForTag("ContentValues").isEmpty(); i++) {
      Thread.sleep(100);
    }
    System.out.println("app_adconfig: " + new TreeMap<>(prefs.getAll()));
  }
}
