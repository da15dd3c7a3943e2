/*
 * Tests account creation and password reset. Registration waits for the cinema list, takes a
 * cinema, gender and birthday from pickers, sends an SMS code behind a captcha with a 60-second
 * countdown, and ends logged in. The form's checks are walked in order while the cinema list is
 * empty. Password reset starts from the login screen and, on success, logs in and closes that
 * screen too.
 */
package com.gardavan.jukemovice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.ForgetPasswordActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.RegisterActivity;
import com.gardavan.jukemovice.util.SPUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

/** Register, reset a forgotten password. */
public class RegisterTest extends AccountTestCase {

    /**
     * Opens the birthday picker and confirms it on today, returning that date as yyyy-MM-dd.
     */
    private String pickBirthday(RegisterActivity register) {
        click(register, R.id.birthdayLayout);
        return pickToday();
    }

    @Test
    public void registerWithCaptchaSmsCodeAndPickersLogsIn() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        // Nothing can be chosen until the cinema list has arrived and the spinner is gone.
        request("Api/Pub/cinemaList");
        waitFor(() -> register.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);

        click(register, R.id.chooseCinemaBtn);
        RecyclerView cinemas = dialog().findViewById(R.id.recycleCinema);
        // Row 1, the second cinema, is chosen. Its id goes out later as last_cinema_id 12.
        click(row(cinemas, 1, R.id.cinemaLayout));
        assertEquals("星光影城（福田店）", text(register, R.id.cinemaTv));
        click(register, R.id.sexLayout);
        tapInDialog(R.id.girl);
        assertEquals("女", text(register, R.id.sexTv));
        String birthday = pickBirthday(register);
        assertEquals(birthday, text(register, R.id.birthdayTv));

        // The captcha runs in the SDK's offline mode, then the SMS code is sent.
        type(register, R.id.phoneEdt, "13700000000");
        click(register, R.id.codeBtn);
        Map<String, String> sent = request("api/login/verify");
        assertEquals("13700000000", sent.get("mobile"));
        assertEquals("0c6f2d6c7e1b4e1fa2a3b4c5d6e7f809", sent.get("challenge"));
        assertEquals(sent.get("validate") + "|jordan", sent.get("seccode"));
        // A verifyInit request with group_id 2 is also made during the code step.
        assertEquals("2", request("Api/login/verifyInit").get("group_id"));
        assertFalse(register.findViewById(R.id.codeBtn).isEnabled());
        // Right after sending, the button reads 剩余5x秒. Once 60 seconds of main-looper time have
        // passed, it reads 重新获取 and is enabled again.
        assertTrue(text(register, R.id.codeBtn).matches("剩余5\\d秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(register, R.id.codeBtn));
        assertTrue(register.findViewById(R.id.codeBtn).isEnabled());

        type(register, R.id.codeEdt, "482913");
        type(register, R.id.passwordEdt, "abc12345");
        type(register, R.id.userNameEdt, "李华");
        // Tapping the agreement layout ticks the agreement.
        click(register, R.id.register_agreement_layout);
        click(register, R.id.registerbtn);

        sent = request("api/login/register");
        assertEquals("13700000000", sent.get("mobile"));
        assertEquals("482913", sent.get("code"));
        assertEquals("abc12345", sent.get("password"));
        assertEquals("李华", sent.get("nickname"));
        assertEquals("2", sent.get("gender"));
        assertEquals(birthday, sent.get("birth_day"));
        assertEquals("12", sent.get("last_cinema_id"));
        assertEquals("2", sent.get("group_id"));
        // No invitation code was typed, so referee_number is not sent at all.
        assertNull(sent.get("referee_number"));
        assertEquals("c7d1e9a05b4f2836", request("Api/User/parameters").get("token"));
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        assertTrue(loggedIn());
        // Registration also clears isFristLogin.
        assertFalse(new SPUtils(app).getBoolean("isFristLogin", true));
    }

    @Test
    public void registerChecksRunInOrder() throws Exception {
        // An empty cinema list makes choosing a cinema show only a toast.
        answer("Api/Pub/cinemaList", "{\"code\":0,\"content\":{\"cinemas\":[]}}");
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        request("Api/Pub/cinemaList");
        waitFor(() -> register.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        click(register, R.id.chooseCinemaBtn);
        assertEquals("影院列表获取失败，请稍后重试", toast());

        click(register, R.id.codeBtn);
        assertEquals("请输入手机号", toast());
        type(register, R.id.phoneEdt, "1370000000");
        click(register, R.id.codeBtn);
        assertEquals("请输入正确的手机号", toast());

        // Each row leaves exactly the next check failing. The phone row is repeated to show that
        // the register button runs the phone check too. The field's name and text label each
        // assertion message.
        String[][] steps = {
                // field, its text, expected toast of the next submit
                {"phoneEdt", "1370000000", "请输入正确的手机号"},
                {"phoneEdt", "13700000000", "请输入6位验证码"},
                {"codeEdt", "482913", "密码长度须为6-20位"},
                {"passwordEdt", "abc123", "请输入昵称"},
                {"userNameEdt", "李", "昵称不能少于2个字"},
                {"userNameEdt", "李华", "请选择生日"},
        };
        for (String[] step : steps) {
            // The table holds view names, so the id is looked up from its name.
            type(register, app.getResources().getIdentifier(step[0], "id", app.getPackageName()), step[1]);
            click(register, R.id.registerbtn);
            assertEquals(step[0] + " " + step[1], step[2], toast());
        }
        // With a birthday picked, a 2-character invitation code fails. Clearing it leaves only the
        // unticked agreement to fail.
        pickBirthday(register);
        type(register, R.id.invitationCodeEdt, "88");
        click(register, R.id.registerbtn);
        assertEquals("请输入6位邀请码", toast());
        type(register, R.id.invitationCodeEdt, "");
        click(register, R.id.registerbtn);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        // The password field takes at most 20 characters, the invitation code 6.
        type(register, R.id.passwordEdt, "abcdefghij0123456789x");
        // Twenty-one characters are cut to 20.
        assertEquals(20, text(register, R.id.passwordEdt).length());
        // None of the failed submits or code taps sent a register or verifyInit request.
        assertTrue(server.received("api/login/register").isEmpty());
        assertTrue(server.received("Api/login/verifyInit").isEmpty());

        // A 6-character invitation code passes and is sent.
        type(register, R.id.invitationCodeEdt, "JK2024");
        click(register, R.id.register_agreement_layout);
        click(register, R.id.registerbtn);
        Map<String, String> sent = request("api/login/register");
        assertEquals("JK2024", sent.get("referee_number"));
        // With no cinema or gender chosen, both go out as 0.
        assertEquals("0", sent.get("gender"));
        assertEquals("0", sent.get("last_cinema_id"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndLogsIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.forget_password_btn);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, nextStarted());
        click(forget, R.id.codeBtn);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.phoneEdt, "13800000000");
        click(forget, R.id.codeBtn);
        Map<String, String> sent = request("api/login/verify");
        assertEquals("13800000000", sent.get("mobile"));
        // The verify request carries a non-empty validate value from the captcha.
        assertFalse(sent.get("validate").isEmpty());

        click(forget, R.id.confirmbtn);
        assertEquals("请输入6位验证码", toast());
        type(forget, R.id.codeEdt, "246810");
        type(forget, R.id.passwordEdt, "new12");
        click(forget, R.id.confirmbtn);
        // new12 is 5 characters, one short of the minimum.
        assertEquals("密码长度须为6-20位", toast());
        type(forget, R.id.passwordEdt, "new123456");
        click(forget, R.id.confirmbtn);

        sent = request("Api/Login/findPassword");
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("new123456", sent.get("password"));
        assertEquals("246810", sent.get("code"));
        // A successful reset finishes the screen, stores the token from the reply and logs in. The
        // login screen then closes as well.
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        assertTrue(loggedIn());
        assertEquals("9e6a2d4c8b1f7035", pref("token"));
        assertTrue(login.isFinishing());
    }
}
