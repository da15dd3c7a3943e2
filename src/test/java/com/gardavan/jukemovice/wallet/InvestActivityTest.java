/*
 * Tops up the balance on the invest screen, which is started with 100 as the remaining balance, by
 * recharge card, WeChat or Alipay, and checks the order fields sent to the recharge endpoint. The
 * amount rows come from the server's recharge section. Together, the chosen row, the payment way
 * and the bonus choice decide type, money and send_code.
 */
package com.gardavan.jukemovice.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.activity.InvestActivity;

import org.junit.Test;

import java.util.Map;

/** Topping up the balance. */
public class InvestActivityTest extends WalletTestCase {

    private InvestActivity open() {
        logIn();
        // remain is passed as a double, and the balance label shows it as 100.00.
        return start(InvestActivity.class, new Intent(app, InvestActivity.class).putExtra("remain", 100d));
    }

    /** Types the serial into the recharge card dialog and confirms it. */
    private void confirmCard(String serial) {
        // The serial goes into whichever dialog is showing, and the confirm tap then starts the
        // card top-up.
        type(dialog(), R.id.codeEdt, serial);
        tapInDialog(R.id.confirmBtn);
    }

    @Test
    public void aRechargeCardTopsUpTheBalance() {
        InvestActivity investing = open();
        RecyclerView amounts = investing.findViewById(R.id.recycle);
        waitFor(() -> rows(amounts) == 4);
        assertEquals("100.00", text(investing, R.id.accountBalanceTv));
        // The first amount is chosen at once.
        assertEquals("50.00", text(investing, R.id.investMoneyTv));
        // The charge explanation is requested with the token.
        assertEquals("tok7", request("Api/User/chargeExplain").get("token"));

        click(investing, R.id.chongzhikaBtn);
        assertEquals("充值卡充值", text(dialog(), R.id.titleTv));
        confirmCard("8800123456");

        Map<String, String> fields = request("Api/Order/userRecharge");
        // A card top-up uses type 9 with the serial as code and an empty pass, and sends no money
        // field at all.
        assertEquals("9", fields.get("type"));
        assertEquals("8800123456", fields.get("code"));
        assertEquals("", fields.get("pass"));
        assertEquals("tok7", fields.get("token"));
        assertNull(fields.get("money"));
        waitFor(investing::isFinishing);
        assertEquals("充值成功", toast());
    }

    @Test
    public void weChatAndAlipaySendTheAmountAndItsBonusAndEndUnpaid() {
        InvestActivity investing = open();
        RecyclerView amounts = investing.findViewById(R.id.recycle);
        // 200 offers both bonuses: the coupon is chosen first, the cash back on a tap.
        click(row(amounts, 2, R.id.layout));
        // The 200 row shows 195.00 to pay while the coupon box is ticked.
        assertEquals("195.00", text(investing, R.id.payMoneyTv));
        assertTrue(((CheckBox) investing.findViewById(R.id.sendCouponCheckBox)).isChecked());
        click(investing, R.id.returnMoneyBtn);
        click(investing, R.id.confirmBtn);
        Map<String, String> fields = request("Api/Order/userRecharge");
        // WeChat is type 2, and after the cash back tap send_code is 1.
        assertEquals("2", fields.get("type"));
        assertEquals("200", fields.get("money"));
        assertEquals("1", fields.get("send_code"));
        // WeChat is not installed: nothing is paid and the screen stays.
        idle();
        assertNull(toast());
        assertFalse(investing.isFinishing());

        // Switching to Alipay rebuilds the bonus row (coupon again); 50 has no bonus at all.
        click(investing, R.id.zhifubaoBtn);
        click(investing, R.id.confirmBtn);
        // This is the second recharge request: Alipay is type 1, and send_code is 0 because the
        // switch brought the coupon choice back.
        fields = request("Api/Order/userRecharge", 2);
        assertEquals("1", fields.get("type"));
        assertEquals("0", fields.get("send_code"));
        waitFor(() -> "充值失败".equals(toast()));
        click(row(amounts, 0, R.id.layout));
        click(investing, R.id.confirmBtn);
        fields = request("Api/Order/userRecharge", 3);
        // The 50 row offers no bonus, so send_code is left out rather than sent as 0.
        assertEquals("50", fields.get("money"));
        assertNull(fields.get("send_code"));
        assertFalse(investing.isFinishing());
    }

    @Test
    public void noAmountAnEmptySerialAndARefusedCardStopTheTopUp() throws Exception {
        // An empty section list leaves no amount to choose, so confirm only shows a toast.
        answer("Api/Config/rechargeSection", "{\"code\":0,\"message\":\"\",\"content\":{\"section\":[]}}");
        answer("Api/Order/userRecharge", "{\"code\":1,\"message\":\"充值卡无效或已使用\",\"content\":null}");
        InvestActivity investing = open();
        // Waits for the section request so that the empty list is in place before confirm is
        // tapped.
        request("Api/Config/rechargeSection");
        click(investing, R.id.confirmBtn);
        assertEquals("请选择充值金额", toast());

        click(investing, R.id.chongzhikaBtn);
        // An empty serial is stopped with a toast before any recharge request is made.
        confirmCard("");
        assertEquals("请输入序列号", toast());
        assertTrue(server.received("Api/Order/userRecharge").isEmpty());

        confirmCard("8800000000");
        waitFor(() -> "充值卡无效或已使用".equals(toast()));
        assertFalse(investing.isFinishing());
    }
}
