/*
 * The host's part of the start, standing in for a phone: runs the app under Robolectric from its
 * launcher activity (or from the activity named by -Dactivity, with the string extras of
 * -Dextras=KEY=VALUE,...) and prints each screen that opens with its visible texts, following the
 * screens the app opens until none opens for 5 s. It is compiled with the tests; stubs/campus runs
 * it beside the campus stand-in, as the README shows.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", "com.bravara.Welcome"));
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity screen = open(intent);
        long quiet = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                print(screen);
                // The screen left behind is neither paused nor stopped here, unlike on a device,
                // where starting an activity pauses and stops the one below it. A screen that
                // finishes never brings the previous one back.
                screen = open(next);
                quiet = System.currentTimeMillis() + 5000;
            }
        }
        print(screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("start " + intent);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent()
                .getClassName()), intent).setup().get();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
