/*
 * Robolectric tests of the Welcome screen, judged through passwordFile, the welcome ImageView and
 * the next started activity. A newer picture must be shown and its pictime saved. An unchanged
 * pictime, or a failed check, must keep the stored pictime and the first picture. Having no
 * network must still open the main screen exactly once. The flag extra must decide which extras
 * reach YDHQ_Main.
 */
package com.bravara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.bravara.main.YDHQ_Main;
import com.example.fragmenttabhost_njlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * These are the same passwordFile preferences the app writes. Each test's fresh application
     * starts them empty.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("passwordFile", Context.MODE_PRIVATE);

    /**
     * Polls the main looper until Welcome starts an activity. Returns null if none starts before
     * the helper's time runs out.
     */
    private static Intent mainScreen(Welcome welcome) throws InterruptedException {
        ShadowActivity shadow = shadowOf(welcome);
        Intent[] started = new Intent[1];
        // The lambda stores each poll result in a one-slot array because it cannot assign a local
        // variable. getNextStartedActivity consumes what it returns, so a later poll sees only
        // newer starts.
        MainLooper.idleUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void newPictureIsShownAndItsTimeKeptThenTheMainScreenOpens() throws Exception {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        ImageView image = welcome.findViewById(R.id.welcome_image);
        // Waits for both the saved pictime and the new bitmap, because the two can arrive at
        // different moments.
        MainLooper.idleUntil(() -> prefs.contains("pictime")
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals("20261201", prefs.getString("pictime", null));
        // A bitmap 64 pixels wide is the downloaded picture. The next test expects 48 when nothing
        // new is loaded.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(YDHQ_Main.class.getName(), mainScreen(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void noNewPictureOrAFailedRequestKeepsThePictimeAndStillOpensTheMainScreen() throws Exception {
        // There are two runs: a pictime equal to the one the first test saved, so there is no
        // newer picture, and a value that cannot be a time, which stands for the failed request.
        for (String pictime : new String[]{"20261201", "not-a-time"}) {
            prefs.edit().putString("pictime", pictime).commit();
            Welcome welcome = Robolectric.setupActivity(Welcome.class);
            assertEquals(YDHQ_Main.class.getName(), mainScreen(welcome).getComponent().getClassName());
            ImageView image = welcome.findViewById(R.id.welcome_image);
            // The picture is still 48 wide, so the image the screen started with was left in
            // place.
            assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            // The stored pictime is unchanged in both runs.
            assertEquals(pictime, prefs.getString("pictime", null));
        }
    }

    @Test
    public void withoutANetworkTheFailedRequestOpensTheMainScreenOnlyOnce() throws Exception {
        // Removing the active network leaves the picture check with no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        prefs.edit().putString("pictime", "not-a-time").commit();
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        assertEquals(YDHQ_Main.class.getName(), mainScreen(welcome).getComponent().getClassName());
        // Waiting a second and finding no further start shows the failure path opened the main
        // screen only once.
        Thread.sleep(1000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void flagSelectsTheExtrasPassedToTheMainScreen() throws Exception {
        // With flag "news", url and name are passed on and InfoID is dropped.
        Intent fromNews = mainScreen(start(new Intent().putExtra("flag", "news")
                .putExtra("url", "u").putExtra("name", "n").putExtra("InfoID", "i")));
        assertEquals("news", fromNews.getStringExtra("flag"));
        assertEquals("u", fromNews.getStringExtra("url"));
        assertEquals("n", fromNews.getStringExtra("name"));
        assertFalse(fromNews.hasExtra("InfoID"));
        // With flag "x-rsp-sl", InfoID and flag_from are passed on and url is dropped.
        Intent fromRepair = mainScreen(start(new Intent().putExtra("flag", "x-rsp-sl")
                .putExtra("InfoID", "7").putExtra("flag_from", "f").putExtra("url", "u")));
        assertEquals("x-rsp-sl", fromRepair.getStringExtra("flag"));
        assertEquals("7", fromRepair.getStringExtra("InfoID"));
        assertEquals("f", fromRepair.getStringExtra("flag_from"));
        assertFalse(fromRepair.hasExtra("url"));
    }

    /**
     * buildActivity is used because setupActivity cannot take a custom Intent. setup then runs
     * create, start and resume.
     */
    private static Welcome start(Intent intent) {
        return Robolectric.buildActivity(Welcome.class, intent.setClass(RuntimeEnvironment.getApplication(),
                Welcome.class)).setup().get();
    }
}
