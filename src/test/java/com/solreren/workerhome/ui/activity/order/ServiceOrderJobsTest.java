/*
 * Takes a service order through CreateServiceOrderActivity and the screens it starts: the category
 * and service lists, the time wheels, the address list, the photo picker and mosaic editor, the
 * worker candidates and the completion page. Tests that need a user log in a mobile of their own
 * through OrderScreens.loggedIn, which gives two addresses and saves the first as default. A
 * hand-off reads the intent a screen started, opens that screen, and uses back() to return its
 * result to the starter. filledForm skips the pick screens and answers each started intent at once
 * with the result code and extras the form expects. Calls are checked in the last request
 * TestBackend.lastCall saved under each method name.
 */
package com.solreren.workerhome.ui.activity.order;

import static com.solreren.workerhome.ui.activity.order.OrderScreens.back;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.click;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.follow;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.open;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.row;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.started;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.text;
import static com.solreren.workerhome.ui.activity.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.entity.ServiceEntity;
import com.solreren.workerhome.entity.SetServiceOrderEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.chat.ChatActivity;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.graffiti.ProMosaicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/** Booking a service, through the screens, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderJobsTest {

    @Test
    public void formTakesCategoryDetailTimeAndAddressAndRefusesWhatIsMissing() throws Exception {
        // withDefault makes the form fill in contact, phone and address from the saved default
        // address.
        OrderScreens.loggedIn("13300000001", true);
        CreateServiceOrderActivity form = open(CreateServiceOrderActivity.class, new Intent());
        assertEquals("张三1", text(form, R.id.et_contactor));
        assertEquals("13300000001", text(form, R.id.et_tel));
        assertEquals("广东省深圳市南山区粤海街道科技园1号", text(form, R.id.tv_address));

        // With nothing picked, submit complains about the category first, and the detail row
        // refuses to open until a category is picked.
        click(form, R.id.submit);
        assertEquals("请先选择综合分类!", ShadowToast.getTextOfLatestToast());
        click(form, R.id.rl_detail);
        assertEquals(form.getString(R.string.order_sign), ShadowToast.getTextOfLatestToast());

        // category: the service types (FsGetServiceType)
        click(form, R.id.rl_comp);
        // Both the type list and the service list open as OrderItemActivity; the intent is what
        // tells them apart.
        Intent toTypes = started(form, OrderItemActivity.class);
        OrderItemActivity types = open(OrderItemActivity.class, toTypes);
        ListView typeList = types.findViewById(R.id.item_lv);
        waitFor("service types", () -> typeList.getCount() > 0);
        // The click passes a real row view built by the adapter at position 0.
        typeList.performItemClick(row(typeList, 0), 0, 0);
        // back() hands the type list's result to the form under the intent that started it.
        back(form, toTypes, types);
        assertEquals("家电", text(form, R.id.tv_comp));
        click(form, R.id.submit);
        assertEquals("请先选择详细分类!", ShadowToast.getTextOfLatestToast());

        // detail: the services of that type (FsGetServiceByType), with the licence links below
        click(form, R.id.rl_detail);
        Intent toServices = started(form, OrderItemActivity.class);
        OrderItemActivity services = open(OrderItemActivity.class, toServices);
        ListView serviceList = services.findViewById(R.id.item_lv);
        waitFor("services of the type", () -> serviceList.getCount() > 1);
        // The last row carries the licence links, not a service; its licence2 link opens
        // LicenceActivity showing that licence's text.
        row(serviceList, serviceList.getCount() - 1).findViewById(R.id.licence2).performClick();
        LicenceActivity licence = follow(services, LicenceActivity.class);
        assertEquals(form.getString(R.string.licence2), text(licence, R.id.text));
        serviceList.performItemClick(row(serviceList, 0), 0, 0);
        back(form, toServices, services);
        assertEquals("空调维修", text(form, R.id.tv_detail));
        // The price row reads "min - max unit", here 80.0 to 300.0 per 台 for the first service.
        assertEquals("80.0 - 300.0 台", text(form, R.id.tv_price));
        click(form, R.id.submit);
        assertEquals("请先选择预约上门时间!", ShadowToast.getTextOfLatestToast());

        // time: two wheels of the server's dates and hours
        waitFor("service times", () -> form.serviceTimes != null);
        OrderScreens.pickLastDate(form);
        List<ServiceTimeEntity> dates = form.serviceDates;
        // One step back on the date wheel reaches the last date, and the hour wheel stays on
        // 08:00.
        assertEquals(dates.get(dates.size() - 1).serviceDate + " 08:00", text(form, R.id.tv_times));

        // the address list in select mode; the second address replaces the default
        OrderScreens.pickAddress(form, 1);
        // Picking the second address replaces both the address text and the contact name.
        assertEquals("广东省深圳市南山区粤海街道海岸城2号", text(form, R.id.tv_address));
        assertEquals("张三2", text(form, R.id.et_contactor));
    }

    @Test
    public void tapOnTheLicenceRowOutsideItsLinksPicksNoService() throws Exception {
        OrderScreens.loggedIn("13300000006", true);
        ServiceEntity type = new ServiceEntity();
        type.categoryId = "100";
        // The service list is opened directly with a type whose categoryId is 100.
        OrderItemActivity services = open(OrderItemActivity.class, new Intent().putExtra("flag", 106)
                .putExtra("serviceEntity", type));
        ListView list = services.findViewById(R.id.item_lv);
        waitFor("services of the type", () -> list.getCount() > 1);
        // One second of looper time lets the list lay out its rows, so getChildAt finds the last
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View licences = list.getChildAt(list.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the same point, 10 px in from the right edge and 10 px below the
            // licence row's top, away from its links.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, list.getWidth() - 10, licences.getTop() + 10, 0));
        }
        // Looper time and real time let any click handling or background call finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);

        // The screen did not finish, so no service was picked.
        assertFalse(services.isFinishing());
        String errorLog = TestBackend.lastCall("FsDoUserLog");
        // Passes when no FsDoUserLog call was made at all, or when the last one does not carry
        // this user's id.
        assertTrue(errorLog, errorLog == null || !errorLog.contains(PrefsHelper.getInstance().getUserId()));
    }

    @Test
    public void slotLessThanThreeHoursAheadIsRefused() throws Exception {
        // A slot one hour from now, split into a date and a time string.
        Date soon = new Date(System.currentTimeMillis() + 3600 * 1000);
        ServiceTimeEntity slot = new ServiceTimeEntity();
        slot.serviceDate = new SimpleDateFormat("yyyy-MM-dd").format(soon);
        slot.serviceTime = new SimpleDateFormat("HH:mm").format(soon);
        // The one-slot list fills both wheels.
        ArrayList<ServiceTimeEntity> one = new ArrayList<>(List.of(slot));
        OrderTimeActivity time = open(OrderTimeActivity.class, new Intent().putExtra("dates", one)
                .putExtra("times", one));

        click(time, R.id.confrim_sub);

        // Refused with a toast naming the earliest bookable hour, and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("只能预约\\d+点以后的订单!"));
        assertFalse(time.isFinishing());
    }

    /** Native graphics, as the start command draws: pictures decode only with java.io opened. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromGalleryOrCameraIsMarkedRotatedCroppedAndShownInItsSlot() throws Exception {
        OrderScreens.loggedIn("13300000002", true);
        // External storage then reports 1000 blocks, all of them free and available, to the code
        // that queries it.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        CreateServiceOrderActivity form = open(CreateServiceOrderActivity.class, new Intent());

        // slot 1 from the gallery: the picker answers with the picture's address
        click(form, R.id.iv_photo1);
        Intent toPicker = started(form, PicOrCameraActivity.class);
        PicOrCameraActivity picker = open(PicOrCameraActivity.class, toPicker);
        click(picker, R.id.select_picture);
        // The gallery intent is consumed and answered with the picture file's Uri as data.
        Intent toGallery = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(OrderScreens.picture("gallery.png"))));
        edit(picker);
        back(form, toPicker, picker);
        // The form keeps the path the picker returned as its slot 1 photo.
        assertEquals(form.photo1Path, shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(((ImageView) form.findViewById(R.id.iv_photo1)).getDrawable() instanceof BitmapDrawable);

        // slot 2 from the camera: it writes the picture where the picker asked
        click(form, R.id.iv_photo2);
        toPicker = started(form, PicOrCameraActivity.class);
        picker = open(PicOrCameraActivity.class, toPicker);
        click(picker, R.id.take_photo);
        Intent toCamera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // The camera asked for output at EXTRA_OUTPUT; the test writes the picture to that path
        // and answers with an empty intent, so the file is the only thing passed back.
        OrderScreens.picture(new File(((Uri) toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(picker).receiveResult(toCamera, Activity.RESULT_OK, new Intent());
        edit(picker);
        back(form, toPicker, picker);
        // Slot 2's edited picture gets a file name that ends in mosaicphoto2.png.
        assertTrue(form.photo2Path.endsWith("mosaicphoto2.png"));
        assertTrue(((ImageView) form.findViewById(R.id.iv_photo2)).getDrawable() instanceof BitmapDrawable);
    }

    /** In the editor: cut with no mark is refused; rotate, mark, cut, save. */
    private static void edit(PicOrCameraActivity picker) throws Exception {
        // Once it has a picture, the picker starts the mosaic editor.
        Intent toEditor = started(picker, ProMosaicActivity.class);
        ProMosaicActivity editor = open(ProMosaicActivity.class, toEditor);
        click(editor, R.id.bt_cut);
        assertEquals("请用先手指圈点需维修处!", ShadowToast.getTextOfLatestToast());
        click(editor, R.id.bt_rotate);
        View picture = editor.findViewById(R.id.iv_content);
        // A 30 px drag over the picture draws the mark the cut needs.
        OrderScreens.drag(picture, 30);
        click(editor, R.id.bt_cut);
        // After a marked cut, the crop view is shown.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.crop_image).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        click(editor, R.id.bt_save);
        // The latest toast text is the same after save as before it.
        assertEquals("请用先手指圈点需维修处!", ShadowToast.getTextOfLatestToast());
        BufferedImage saved = ImageIO.read(new File(shadowOf(editor).getResultIntent().getStringExtra("path")));
        // The saved picture is square.
        assertEquals(saved.getHeight(), saved.getWidth());
        back(picker, toEditor, editor);
    }

    @Test
    public void matchWorkerAndSubmitUploadThePhotoAndSendTheOrder() throws Exception {
        OrderScreens.loggedIn("13300000003", true);
        CreateServiceOrderActivity form = filledForm();
        click(form, R.id.select_worker);
        // Confirming the dialog sends the order and opens the candidates for the chosen service's
        // category, 101 from filledForm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toWorkers = started(form, OrderWithWorkerActivity.class);
        assertEquals("101", toWorkers.getStringExtra("categoryId"));
        JsonObject sent = JsonParser.parseString(TestBackend.lastCall("FsSetServiceOrder")).getAsJsonObject();
        // The first picUrls entry holds the uploaded picture's URL on the object store host.
        String picture = sent.getAsJsonArray("picUrls").get(0).getAsJsonObject().get("comString").getAsString();
        assertTrue(picture, picture.startsWith("http://oss.localhost:18080/user-orderpic/"));
        // The stored size matches the local file's; storedLength gives 0 when the upload never
        // appears, so a missing upload fails here.
        assertEquals(new File(form.photo1Path).length(), OrderScreens.storedLength(picture));

        CreateServiceOrderActivity second = filledForm();
        // Submitting directly, with no worker match, opens the completion page with a non-empty
        // order number, and the sent order names the photo's upload key.
        click(second, R.id.submit);
        assertTrue(started(second, OrderCompleteActivity.class).getStringExtra("orderNo").length() > 0);
        assertTrue(TestBackend.lastCall("FsSetServiceOrder").contains(second.photo1Key));
    }

    /** A form with category, detail, time and a photo given back as their screens give them. */
    private static CreateServiceOrderActivity filledForm() throws Exception {
        CreateServiceOrderActivity form = open(CreateServiceOrderActivity.class, new Intent());
        ServiceEntity type = new ServiceEntity();
        ServiceEntity service = new ServiceEntity();
        type.categoryId = "100";
        service.categoryId = "101";
        service.measureName = "台";
        // Each row to click is paired with the result code the form expects back for it.
        int[][] picks = {{R.id.rl_comp, 105}, {R.id.rl_detail, 106}, {R.id.tv_times, 108}, {R.id.iv_photo1, 200}};
        Intent[] answers = {new Intent().putExtra("serviceEntity", type), new Intent().putExtra("serviceEntity", service),
                new Intent().putExtra("index1", 1).putExtra("index2", 2),
                new Intent().putExtra("path", OrderScreens.picture("order.png").getPath())};
        // Both load asynchronously; the answers are delivered only once they are there.
        waitFor("service times and upload key", () -> form.serviceTimes != null && form.bucket != null);
        for (int i = 0; i < picks.length; i++) {
            click(form, picks[i][0]);
            // Each click starts a screen; its intent is consumed and answered at once with that
            // row's code as the result code.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), picks[i][1], answers[i]);
        }
        return form;
    }

    @Test
    public void chosenWorkerIsSetOnTheOrderAndTheCompletePageLinksOn() throws Exception {
        OrderWithWorkerActivity workers = workersFor(order("13300000004"));
        ListView list = workers.findViewById(R.id.item_lv);
        // Picking the candidate at position 1 opens its worker info.
        list.performItemClick(row(list, 1), 1, 1);
        Intent toWorker = started(workers, OrderWorkerInfoActivity.class);
        OrderWorkerInfoActivity worker = open(OrderWorkerInfoActivity.class, toWorker);
        waitFor("worker info", () -> text(worker, R.id.tv_workername).equals("李强"));
        // The worker info request carries the current user's id.
        assertEquals(PrefsHelper.getInstance().getUserId(), JsonParser.parseString(
                TestBackend.lastCall("FsGetWorkerInfo")).getAsJsonObject().get("userID").getAsString());
        // The heading shows the worker's order count in brackets, after two leading spaces.
        assertEquals("  任务详细 (" + worker.workerOrders.size() + ")", text(worker, R.id.tv_order_list));
        click(worker, R.id.select_worker);
        back(workers, toWorker, worker);
        // Choosing on the info page marks position 1 as selected in the candidates list.
        assertEquals(Integer.valueOf(1), workers.adapter.getSelectedPosition());

        click(workers, R.id.select_worker);
        OrderCompleteActivity complete = follow(workers, OrderCompleteActivity.class);
        // The worker and status calls carry the expected worker value, and the user status call
        // carries the order number.
        assertTrue(TestBackend.lastCall("FsSetOrderWorker").contains("2016000002"));
        assertTrue(TestBackend.lastCall("FsUpdateWorkerStatusNew").contains("2016000002"));
        assertTrue(TestBackend.lastCall("FsUpdateUserStatus").contains(workers.orderNo));

        click(complete, R.id.tv_memo3);
        started(complete, OrderListActivity.class);
        click(complete, R.id.tv_memo5);
        // The first tap only asks for a second one; the chat opens on a second tap once the
        // customer service account has loaded into prefs.
        assertEquals("再点一下联系客服!", ShadowToast.getTextOfLatestToast());
        waitFor("customer service account", () -> !PrefsHelper.getInstance().getString("userUcId").isEmpty());
        click(complete, R.id.tv_memo5);
        started(complete, ChatActivity.class);
    }

    @Test
    public void confirmingWithNoWorkerChosenLeavesTheOrderToBeMatched() throws Exception {
        OrderWithWorkerActivity workers = workersFor(order("13300000005"));

        click(workers, R.id.select_worker);

        // With no worker chosen, confirming shows a toast and still opens the completion page.
        assertEquals("请选择您中意的工人，如不进行选择我们将为您推荐合适的工人!", ShadowToast.getTextOfLatestToast());
        started(workers, OrderCompleteActivity.class);
    }

    @Test
    public void aRecycledCandidateRowKeepsNoSignatureOrPictureOfTheWorkerBefore() throws Exception {
        OrderWithWorkerActivity workers = workersFor(order("13300000006"));
        ListView list = workers.findViewById(R.id.item_lv);
        View row = list.getChildAt(0);
        ImageView avatar = row.findViewById(R.id.iv_avatar);
        // The image loader hands out its pictures in batches 100 ms apart.
        waitFor("first worker's picture", () -> {
            // Each check moves the looper's clock 100 ms, one batch of the loader, until the
            // avatar is no longer the default.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.default_avatar_big;
        });

        // The second worker has no signature or picture, and the list binds him to that row.
        workers.workers.get(1).userSign = "";
        workers.workers.get(1).userHdpic = "";
        // Binding worker 1 into row 0's view reuses that view, as the list does when it recycles
        // rows.
        list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
        // The sign is cleared and the avatar goes back to the default, with nothing left from
        // worker 0.
        assertEquals(R.mipmap.default_avatar_big, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /** A service order placed for a new user, as the form sends it; its number. */
    private static String order(String mobile) throws Exception {
        UserAddressEntity address = OrderScreens.loggedIn(mobile, true);
        String uid = PrefsHelper.getInstance().getUserId();
        // The order is placed straight through OrderController, signed with the user's id
        // encrypted with the token, for category 101 at the default address.
        SetServiceOrderEntity placed = (SetServiceOrderEntity) TestBackend.await(callback -> new OrderController()
                .setServiceOrder(TestBackend.url(), uid, RsaUtil.encryptString(uid, PrefsHelper.getInstance().getToken()),
                        "101", "", String.valueOf(address.id), mobile, "张三", "2030-01-01 10:00", null, null,
                        "FsSetServiceOrder", callback));
        return placed.outDTO.orderNo;
    }

    /** The candidates screen as the form's callback opens it, with the workers listed. */
    private static OrderWithWorkerActivity workersFor(String orderNo) throws Exception {
        OrderWithWorkerActivity workers = open(OrderWithWorkerActivity.class, new Intent()
                .putExtra("orderNo", orderNo).putExtra("categoryId", "101"));
        // More than one candidate must be listed, so that position 1 exists for the tests.
        waitFor("candidates", () -> ((ListView) workers.findViewById(R.id.item_lv)).getCount() > 1);
        return workers;
    }
}
