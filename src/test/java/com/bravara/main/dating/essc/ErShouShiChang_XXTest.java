/*
 * Robolectric tests of the ErShouShiChang_XX detail screen, opened with an "ID" extra. They check
 * the text fields, a view count that rises by one on each open, and the call and SMS buttons built
 * from the contact number. They also check that tapping the picture list starts ImagePagerActivity
 * with every URL and the tapped index. An unknown ID closes the loading dialog and leaves the
 * fields empty.
 */
package com.bravara.main.dating.essc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravara.MainLooper;
import com.bravara.utils.Constants;
import com.example.fragmenttabhost_njlg.R;

import library.picturesbrowser.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErShouShiChang_XXTest {

    /**
     * The screen reads its ID from the starting Intent, so one is built explicitly and passed to
     * buildActivity.
     */
    private static ErShouShiChang_XX start(String id) {
        return Robolectric.buildActivity(ErShouShiChang_XX.class,
                new Intent(RuntimeEnvironment.getApplication(), ErShouShiChang_XX.class).putExtra("ID", id))
                .setup().get();
    }

    /**
     * A non-empty price is the signal that the server's reply has been put on screen.
     */
    private static ErShouShiChang_XX open(String id) throws InterruptedException {
        ErShouShiChang_XX item = start(id);
        MainLooper.idleUntil(() -> text(item, R.id.essc_xx_price).length() > 0);
        return item;
    }

    private static String text(ErShouShiChang_XX item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheItemCallsTextsAndOpensItsPictures() throws Exception {
        ErShouShiChang_XX item = open("1");
        assertEquals("【出售】", text(item, R.id.essc_xx_lx));
        assertEquals("九成新自行车", text(item, R.id.essc_xx_bt));
        // The publish time appears already converted to "yyyy-MM-dd HH:mm".
        assertEquals("发布时间：2025-12-01 10:00", text(item, R.id.essc_xx_fbsj));
        assertEquals("150元", text(item, R.id.essc_xx_price));
        assertEquals("王同学", text(item, R.id.essc_xx_linkman));
        // Reads the count shown now, then opens the same item again. Each fetch counts as a view,
        // so the new screen shows one more.
        int views = Integer.parseInt(text(item, R.id.essc_xx_clicks).replace("浏览量：", ""));
        assertEquals("浏览量：" + (views + 1), text(open("1"), R.id.essc_xx_clicks));
        // ID "2" is of the other type, shown with the 【求购】 label.
        assertEquals("【求购】", text(open("2"), R.id.essc_xx_lx));

        ShadowActivity shadow = shadowOf(item);
        item.findViewById(R.id.essc_xx_call).performClick();
        Intent dial = shadow.getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        item.findViewById(R.id.essc_xx_msg).performClick();
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // ACTION_SENDTO with an smsto: URI opens a message to the same contact number.
        assertEquals("smsto:13800000001", sms.getDataString());

        ListView pictures = item.findViewById(R.id.lv_essc_pics);
        // Both of the item's pictures appear as rows in lv_essc_pics.
        assertEquals(2, pictures.getAdapter().getCount());
        // Taps the second picture, position 1.
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        Intent[] browser = new Intent[1];
        // Polls rather than reading once, in case the browser is started from a posted step.
        MainLooper.idleUntil(() -> (browser[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(ImagePagerActivity.class.getName(), browser[0].getComponent().getClassName());
        // The browser receives the tapped position as its starting index and the full URL array,
        // so it can page through every picture.
        assertEquals(1, browser[0].getIntExtra(Constants.EXTRA_IMAGE_INDEX, -1));
        assertArrayEquals(new String[]{"http://campus.example/pic/e91e63.png", "http://campus.example/pic/3f51b5.png"},
                browser[0].getStringArrayExtra(Constants.EXTRA_IMAGE_URLS));
    }

    @Test
    public void anUnknownItemClosesTheProgressDialogAndShowsNothing() throws Exception {
        ErShouShiChang_XX item = start("9");
        // Takes the dialog shown during setup before the request for the unknown item finishes.
        Dialog loading = ShadowDialog.getLatestDialog();
        MainLooper.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        // The title is still empty, so nothing was filled in for the unknown ID.
        assertEquals("", text(item, R.id.essc_xx_bt));
    }
}
