/*
 * Retrofit service with one GET call that loads a StatusModel from a fixed absolute URL.
 */
package com.evdelia;

import com.evdelia.models.StatusModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Httprequest {
  @GET("https://config.example/adconfig/com.latest.tones.ringtones.HotRingtones.json")
  Call<StatusModel> adsss();
}
