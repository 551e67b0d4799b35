/*
 * Opens the wallet through the user page menu and checks the balance, the recharge history and
 * recharging through Alipay. PayFixture logs in and tops up, and the static PayTask status chooses
 * the Alipay outcome. Values load asynchronously, so each check polls with until.
 */
package com.solreren.workerhome.ui.fragment;

import static com.solreren.workerhome.ui.activity.pay.PayFixture.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;
import com.solreren.workerhome.ui.activity.myself.WalletActivity;
import com.solreren.workerhome.ui.activity.pay.PayFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The wallet from the user page: balance, recharge history and recharge through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static WalletActivity openWallet() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().visible().get();
        ListView menu = user.findViewById(R.id.lv_context);
        // The wallet is the menu row at position 1; its started intent is checked and then built.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Intent started = shadowOf(user).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WalletActivity.class, started).setup().visible().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceShowsTheAccount() throws Exception {
        UserEntity user = PayFixture.login("13400000501");
        // After a 25.5 recharge, the balance text must read 25.5 once loaded; the other button
        // only shows a toast.
        PayFixture.recharge(user, 25.5);

        WalletActivity wallet = openWallet();

        until("balance", () -> "25.5".equals(text(wallet, R.id.mybalance)));
        wallet.findViewById(R.id.preferential).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsThePaidRecharges() throws Exception {
        UserEntity user = PayFixture.login("13400000502");
        PayFixture.recharge(user, 10);
        PayFixture.recharge(user, 20);

        WalletActivity wallet = openWallet();

        ViewGroup history = wallet.findViewById(R.id.linearLayout_rechargeList);
        // Each recharge gives one row, oldest first, showing both the sum paid and the sum
        // credited.
        until("history", () -> history.getChildCount() == 2);
        assertEquals(Arrays.asList("支付 10.0 元", "到账 10.0 元", "支付 20.0 元", "到账 20.0 元"), Arrays.asList(
                ((TextView) history.getChildAt(0).findViewById(R.id.tv_pay_sum)).getText().toString(),
                ((TextView) history.getChildAt(0).findViewById(R.id.tv_recharge_sum)).getText().toString(),
                ((TextView) history.getChildAt(1).findViewById(R.id.tv_pay_sum)).getText().toString(),
                ((TextView) history.getChildAt(1).findViewById(R.id.tv_recharge_sum)).getText().toString()));
    }

    @Test
    public void rechargePaysThroughAlipayAndShowsTheNewBalance() throws Exception {
        PayFixture.login("13400000503");
        WalletActivity wallet = openWallet();
        until("balance", () -> "0.0".equals(text(wallet, R.id.mybalance)));
        TextView amount = wallet.findViewById(R.id.input_wallet);

        // Empty input and 0 are each refused with their own toast before any payment starts.
        wallet.findViewById(R.id.confirmrecharge).performClick();
        assertEquals("输入金额错误", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        wallet.findViewById(R.id.confirmrecharge).performClick();
        assertEquals("输入金额不能为0元", ShadowToast.getTextOfLatestToast());

        amount.setText("30");
        wallet.findViewById(R.id.confirmrecharge).performClick();
        // With the default unpaid status, the Alipay attempt fails and the balance stays 0.0.
        // Status 9000 is set only for the next tap, after which the balance reaches 30.0, and it
        // is restored to 6001 in finally.
        until("unpaid", () -> "支付失败:6001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0", text(wallet, R.id.mybalance));

        PayTask.setResultStatus("9000");
        try {
            wallet.findViewById(R.id.confirmrecharge).performClick();
            until("new balance", () -> "30.0".equals(text(wallet, R.id.mybalance)));
        } finally {
            PayTask.setResultStatus("6001");
        }
    }
}
