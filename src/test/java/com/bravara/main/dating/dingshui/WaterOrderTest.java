/*
 * Robolectric tests of product ordering. The choice screen loads four products from the server
 * into shangpinlist. Tapping one returns it to XiadanActivity, which lists it in dingdanlistview
 * and keeps it through NoteDao. A later order screen shows the kept product straight away, and
 * choosing the same product again only shows a toast.
 */
package com.bravara.main.dating.dingshui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import TorviTro.NoteDao;

import com.bravara.MainLooper;
import com.example.fragmenttabhost_njlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaterOrderTest {

    /** 商品选择 on the order screen, then a tap on the product at the position given. */
    private static void choose(XiadanActivity order, int position) throws InterruptedException {
        // The click must start ShangpinxuanzeActivity for a result. Robolectric records that
        // request but does not launch it, so the test builds the activity from the recorded
        // intent.
        order.findViewById(R.id.shangpinxuanze).performClick();
        IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        ShangpinxuanzeActivity choice = Robolectric.buildActivity(ShangpinxuanzeActivity.class, request.intent)
                .setup().get();
        ListView products = choice.findViewById(R.id.shangpinlist);
        // The adapter is set only after the product list has arrived, so its presence signals that
        // loading is done.
        MainLooper.idleUntil(() -> products.getAdapter() != null);
        assertEquals(4, products.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter at the same
        // position. The position also serves as the id.
        products.performItemClick(products.getAdapter().getView(position, null, products), position, position);
        assertTrue(choice.isFinishing());
        ShadowActivity shadow = shadowOf(choice);
        // Hands the choice screen's result code and Intent back to the order screen, as the system
        // would after finish.
        shadowOf(order).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String rowName(XiadanActivity order, int position) {
        ListView list = order.findViewById(R.id.dingdanlistview);
        // A fresh row view is built from the adapter, so this works without a layout pass putting
        // children on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.mingzi)).getText()
                .toString();
    }

    @Test
    public void aChosenProductIsListedAndKeptOnce() throws Exception {
        XiadanActivity order = Robolectric.setupActivity(XiadanActivity.class);
        choose(order, 1);
        assertEquals("矿泉水 550ml×24", rowName(order, 0));

        // A second order screen in the same test uses the same database, so the product chosen
        // above is already its first row.
        XiadanActivity again = Robolectric.setupActivity(XiadanActivity.class);
        assertEquals("矿泉水 550ml×24", rowName(again, 0));
        choose(again, 1);
        // Choosing the same product a second time is refused with the toast.
        assertEquals("已有该商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) again.findViewById(R.id.dingdanlistview)).getAdapter().getCount());
        // Only one stored row shows the duplicate was never written.
        assertEquals(1, new NoteDao(again).queryAll().size());
    }

    @Test
    public void productChoiceListsTheServersProductsAndBackCloses() throws Exception {
        ShangpinxuanzeActivity choice = Robolectric.setupActivity(ShangpinxuanzeActivity.class);
        ListView products = choice.findViewById(R.id.shangpinlist);
        MainLooper.idleUntil(() -> products.getAdapter() != null);
        View row = products.getAdapter().getView(0, null, products);
        assertEquals("桶装水 18.9L", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Each price is shown after a label: qvshui-style self-pickup 10 and delivery 12 for the
        // first product.
        assertEquals("自取价格：10", ((TextView) row.findViewById(R.id.ziqvjiage)).getText().toString());
        assertEquals("送水价格：12", ((TextView) row.findViewById(R.id.songshuijiage)).getText().toString());
        choice.findViewById(R.id.back).performClick();
        // The back button simply finishes the choice screen, with no result checked.
        assertTrue(choice.isFinishing());
    }
}
