package com.my.target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The URLs to call for each stat type, such as "render" and "show".
 */
public class StatHolder {
   /**
    * The lists keep add order and duplicates, so a URL added twice is sent twice.
    */
   private final Map<String, List<String>> urlsByType = new HashMap<>();

   public void add(String type, String url) {
      List<String> urls = this.urlsByType.get(type);
      if (urls == null) {
         urls = new ArrayList<>();
         this.urlsByType.put(type, urls);
      }

      urls.add(url);
   }

   /**
    * Returns the URLs of that type, or an empty list when there are none.
    */
   public List<String> getUrls(String type) {
      List<String> urls = this.urlsByType.get(type);
      // The empty list is immutable. Otherwise this is the held list itself, not a copy.
      return urls != null ? urls : Collections.emptyList();
   }
}
