/*
 * Tests the logged-in user's profile flows: editing the nickname, gender, birthday, region and
 * avatar, the rule that a stored birthday cannot change, company certification with three uploaded
 * pictures, and logging off. Before each test, the user is logged in and both storage permissions
 * are granted, so the picture pickers can open the gallery. openProfile starts UserInfoActivity
 * and waits for its member info. Pictures are supplied through pick, and replies are set with
 * answer before the request they are meant for.
 */
package com.gardavan.jukemovice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.CompanyInfoPresenter;
import com.gardavan.jukemovice.ui.activity.CompanyInfoActivity;
import com.gardavan.jukemovice.ui.activity.LogoffUserActivity;
import com.gardavan.jukemovice.ui.activity.ProvinceActivity;
import com.gardavan.jukemovice.ui.activity.ProvinceCityActivity;
import com.gardavan.jukemovice.ui.activity.UserInfoActivity;
import com.gardavan.jukemovice.ui.activity.WebViewActivity;
import com.gardavan.jukemovice.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Profile, company certification, log off. */
public class ProfileTest extends AccountTestCase {

    @Before
    public void loggedInWithStorage() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Waits until the loading layout is gone and the nickname field has text, which shows that the
     * member info reply has been applied.
     */
    private UserInfoActivity openProfile() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        request("Api/User/getMemberInfo");
        waitFor(() -> profile.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && text(profile, R.id.userNameEdt).length() > 0);
        return profile;
    }

    /** Taps the row of this name in a province or city list. */
    private void tapRow(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycle);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.layout(0, 0, 1000, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(text(holder.itemView, R.id.name))) {
                click(holder.itemView.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void profileChangesNicknameGenderBirthdayRegionAndAvatar() throws Exception {
        // This reply leaves birth_day empty, so the birthday is still open to picking and iv1 is
        // shown.
        answer("Api/User/getMemberInfo", "{\"code\":0,\"content\":{\"userInfo\":{\"id\":\"7\",\"nickname\":\"小明\","
                + "\"name\":\"王小明\",\"gender\":\"1\",\"birth_day\":\"\",\"province\":\"广东省\",\"city\":\"深圳市\","
                + "\"desc\":\"周末电影爱好者\",\"mobile\":\"138****0000\",\"avatar\":\"/img/avatar7.jpg\","
                + "\"created_time\":\"1700000000\",\"last_cinema_id\":\"11\"}}}");
        UserInfoActivity profile = openProfile();
        // The member info was requested with the logged-in token.
        assertEquals("tok7", request("Api/User/getMemberInfo").get("token"));
        assertEquals("138****0000", text(profile, R.id.phoneTv));
        // Gender 1 shows as 男, and the province and city are joined with a bullet.
        assertEquals("男", text(profile, R.id.sexTv));
        assertEquals("广东省 • 深圳市", text(profile, R.id.areaTv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv1).getVisibility());

        // A one-character nickname is refused before any request is made.
        type(profile, R.id.userNameEdt, "明");
        click(profile, R.id.confirmBtn);
        assertEquals("昵称不能少于2个字", toast());
        assertTrue(server.received("Api/User/modifyProfile").isEmpty());

        type(profile, R.id.userNameEdt, "小明同学");
        click(profile, R.id.sexLayout);
        tapInDialog(R.id.girl);
        click(profile, R.id.birthdayLayout);
        // Picking today gives an age of 0.
        String today = pickToday();
        assertEquals(today, text(profile, R.id.birthdayTv));
        assertEquals("0岁", text(profile, R.id.ageTv));

        click(profile, R.id.areaBtn);
        ProvinceActivity provinces = start(ProvinceActivity.class, nextStarted());
        // Choosing a province opens the city list with that province in the intent. Choosing a
        // city then closes both lists, and the profile shows the new pair.
        tapRow(provinces, "浙江省");
        Intent intent = nextStarted();
        assertEquals("浙江省", intent.getStringExtra("province"));
        ProvinceCityActivity cities = start(ProvinceCityActivity.class, intent);
        tapRow(cities, "杭州市");
        assertTrue(cities.isFinishing());
        assertTrue(provinces.isFinishing());
        assertEquals("浙江省 • 杭州市", text(profile, R.id.areaTv));

        type(profile, R.id.userDetailsEdt, "爱看科幻片");
        click(profile, R.id.confirmBtn);
        // The save also sends the unchanged fields: name and last_cinema_id come straight from the
        // member info reply, and gender 2 comes from the girl option.
        Map<String, String> sent = request("Api/User/modifyProfile");
        assertEquals("小明同学", sent.get("nickname"));
        assertEquals("2", sent.get("gender"));
        assertEquals(today, sent.get("birth_day"));
        assertEquals("浙江省", sent.get("province"));
        assertEquals("杭州市", sent.get("city"));
        assertEquals("爱看科幻片", sent.get("desc"));
        assertEquals("王小明", sent.get("name"));
        assertEquals("11", sent.get("last_cinema_id"));
        assertEquals("tok7", sent.get("token"));
        waitFor(() -> "资料修改成功".equals(toast()));
        assertEquals(today, pref("birth_day"));

        click(profile, R.id.headLayout);
        pick(profile, "avatar.jpg");
        sent = request("Api/User/modifyAvatar");
        assertEquals("avatar.jpg", sent.get("avatar"));
        assertEquals("tok7", sent.get("token"));
        // The avatar upload sends the file's name, and the path in the reply ends up stored as the
        // avatar pref.
        waitFor(() -> "/img/avatar7_new.jpg".equals(pref("avatar")));
    }

    @Test
    public void aStoredBirthdayCanNeitherBePickedNorSentAgain() {
        // With the default member info, a birthday is already set. iv1 is hidden,
        // ShadowDialog.reset clears the last dialog so that dialog() can return null, and tapping
        // the birthday row opens none.
        UserInfoActivity profile = openProfile();
        assertEquals("1995-06-18", text(profile, R.id.birthdayTv));
        assertEquals(View.GONE, profile.findViewById(R.id.iv1).getVisibility());
        ShadowDialog.reset();
        click(profile, R.id.birthdayLayout);
        assertNull(dialog());
        click(profile, R.id.confirmBtn);
        Map<String, String> sent = request("Api/User/modifyProfile");
        // The save leaves birth_day out but still sends gender and province.
        assertNull(sent.get("birth_day"));
        assertEquals("1", sent.get("gender"));
        assertEquals("广东省", sent.get("province"));
    }

    @Test
    public void companyCertificationUploadsThreePicturesThenSubmits() throws Exception {
        SPUtils sp = new SPUtils(app);
        // The screen reads the certification state from prefs: status 2 shows as 未通过, together
        // with the stored reason and company name.
        sp.putString("cert_name", "深圳星光文化传媒有限公司");
        sp.putString("cert_status", "2");
        sp.putString("reason", "营业执照不清晰");
        CompanyInfoActivity company = start(CompanyInfoActivity.class, new Intent());
        assertEquals("未通过", text(company, R.id.statusTv));
        assertEquals("驳回原因：  营业执照不清晰", text(company, R.id.refusalReasonTv));
        assertEquals("深圳星光文化传媒有限公司", text(company, R.id.companyNameEdt));

        type(company, R.id.companyNameEdt, "");
        click(company, R.id.uploadBtn);
        assertEquals("请输入企业名称", toast());
        type(company, R.id.companyNameEdt, "深圳星光文化传媒有限公司");
        // Each round first submits to see which picture is still missing; the three are demanded
        // in this order. It then sets the upload reply to that slot's path, clears the requests
        // and picks the file. The round ends once the presenter holds that path in one of its
        // three fields.
        String[][] slots = {
                // picture view, its file, the server's path for it, the toast of the next submit
                {"uploadBusinessLicenseIv", "license.jpg", "/cert/7/license.jpg", "请上传营业执照"},
                {"uploadCardFrontIv", "front.jpg", "/cert/7/front.jpg", "请上传身份证正面照片"},
                {"uploadCardBackIv", "back.jpg", "/cert/7/back.jpg", "请上传身份证反面照片"},
        };
        for (String[] slot : slots) {
            click(company, R.id.uploadBtn);
            assertEquals(slot[3], toast());
            answer("Api/user/uploadCert", "{\"code\":0,\"content\":{\"url\":\"" + slot[2] + "\"}}");
            server.requests.clear();
            // The table holds view names, so the id is looked up from its name.
            click(company, app.getResources().getIdentifier(slot[0], "id", app.getPackageName()));
            pick(company, slot[1]);
            Map<String, String> sent = request("Api/user/uploadCert");
            assertEquals(slot[1], sent.get("image"));
            assertEquals("tok7", sent.get("token"));
            CompanyInfoPresenter uploads = company.presenter;
            waitFor(() -> Arrays.asList(uploads.uploadBusinessLicenseStr, uploads.uploadCardFrontStr,
                    uploads.uploadCardBackStr).contains(slot[2]));
        }
        // With all three paths held, the submit sends them with the company name and token, and
        // the screen closes.
        click(company, R.id.uploadBtn);
        Map<String, String> sent = request("Api/user/certification");
        assertEquals("深圳星光文化传媒有限公司", sent.get("name"));
        assertEquals("tok7", sent.get("token"));
        assertEquals("/cert/7/license.jpg", sent.get("business_license"));
        assertEquals("/cert/7/front.jpg", sent.get("id_card_front"));
        assertEquals("/cert/7/back.jpg", sent.get("id_card_contrary"));
        waitFor(company::isFinishing);
        assertEquals("资料已提交，请等待审核", toast());
    }

    @Test
    public void logOffChecksSendsAnSmsCodeAndLogsOut() {
        UserInfoActivity profile = openProfile();
        click(profile, R.id.cancel_user);
        tapInDialog(R.id.confirmExit);
        Intent logoffIntent = nextStarted();
        LogoffUserActivity logoff = start(LogoffUserActivity.class, logoffIntent);
        // The log-off screen loads its notes with the token, and cl_logoff stays hidden until the
        // eligibility check passes.
        assertEquals("tok7", request("api/config/cancellationNotes").get("token"));
        waitFor(() -> text(logoff, R.id.tv_notice).startsWith("注销账号前请确认"));
        assertEquals(View.GONE, logoff.findViewById(R.id.cl_logoff).getVisibility());

        // The first confirm runs the eligibility check. Confirming its dialog reveals the code
        // form with the masked phone and relabels the button.
        click(logoff, R.id.btn_confirm);
        assertEquals("tok7", request("api/user/accountCancellationCheck").get("token"));
        waitFor(() -> dialog() != null && dialog().isShowing());
        tapInDialog(R.id.confirmExit);
        assertEquals(View.VISIBLE, logoff.findViewById(R.id.cl_logoff).getVisibility());
        assertEquals("138****0000", text(logoff, R.id.phoneEdt));
        assertEquals("确认注销", text(logoff, R.id.btn_confirm));

        // The agreement link fetches HTML and opens WebViewActivity with that HTML as its url
        // extra.
        click(logoff, R.id.tv_read_agree);
        request("api/config/cancellationAgreement");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = started(WebViewActivity.class);
        assertTrue(intent.getStringExtra("url").startsWith("<h3>账号注销协议</h3>"));

        // No code is sent until the agreement is ticked. The request then carries a captcha
        // challenge, as the other code requests do.
        click(logoff, R.id.codeBtn);
        assertEquals("您未勾选已阅读并同意协议", toast());
        click(logoff, R.id.agreeCheck);
        click(logoff, R.id.codeBtn);
        Map<String, String> sent = request("api/user/sendSmsByUser");
        assertEquals("tok7", sent.get("token"));
        assertEquals("0c6f2d6c7e1b4e1fa2a3b4c5d6e7f809", sent.get("challenge"));
        waitFor(() -> !logoff.findViewById(R.id.codeBtn).isEnabled());

        // Confirming without a code is refused. With a code, the account is cancelled, the screen
        // finishes, and the login flag and token are cleared.
        click(logoff, R.id.btn_confirm);
        assertEquals("请输入验证码", toast());
        type(logoff, R.id.codeEdt, "246810");
        click(logoff, R.id.btn_confirm);
        sent = request("api/user/accountCancellation");
        assertEquals("246810", sent.get("sms_code"));
        assertEquals("tok7", sent.get("token"));
        waitFor(logoff::isFinishing);
        assertEquals("注销账号成功", toast());
        assertFalse(loggedIn());
        assertNull(pref("token"));

        // The profile screen closes on the log-off screen's result.
        shadowOf(profile).receiveResult(logoffIntent, 1, null);
        assertTrue(profile.isFinishing());
    }
}
