/*
 * Drives the user page, the message list and detail, feedback and sharing under Robolectric
 * against TestBackend, each test logging in its own mobile so no two tests share a user's messages
 * or calls. loggedIn writes the prefs the screens read before any screen opens, open builds a
 * visible activity, next consumes and checks the intent an activity started, and waitFor runs the
 * main looper until a condition holds. A network outage is made by swapping the JVM's default
 * ProxySelector for unreachable() and restoring the saved one in a finally block, so later tests
 * still reach the backend. qrText turns a shown QR bitmap back into text so it can be compared
 * with the share link.
 */
package com.solreren.workerhome.ui.activity.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.MainActivity;
import com.solreren.workerhome.ui.activity.login.AboutActivity;
import com.solreren.workerhome.ui.activity.login.MyinfoActivity;
import com.solreren.workerhome.ui.activity.order.OrderListActivity;
import com.solreren.workerhome.util.RsaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.ShareSDK;

/** The user page, messages, feedback and sharing, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyselfJobsTest {

    /** Logs in by code and stores what LoginCallback stores. */
    private static UserEntity loggedIn(String mobile) throws Exception {
        // A backend login by code; the fields below are written before any screen is built, since
        // the screens read the user from PrefsHelper when they are created.
        UserEntity reply = TestBackend.login(mobile);
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.setUserPhone(mobile);
        prefs.setUserId(reply.userID);
        PrefsHelper.currentUser = reply.userInfo;
        prefs.saveUser();
        return reply;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, while the looper's clock moves separately through
        // idleFor.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 10 ms so delayed posts run, and the sleep gives
            // network threads real time to answer; the final assert checks again, so a condition
            // met just at the deadline still passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // started screen in turn.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bitmap shown(ImageView view) {
        // Gives null for anything but a bitmap drawable, so waits can poll until a loaded picture
        // replaces the default.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void userPageShowsTheUserAndOpensItsPages() throws Exception {
        UserEntity user = loggedIn("13500000001");
        EMChatManager chat = EMChatManager.getInstance();
        // The chat login and one message to "staff" give a conversation whose single message must
        // be gone after logout.
        chat.login("13500000001", "pwd", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        chat.sendMessage(EMMessage.createTxtSendMessage("你好", "staff"), null);
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.rl_myself).performClick();
        // The user page intent is kept, so the page can be reopened later with the same extras.
        Intent userPage = next(home, UserActivity.class);

        UserActivity page = open(UserActivity.class, userPage);
        assertEquals(user.userInfo.nickname, text(page, R.id.tv_name));
        ImageView avatar = page.findViewById(R.id.iv_icon);
        // the server's avatar.png, fitted to the 60dp view, replaces the 64px default
        waitFor(() -> shown(avatar) != null && shown(avatar).getWidth() == 60);

        page.findViewById(R.id.rl_edit).performClick();
        next(page, MyinfoActivity.class);
        page.findViewById(R.id.ll_user_myorder).performClick();
        next(page, OrderListActivity.class);
        ListView menu = page.findViewById(R.id.lv_context);
        // Six rows; the screens array gives, by position, the screen each row must start, and null
        // marks position 3, which only shows a toast and starts nothing.
        assertEquals(6, menu.getCount());
        Class<?>[] screens = {OrderListActivity.class, WalletActivity.class, FeedbackActivity.class, null,
                AboutActivity.class, AboutActivity.class};
        for (int i = 0; i < 6; i++) {
            Intent intent = null;
            // The row view is null and the id equals the position, as the list's click handling
            // needs only these.
            menu.performItemClick(null, i, i);
            if (screens[i] == null) {
                assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
                assertEquals(null, shadowOf(page).getNextStartedActivity());
            } else {
                intent = next(page, screens[i]);
            }
            // Rows 4 and 5 both open AboutActivity and differ only by their URL extra: row 4 gets
            // the HELP string, row 5 the ABOUT string. intent is set here because neither entry is
            // null.
            if (i >= 4) {
                assertEquals(page.getString(i == 4 ? R.string.HELP : R.string.ABOUT), intent.getStringExtra("URL"));
            }
        }

        // a picture picked in the profile is stored as a file under local_url and shown first
        File picture = new File(page.getCacheDir(), "avatar.png");
        // Its width of 37 matches neither the 60 px server avatar nor the 64 px default, so width
        // 37 can only come from the local file.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", picture);
        PrefsHelper.getInstance().setLocalUrl(picture.getPath());
        // Reopened because the page chooses its avatar source when it is created.
        UserActivity again = open(UserActivity.class, userPage);
        assertEquals(37, shown((ImageView) again.findViewById(R.id.iv_icon)).getWidth());

        assertEquals(1, chat.getConversation("staff").getAllMessages().size());
        again.findViewById(R.id.button_logout).performClick();
        assertTrue(again.isFinishing());
        // Logout rewrites the stored user id and empties the nickname in prefs.
        assertEquals("9999999999", PrefsHelper.getInstance().getUserId());
        assertEquals("", PrefsHelper.getInstance().getString("nickname"));
        // The staff conversation, holding one message before logout, is empty after it.
        assertTrue(chat.getConversation("staff").getAllMessages().isEmpty());
        // Logs out of chat so no later test starts with a chat session.
        chat.logout();
    }

    @Test
    public void messagesOpenMarkReadAndSwipeToDelete() throws Exception {
        UserEntity user = loggedIn("13500000002");
        // a paid recharge brings a second message, above the welcome one
        OrderController orders = new OrderController();
        String url = TestBackend.url();
        // The sign is the user id encrypted with the token, as the order calls expect.
        String sign = RsaUtil.encryptString(user.userID, user.userInfo.token);
        // The order number from the create reply is what confirmOrder completes, which adds the
        // recharge message.
        UserPayOrderEntity recharge = (UserPayOrderEntity) TestBackend.await(cb -> orders.rechargeAccount(url,
                "FsCreateRechargeOrder", sign, user.userID, "2", 50.0, cb));
        TestBackend.await(cb -> orders.confirmOrder(url, "FsRechargeSuccess", sign, user.userID,
                recharge.outDTO.orderNO, 1, cb));

        MainActivity home = open(MainActivity.class, null);
        // The home badge counts two unread messages, the welcome one and the recharge one.
        waitFor(() -> "2".equals(text(home, R.id.message_category_unread_count)));
        home.findViewById(R.id.foot_msg).performClick();
        MessageActivity list = open(MessageActivity.class, next(home, MessageActivity.class));
        waitFor(() -> list.listView.getCount() == 2);
        assertEquals("2", text(list, R.id.message_category_unread_count));

        // The recharge message is listed first, so position 1 is the welcome message.
        list.listView.performItemClick(null, 1, 1);
        // The click opens the detail asynchronously; peek leaves the intent in place for next to
        // consume.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        MessageDetailsActivity detail = open(MessageDetailsActivity.class, next(list, MessageDetailsActivity.class));
        assertEquals("欢迎使用工人之家", text(detail, R.id.tv_msgTitle));
        assertTrue(text(detail, R.id.tv_msgContext).startsWith("您好,欢迎加入工人之家"));
        // Opening the detail marks the message read: both badges drop to 1 and prefs keep 1 under
        // msg_count.
        assertEquals("1", text(detail, R.id.message_category_unread_count));
        waitFor(() -> "1".equals(text(list, R.id.message_category_unread_count)));
        assertEquals(1, (int) PrefsHelper.getInstance().getInt("msg_count"));

        // The id is taken before the delete, to check it in the FsDelMessage request.
        String rechargeId = list.messages.get(0).msgID;
        // swipe the top row (the recharge message) left, then tap its delete button
        View row = list.listView.getChildAt(0);
        // Touches go to the row's vertical middle, starting 10 px in from its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float right = row.getWidth() - 10;
        // The events go to the refresh layout, which handles the swipe, and not to the list.
        View layout = list.findViewById(R.id.refresh_view);
        touch(layout, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 5; step++) {
            // Five moves of 30 px each carry the finger 150 px left, where ACTION_UP releases it
            // with the row open.
            touch(layout, MotionEvent.ACTION_MOVE, right - step * 30, y);
        }
        touch(layout, MotionEvent.ACTION_UP, right - 150, y);
        // A tap at the starting x lands on the delete button the swipe uncovered.
        touch(layout, MotionEvent.ACTION_DOWN, right, y);
        touch(layout, MotionEvent.ACTION_UP, right, y);
        waitFor(() -> list.listView.getCount() == 1);
        assertEquals("欢迎使用工人之家", list.messages.get(0).msgTitle);
        // The backend received a delete request carrying the recharge message's id.
        assertTrue(TestBackend.lastCall("FsDelMessage").contains("\"msgID\":\"" + rechargeId + "\""));
        assertEquals(null, shadowOf(list).getNextStartedActivity()); // the swipe was no row click
    }

    @Test
    public void aFailedReloadLeavesNoStaleRows() throws Exception {
        loggedIn("13500000007");
        // The controller is kept so the screen's lifecycle can be driven below.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, null).setup().visible();
        MessageActivity list = screen.get();
        // A new user has only the welcome message.
        waitFor(() -> list.listView.getCount() == 1);
        ProxySelector direct = ProxySelector.getDefault();
        try {
            ProxySelector.setDefault(unreachable());
            // Leaving and coming back reloads the messages, and that reload now fails on the
            // unreachable proxy.
            screen.pause().stop().restart().start().resume();
            waitFor(() -> list.getString(R.string.neterror).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failed wait cannot leave later tests offline.
            ProxySelector.setDefault(direct);
        }
        // After the failed reload the list shows no rows, not the row from the first load.
        assertEquals(0, list.listView.getCount());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, so each event stands alone.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool, and idle runs whatever the touch posted before the next
        // event is sent.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackIsSentAndClosesThePage() throws Exception {
        UserEntity user = loggedIn("13500000003");
        FeedbackActivity page = open(FeedbackActivity.class, null);
        ((TextView) page.findViewById(R.id.feedback_input)).setText("师傅很准时");
        page.findViewById(R.id.feedback_submit_nor).performClick();
        // Submitting is asynchronous; the page finishes only when the send succeeds.
        waitFor(page::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String call = TestBackend.lastCall("FsAddFeedback");
        // The sent request carries the text and the user's id.
        assertTrue(call, call.contains("师傅很准时") && call.contains(user.userID));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        loggedIn("13500000004");
        // The last call is saved first; an equal value afterwards, null included, shows that no
        // feedback was sent.
        String before = TestBackend.lastCall("FsAddFeedback");
        FeedbackActivity page = open(FeedbackActivity.class, null);
        ((TextView) page.findViewById(R.id.feedback_input)).setText("  \n ");
        page.findViewById(R.id.feedback_submit_nor).performClick();
        // Waits a fixed 20 rounds of about 10 ms, because nothing is expected to change that a
        // condition could watch for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(before, TestBackend.lastCall("FsAddFeedback"));
    }

    @Test
    public void shareShowsTheQrCodeAndSharesToEachPlatform() throws Exception {
        UserEntity user = loggedIn("13500000005");
        SharedActivity page = open(SharedActivity.class, new Intent());
        // The QR bitmap exists only after the share info has loaded.
        waitFor(() -> page.qrBitmap != null);
        String link = page.sharedEntity.url;
        // The share link ends with the user's id as its refer parameter.
        assertTrue(link, link.endsWith("?refer=" + user.userID));
        assertEquals(link, qrText(shown((ImageView) page.findViewById(R.id.orcode))));

        int[] buttons = {R.id.shared_sina, R.id.shared_wechat, R.id.shared_wechatmoments, R.id.shared_qq};
        String[] platforms = {"SinaWeibo", "Wechat", "WechatMoments", "QQ"};
        for (int i = 0; i < 4; i++) {
            // The toast is reset so each platform's success toast is checked on its own.
            ShadowToast.reset();
            page.findViewById(buttons[i]).performClick();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // Each platform object keeps the url and text of its last share.
            assertEquals(link, ShareSDK.getPlatform(platforms[i]).lastShared().get("url"));
            assertEquals(page.sharedEntity.text, ShareSDK.getPlatform(platforms[i]).lastShared().get("text"));
        }
    }

    @Test
    public void shareFallsBackToTheLastSavedInfoWhenTheCallFails() throws Exception {
        UserEntity user = loggedIn("13500000006");
        // With no saved share info, the first offline open has nothing to fall back on and closes
        // with the network error.
        PrefsHelper.getInstance().setString("shared_info", "");
        ProxySelector direct = ProxySelector.getDefault();
        try {
            ProxySelector.setDefault(unreachable());
            SharedActivity none = open(SharedActivity.class, new Intent());
            waitFor(none::isFinishing);
            assertEquals(none.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());

            ProxySelector.setDefault(direct);
            // A successful online load leaves the share info that the offline open below relies
            // on.
            SharedActivity first = open(SharedActivity.class, new Intent());
            waitFor(() -> first.qrBitmap != null);

            ProxySelector.setDefault(unreachable());
            // Offline again, the page builds its link and QR code from the saved info and stays
            // open.
            SharedActivity offline = open(SharedActivity.class, new Intent());
            waitFor(() -> offline.qrBitmap != null);
            assertFalse(offline.isFinishing());
            assertTrue(offline.sharedEntity.url.endsWith("?refer=" + user.userID));
            assertEquals(offline.sharedEntity.url, qrText(offline.qrBitmap));
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    /** Sends every connection through a proxy port nothing listens on: the network is down. */
    private static ProxySelector unreachable() throws IOException {
        // Binding to port 0 gets a free local port; the socket is closed before returning, so
        // nothing listens there and each proxied connection is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI gets this one proxy, so no request has a direct route.
                return List.of(proxy);
            }

            // Failures are not recorded here; the app sees them as the connection's own
            // IOException.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    private static String qrText(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Reads the ARGB pixels row by row with a stride of the bitmap's width.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Every pixel that is not opaque black becomes opaque white; a transparent 0x00000000
            // becomes 0xffffffff, so the reader sees dark modules on a light ground.
            pixels[i] = pixels[i] == 0xff000000 ? pixels[i] : 0xffffffff; // clear shows the white page
        }
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // The binarizer thresholds the luminance; if no code is found, decode throws and the test
        // fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
