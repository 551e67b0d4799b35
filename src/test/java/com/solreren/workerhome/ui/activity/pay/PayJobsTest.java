/*
 * Drives the pay flow under Robolectric. The home pay entry opens the scan screen, and a QR
 * picture written to a temporary file is handed to ImageFileCamera for that screen to decode. The
 * tests then follow the started intents into the order list, the price-change screen and the pay
 * screen. Each test logs in with a different number and builds its orders through PayFixture. For
 * a scan, scan sets the camera image before openScan builds the screen, and next pops each intent
 * a screen started. The static PayTask status decides the Alipay outcome; tests set it and restore
 * it in finally.
 */
package com.solreren.workerhome.ui.activity.pay;

import static com.solreren.workerhome.ui.activity.pay.PayFixture.IMG;
import static com.solreren.workerhome.ui.activity.pay.PayFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.core.lib.scan.camera.ImageFileCamera;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.MainActivity;
import com.solreren.workerhome.ui.activity.login.UpdateCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Scan a worker's or an order's code, pick and confirm the order, pay and rate. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** The home "pay" entry: the scan screen, its preview surface made. */
    private static CaptureActivity openScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The click only records the CaptureActivity intent, so that intent is taken from the main
        // screen and built as a real activity.
        main.findViewById(R.id.rl_pay).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Robolectric's fake holder only keeps the registered callbacks, so surfaceCreated is
        // fired here by hand and the scan screen runs its surface-created handling.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return capture;
    }

    /** The scan screen with the camera filming a QR code of the text, after it handled the code. */
    private static CaptureActivity scan(String text) throws Exception {
        // QRCodeWriter scales the code to a 200 by 200 matrix, where a set bit is a dark module.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage picture = new BufferedImage(320, 470, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 470; y++) {
            for (int x = 0; x < 320; x++) {
                // The code is centred in the 320 by 470 frame: (320 - 200) / 2 = 60 and (470 -
                // 200) / 2 = 135. Picture pixel (60, 135) therefore reads code bit (0, 0), and
                // everything outside the square stays white.
                boolean dark = x >= 60 && x < 260 && y >= 135 && y < 335 && code.get(x - 60, y - 135);
                picture.setRGB(x, y, dark ? 0 : 0xffffff);
            }
        }
        // ImageFileCamera takes a File, so the picture is written as a temporary PNG; deleteOnExit
        // removes it when the JVM ends.
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        ImageFileCamera.setImageFile(file);
        CaptureActivity capture = openScan();
        // The toast count is read once the screen is up, so only a toast raised while handling
        // this code ends the wait. A finishing screen also counts as handled, which covers the
        // paths that start another screen.
        int toasts = ShadowToast.shownToastCount();
        until("code handled", () -> capture.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return capture;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so successive calls
        // check screens in start order. If nothing was started, the intent is null and the class
        // check throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void workerCodeWithOnePayableOrderOpensItsConfirmation() throws Exception {
        // Three orders are made: one is assigned to the scanned code, one to no code, and one to
        // another code. Only the first matches, so the scan skips the list, opens the confirmation
        // directly and finishes itself.
        UserEntity user = PayFixture.login("13400000201");
        String payable = PayFixture.order(user, "付给张师傅", "");
        PayFixture.assign(user, payable, "2016000003");
        PayFixture.order(user, "未配工人", "");
        PayFixture.assign(user, PayFixture.order(user, "别的工人", ""), "2016000004");

        CaptureActivity capture = scan("2016000003");

        Intent intent = next(capture, PayModifyOrderActivity.class);
        assertEquals(payable, ((UserOrderEntity) intent.getSerializableExtra("userOrderEntity")).orderNo);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void workerCodeWithSeveralPayableOrdersListsThemAndARowOpensIt() throws Exception {
        UserEntity user = PayFixture.login("13400000202");
        String first = PayFixture.order(user, "第一单", "");
        PayFixture.assign(user, first, "2016000005");
        // An order for another code is created between the two matching ones, so the list count of
        // 2 shows the orders are filtered by code.
        PayFixture.assign(user, PayFixture.order(user, "别的工人", ""), "2016000006");
        String second = PayFixture.order(user, "第二单", "");
        PayFixture.assign(user, second, "2016000005");

        CaptureActivity capture = scan("2016000005");
        PayItemActivity items = Robolectric.buildActivity(PayItemActivity.class,
                next(capture, PayItemActivity.class)).setup().visible().get();
        ListView list = items.findViewById(R.id.item_lv);
        // Position 1 holds first, the earlier order, so the later order is on top; the row view,
        // position and id are passed as performItemClick expects.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent intent = next(items, PayModifyOrderActivity.class);
        assertEquals(first, ((UserOrderEntity) intent.getSerializableExtra("userOrderEntity")).orderNo);
    }

    @Test
    public void orderCodeOpensPayAndOtherCodesAreRefused() throws Exception {
        UserEntity user = PayFixture.login("13400000203");
        String orderNo = PayFixture.order(user, "按单号付", "");
        PayFixture.assign(user, orderNo, "2016000001");

        // A scanned order number goes straight to the pay screen rather than the confirmation.
        // With no changed price, the reason label shows only its prefix.
        CaptureActivity byNumber = scan(orderNo);
        Intent intent = next(byNumber, PayActivity.class);
        assertEquals(orderNo, ((UserOrderEntity) intent.getSerializableExtra("userOrderEntity")).orderNo);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        assertEquals("改价原因:", text(pay, R.id.tv_reason));

        // No order was assigned to this code in this test, so the scan raises a toast and starts
        // nothing.
        CaptureActivity noOrder = scan("2016000007");
        assertEquals("无可支付订单,如有疑问请联系客服!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noOrder).getNextStartedActivity());

        // A short number is refused with the invalid-code toast, and again no screen starts.
        CaptureActivity invalid = scan("12345");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invalid).getNextStartedActivity());
    }

    @Test
    public void noCameraShowsADialogThatClosesTheScan() throws Exception {
        PayFixture.login("13400000204");
        // With no image file, the scan screen shows the camera error dialog, and its positive
        // button leads to the screen finishing.
        ImageFileCamera.setImageFile(null);

        CaptureActivity capture = openScan();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("相机打开出错，请稍后重试", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("closed", capture::isFinishing);
    }

    @Test
    public void changedPriceNeedsAReasonAndBothGoToPay() throws Exception {
        UserEntity user = PayFixture.login("13400000301");
        // The two image paths give the order photos, which are checked below by pixel colour.
        String orderNo = PayFixture.order(user, "改价", "", IMG + "5.png", IMG + "6.png");
        PayFixture.assign(user, orderNo, "2016000002");
        Intent start = new Intent().putExtra("userOrderEntity", PayFixture.find(user, orderNo));
        PayModifyOrderActivity modify = Robolectric.buildActivity(PayModifyOrderActivity.class, start)
                .setup().visible().get();
        // The confirmation shows the fields of the order passed in the intent, ending with the
        // price 80.0 and the order number.
        assertEquals(Arrays.asList("2016000002", "王五", user.userInfo.mobile, "[空调维修]", "改价", "2030-01-01 10:00",
                "80.0", orderNo), Arrays.asList(text(modify, R.id.tv_worker_id), text(modify, R.id.tv_user),
                text(modify, R.id.tv_mobile), text(modify, R.id.tv_service_name), text(modify, R.id.tv_service_memo),
                text(modify, R.id.tv_times), text(modify, R.id.tv_price), text(modify, R.id.tv_order)));
        int[] colours = {0xff3949ab, 0xffd81b60};
        int[] photos = {R.id.iv_photo1, R.id.iv_photo2};
        // Photos load asynchronously, so each ImageView is polled until its bitmap's pixel (1, 1)
        // has the colour paired with it by index.
        for (int i = 0; i < 2; i++) {
            ImageView photo = modify.findViewById(photos[i]);
            int colour = colours[i];
            until("photo loaded", () -> photo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == colour);
        }

        modify.findViewById(R.id.tv_modify_price).performClick();
        // The price editor is started for a result with request code 113. Robolectric does not
        // route results between separately built activities, so receiveResult hands it back by
        // hand below.
        Intent asked = next(modify, UpdateCommonActivity.class);
        assertEquals(113, shadowOf(modify).getNextStartedActivityForResult().requestCode);
        UpdateCommonActivity price = Robolectric.buildActivity(UpdateCommonActivity.class, asked)
                .setup().visible().get();
        ((TextView) price.findViewById(R.id.et_common1)).setText("60");
        price.findViewById(R.id.submit).performClick();
        assertTrue(price.isFinishing());
        shadowOf(modify).receiveResult(asked, shadowOf(price).getResultCode(),
                shadowOf(price).getResultIntent());
        assertEquals("60.0", text(modify, R.id.tv_price));

        // With the price changed, pay refuses an empty reason with a toast and starts nothing.
        // Once a reason is typed, the same tap opens the pay screen with the new price and the
        // reason after its label prefix.
        modify.findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入修改价格原因!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
        ((TextView) modify.findViewById(R.id.et_content)).setText("少换一个零件");
        modify.findViewById(R.id.tv_pay).performClick();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(modify, PayActivity.class))
                .setup().visible().get();
        assertEquals("60.0", text(pay, R.id.tv_modify_price2));
        assertEquals("改价原因:少换一个零件", text(pay, R.id.tv_reason));
    }

    @Test
    public void ownAccountPaysAtOnceThenRatesAndGoesHome() throws Exception {
        UserEntity user = PayFixture.login("13400000401");
        String orderNo = PayFixture.order(user, "余额支付", "");
        PayFixture.assign(user, orderNo, "2016000001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("userOrderEntity", PayFixture.find(user, orderNo))).setup().visible().get();
        assertEquals("80.0", text(pay, R.id.tv_modify_price2));
        // The test taps the third star and picks the own account; the stored point below is then
        // 6. The Alipay test taps no star and expects 10.
        pay.findViewById(R.id.tv_star3).performClick();
        pay.findViewById(R.id.pay_item_own).performClick();

        // Before any recharge, the own-account pay is refused with a balance toast and no screen
        // starts.
        pay.findViewById(R.id.tv_pay).performClick();
        until("refused", () -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // After recharging 100, which is more than the 80.0 price, the same tap pays. It then
        // returns home with exactly CLEAR_TOP and SINGLE_TOP set.
        PayFixture.recharge(user, 100);
        pay.findViewById(R.id.tv_pay).performClick();
        until("home", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent home = next(pay, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        // The worker status update can come after home opens, so the test polls until the last
        // such request names this order. Then it checks pay type 4 in the pay request, and in the
        // stored order status 4, the star's points, the full 80.0 paid and worker status 3.
        until("worker updated", () -> TestBackend.lastCall("FsUpdateWorkerStatusNew") != null
                && TestBackend.lastCall("FsUpdateWorkerStatusNew").contains(orderNo));
        assertTrue(TestBackend.lastCall("FsPayOrder").contains("\"payType\":\"4\""));
        UserOrderEntity paid = PayFixture.find(user, orderNo);
        assertEquals("4", paid.status);
        assertEquals(6, paid.evaluatePoint);
        assertEquals(80.0, paid.actualPay, 0);
        assertEquals("3", paid.workerInfo.get(0).workerStatus);
    }

    @Test
    public void orderPayScreenShowsReasonTimeAndDepositApartAndGetsNoMerchantKey() throws Exception {
        UserEntity user = PayFixture.login("13400000403");
        String orderNo = PayFixture.order(user, "付款单", "");
        PayFixture.assign(user, orderNo, "2016000001");
        UserOrderEntity order = PayFixture.find(user, orderNo);
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("userOrderEntity", order)).setup().visible().get();
        // This pay screen labels the reason as a remark, prefixes the order time and shows the
        // paid deposit apart, here 0.0.
        assertEquals(Arrays.asList("改价备注:", "下单时间: " + order.orderTime, "0.0"), Arrays.asList(
                text(pay, R.id.tv_reason), text(pay, R.id.tv_create_time), text(pay, R.id.tv_paid_deposit)));
        // The pay key is fetched asynchronously, and once it is present it must carry no private
        // key.
        until("pay key", () -> pay.payOrderEntity != null);
        assertNull(pay.payOrderEntity.privateKey);
    }

    @Test
    public void alipayUnpaidFailsAndPaidPaysTheOrder() throws Exception {
        UserEntity user = PayFixture.login("13400000402");
        String orderNo = PayFixture.order(user, "支付宝", "");
        PayFixture.assign(user, orderNo, "2016000002");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("userOrderEntity", PayFixture.find(user, orderNo))).setup().visible().get();
        // The test waits for the pay key before any tap and checks that it has no private key.
        until("pay key", () -> pay.payOrderEntity != null);
        assertNull("the merchant's key stays on the server", pay.payOrderEntity.privateKey);

        // The first tap uses PayTask's default unpaid status, so the failure toast appears and the
        // order stays at status 2.
        pay.findViewById(R.id.tv_pay).performClick();
        until("unpaid", () -> "支付失败:6001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", PayFixture.find(user, orderNo).status);

        // Status 9000 is set only around the second tap and restored to 6001 in finally, so a
        // failure here cannot leave later tests paying.
        PayTask.setResultStatus("9000");
        try {
            pay.findViewById(R.id.tv_pay).performClick();
            until("home", () -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.setResultStatus("6001");
        }
        next(pay, MainActivity.class);
        // The Alipay payment is stored with pay type 2 and, with no star tapped, 10 points.
        UserOrderEntity paid = PayFixture.find(user, orderNo);
        assertEquals("4", paid.status);
        assertEquals("2", paid.payType);
        assertEquals(10, paid.evaluatePoint);
    }
}
