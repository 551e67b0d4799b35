package com.solreren.workerhome.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.HarvestController;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.login.AddressActivity;
import com.solreren.workerhome.util.RsaUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The order area's test steps: a logged-in user with addresses, screens followed as the user goes. */
final class OrderScreens {

    private OrderScreens() {
    }

    /**
     * Logs in by code, gives the user two addresses on the server (the first is the default) and
     * stores what the app stores after login; with withDefault also the default address, as the
     * profile load does. Returns the default address.
     */
    static UserAddressEntity loggedIn(String mobile, boolean withDefault) throws Exception {
        UserEntity user = TestBackend.login(mobile);
        String sign = RsaUtil.encryptString(user.userID, user.userInfo.token);
        HarvestController api = new HarvestController();
        for (String info : new String[] {"科技园1号", "海岸城2号"}) {
            TestBackend.await(callback -> api.addAddress(TestBackend.url(), "张三" + info.charAt(3), mobile, "深圳市",
                    "南山区", info, "广东省", "粤海街道", "0", user.userID, sign, "FsAddUserAddress", callback));
        }
        UserAddressEntity listed = (UserAddressEntity) TestBackend.await(callback -> api.setDefaultAddress(
                TestBackend.url(), "", user.userID, sign, "FsGetUserAddress", callback));
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.clearUser();
        prefs.setUserId(user.userID);
        PrefsHelper.currentUser = user.userInfo;
        prefs.saveUser();
        if (withDefault) {
            prefs.saveDefaultAddress(listed.outDTO.addressList.get(0));
        }
        return listed.outDTO.addressList.get(0);
    }

    /** Idles the main looper until done (10 s at most). */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The screen the activity started next (waited for), checked to be the given one. */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        waitFor("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the screen the activity started last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, started(from, screen));
    }

    /** Hands the finished screen's result to the one that started it with that intent. */
    static void back(Activity to, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row view of the list's item, as the list would show it. */
    static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks an address from the address list the form's address row opens in select mode. */
    static void pickAddress(Activity form, int position) throws Exception {
        click(form, R.id.tv_address);
        Intent toAddresses = started(form, AddressActivity.class);
        assertEquals(116, toAddresses.getIntExtra("flag", 0));
        AddressActivity list = open(AddressActivity.class, toAddresses);
        ListView addressList = list.findViewById(R.id.item_lv);
        waitFor("addresses", () -> addressList.getCount() == 2);
        row(addressList, position).findViewById(R.id.tv_address_select).performClick();
        back(form, toAddresses, list);
    }

    /**
     * Picks a time on the wheels the form's time row opens: the date wheel turned back one step
     * reaches the last date (far enough ahead), the time wheel stays on the first hour.
     */
    static void pickLastDate(Activity form) throws InterruptedException {
        click(form, R.id.tv_times);
        Intent toTime = started(form, OrderTimeActivity.class);
        OrderTimeActivity time = open(OrderTimeActivity.class, toTime);
        drag(time.datePicker, (int) (40 * time.getResources().getDisplayMetrics().density));
        click(time, R.id.confrim_sub);
        back(form, toTime, time);
    }

    /** Drags the view's content down by dy pixels with the finger, slowly (no fling). */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 2}, {MotionEvent.ACTION_MOVE, dy},
                {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 500, steps[i][0], x, y + steps[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A small picture file, as a gallery or the camera leaves it. */
    static File picture(File file) throws Exception {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                image.setRGB(x, y, x < 60 ? 0x3F8FD8 : 0xE0A030);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    static File picture(String name) throws Exception {
        return picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /** The bytes the object store holds at the URL, waited for (the upload runs on its own thread). */
    static int storedLength(String url) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() == 200 || System.currentTimeMillis() > end) {
                    return connection.getResponseCode() == 200 ? connection.getInputStream().readAllBytes().length : 0;
                }
            } finally {
                connection.disconnect();
            }
            Thread.sleep(50);
        }
    }
}
