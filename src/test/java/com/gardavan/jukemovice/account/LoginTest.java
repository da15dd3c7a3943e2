/*
 * Drives the login screens through Robolectric: a password login started from the home screen's My
 * tab, the order of the login form's checks, and a WeChat login that ends in binding a phone. Each
 * test starts activities with the shared helpers and acts on their views. It then reads what
 * reached the test server through request, and the stored prefs through pref and loggedIn. In the
 * WeChat test, order matters: the login screen is started before the callback activity, because
 * the binding's success is also checked by that screen finishing.
 */
package com.gardavan.jukemovice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.BindPhoneActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Log in with phone and password, log in with WeChat and bind a phone. */
public class LoginTest extends AccountTestCase {

    @Test
    public void passwordLoginSavesTheUserAndTheMyTabShowsIt() {
        saveCity();
        // setup() takes MainActivity through create, start and resume. The controller is kept so
        // the test can later pause and resume the same activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.homeMyBtn);
        // Not logged in yet, the My tab shows the logged-out layout.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.unLoginLayout).getVisibility());
        click(main.get(), R.id.loginBtn);
        // started returns the intent the button fired. Robolectric does not launch that activity
        // by itself, so the next line starts it by hand with that intent.
        Intent intent = started(LoginActivity.class);

        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.phoneNumberEdt, "13800000000");
        type(login, R.id.passwordEdt, "abc123456");
        click(login, R.id.agreeCheck);
        click(login, R.id.login_btn);

        // The login request carries the typed phone and password, plus group_id 2, the same group
        // the register and order-remark requests send.
        Map<String, String> sent = request("Api/Login/login");
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("abc123456", sent.get("password"));
        assertEquals("2", sent.get("group_id"));
        // A successful login is followed by a parameters request that carries the token from the
        // login reply.
        sent = request("Api/User/parameters");
        assertEquals("5f2b8c9e41d7a3b6", sent.get("token"));
        assertEquals("1", sent.get("app_type"));
        // Success finishes the login screen and stores the login flag, the token and the typed
        // phone as trueMobile.
        assertTrue(login.isFinishing());
        assertTrue(loggedIn());
        assertEquals("5f2b8c9e41d7a3b6", pref("token"));
        assertEquals("13800000000", pref("trueMobile"));

        // Back on the home screen, the My tab fetches the member info with the new token.
        server.requests.clear();
        // pause().resume() is how the test returns to the home screen. Because the request list
        // was just cleared, the getMemberInfo found next belongs to this return.
        main.pause().resume();
        assertEquals("5f2b8c9e41d7a3b6", request("Api/User/getMemberInfo").get("token"));
        // The member info arrives asynchronously, so the test waits for the name before it checks
        // the points and the logged-in layouts.
        waitFor(() -> text(main.get(), R.id.userName).equals("小明"));
        assertEquals("320", text(main.get(), R.id.integralTv));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.loginLayout).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.exitLoginBtn).getVisibility());
    }

    @Test
    public void loginChecksRunInOrderAndAFailedLoginReenablesTheButtons() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Each row leaves exactly one check failing, in the order the form checks them: an empty
        // phone, a 10-digit phone, an empty password, a 5-character password, then an unticked
        // agreement.
        String[][] steps = {
                // phone, password, agreement ticked, expected toast
                {"", "abc123", "1", "请输入手机号"},
                {"1380000000", "abc123", "1", "请输入正确的手机号"},
                {"13800000000", "", "1", "请输入密码"},
                {"13800000000", "abc12", "1", "密码长度须为6-20位"},
                {"13800000000", "abc123", "0", "请先阅读并同意用户协议和隐私政策"},
        };
        for (String[] step : steps) {
            type(login, R.id.phoneNumberEdt, step[0]);
            type(login, R.id.passwordEdt, step[1]);
            // A click toggles the box, so it is clicked only when its state differs from what the
            // row wants.
            if (((CheckBox) login.findViewById(R.id.agreeCheck)).isChecked() != step[2].equals("1")) {
                click(login, R.id.agreeCheck);
            }
            click(login, R.id.login_btn);
            // Each failed check stops with a toast before anything is sent, which the empty login
            // request list below confirms.
            assertEquals(step[3], toast());
        }
        // The phone field takes at most 11 characters.
        type(login, R.id.phoneNumberEdt, "138000000001");
        // Twelve typed digits leave the first 11.
        assertEquals("13800000000", text(login, R.id.phoneNumberEdt));
        assertTrue(server.received("Api/Login/login").isEmpty());
        // A typed space is dropped, as the keyboard hands it in: styled text, not a String.
        type(login, R.id.passwordEdt, "abc");
        ((EditText) login.findViewById(R.id.passwordEdt)).getText().append(new SpannableStringBuilder(" "));
        assertEquals("abc", text(login, R.id.passwordEdt));

        // The next login gets a reply with code 1 and a message, which the screen is expected to
        // show as a toast.
        answer("Api/Login/login", "{\"code\":1,\"message\":\"密码错误\",\"content\":null}");
        // Twenty characters is the longest password the length check accepts.
        type(login, R.id.passwordEdt, "abcdefghij0123456789");
        // The last step left the agreement unticked, so one click ticks it.
        click(login, R.id.agreeCheck);
        // performClick is called directly so that the button can be checked while the request is
        // still unanswered.
        login.findViewById(R.id.login_btn).performClick();
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        request("Api/Login/login");
        waitFor(() -> "密码错误".equals(toast()));
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        assertTrue(login.findViewById(R.id.wx_login_btn).isEnabled());
        assertFalse(loggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAnswerLogsInThroughBindingAPhone() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.agreeCheck);
        // WeChat is not installed: the request goes nowhere and nothing happens.
        click(login, R.id.wx_login_btn);
        // A null result means no activity was launched.
        assertNull(nextStarted());

        // WeChat's answer, as it starts the app's callback activity.
        WXEntryActivity entry = start(WXEntryActivity.class,
                new Intent().putExtra("errCode", 0).putExtra("code", "071Abc2w3Xy"));
        assertTrue(entry.isFinishing());
        assertEquals("071Abc2w3Xy", request("Api/login/appWechatLogin").get("code"));
        // The WeChat button is enabled again once the server's reply has been handled, which marks
        // the end of that exchange.
        waitFor(() -> login.findViewById(R.id.wx_login_btn).isEnabled());
        Intent intent = started(BindPhoneActivity.class);
        // The reply names a user with no phone yet. Instead of logging in, the app opens phone
        // binding for that user, so no login is stored yet.
        assertEquals("wx_oZk3t5Qm9aL2", intent.getStringExtra("user"));
        assertFalse(loggedIn());

        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.phoneEdt, "13900000000");
        click(bind, R.id.codeBtn);
        // Asking for a code runs the captcha first. The verify request carries the phone, a
        // challenge, and a seccode made of the validate value followed by |jordan.
        Map<String, String> sent = request("api/login/verify");
        assertEquals("13900000000", sent.get("mobile"));
        assertEquals("0c6f2d6c7e1b4e1fa2a3b4c5d6e7f809", sent.get("challenge"));
        assertEquals(sent.get("validate") + "|jordan", sent.get("seccode"));
        // The code button is disabled while its countdown runs.
        assertFalse(bind.findViewById(R.id.codeBtn).isEnabled());

        type(bind, R.id.codeEdt, "135790");
        click(bind, R.id.confirmbtn);
        // The bind request sends the phone, the WeChat user and the typed SMS code.
        sent = request("Api/login/appWechatBindMobile");
        assertEquals("13900000000", sent.get("mobile"));
        assertEquals("wx_oZk3t5Qm9aL2", sent.get("user"));
        assertEquals("135790", sent.get("sms_code"));
        // Once binding succeeds, the bind screen finishes and the token from the reply is stored.
        waitFor(bind::isFinishing);
        assertTrue(loggedIn());
        assertEquals("a41c7e02d95b3f68", pref("token"));
        // LoginEvent closes the login screen too, after reporting the push id.
        assertTrue(login.isFinishing());
        assertEquals("a41c7e02d95b3f68", request("Api/User/parameters").get("token"));
    }

    @Test
    public void weChatRefusalChangesNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // errCode -2 is a refusal, and the callback activity still finishes. idle runs anything it
        // posted, so the empty request list shows that no login call was made.
        assertTrue(start(WXEntryActivity.class, new Intent().putExtra("errCode", -2).putExtra("code", "")).isFinishing());
        idle();
        assertTrue(server.received("Api/login/appWechatLogin").isEmpty());
        assertFalse(login.isFinishing());
    }
}
