package com.evdelia;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.evdelia.models.StatusModel;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the remote ad configuration and stores it with pref_saver. A failed call or an empty
 * body is only logged, so the stored values remain.
 */
public class MainActivity extends Activity {

  /**
   * The setting: a "scheme://host:port" that the config request is sent to, with the same path.
   */
  public static final String CONFIG_HOST_PROPERTY = "adconfig.host";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final pref_saver saver = new pref_saver(this);

    OkHttpClient.Builder client = new OkHttpClient.Builder();
    // Unset or empty keeps requests on the base URL. The tests set it to a local server before the
    // activity starts.
    String host = System.getProperty(CONFIG_HOST_PROPERTY);
    if (host != null && !host.isEmpty()) {
      // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad setting fails
      // onCreate.
      final HttpUrl target = HttpUrl.get(host);
      client.addInterceptor(chain -> {
        // Only scheme, host and port are swapped, so path and query stay and the other server gets
        // the same config path.
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
      });
    }

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://config.example/")
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    retrofit.create(Httprequest.class).adsss().enqueue(new Callback<StatusModel>() {
      @Override
      public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
        // Retrofit leaves the body null on a non-2xx answer, so only a parsed body reaches
        // save_pref.
        if (response.body() != null) {
          saver.save_pref(response.body());
        } else {
          // The tests wait for a log line under this tag to know that a call has finished.
          Log.d("ContentValues", "adsss: HTTP " + response.code());
        }
      }

      @Override
      public void onFailure(Call<StatusModel> call, Throwable t) {
        Log.d("ContentValues", "adsss: " + t);
      }
    });
  }
}
