/*
 * Exercises the order list screen opened from the user page. Its ViewPager holds three pages, and
 * orders made through PayFixture appear on page 0, 1 or 2 depending on whether they are
 * unassigned, assigned, or assigned and paid. The helpers page, rows and tab reach into the
 * pager's fragments and the tab strip, so tests can check rows, labels and colours after taps,
 * swipes and pull-downs. Lists load asynchronously against TestBackend, so tests poll with until
 * before asserting.
 */
package com.solreren.workerhome.ui.fragment;

import static com.solreren.workerhome.ui.activity.pay.PayFixture.IMG;
import static com.solreren.workerhome.ui.activity.pay.PayFixture.drag;
import static com.solreren.workerhome.ui.activity.pay.PayFixture.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.HarvestController;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;
import com.solreren.workerhome.ui.activity.order.OrderInfoActivity;
import com.solreren.workerhome.ui.activity.order.OrderListActivity;
import com.solreren.workerhome.ui.activity.pay.PayFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tabbed order list and the order detail, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

    private static OrderListActivity openList() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().visible().get();
        // The my-order entry only records an intent, so its target is checked and then built as a
        // real activity.
        user.findViewById(R.id.ll_user_myorder).performClick();
        Intent started = shadowOf(user).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OrderListActivity.class, started).setup().visible().get();
    }

    private static View page(OrderListActivity activity, int position) {
        // The list fragment sits in main_content_fragment. Its pages are child fragments tagged
        // "android:switcher:<pager id>:<position>", which is the tag FragmentPagerAdapter gives
        // each page.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView();
    }

    private static List<String> rows(OrderListActivity activity, int position) {
        ListView list = page(activity, position).findViewById(R.id.item_lv);
        List<String> numbers = new ArrayList<>();
        // An adapter not yet set counts as no rows, so until can poll before the first load
        // without a null error.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            numbers.add(((UserOrderEntity) list.getAdapter().getItem(i)).orderNo);
        }
        return numbers;
    }

    private static TextView tab(OrderListActivity activity, int position) {
        ViewGroup strip = activity.findViewById(R.id.tabstrip);
        // The strip's first child holds the tab TextViews in page order, so child n is the label
        // of page n.
        return (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void threeTabsSwitchByTapAndSwipeAndReloadOnPullDown() throws Exception {
        UserEntity user = PayFixture.login("13400000101");
        // One order goes to each tab: fresh is never assigned, accepted is assigned, and done is
        // assigned and paid 80.
        String fresh = PayFixture.order(user, "新的", "");
        String accepted = PayFixture.order(user, "已接", "");
        PayFixture.assign(user, accepted, "2016000001");
        String done = PayFixture.order(user, "已完成", "");
        PayFixture.assign(user, done, "2016000001");
        PayFixture.paid(user, done, 80);

        OrderListActivity activity = openList();
        until("three lists loaded", () -> rows(activity, 2).size() == 1 && rows(activity, 1).size() == 1);
        assertEquals(Arrays.asList(fresh), rows(activity, 0));
        assertEquals(Arrays.asList(accepted), rows(activity, 1));
        assertEquals(Arrays.asList(done), rows(activity, 2));
        assertEquals(Arrays.asList("未接单", "已接单", "已完成"), Arrays.asList(tab(activity, 0).getText().toString(),
                tab(activity, 1).getText().toString(), tab(activity, 2).getText().toString()));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int selected = activity.getResources().getColor(R.color.theme_blue);

        // A leftward swipe from near the right edge moves the pager from page 0 to page 1. The
        // selected tab then takes the theme_blue text colour, as a tap on tab 2 does next.
        drag(pager, pager.getWidth() - 20, 100, 20, 105);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, tab(activity, 1).getCurrentTextColor());

        tab(activity, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, tab(activity, 2).getCurrentTextColor());

        // Paying accepted on the backend changes nothing on screen until page 2 is pulled down
        // from y 10 to 400; the reload then lists done before accepted.
        PayFixture.paid(user, accepted, 80);
        drag(page(activity, 2).findViewById(R.id.refresh_view), 100, 10, 100, 400);
        until("completed list reloaded", () -> rows(activity, 2).size() == 2);
        assertEquals(Arrays.asList(done, accepted), rows(activity, 2));
    }

    /** A tab pulled to reload and the screen left before the answer: the new orders, then the completed. */
    @Test
    public void leavingTheListWhileItReloadsIsNoCrash() throws Exception {
        UserEntity user = PayFixture.login("13400000103");
        PayFixture.order(user, "新的", "");
        String done = PayFixture.order(user, "已完成", "");
        PayFixture.assign(user, done, "2016000001");
        PayFixture.paid(user, done, 80);
        // Page 0 and page 2 are each tried on a fresh activity that is left mid-reload.
        for (int position : new int[] {0, 2}) {
            ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup().visible();
            until("lists loaded", () -> rows(list.get(), 0).size() == 1 && rows(list.get(), 2).size() == 1);
            pullDown(page(list.get(), position).findViewById(R.id.refresh_view));
            // The sleep lets the reload request go out before the screen is paused, stopped and
            // destroyed. Idling the main looper then runs whatever was posted for the gone screen,
            // and the test passes if nothing throws.
            Thread.sleep(500);
            list.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recreatedOnTheSecondTabTheListOpensAgain() throws Exception {
        PayFixture.login("13400000104");
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup().visible();
        // The screen is recreated while tab 1 is selected, and the rebuilt strip must still show
        // the second tab's label.
        tab(list.get(), 1).performClick();
        list.recreate();
        assertEquals("已接单", tab(list.get(), 1).getText().toString());
    }

    @Test
    public void rowOpensTheOrderWithItsDetailsAndPhotos() throws Exception {
        UserEntity user = PayFixture.login("13400000102");
        // The address is added through the controller and awaited so its id can go into the order.
        // updateWorkerStatus with status 0 then follows the assign, before the order is paid 75.5.
        UserAddressEntity address = (UserAddressEntity) TestBackend.await(callback -> new HarvestController()
                .addAddress(TestBackend.url(), "王五", user.userInfo.mobile, "深圳市", "南山区", "科技园2号", "广东省",
                        "粤海街道", "1", user.userID, PayFixture.sign(user), "FsAddUserAddress", callback));
        String orderNo = PayFixture.order(user, "不制冷", String.valueOf(address.outDTO.id),
                IMG + "1.png", IMG + "2.png", IMG + "3.png", IMG + "4.png");
        PayFixture.assign(user, orderNo, "2016000002");
        TestBackend.await(callback -> new OrderController().updateWorkerStatus(TestBackend.url(), user.userID,
                orderNo, "0", "2016000002", "FsUpdateWorkerStatusNew", callback));
        PayFixture.paid(user, orderNo, 75.5);
        OrderListActivity list = openList();
        until("completed list loaded", () -> rows(list, 2).size() == 1);

        tab(list, 2).performClick();
        ListView rows = page(list, 2).findViewById(R.id.item_lv);
        // Clicking the single completed row starts the detail screen. Its fields fill in
        // asynchronously, so the test waits for the order number first.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, started).setup().visible().get();
        until("order shown", () -> orderNo.equals(text(info, R.id.tv_order)));

        UserOrderEntity order = PayFixture.find(user, orderNo);
        // The price 80.0 and the paid 75.5 are shown apart, and both times are read back from the
        // stored order.
        assertEquals(Arrays.asList("王五", user.userInfo.mobile, "科技园2号", "2030-01-01 10:00", "[空调维修]", "不制冷",
                "80.0", "2016000002", "75.5", order.orderTime, order.orderReceivingTime),
                Arrays.asList(text(info, R.id.tv_user), text(info, R.id.tv_mobile), text(info, R.id.tv_address),
                        text(info, R.id.tv_times), text(info, R.id.tv_service_name), text(info, R.id.tv_service_memo),
                        text(info, R.id.tv_price), text(info, R.id.tv_worker_id), text(info, R.id.tv_paid),
                        text(info, R.id.tv_create_time), text(info, R.id.tv_apply_time)));
        // Each of the four photos is polled until its bitmap's pixel (1, 1) has the colour paired
        // with it by index.
        int[] photos = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4};
        int[] colours = {0xff6d4c41, 0xff5e35b1, 0xff00897b, 0xffc0ca33};
        for (int i = 0; i < 4; i++) {
            ImageView photo = info.findViewById(photos[i]);
            int colour = colours[i];
            until("photo " + i + " loaded", () -> photo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == colour);
        }
    }

    /** A finger pulling the view down and let go, with no wait after. */
    private static void pullDown(View view) {
        long down = SystemClock.uptimeMillis();
        // Eleven events 10 ms apart: a down at y 10, then moves of 39 px each, reaching 10 + 39 *
        // 10 = 400 on the last one. The up at 110 ms ends the gesture at that same point.
        for (int i = 0; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, 10 + 39 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
