package com.my.target;

import android.util.Log;

/**
 * Writes the ad views' debug log lines.
 */
public class ah {
   private static final String TAG = "AdView";

   public static void a(String message) {
      Log.d(TAG, message);
   }
}
