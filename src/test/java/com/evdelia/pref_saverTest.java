/*
 * Tests pref_saver directly on the app_adconfig preferences of an activity that is built but not
 * created, so onCreate and its network call never run. Each test writes raw keys with
 * prefs.edit().apply() and then checks a pref_saver answer. Together they cover the defaults, a
 * saved config round trip, the interstitial counters, the daily limit, the video gate and the
 * rating dialog rules.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdelia.models.StatusModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class pref_saverTest {
  /**
   * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. A timestamp this far back always falls on an earlier
   * calendar day.
   */
  private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;

  private pref_saver saver;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(MainActivity.class).get();
    saver = new pref_saver(activity);
    prefs = activity.getSharedPreferences("app_adconfig", Context.MODE_PRIVATE);
  }

  @Test
  public void storedConfigReadsBackAndDefaultsApplyWithoutOne() throws Exception {
    StatusModel defaults = saver.get_statusModel_from_pref();
    assertEquals(1000, defaults.getRewarded_shown_after());
    assertEquals(Integer.valueOf(1000), defaults.getShowRatingDialougeAfterXImgDloadCount());
    assertEquals(Integer.valueOf(5000), defaults.getMaxIntrestialCount());
    assertTrue(defaults.getInAppUpdateTypeIsFlexible());

    Gson gson = new Gson();
    StatusModel config = gson.fromJson(MainActivityTest.config(), StatusModel.class);
    saver.save_pref(config);
    // Comparing Gson trees checks every serialized field without needing StatusModel to define
    // equals.
    assertEquals(gson.toJsonTree(config), gson.toJsonTree(saver.get_statusModel_from_pref()));
  }

  @Test
  public void interstitialCountsRiseAndTheDailyCountRestartsOnANewDay() {
    saver.update_intrestial_count();
    saver.update_intrestial_count();
    assertEquals(2, saver.get_current_intrestial_shown_count());
    assertEquals(2, prefs.getInt("daily_intrestial_count", 0));

    // A last update time backdated two days makes the next update_intrestial_count see a new day.
    // The total goes on to 3 while the daily count restarts at 1.
    prefs.edit().putLong("last_update_time_limit_rech", System.currentTimeMillis() - TWO_DAYS).apply();
    saver.update_intrestial_count();
    assertEquals(3, saver.get_current_intrestial_shown_count());
    assertEquals(1, prefs.getInt("daily_intrestial_count", 0));

    saver.reset_current_intrestial_shown_count();
    assertEquals(0, saver.get_current_intrestial_shown_count());
  }

  @Test
  public void dailyInterstitialLimitHoldsForTheSameDayOnly() {
    // A daily count of 3 is already above the max of 2, yet ads stay allowed until
    // limit_intrestial_count is set. After that, a backdated timestamp allows them again, because
    // the limit holds only within the same day.
    prefs.edit().putInt("max_intrestial_count", 2).putInt("daily_intrestial_count", 3)
            .putLong("last_update_time_limit_rech", System.currentTimeMillis()).apply();
    assertTrue(saver.should_i_show_intrestial_ads());

    prefs.edit().putBoolean("limit_intrestial_count", true).apply();
    assertFalse(saver.should_i_show_intrestial_ads());

    prefs.edit().putLong("last_update_time_limit_rech", System.currentTimeMillis() - TWO_DAYS).apply();
    assertTrue(saver.should_i_show_intrestial_ads());
  }

  @Test
  public void videoAdsNeedTheSwitchAndEnoughInterstitials() {
    // Two interstitials against a threshold of 2 still give false while rewarded_status is off.
    // With the switch on and the threshold raised to 3, the answer turns true only after the third
    // interstitial.
    prefs.edit().putInt("rewarded_shown_after", 2).apply();
    saver.update_intrestial_count();
    saver.update_intrestial_count();
    assertFalse(saver.should_i_show_video_ads());

    prefs.edit().putBoolean("rewarded_status", true).putInt("rewarded_shown_after", 3).apply();
    assertFalse(saver.should_i_show_video_ads());
    saver.update_intrestial_count();
    assertTrue(saver.should_i_show_video_ads());
  }

  @Test
  public void ratingDialogRules() {
    // With the defaults there is no dialog. With show_rating_dialouge on and show_rating_only_once
    // off, the dialog is expected even though it was already shown.
    assertFalse(saver.should_i_show_rateing_dialouge());

    prefs.edit().putBoolean("show_rating_dialouge", true).putBoolean("is_rating_alreday_shown", true).apply();
    assertTrue(saver.should_i_show_rateing_dialouge());

    // In once-only mode with a count of 2, the rate-dialog counter is below the count after one
    // interstitial and meets it after two.
    prefs.edit().putBoolean("show_rating_only_once", true).putBoolean("is_rating_alreday_shown", false)
            .putBoolean("show_rating_dialouge_after_x_img_dload", true)
            .putInt("show_rating_dialouge_after_x_img_dload_count", 2).apply();
    saver.update_intrestial_count();
    assertFalse(saver.should_i_show_rateing_dialouge());
    saver.update_intrestial_count();
    assertTrue(saver.should_i_show_rateing_dialouge());

    prefs.edit().putBoolean("is_rating_alreday_shown", true).apply();
    assertFalse(saver.should_i_show_rateing_dialouge());
    assertTrue(prefs.getBoolean("is_rating_alreday_shown", false));

    // reset_rating_dia is expected to return false, clear the shown flag and zero the rate-dialog
    // counter, so the next interstitial counts from 1 again.
    prefs.edit().putBoolean("reset_rating_dia", true).apply();
    assertFalse(saver.should_i_show_rateing_dialouge());
    assertFalse(prefs.getBoolean("is_rating_alreday_shown", true));
    assertEquals(0, prefs.getInt("current_intrestial_shown_count_rate_dialouge", -1));

    saver.update_intrestial_count();
    assertEquals(1, prefs.getInt("current_intrestial_shown_count_rate_dialouge", -1));
    assertFalse(saver.should_i_show_rateing_dialouge());
  }
}
