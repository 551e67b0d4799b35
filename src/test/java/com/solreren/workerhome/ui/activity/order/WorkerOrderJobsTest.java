/*
 * Drives the worker-hiring flow under Robolectric through its screens: the order form, the
 * per-type worker picker, a worker's page, the photo picker and the deposit payment screen. Each
 * test checks the views and toasts, and the requests that TestBackend recorded. The OrderScreens
 * helpers open activities, click views, poll the main looper and hand results back between
 * screens. The private helpers run in order: filledForm gives a complete form, toDeposit submits
 * it and opens the deposit screen, and depositNumber reads the order number from the last
 * FsGetAliPayKey request. PayTask's result status is shared by all tests, so each test that pays
 * sets it first.
 */
package com.solreren.workerhome.ui.activity.order;

import static com.solreren.workerhome.ui.activity.order.OrderScreens.back;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.click;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.open;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.row;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.started;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.text;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.entity.ComStringEntity;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.ui.activity.pay.PayDepositActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Hiring workers with a deposit, through the screens, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkerOrderJobsTest {

    @After
    public void unpaidAgain() {
        // Paying tests set 9000 or 8000, so this puts back 6001 after each test;
        // unpaidOrPendingDepositLeavesTheOrderUnsent relies on 6001 when it taps pay before
        // setting any status.
        PayTask.setResultStatus("6001");
    }

    @Test
    public void formTakesAddressWorkersTimeAndPhotoAndRefusesWhatIsMissing() throws Exception {
        OrderScreens.loggedIn("13300000011", false);
        CreateWorkerOrderActivity form = open(CreateWorkerOrderActivity.class, new Intent());
        GridView grid = form.findViewById(R.id.gridView_worker_type);
        // The worker types load asynchronously, and the backend serves six, so the grid is empty
        // until this holds.
        waitFor("worker types", () -> grid.getCount() == 6);
        // On an empty form the address is checked first, so that toast asks for a contact address
        // before anything else.
        click(form, R.id.submit);
        assertEquals("请先选择联系地址!", ShadowToast.getTextOfLatestToast());

        // Choosing address entry 0 also fills the contact name and phone, as the next assertions
        // show.
        OrderScreens.pickAddress(form, 0);
        assertEquals("广东省深圳市南山区粤海街道科技园1号", text(form, R.id.tv_address));
        assertEquals("张三1", text(form, R.id.et_contactor));
        assertEquals("13300000011", text(form, R.id.et_tel));
        click(form, R.id.submit);
        // With an address given, the next refusal asks for a service with a worker count, or a
        // chosen worker.
        assertEquals("请选择需要的服务并指定工人数,或选择工人!", ShadowToast.getTextOfLatestToast());

        // Position 2 is the tiler type, which pays 150 a worker; clicking it starts the picker
        // with category W3 rather than changing the form.
        grid.performItemClick(row(grid, 2), 2, 2);
        Intent toWorkers = started(form, OrderSelectWorkerActivity.class);
        assertEquals("W3", toWorkers.getStringExtra("categoryId"));
        OrderSelectWorkerActivity workers = open(OrderSelectWorkerActivity.class, toWorkers);
        click(workers, R.id.tv_count_up);
        click(workers, R.id.select_worker);
        back(form, toWorkers, workers);
        // One worker counted up at 150 a worker gives a 150 deposit, shown on the form once the
        // picker's result comes back.
        assertEquals("150", text(form, R.id.tv_paid_deposit));
        click(form, R.id.submit);
        assertEquals("请选择预约时间!", ShadowToast.getTextOfLatestToast());

        // Service times also load asynchronously, and pickLastDate needs them.
        waitFor("service times", () -> form.serviceTimes != null);
        OrderScreens.pickLastDate(form);
        // The time shown is the last service date with 08:00 appended.
        assertEquals(form.serviceDates.get(form.serviceDates.size() - 1).serviceDate + " 08:00",
                text(form, R.id.tv_times));

        click(form, R.id.iv_photo4);
        Intent toPicker = started(form, PicOrCameraActivity.class);
        // The extra names which photo slot the picked picture goes back to.
        assertEquals("photo4", toPicker.getStringExtra("photo"));
        shadowOf(form).receiveResult(toPicker, 200, new Intent().putExtra("path",
                OrderScreens.picture("worker.png").getPath()));
        // A result with a file path makes the form load that picture into the slot as a bitmap.
        assertTrue(((ImageView) form.findViewById(R.id.iv_photo4)).getDrawable() instanceof BitmapDrawable);

        ((EditText) form.findViewById(R.id.et_content)).setText("铺客厅地砖");
        click(form, R.id.submit);
        Intent toPay = started(form, PayDepositActivity.class);
        assertEquals("铺客厅地砖", toPay.getStringExtra("tv_service_memo"));
        ArrayList<ServiceTypeEntity> types = (ArrayList<ServiceTypeEntity>) toPay.getSerializableExtra(
                "serviceTypeEntities");
        // The types list keeps grid order, so index 2 is the tiler type with the one worker
        // counted.
        assertEquals(1, types.get(2).workCount);
    }

    @Test
    public void workersOfATypeAreCountedPickedAndPricedAndThoseOfOtherTypesHidden() throws Exception {
        OrderScreens.loggedIn("13300000012", false);
        CreateWorkerOrderActivity form = open(CreateWorkerOrderActivity.class, new Intent());
        GridView grid = form.findViewById(R.id.gridView_worker_type);
        waitFor("worker types", () -> grid.getCount() == 6);

        // 油漆工 (120 a worker): its only worker, 2016000004, picked in the list and again in his page
        grid.performItemClick(row(grid, 3), 3, 3);
        Intent toPainters = started(form, OrderSelectWorkerActivity.class);
        OrderSelectWorkerActivity painters = open(OrderSelectWorkerActivity.class, toPainters);
        ListView list = painters.findViewById(R.id.item_lv);
        waitFor("painters", () -> list.getCount() == 1);
        // Ticking the row counts the worker and prices him at once: 1 × 120 shows as 120.0.
        row(list, 0).findViewById(R.id.iv_select).performClick();
        assertEquals("1", text(painters, R.id.tv_count));
        assertEquals("120.0", text(painters, R.id.tv_paid_deposit));
        list.performItemClick(row(list, 0), 0, 0);
        Intent toWorker = started(painters, OrderWorkerInfoActivity.class);
        OrderWorkerInfoActivity worker = open(OrderWorkerInfoActivity.class, toWorker);
        click(worker, R.id.select_worker);
        // Selecting the same worker again on his own page leaves one entry, so the id is not added
        // twice.
        back(painters, toWorker, worker);
        assertEquals("1", text(painters, R.id.tv_count));
        assertEquals(1, painters.selectedWorkerIds.size());
        // The count can't drop below the number of named workers, so this is refused with a toast.
        click(painters, R.id.tv_count_down);
        assertEquals("请点击工人取消选择!", ShadowToast.getTextOfLatestToast());
        // Starting from 1, twenty clicks would reach 21; the last one is refused, so the count
        // stops at 20, and 20 × 120 gives 2400.0.
        for (int i = 1; i <= 20; i++) {
            click(painters, R.id.tv_count_up);
        }
        assertEquals("超过可选择工人最大数!", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(painters, R.id.tv_count));
        assertEquals("2400.0", text(painters, R.id.tv_paid_deposit));
        // Nineteen clicks back down leave the count at 1 before confirming.
        for (int i = 20; i > 1; i--) {
            click(painters, R.id.tv_count_down);
        }
        click(painters, R.id.select_worker);
        back(form, toPainters, painters);
        // The form shows the deposit without the picker's decimal part.
        assertEquals("120", text(form, R.id.tv_paid_deposit));

        // 泥瓦工 (150 a worker): 2016000004 has that skill too, but is taken already
        grid.performItemClick(row(grid, 2), 2, 2);
        Intent toTilers = started(form, OrderSelectWorkerActivity.class);
        OrderSelectWorkerActivity tilers = open(OrderSelectWorkerActivity.class, toTilers);
        ListView tilerList = tilers.findViewById(R.id.item_lv);
        waitFor("tilers", () -> tilerList.getCount() > 0);
        // Worker 2016000004 is already picked for painting, so only 2016000003 is listed, though
        // both have this skill.
        assertEquals(1, tilerList.getCount());
        assertEquals("2016000003", tilers.workers.get(0).workerId);
        click(tilers, R.id.tv_count_up);
        click(tilers, R.id.tv_count_up);
        click(tilers, R.id.select_worker);
        back(form, toTilers, tilers);
        // Two tilers at 150 each (300) plus the painter's 120 make 420.
        assertEquals("420", text(form, R.id.tv_paid_deposit));
    }

    @Test
    public void anEarlierPickNoLongerListedIsDroppedAndTheOthersStayTicked() throws Exception {
        OrderScreens.loggedIn("13300000015", false);
        ArrayList<ComStringEntity> picked = new ArrayList<>();
        picked.add(new ComStringEntity("2016000003"));
        picked.add(new ComStringEntity("2016000099"));
        // The picker is opened directly with two earlier picks, and 2016000099 is not among the
        // tilers the backend lists.
        OrderSelectWorkerActivity tilers = open(OrderSelectWorkerActivity.class, new Intent()
                .putExtra("categoryId", "W3").putExtra("workCount", 2).putExtra("paidDepositPer", "150")
                .putExtra("workIds", picked));
        waitFor("tilers", () -> tilers.workers.size() == 2);

        // The unlisted pick is dropped from the selection, while the listed one stays selected and
        // its row stays ticked.
        assertEquals(1, tilers.selectedWorkerIds.size());
        assertEquals("2016000003", tilers.selectedWorkerIds.get(0).comString);
        assertTrue(tilers.workers.get(0).selectFlg);
    }

    @Test
    public void paidDepositSendsTheOrderWithItsNumberAndPhoto() throws Exception {
        OrderScreens.loggedIn("13300000013", true);
        CreateWorkerOrderActivity form = filledForm();
        assertEquals("张三1", text(form, R.id.et_contactor));
        PayDepositActivity pay = toDeposit(form);
        assertEquals("电工", text(pay, R.id.tv_service1));
        // filledForm counted two electricians, at 100 each, which gives the 200 deposit.
        assertEquals("100 元 × 2 人", text(pay, R.id.tv_service_memo1));
        assertEquals("200", text(pay, R.id.tv_paid_deposit));
        String deposit = depositNumber();

        PayTask.setResultStatus("9000");
        click(pay, R.id.tv_pay);
        // With status 9000 the deposit screen finishes by itself, handing back the deposit number
        // as orderNO.
        waitFor("paid", pay::isFinishing);
        assertEquals(deposit, shadowOf(pay).getResultIntent().getStringExtra("orderNO"));
        // Passing that result to the form makes it start the completion screen and send the order.
        back(form, pay.getIntent(), pay);

        started(form, OrderCompleteActivity.class);
        JsonObject sent = JsonParser.parseString(TestBackend.lastCall("FsSetWorkerOrder")).getAsJsonObject();
        // The sent order carries the deposit number as its parent, the named worker's id and the
        // uploaded photo's stored name.
        assertEquals(deposit, sent.get("parentOrderNo").getAsString());
        assertTrue(sent.toString().contains("2016000001"));
        String picture = sent.getAsJsonArray("fileUrlList").get(0).getAsJsonObject().get("comString").getAsString();
        assertTrue(OrderScreens.storedLength(picture) > 0);
    }

    @Test
    public void unpaidOrPendingDepositLeavesTheOrderUnsent() throws Exception {
        OrderScreens.loggedIn("13300000014", true);
        CreateWorkerOrderActivity form = filledForm();
        PayDepositActivity pay = toDeposit(form);
        String deposit = depositNumber();

        click(pay, R.id.tv_pay);
        // Status 6001 gives a failure toast that includes the status.
        waitFor("unpaid answer", () -> "支付失败:6001".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setResultStatus("8000");
        click(pay, R.id.tv_pay);
        // Status 8000 gives a toast saying the payment is being confirmed.
        waitFor("pending answer", () -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(pay.isFinishing());
        assertNull(shadowOf(form).peekNextStartedActivity());
        String sent = TestBackend.lastCall("FsSetWorkerOrder");
        // A null answer is also accepted, for when no order was sent at all during the run.
        assertTrue(sent == null || !sent.contains(deposit));
    }

    @Test
    public void payWithoutADepositOrderOnlySaysSo() throws Exception {
        // Opened with no extras and nobody logged in, the screen only tells the user to log in.
        PayDepositActivity pay = open(PayDepositActivity.class, new Intent());
        waitFor("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The last FsDoUserLog request is noted here, so a later error report would show up as a
        // change.
        String reported = TestBackend.lastCall("FsDoUserLog");
        click(pay, R.id.tv_pay);
        assertEquals("支付调取失败!", ShadowToast.getTextOfLatestToast());
        // Fifty rounds of idling, 10 ms apart, give any asynchronous error report time to arrive
        // before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("no error to report", reported, TestBackend.lastCall("FsDoUserLog"));
    }

    /** A form with two electricians (one named), a time and a photo given back as their screens give them. */
    private static CreateWorkerOrderActivity filledForm() throws Exception {
        CreateWorkerOrderActivity form = open(CreateWorkerOrderActivity.class, new Intent());
        GridView grid = form.findViewById(R.id.gridView_worker_type);
        // The bucket name is awaited as well, since the photo later has to be uploaded with it.
        waitFor("types, times and upload key", () -> grid.getCount() == 6 && form.serviceTimes != null
                && form.bucketName != null);
        ArrayList<ComStringEntity> named = new ArrayList<>();
        named.add(new ComStringEntity("2016000001"));
        grid.performItemClick(row(grid, 0), 0, 0);
        // The picker is not opened; the started intent gets a result right away with two workers,
        // one of them named.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 114,
                new Intent().putExtra("workCount", 2).putExtra("workIds", named));
        click(form, R.id.tv_times);
        // The time picker's result chooses the entries at indexes 1 and 2.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 108,
                new Intent().putExtra("index1", 1).putExtra("index2", 2));
        click(form, R.id.iv_photo1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 200,
                new Intent().putExtra("path", OrderScreens.picture("workers.png").getPath()));
        return form;
    }

    /** Submits the form and opens the deposit screen, waited for until its pay key is there. */
    private static PayDepositActivity toDeposit(CreateWorkerOrderActivity form) throws Exception {
        click(form, R.id.submit);
        PayDepositActivity pay = open(PayDepositActivity.class, started(form, PayDepositActivity.class));
        // The screen shows a dialog while it fetches the deposit order and pay key, and closes it
        // when both have arrived.
        waitFor("deposit order and pay key", () -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    /** The deposit order number the deposit screen asked the pay key for. */
    private static String depositNumber() {
        // The last pay-key request is the one this deposit screen made, so its orderNO is the
        // deposit number.
        return JsonParser.parseString(TestBackend.lastCall("FsGetAliPayKey")).getAsJsonObject().get("orderNO")
                .getAsString();
    }
}
