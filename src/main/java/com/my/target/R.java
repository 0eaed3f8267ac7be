package com.my.target;

public final class R {
   private R() {}

   public static final class id {
      public static final int nativeads_ad_view = 2131362022;
      public static final int nativeads_advertising = 2131362023;
      public static final int nativeads_age_restrictions = 2131362024;
      public static final int nativeads_call_to_action = 2131362025;
      public static final int nativeads_description = 2131362026;
      public static final int nativeads_disclaimer = 2131362027;
      public static final int nativeads_domain = 2131362028;
      public static final int nativeads_icon = 2131362029;
      public static final int nativeads_media_view = 2131362030;
      public static final int nativeads_rating = 2131362031;
      public static final int nativeads_title = 2131362032;
      public static final int nativeads_votes = 2131362033;

      private id() {}
   }
}
