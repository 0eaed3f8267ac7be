package com.my.target;

import android.util.Log;

/**
 * Writes the ad views' debug log lines.
 */
public class AdLog {
   /**
    * The tests find the stat sender's lines by this tag.
    */
   private static final String TAG = "AdView";

   public static void d(String message) {
      Log.d(TAG, message);
   }
}
