package com.solreren.workerhome.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.LoginController;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the login area's tests share: screens shown and followed, waits, a logged-in user. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T show(Class<T> screen) {
        return show(screen, new Intent());
    }

    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Shows the screen the activity started last, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = next(from, screen);
        return show(screen, next);
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper (its clock too) until the condition holds, 10 s at most. */
    static void type(Activity screen, int box, String text) {
        ((EditText) screen.findViewById(box)).setText(text);
    }

    static PrefsHelper prefs() {
        return PrefsHelper.getInstance();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void untilToast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The backend listening, and no user on this app (PrefsHelper's instance outlives a test's app). */
    static void loggedOut() throws Exception {
        TestBackend.url();
        prefs().clearUser();
    }

    /** A user of the backend, logged in on this app as LoginCallback stores it. */
    static UserEntity loggedIn(String mobile) throws Exception {
        UserEntity user = TestBackend.login(mobile);
        prefs().setUserPhone(mobile);
        prefs().setUserId(user.userID);
        PrefsHelper.currentUser = user.userInfo;
        prefs().saveUser();
        return user;
    }

    /** A mobile registered on the backend with a password (a code login that sets it). */
    static void registered(String mobile, String password) throws Exception {
        String url = TestBackend.url();
        LoginController login = new LoginController();
        TestBackend.await(callback -> login.requestValidCode(url, mobile, null, "FsGetValidCode", callback));
        UserEntity reply = (UserEntity) TestBackend.await(callback -> login.register(url, mobile,
                TestBackend.code(mobile), password, null, "1", "device", "FsRegist", callback));
        assertTrue(reply.getErrorMsg(), reply.success);
    }
}
