/*
 * Keeps a remote ad and rating configuration in the private preferences file "app_adconfig" and
 * answers show-or-skip questions from it. save_pref copies a StatusModel in, and
 * get_statusModel_from_pref rebuilds one with fixed defaults for unset keys.
 * update_intrestial_count advances three counters and a day stamp after each interstitial, and the
 * should_i_show methods compare those counters with the saved limits. All methods share one
 * SharedPreferences instance, so values written with apply are seen by later reads on it at once.
 */
package com.evdelia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evdelia.models.StatusModel;

import java.util.Calendar;
import java.util.Date;

public class pref_saver {
  private final Context mContext;

  /**
   * Single handle to "app_adconfig"; every read and write in the class goes through it.
   */
  private final SharedPreferences sharedPref;

  public pref_saver(Activity context) {
    sharedPref = context.getSharedPreferences("app_adconfig", Context.MODE_PRIVATE);
    mContext = context;
  }

  /**
   * Writes every config key in one editor transaction. If reading the model throws, for example on
   * a null model, apply is skipped and none of this call's values are stored. The counter keys and
   * the day stamp are not written here, so saving a newly fetched config keeps the running counts.
   */
  public void save_pref(StatusModel model) {

    SharedPreferences.Editor editor = sharedPref.edit();

    try {

      editor.putBoolean("banner_quoteactivity", model.getBannerQuoteactivity());
      editor.putBoolean("intrestial_quoteactivity", model.getIntrestialQuoteactivity());
      editor.putBoolean("banner_singleimagectivity", model.getBannerSingleimagectivity());
      editor.putBoolean("intrestial_singleimagectivity", model.getIntrestialSingleimagectivity());
      editor.putBoolean("intrestial_app_exit", model.getIntrestial_app_exit());
      editor.putBoolean("rewarded_app_exit", model.getRewarded_app_exit());
      editor.putBoolean("rewarded_singleimagectivity", model.getRewarded_singleimagectivity());
      editor.putBoolean("rewarded_status", model.getRewarded_status());
      editor.putInt("rewarded_shown_after", model.getRewarded_shown_after());
      editor.putInt("show_rating_dialouge_after_x_img_dload_count", model.getShowRatingDialougeAfterXImgDloadCount());
      editor.putBoolean("show_rating_dialouge", model.getShowRatingDialouge());
      editor.putBoolean("show_rating_dialouge_after_x_img_dload", model.getShowRatingDialougeAfterXImgDload());
      editor.putBoolean("reset_rating_dia", model.getResetRatingDia());
      editor.putBoolean("show_rating_only_once", model.getShowRatingOnlyOnce());
      editor.putBoolean("limit_intrestial_count", model.getLimitIntrestialCount());
      editor.putInt("max_intrestial_count", model.getMaxIntrestialCount());
      editor.putBoolean("should_show_in_app_updates", model.getShouldShowInAppUpdates());
      editor.putBoolean("in_app_update_type_is_flexible", model.getInAppUpdateTypeIsFlexible());


      editor.apply();

    } catch (Exception e) {
      Log.d("ContentValues", "save_pref: " + e);
    }
  }

  /**
   * Each key has a first-launch default: flags are false except in_app_update_type_is_flexible
   * (true), rewarded_shown_after and the rating threshold are 1000, max_intrestial_count is 5000
   * and the lifetime counter is 0.
   */
  public StatusModel get_statusModel_from_pref() {
    StatusModel m = new StatusModel();
    m.setBannerQuoteactivity(sharedPref.getBoolean("banner_quoteactivity", false));
    m.setBannerSingleimagectivity(sharedPref.getBoolean("banner_singleimagectivity", false));
    m.setIntrestialQuoteactivity(sharedPref.getBoolean("intrestial_quoteactivity", false));
    m.setIntrestialSingleimagectivity(sharedPref.getBoolean("intrestial_singleimagectivity", false));
    m.setIntrestial_app_exit(sharedPref.getBoolean("intrestial_app_exit", false));
    m.setRewarded_app_exit(sharedPref.getBoolean("rewarded_app_exit", false));
    m.setRewarded_singleimagectivity(sharedPref.getBoolean("rewarded_singleimagectivity", false));
    m.setRewarded_status(sharedPref.getBoolean("rewarded_status", false));

    m.setRewarded_shown_after(sharedPref.getInt("rewarded_shown_after", 1000));
    m.setCurrent_intrestial_shown_count(sharedPref.getInt("current_intrestial_shown_count", 0));
    m.setShowRatingDialougeAfterXImgDloadCount(sharedPref.getInt("show_rating_dialouge_after_x_img_dload_count", 1000));
    m.setShowRatingDialouge(sharedPref.getBoolean("show_rating_dialouge", false));
    m.setShowRatingDialougeAfterXImgDload(sharedPref.getBoolean("show_rating_dialouge_after_x_img_dload", false));
    m.setResetRatingDia(sharedPref.getBoolean("reset_rating_dia", false));
    m.setShowRatingOnlyOnce(sharedPref.getBoolean("show_rating_only_once", false));
    m.setLimitIntrestialCount(sharedPref.getBoolean("limit_intrestial_count", false));
    m.setShouldShowInAppUpdates(sharedPref.getBoolean("should_show_in_app_updates", false));
    m.setInAppUpdateTypeIsFlexible(sharedPref.getBoolean("in_app_update_type_is_flexible", true));

    m.setMaxIntrestialCount(sharedPref.getInt("max_intrestial_count", 5000));


    return m;
  }

  /**
   * Increments the lifetime count and the rating-dialog count, each from its own stored value. The
   * daily count restarts at 1 on a new day, and the day stamp is refreshed every time.
   */
  public void update_intrestial_count() {

    SharedPreferences.Editor editor = sharedPref.edit();
    int value = sharedPref.getInt("current_intrestial_shown_count", 0);
    int daily = sharedPref.getInt("daily_intrestial_count", 0);

    try {
      editor.putInt("current_intrestial_shown_count", value + 1);


      editor.putInt("current_intrestial_shown_count_rate_dialouge", sharedPref.getInt("current_intrestial_shown_count_rate_dialouge", 0) + 1);



      // checksameday still reads the stamp from the previous show, because the edits above are not
      // applied until the end. Example: a stamp from yesterday with daily 7 gives daily 1; a stamp
      // from today gives 8.
      if (checksameday()){
        editor.putInt("daily_intrestial_count",daily+1);
        editor.putLong("last_update_time_limit_rech", System.currentTimeMillis());
      }else{
        editor.putInt("daily_intrestial_count",1);
        editor.putLong("last_update_time_limit_rech", System.currentTimeMillis());
      }



      editor.apply();

    } catch (Exception e) {
      Log.d("ContentValues", "save_pref: " + e);
    }
  }

  public boolean get_reward_status() {
    return sharedPref.getBoolean("rewarded_status", false);
  }

  public int get_current_intrestial_shown_count() {
    return sharedPref.getInt("current_intrestial_shown_count", 0);
  }

  public void reset_current_intrestial_shown_count() {
    SharedPreferences.Editor editor = sharedPref.edit();
    try {
      editor.putInt("current_intrestial_shown_count", 0);

      editor.apply();

    } catch (Exception e) {
      Log.d("ContentValues", "save_pref: " + e);
    }
  }

  public int get_crewarded_shown_after() {
    return sharedPref.getInt("rewarded_shown_after", 1000);
  }



  public boolean should_i_show_video_ads() {

    // True when rewarded ads are enabled and the lifetime counter has reached the threshold.
    // Example: threshold 3 with counter 2 gives false, and with counter 3 gives true.
    return get_reward_status() && get_crewarded_shown_after() <= get_current_intrestial_shown_count();

  }
  
  /**
   * With the download-count gate off this always passes; otherwise the rating counter must reach
   * its threshold, so 4 against 5 fails and 5 passes.
   */
  public boolean get_interstilal_rating_value(){

    if (sharedPref.getBoolean("show_rating_dialouge_after_x_img_dload", false)){
      return (sharedPref.getInt("current_intrestial_shown_count_rate_dialouge", 0)>=sharedPref.getInt("show_rating_dialouge_after_x_img_dload_count", 1000));
    }else{
      return true;
    }
    
  }
  
  /**
   * Without show_rating_only_once the dialog is offered on every call once show_rating_dialouge is
   * set. In once-only mode it is offered when the gate passes and is_rating_alreday_shown is not
   * set.
   */
  public boolean should_i_show_rateing_dialouge() {
    if (sharedPref.getBoolean("show_rating_dialouge", false)) {
      if (sharedPref.getBoolean("show_rating_only_once", false)) {
        
        
        
        if (get_interstilal_rating_value()){
          if (sharedPref.getBoolean("is_rating_alreday_shown", false)) {
            // This query has side effects: with reset_rating_dia set it clears the shown flag and
            // the rating counter but still returns false. The dialog can come back only after the
            // counter climbs to the threshold again.
            if (sharedPref.getBoolean("reset_rating_dia", false)){
              SharedPreferences.Editor editor = sharedPref.edit();
              editor.putBoolean("is_rating_alreday_shown",false);
              editor.putInt("current_intrestial_shown_count_rate_dialouge",0);
              editor.apply();
            }
            return false;
          } else {
            return true;
          }
        }else{
          return false;
        }
        
        

      } else {
        return true;
      }

    } else {
      return false;
    }
  }

  public boolean should_i_show_intrestial_ads(){
    if (sharedPref.getBoolean("limit_intrestial_count",false)){
      // Strict greater-than: with max 5 the sixth show is allowed, since daily is 5 before it, and
      // later calls are blocked once daily reaches 6. A stamp from an earlier day lifts the block
      // even before update_intrestial_count resets daily to 1.
      if (sharedPref.getInt("daily_intrestial_count",0)>sharedPref.getInt("max_intrestial_count",5000)){
        return !checksameday();
      }else{
        return true;
      }
    }else{
      return true;
    }
  }

  /**
   * Compares day of year and year in the default Calendar time zone. With no stored stamp the
   * default 0 is the epoch, so the result is false for any current date; any exception also gives
   * false.
   */
  public Boolean checksameday(){
    try {
      Date presentDate = new Date(System.currentTimeMillis());
      Date storedDate = new Date(sharedPref.getLong("last_update_time_limit_rech",0));
      Calendar pr_cal = Calendar.getInstance();
      Calendar lst_cal = Calendar.getInstance();
      pr_cal.setTime(presentDate);
      lst_cal.setTime(storedDate);
      return pr_cal.get(Calendar.DAY_OF_YEAR) == lst_cal.get(Calendar.DAY_OF_YEAR)
              && pr_cal.get(Calendar.YEAR) == lst_cal.get(Calendar.YEAR);
    }catch (Exception e){
      return false;
    }

  }

}
