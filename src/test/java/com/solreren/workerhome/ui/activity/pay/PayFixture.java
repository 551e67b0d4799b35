package com.solreren.workerhome.ui.activity.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.api.OrderInfoApi;
import com.solreren.workerhome.entity.SetServiceOrderEntity;
import com.solreren.workerhome.entity.UserAccountEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.util.RsaUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The pay area's tests: a logged-in user, orders and money made on the backend through the api controllers. */
public final class PayFixture {

    public static final String IMG = "http://127.0.0.1:18080/img/worker";

    private PayFixture() {
    }

    /** Logs the mobile in and stores what LoginCallback stores, so the screens see a logged-in user. */
    public static UserEntity login(String mobile) throws Exception {
        UserEntity user = TestBackend.login(mobile);
        PrefsHelper.getInstance().setUserId(user.userID);
        PrefsHelper.currentUser = user.userInfo;
        PrefsHelper.getInstance().saveUser();
        return user;
    }

    public static String sign(UserEntity user) {
        return RsaUtil.encryptString(user.userID, user.userInfo.token);
    }

    /** A service order (air conditioner repair, 80.0) with the memo and photos; its number. */
    public static String order(UserEntity user, String memo, String address, String... photos) throws Exception {
        List<String> urls = Arrays.asList(photos);
        SetServiceOrderEntity made = (SetServiceOrderEntity) TestBackend.await(callback -> new OrderController()
                .setServiceOrder(TestBackend.url(), user.userID, sign(user), "101", memo, address,
                        user.userInfo.mobile, "王五", "2030-01-01 10:00", urls, null, "FsSetServiceOrder", callback));
        assertTrue(made.getErrorMsg(), made.success);
        return made.outDTO.orderNo;
    }

    /** Puts the worker on the order (status 2, payable to that worker). */
    public static void assign(UserEntity user, String orderNo, String workerId) throws Exception {
        UserOrderEntity reply = (UserOrderEntity) TestBackend.await(callback -> new OrderController().assignWorkers(
                TestBackend.url(), user.userID, sign(user), orderNo, Arrays.asList(workerId), "FsSetOrderWorker",
                callback));
        assertTrue(reply.getErrorMsg(), reply.success);
    }

    /** The order paid through the payment service (status 3). */
    public static void paid(UserEntity user, String orderNo, double sum) throws Exception {
        UserOrderEntity reply = (UserOrderEntity) TestBackend.await(callback -> new OrderController().payOrder(
                TestBackend.url(), user.userID, orderNo, sign(user), sum, "", "", "2", "FsPayOrder", callback));
        assertTrue(reply.getErrorMsg(), reply.success);
    }

    /** The amount recharged and confirmed paid, as the wallet does. */
    public static void recharge(UserEntity user, double amount) throws Exception {
        OrderController orders = new OrderController();
        UserPayOrderEntity made = (UserPayOrderEntity) TestBackend.await(callback -> orders.rechargeAccount(
                TestBackend.url(), "FsCreateRechargeOrder", sign(user), user.userID, "2", amount, callback));
        UserAccountEntity paid = (UserAccountEntity) TestBackend.await(callback -> orders.confirmOrder(
                TestBackend.url(), "FsRechargeSuccess", sign(user), user.userID, made.outDTO.orderNO, 1, callback));
        assertTrue(paid.getErrorMsg(), paid.success);
    }

    /** The order as the backend has it now. */
    public static UserOrderEntity find(UserEntity user, String orderNo) throws Exception {
        UserOrderEntity reply = (UserOrderEntity) TestBackend.await(callback -> new OrderInfoApi()
                .queryOrderDetail(TestBackend.url(), user.userID, sign(user), orderNo, "FsGetOrderInfo", callback));
        return reply.outDTO.orderInfo;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void until(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** A finger drawn over the view from one point to another. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
