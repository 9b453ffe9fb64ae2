/*
 * Drives the message list screen WoDe_Msgs and its detail screen WoDe_Msg_XX under Robolectric.
 * Each test either stores a login in shared preferences or leaves it out, starts the activity, and
 * then lets MainLooper.idleUntil run until the loaded data shows in the views. The list tests
 * build rows straight from the adapter, where position 0 is the header and the last position is
 * the load-more footer.
 */
package com.bravara.main.wode.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bravara.MainLooper;
import com.bravara.YDHQ_Login;
import com.example.fragmenttabhost_njlg.R;

import library.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WoDe_MsgsTest {

    /**
     * Puts the app in the logged-in state for member mid. commit writes synchronously, so an
     * activity set up right after this already sees the values; a test that skips it runs logged
     * out.
     */
    private static void logIn(String mid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("passwordFile", Context.MODE_PRIVATE).edit()
                .putString("loginState", "true").putString("MID", mid).commit();
    }

    /** The list once the stand-in has answered: header, rows, load-more footer. */
    private static XListView messages(WoDe_Msgs msgs) throws InterruptedException {
        XListView list = msgs.findViewById(R.id.wode_msgs_listview);
        // A count above 2 means at least one message row besides the header and footer; a non-null
        // adapter alone would also match the empty list.
        MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    private static View row(XListView list, int position) {
        // A null convertView makes the adapter build a fresh view that is not attached to the
        // list, so a test can check it and then hand that same object on.
        return list.getAdapter().getView(position, null, list);
    }

    private static void touch(View view, int action, float y) {
        // Down time, x and meta state are fixed, so DOWN at y 10 followed by MOVE and UP at 400
        // makes a 390-pixel downward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void withoutLoginItOpensTheLoginScreen() {
        WoDe_Msgs msgs = Robolectric.setupActivity(WoDe_Msgs.class);
        assertEquals(YDHQ_Login.class.getName(),
                shadowOf(msgs).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertTrue(msgs.isFinishing());
    }

    @Test
    public void listsRefreshesLoadsMoreAndOpensAMessage() throws Exception {
        logIn("1001");
        WoDe_Msgs msgs = Robolectric.setupActivity(WoDe_Msgs.class);
        XListView list = messages(msgs);
        // Five positions are the header, three rows and the footer: CampusServer holds messages
        // 105 down to 101 for member 1001, newest first, and sends three per page.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("通知 5", ((TextView) row(list, 1).findViewById(R.id.msg_item_title)).getText().toString());

        ListAdapter before = list.getAdapter();
        // Pulling down from the top refreshes the list; the refresh installs a new adapter object
        // holding the first page again.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        touch(list, MotionEvent.ACTION_UP, 400);
        MainLooper.idleUntil(() -> list.getAdapter() != before);
        assertNotSame(before, list.getAdapter());
        assertEquals(5, list.getAdapter().getCount());

        // Position 4 is the footer while three rows show; the next page adds 102 and 101, so the
        // count becomes 7 and row 5 is the oldest.
        row(list, 4).performClick();
        MainLooper.idleUntil(() -> list.getAdapter().getCount() > 5);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("通知 1", ((TextView) row(list, 5).findViewById(R.id.msg_item_title)).getText().toString());

        View unread = row(list, 1);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.msg_item_iv).getVisibility());
        // The handler hides the unread mark on the very view passed in. The intent carries the
        // state the message had before reading, "0".
        list.performItemClick(unread, 1, 0);
        assertEquals(View.GONE, unread.findViewById(R.id.msg_item_iv).getVisibility());
        Intent detail = shadowOf(msgs).getNextStartedActivity();
        assertEquals(WoDe_Msg_XX.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("ID"));
        assertEquals("0", detail.getStringExtra("state"));
    }

    @Test
    public void loadMoreWithoutMessagesKeepsTheEmptyList() throws Exception {
        logIn("1002");
        // Member 1002 has no messages, so only the header and footer remain, and position 1 is the
        // footer TextView.
        XListView list = Robolectric.setupActivity(WoDe_Msgs.class).findViewById(R.id.wode_msgs_listview);
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        TextView footer = (TextView) row(list, 1);
        footer.performClick();
        MainLooper.idleUntil(() -> footer.getText().toString().equals("查看更多"));
        assertEquals("查看更多", footer.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theDetailShowsTheMessageWhichIsReadFromThenOn() throws Exception {
        // No login is stored at this point, yet the detail still fetches and shows message 104.
        WoDe_Msg_XX detail = Robolectric.buildActivity(WoDe_Msg_XX.class,
                new Intent(RuntimeEnvironment.getApplication(), WoDe_Msg_XX.class).putExtra("ID", "104")
                        .putExtra("state", "0")).setup().get();
        TextView text = detail.findViewById(R.id.wode_msg_xx_msg);
        MainLooper.idleUntil(() -> text.length() > 0);
        assertEquals("第 4 条通知的内容", text.getText().toString());

        logIn("1001");
        // CampusServer sets state 1 on a message once its text is fetched, so 104 now has its
        // unread mark hidden.
        XListView list = messages(Robolectric.setupActivity(WoDe_Msgs.class));
        Map<?, ?> read = (Map<?, ?>) list.getAdapter().getItem(2);
        assertEquals("104", read.get("ID"));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.msg_item_iv).getVisibility());
        detail.findViewById(R.id.wode_msgs_xx_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
