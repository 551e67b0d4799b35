/*
 * Runs the app's outer screens under Robolectric against the local backend. It covers the splash
 * and its first-start path to the guide, paging through the guide to home, the home menu for the
 * id the splash stores on first start, and ads, recent orders and the unread badge. It also covers
 * the forced upgrade download, pushes that update the badge, and the push alias retry. Helpers
 * resolve the launcher activity from the manifest, store a logged-in user the way the login screen
 * does, place a service order, and read the next started activity and the badge text. waitFor
 * idles the paused main looper in short steps until a condition holds, while fade moves the looper
 * clock past the splash animation.
 */
package com.solreren.workerhome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.entity.AdvertisementEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.chat.ChatActivity;
import com.solreren.workerhome.ui.activity.login.AboutActivity;
import com.solreren.workerhome.ui.activity.login.LoginWithPwdActivity;
import com.solreren.workerhome.ui.activity.myself.MessageActivity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;
import com.solreren.workerhome.ui.activity.order.CreateServiceOrderActivity;
import com.solreren.workerhome.ui.activity.order.CreateWorkerOrderActivity;
import com.solreren.workerhome.ui.activity.pay.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushServer;

/** The splash, guide, home and upgrade, the push badge and the alias retry. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * The helpers use this application to resolve the package, its manifest activities and its
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // PrefsHelper's instance outlives a test's app: every test starts with nothing stored.
        PrefsHelper.getInstance().clearUser();
    }

    /** The launcher intent, resolved from the manifest as the home screen does. */
    private Intent launcher() {
        // Setting the package limits the query to this app's launcher activities, and the first
        // match is taken, so the manifest is expected to declare one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String cls = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return main.setComponent(new ComponentName(app, cls));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass runs all due main-looper work, then sleeps 10 ms so the backend's threads can
        // answer; the condition is checked once more after the 10 s limit, so a success on the
        // last pass still counts.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void fade() {
        // 2100 ms is the 2000 ms fade-in asserted below plus 100 ms, so whatever is scheduled for
        // the end of the fade has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Logs in by code and stores what the login screen stores; returns the user id. */
    private static String logIn(String mobile) throws Exception {
        UserEntity out = TestBackend.login(mobile);
        // Same writes as a successful login, with saveUser last so the current user is stored too.
        PrefsHelper.getInstance().setUserId(out.userID);
        PrefsHelper.currentUser = out.userInfo;
        PrefsHelper.getInstance().saveUser();
        return out.userID;
    }

    /** Books a service (air conditioner repair) for the user: the backend adds a message. */
    private static void order(String userId, String mobile) throws Exception {
        String url = TestBackend.url();
        // Sent with an empty signature and no pictures; the badge tests rely on it adding one
        // unread message, which raises the badge from 1 after login to 2.
        TestBackend.await(cb -> new OrderController().setServiceOrder(url, userId, "", "101", "", null, mobile, "张三",
                "2026-06-01 10:00", null, null, "FsSetServiceOrder", cb));
    }

    private static MainActivity home(Intent intent) {
        // The activity is driven through creation to a resumed, visible window, so clicks and
        // layout work on it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    private static String badge(MainActivity main) {
        TextView badge = main.findViewById(R.id.message_category_unread_count);
        // A hidden badge reads as "", so an empty result means no unread count is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static Class<?> next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts and get null once none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void splashFadesInThenOpensTheGuideOnFirstStart() throws Exception {
        // The backend is started first so the screen has a server to reach.
        TestBackend.url();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().visible().get();
        // The first child of the content view is the splash layout whose animation is checked.
        View splash = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        Animation fadeIn = shadowOf(splash).getAnimations().get(0);
        assertTrue(fadeIn instanceof AlphaAnimation);
        assertEquals(2000, fadeIn.getDuration());
        // On first start the splash stores this id even though the preferences were cleared before
        // the test.
        assertEquals("9999999999", PrefsHelper.getInstance().getUserId());
        fade();
        // Cleared preferences make this a first start, so the guide opens and the splash finishes
        // itself.
        assertEquals(GuideActivity.class, next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void guidePagesOnAndItsLastPageOpensHomeOnce() throws Exception {
        TestBackend.url();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        ViewPager pager = guide.findViewById(R.id.hvp_pager);
        assertEquals(5, pager.getAdapter().getCount());
        int[] pictures = {R.mipmap.bg_user_guid_1, R.mipmap.bg_user_guid_2, R.mipmap.bg_user_guid_3,
                R.mipmap.bg_user_guid_4, R.mipmap.bg_user_guid_5};
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Nothing may start before the last page's picture is clicked.
            assertNull(next(guide));
            // The pager keeps several pages' views at once, so the view showing this page's
            // picture is found by its background resource and clicked; the idle after it lets the
            // resulting page change, or the final launch, happen.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View image = pager.getChildAt(i).findViewById(R.id.niv_main);
                if (shadowOf(image.getBackground()).getCreatedFromResId() == pictures[page]) {
                    image.performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class, next(guide));
        assertTrue(guide.isFinishing());

        // A second splash now goes straight to home, which shows the guide recorded that first
        // start is over.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().visible().get();
        fade();
        assertEquals(MainActivity.class, next(start));
    }

    @Test
    public void homeMenuAsksAGuestToLogIn() throws Exception {
        TestBackend.url();
        // This is the id the splash stores on first start; with it, most menu entries send the
        // user to the password login screen.
        PrefsHelper.getInstance().setUserId("9999999999");
        MainActivity main = home(new Intent());
        int[] ids = {R.id.rl_service, R.id.rl_worker, R.id.rl_myself, R.id.rl_pay, R.id.rl_vitor, R.id.foot_msg, R.id.foot_callcenter};
        Class<?>[] screens = {CreateServiceOrderActivity.class, CreateWorkerOrderActivity.class, LoginWithPwdActivity.class,
                LoginWithPwdActivity.class, LoginWithPwdActivity.class, MessageActivity.class, LoginWithPwdActivity.class};
        // ids and screens are paired by index: each click must start exactly the screen at the
        // same index.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i], next(main));
        }
        // foot_main, then rl_home and rl_etc only show a toast and start nothing, which the final
        // null check confirms.
        main.findViewById(R.id.foot_main).performClick();
        main.findViewById(R.id.rl_home).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        // Resetting means the second check can't pass on the text of the first toast.
        ShadowToast.reset();
        main.findViewById(R.id.rl_etc).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void homeShowsAdsRecentOrdersAndBadgeAndOpensTheUsersScreens() throws Exception {
        String userId = logIn("13000000002");
        order(userId, "13000000002");
        MainActivity main = home(new Intent());
        // cycleViewPager is set once ads arrive; a badge of 2 counts the message after login plus
        // the one the order added.
        waitFor(() -> main.cycleViewPager != null && "2".equals(badge(main)));
        waitFor(() -> main.orderScrollView.getText().length() > 0);
        // The mobile is masked to its first three and last four digits: 13000000002 shows as
        // 130****0002.
        assertEquals("130****0002 预约了[空调维修]", main.orderScrollView.getText().toString());

        ViewPager pager = (ViewPager) ((ViewGroup) main.cycleViewPager.getView()).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the child whose left edge matches the pager's scroll offset is on screen, so only
        // the current ad gets clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class, shadowOf(ad).getIntentClass());
        // The ad link is the server URL with /api replaced by /ad1.html.
        assertEquals(TestBackend.url().replace("/api", "/ad1.html"), ad.getStringExtra("URL"));
        assertEquals("广告页", ad.getStringExtra("title"));

        main.findViewById(R.id.rl_myself).performClick();
        assertEquals(UserActivity.class, next(main));
        main.findViewById(R.id.rl_pay).performClick();
        assertEquals(CaptureActivity.class, next(main));
        // The chat account is stored asynchronously after home starts, and the customer-service
        // tap needs it before it can open the chat.
        waitFor(() -> !PrefsHelper.getInstance().getString("userUcId").isEmpty());
        main.findViewById(R.id.rl_vitor).performClick();
        // The chat starts only after background work, and peek leaves the intent in place for next
        // to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class, next(main));
    }

    @Test
    public void homeStaysOpenWhenNoAdsAreListed() throws Exception {
        TestBackend.url();
        MainActivity main = home(new Intent());
        // Feeds the callback an empty picPath list and then an outDTO with no picPath at all; home
        // must stay open after both.
        for (String listed : new String[] {"{\"picPath\":[]}", "{}"}) {
            new AdvertisementCallback(main).onResult(new Gson().fromJson("{\"success\":true,\"outDTO\":" + listed + "}",
                    AdvertisementEntity.class));
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpgradeDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        TestBackend.url();
        // The installed app is an older version than the server's minimum: the update is forced.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = home(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题,提升稳定性", shadowOf(offer).getMessage().toString());
        // Back must not dismiss a forced upgrade offer.
        offer.onBackPressed();
        assertTrue(offer.isShowing());
        // Its other button, 退出, ends the process (System.exit), which a test can't press.
        assertEquals("退出", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Pressing the positive button replaces the offer with a download progress dialog.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在下载新版本...", shadowOf(progress).getMessage().toString());
        Intent install = null;
        // Polls for up to 10 s for the installer intent, idling the looper on each pass so the
        // finished download can post its result.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            install = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is saved in the cache directory under the last path segment of the intent's data
        // URI, and its content must be the server's new version.
        File apk = new File(main.getCacheDir(), install.getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("version 1.0"));
        assertFalse(progress.isShowing());
        // Once the apk is handed off, the stored new-version URL is cleared and home finishes.
        assertEquals("", PrefsHelper.getInstance().getNewVersionUrl());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushedMessageUpdatesTheBadgeOfTheOpenScreen() throws Exception {
        String userId = logIn("13000000003");
        // With first start already done, the splash hands off to home, and home is built from that
        // exact intent, as the app would start it.
        PrefsHelper.getInstance().setFirstStartApp(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().visible().get();
        fade();
        MainActivity main = home(shadowOf(start).getNextStartedActivity());
        // Login alone leaves one unread message.
        waitFor(() -> "1".equals(badge(main)));

        order(userId, "13000000003");
        // A push sent after the order must raise the badge of the already open home screen to 2
        // without restarting it.
        JPushServer.sendCustomMessage(userId, "订单已提交", "{\"customizeExtras\":\"1\"}");
        waitFor(() -> "2".equals(badge(main)));
    }

    @Test
    public void aTimedOutAliasIsSetAgainAMinuteLater() throws Exception {
        // The online network info is kept so it can be restored after the splash starts with no
        // active network.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        PrefsHelper.getInstance().setUserId("13000000004");
        shadowOf(network).setActiveNetworkInfo(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(network).setActiveNetworkInfo(online);
        // The service answers 6002 when its time is up; the retry follows 60 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds on, message 1001 is queued on the splash handler; sixty seconds later it has
        // been handled.
        assertTrue(start.handler.hasMessages(1001));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(start.handler.hasMessages(1001));

        JPushServer.sendCustomMessage("13000000004", "hello", "{}");
        // The latest broadcast must be the push service's message-received action, showing that
        // pushes to this id now reach the app.
        Intent pushed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(JPushInterface.ACTION_MESSAGE_RECEIVED, pushed.getAction());
    }
}
