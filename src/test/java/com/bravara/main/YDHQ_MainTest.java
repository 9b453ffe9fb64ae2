/*
 * Checks that each main-screen button starts its own activity. It clicks them in turn and reads
 * the class of the next started Intent from the shadow.
 */
package com.bravara.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.bravara.main.dating.dingshui.XiadanActivity;
import com.bravara.main.wode.msg.WoDe_Msgs;
import com.example.fragmenttabhost_njlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YDHQ_MainTest {

    @Test
    public void leadsToWaterOrderAndMyMessages() {
        YDHQ_Main main = Robolectric.setupActivity(YDHQ_Main.class);
        ShadowActivity shadow = shadowOf(main);
        // getNextStartedActivity removes what it returns, so the second read sees only the second
        // click's Intent.
        main.findViewById(R.id.main_dingshui).performClick();
        assertEquals(XiadanActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_msgs).performClick();
        assertEquals(WoDe_Msgs.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
