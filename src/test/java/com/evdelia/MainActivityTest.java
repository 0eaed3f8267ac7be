/*
 * Starts MainActivity under Robolectric with its config request sent to a local MockWebServer
 * through MainActivity.CONFIG_HOST_PROPERTY, then checks what pref_saver reads back. One test
 * expects a served config to be stored. The other expects a 500 reply, and then a body missing a
 * key, to leave values saved earlier unchanged. Replies arrive on a callback after onCreate
 * returns, so the checks poll with await.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdelia.models.StatusModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  static final String CONFIG_PATH = "/adconfig/com.latest.tones.ringtones.HotRingtones.json";

  private final MockWebServer server = new MockWebServer();

  /** The stand-in server's config, which holds every key that StatusModel reads. */
  static JsonObject config() throws Exception {
    // The path is relative to the test JVM's working directory and mirrors the request path under
    // stubs/config-server.
    return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/config-server" + CONFIG_PATH)), "UTF-8"))
            .getAsJsonObject();
  }

  /**
   * Polls every 50 ms for at most 200 tries, about ten seconds, then asserts, so a condition that
   * never turns true fails the test instead of hanging it.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(done.getAsBoolean());
  }

  @Before
  public void setUp() throws Exception {
    server.start();
    // onCreate reads this property once, so it must be set before any activity starts. tearDown
    // clears it so later tests go to the default base URL.
    System.setProperty(MainActivity.CONFIG_HOST_PROPERTY, "http://127.0.0.1:" + server.getPort());
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty(MainActivity.CONFIG_HOST_PROPERTY);
    server.shutdown();
  }

  @Test
  public void startFetchesTheConfigAndStoresIt() throws Exception {
    server.enqueue(new MockResponse().setBody(config().toString()));
    pref_saver saver = new pref_saver(Robolectric.buildActivity(MainActivity.class).setup().get());

    assertEquals(CONFIG_PATH, server.takeRequest(5, TimeUnit.SECONDS).getPath());
    // The request arriving does not mean the save is done, so the test waits for get_reward_status
    // to return true before it reads the stored model.
    await(saver::get_reward_status);
    StatusModel stored = saver.get_statusModel_from_pref();
    assertEquals(3, stored.getRewarded_shown_after());
    assertEquals(Integer.valueOf(10), stored.getMaxIntrestialCount());
    assertFalse(stored.getInAppUpdateTypeIsFlexible());
  }

  @Test
  public void failedCallOrIncompleteConfigKeepsTheStoredValues() throws Exception {
    pref_saver saver = new pref_saver(Robolectric.buildActivity(MainActivity.class).get());
    saver.save_pref(new Gson().fromJson(config(), StatusModel.class));
    JsonObject incomplete = config();
    incomplete.addProperty("rewarded_shown_after", 7);
    incomplete.remove("in_app_update_type_is_flexible");
    server.enqueue(new MockResponse().setResponseCode(500));
    server.enqueue(new MockResponse().setBody(incomplete.toString()));

    // Each pass starts a new activity and waits until the ContentValues tag holds at least as many
    // lines as calls made. It then expects rewarded_shown_after to still be 3, first after the 500
    // reply and then after the body that carries 7 but lacks in_app_update_type_is_flexible.
    for (int call = 1; call <= 2; call++) {
      Robolectric.buildActivity(MainActivity.class).setup();
      final int logged = call;
      await(() -> ShadowLog.getLogsForTag("ContentValues").size() >= logged);
      assertEquals(3, saver.get_crewarded_shown_after());
    }
  }
}
