/*
 * Sends each URL in the list a GET request on one new background thread, one after another in list
 * order, and logs each response code or exception through AdLog. It takes lists such as
 * StatHolder.getUrls returns.
 */
package com.my.target;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends stats: each URL gets an HTTP GET off the main thread. A failure is only logged.
 */
public class StatSender {
   public static void send(List<String> stats, Context context) {
      // The copy keeps the worker thread's list apart from the caller's, and an empty list starts
      // no thread at all.
      final List<String> urls = new ArrayList<>(stats);
      if (urls.isEmpty()) {
         return;
      }

      new Thread(new Runnable() {
         @Override
         public void run() {
            for (String url : urls) {
               send(url);
            }
         }
      }).start();
   }

   private static void send(String url) {
      try {
         HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
         try {
            connection.setRequestMethod("GET");
            // getResponseCode is the call that sends the request and waits for the reply.
            AdLog.d("stat " + url + " answered " + connection.getResponseCode());
         } finally {
            connection.disconnect();
         }
      } catch (Exception e) {
         AdLog.d("stat " + url + " failed: " + e);
      }
   }
}
