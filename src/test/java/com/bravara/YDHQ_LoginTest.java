/*
 * Robolectric tests that fill in and submit the login screen against the login endpoint, once with
 * a refused password and once with an accepted one. Each test checks the toast, whether the screen
 * finishes and what reaches passwordFile.
 */
package com.bravara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.fragmenttabhost_njlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YDHQ_LoginTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("passwordFile", Context.MODE_PRIVATE);

    /**
     * setupActivity runs create, start and resume, so the button's listener is registered before
     * performClick.
     */
    private static YDHQ_Login logIn(String password) {
        YDHQ_Login login = Robolectric.setupActivity(YDHQ_Login.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("student");
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void aRefusedPasswordIsSaidAndKeepsNoLogin() throws Exception {
        YDHQ_Login login = logIn("wrong");
        // Waits for any toast at all, then compares its text with the server's msg.
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The server's msg for a wrong password reaches the toast unchanged.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No loginState key shows the errcode branch wrote nothing to passwordFile.
        assertFalse(prefs.contains("loginState"));
    }

    @Test
    public void aGoodPasswordKeepsTheLoginAndCloses() throws Exception {
        YDHQ_Login login = logIn("123456");
        // finish is called only on errcode "0", so waiting for isFinishing waits for the success
        // branch.
        MainLooper.idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("true", prefs.getString("loginState", null));
        // "1001" is the MID from the server reply, stored as a string next to loginState.
        assertEquals("1001", prefs.getString("MID", null));
    }
}
