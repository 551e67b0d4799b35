/*
 * Drives the login, code-login, registration and password-reset screens under Robolectric the way
 * a user would: it types into views, clicks buttons and follows the intents each screen starts. It
 * then checks the toasts, the stored preferences and the requests TestBackend recorded. Every test
 * starts from Screens.loggedOut. The passwordScreen helper chains the password screen, its link to
 * LoginActivity, the code request and the code check into the intent that opens
 * SettingPwdActivity, and three tests build on it. SmsInbox is registered as the SMS provider so
 * that code login can read codes from messages the test inserts.
 */
package com.solreren.workerhome.ui.activity.login;

import static com.solreren.workerhome.ui.activity.login.Screens.follow;
import static com.solreren.workerhome.ui.activity.login.Screens.next;
import static com.solreren.workerhome.ui.activity.login.Screens.prefs;
import static com.solreren.workerhome.ui.activity.login.Screens.show;
import static com.solreren.workerhome.ui.activity.login.Screens.type;
import static com.solreren.workerhome.ui.activity.login.Screens.until;
import static com.solreren.workerhome.ui.activity.login.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.ui.activity.myself.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Log in by password or code, register, reset the password, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Resets to the logged-out starting point before each test, since several tests later read the
     * stored user id and the first-login flag.
     */
    @Before
    public void loggedOut() throws Exception {
        Screens.loggedOut();
    }

    @Test
    public void passwordLoginGoesToTheProfileTheFirstTimeAndBackLater() throws Exception {
        // The account must exist before a password can log in, and the second login below reuses
        // the same mobile and password.
        Screens.registered("13200000001", "secret12");
        LoginWithPwdActivity login = show(LoginWithPwdActivity.class);
        Button submit = login.findViewById(R.id.login_btnLogin);
        EditText password = login.findViewById(R.id.et_password);
        // Submit enables only when both fields are filled acceptably. With the 8-character
        // password it is enabled, with the 3-character "sec" it is disabled, and restoring the 8
        // characters enables it again.
        password.setText("secret12");
        type(login, R.id.et_login_account, "13200000001");
        assertTrue(submit.isEnabled());
        password.setText("sec");
        assertFalse(submit.isEnabled());
        password.setText("secret12");
        assertTrue(submit.isEnabled());

        // The first successful login finishes this screen, stores the phone and the backend's user
        // id, and opens MyinfoActivity. The first-login flag is expected to clear once that
        // profile has loaded.
        submit.performClick();
        untilToast("登录成功");

        assertTrue(login.isFinishing());
        assertEquals("13200000001", prefs().getUserPhone());
        assertEquals(TestBackend.login("13200000001").userID, prefs().getUserId());
        follow(login, MyinfoActivity.class);
        until(() -> !prefs().isFirstLoginApp());

        // A second login with the same account finishes the screen without starting any activity,
        // so the profile opens only on the first login.
        LoginWithPwdActivity again = show(LoginWithPwdActivity.class);
        type(again, R.id.et_login_account, "13200000001");
        type(again, R.id.et_password, "secret12");
        again.findViewById(R.id.login_btnLogin).performClick();
        until(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void codeLoginTakesTheCodeFromTheNewestSms() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        Screens.registered("13200000002", "secret12");
        LoginActivity login = show(LoginActivity.class, new Intent().putExtra("title", "登录"));
        Button verify = login.findViewById(R.id.mBtnVerify);
        EditText code = login.findViewById(R.id.et_password);
        type(login, R.id.et_login_account, "13200000002");
        // An older message carrying another code is inserted before the request. The field later
        // filling with the newer code proves the newest message is the one read.
        sms("验证码1234,旧的");
        assertTrue(verify.isEnabled());
        verify.performClick();
        untilToast("验证码已经发送,请注意查收");
        // After a request the button stays disabled and shows a number in parentheses followed by
        // 重发. Idling the main looper for 60 seconds runs that countdown out, after which the label
        // changes and the button enables again.
        assertFalse(verify.isEnabled());
        assertTrue(verify.getText().toString().matches("\\(\\d+\\)重发"));

        // The code the backend issued for this mobile is wrapped inside a longer SMS body, so the
        // screen must pick just the code out of the text.
        String sent = TestBackend.code("13200000002");
        sms("【工人之家】您的验证码是" + sent + ",请勿告诉他人");
        until(() -> sent.equals(code.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取\n验证码", verify.getText().toString());
        assertTrue(verify.isEnabled());

        login.findViewById(R.id.login_btnLogin).performClick();
        untilToast("登录成功");
        // Code login goes through the FsRegist call, whose recorded body must carry the code that
        // was filled in.
        assertTrue(TestBackend.lastCall("FsRegist").contains("\"validCode\":\"" + sent + "\""));
        next(login, MyinfoActivity.class);

        // A mobile with no password: the code is checked, then the password is set.
        Intent setPassword = passwordScreen(R.id.tv_loginReviCode, "13200000003");
        // The password screen receives the checked code as validCode and the loginSetPwd flag as
        // true.
        assertEquals(TestBackend.code("13200000003"), setPassword.getStringExtra("validCode"));
        assertTrue(setPassword.getBooleanExtra("loginSetPwd", false));
    }

    @Test
    public void registeringSetsThePasswordGreetsTheStaffAndOpensTheProfile() throws Exception {
        // Registration starts from the register link, so the password screen is opened with the
        // intent the code check produced.
        SettingPwdActivity register = show(SettingPwdActivity.class, passwordScreen(R.id.tv_register, "13200000004"));
        typePasswords(register, "newpass1", "newpass1");
        register.findViewById(R.id.btn_).performClick();
        until(() -> shadowOf(register).peekNextStartedActivity() != null);

        next(register, MyinfoActivity.class);
        assertTrue(TestBackend.lastCall("FsRegist").contains("\"pwd\":\"newpass1\""));
        assertEquals(TestBackend.login("13200000004").userID, prefs().getUserId());
        // The last message in the "kefu001" conversation must be the greeting the registration
        // sends.
        List<EMMessage> sent = EMChatManager.getInstance().getConversation("kefu001").getAllMessages();
        assertEquals("我已注册示例服务!", sent.get(sent.size() - 1).getText());

        // Backing out: register without a password, or leave.
        SettingPwdActivity noPassword = show(SettingPwdActivity.class, passwordScreen(R.id.tv_register, "13200000005"));
        // The back arrow asks whether to register without a password. The positive button
        // registers anyway, opens UserActivity and stores the new user id.
        noPassword.findViewById(R.id.iv_main_left).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(noPassword).peekNextStartedActivity() != null);
        next(noPassword, UserActivity.class);
        assertEquals(TestBackend.login("13200000005").userID, prefs().getUserId());

        SettingPwdActivity leave = show(SettingPwdActivity.class, passwordScreen(R.id.tv_register, "13200000006"));
        leave.findViewById(R.id.iv_main_left).performClick();
        // The negative button only closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(leave.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        Screens.registered("13200000007", "oldpass1");
        // The forgotten-password link makes the code request carry forgetPwd "1". The password
        // screen then sends FsUpdatePassword instead of FsRegist.
        SettingPwdActivity reset = show(SettingPwdActivity.class, passwordScreen(R.id.tv_forgetpwd, "13200000007"));
        assertTrue(TestBackend.lastCall("FsGetValidCode").contains("\"forgetPwd\":\"1\""));
        typePasswords(reset, "newpass2", "newpass2");
        reset.findViewById(R.id.btn_).performClick();
        until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue(TestBackend.lastCall("FsUpdatePassword").contains("\"password\":\"newpass2\""));

        // Logging in with the new password, which must finish the screen and store this user's id,
        // shows the reset took effect.
        LoginWithPwdActivity login = show(LoginWithPwdActivity.class);
        type(login, R.id.et_login_account, "13200000007");
        type(login, R.id.et_password, "newpass2");
        login.findViewById(R.id.login_btnLogin).performClick();
        until(login::isFinishing);
        assertEquals(TestBackend.login("13200000007").userID, prefs().getUserId());
    }

    @Test
    public void eachScreenRefusesWhatItChecks() throws Exception {
        LoginWithPwdActivity byPassword = show(LoginWithPwdActivity.class);
        Button submit = byPassword.findViewById(R.id.login_btnLogin);
        CheckBox agreement = byPassword.findViewById(R.id.login_agreement);
        type(byPassword, R.id.et_password, "secret12");
        // Ten digits, one fewer than the mobiles used elsewhere, keep submit disabled.
        type(byPassword, R.id.et_login_account, "1320000000");
        assertFalse(submit.isEnabled());
        // Toggling the agreement box off and on and then clicking reaches the phone-number check,
        // which rejects the number with a toast. Unchecking the box afterwards disables submit
        // again.
        agreement.setChecked(false);
        agreement.setChecked(true);
        submit.performClick();
        untilToast("不合法的手机号!");
        agreement.setChecked(false);
        assertFalse(submit.isEnabled());

        LoginActivity byCode = show(LoginActivity.class);
        // The code screen refuses the same ten-digit number by keeping its request button
        // disabled.
        type(byCode, R.id.et_login_account, "1320000000");
        assertFalse(byCode.findViewById(R.id.mBtnVerify).isEnabled());

        SettingPwdActivity password = show(SettingPwdActivity.class, new Intent().putExtra("mobile", "13200000008"));
        // Two different passwords still enable the button, since typePasswords asserts that. The
        // mismatch is caught only on click, which clears the first field and disables the button.
        typePasswords(password, "newpass1", "newpass2");
        password.findViewById(R.id.btn_).performClick();
        untilToast("两次密码输入不一致,请重新填写");
        assertEquals("", ((EditText) password.findViewById(R.id.et_pwd)).getText().toString());
        assertFalse(password.findViewById(R.id.btn_).isEnabled());
    }

    /**
     * From the password login screen, the link to LoginActivity, a code asked for and typed, and
     * the intent of the password screen that the code check opens.
     */
    private static Intent passwordScreen(int link, String mobile) throws Exception {
        LoginWithPwdActivity start = show(LoginWithPwdActivity.class);
        start.findViewById(link).performClick();
        LoginActivity login = follow(start, LoginActivity.class);
        type(login, R.id.et_login_account, mobile);
        Button verify = login.findViewById(R.id.mBtnVerify);
        verify.performClick();
        // The request button turning disabled marks that the code was asked for, before the issued
        // code is read from TestBackend.
        until(() -> !verify.isEnabled());
        type(login, R.id.et_password, TestBackend.code(mobile));
        login.findViewById(R.id.login_btnLogin).performClick();
        // Passes only if FsCheckValidCode was sent with this mobile. The returned intent is the
        // one aimed at SettingPwdActivity.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(TestBackend.lastCall("FsCheckValidCode").contains(mobile));
        return next(login, SettingPwdActivity.class);
    }

    /**
     * Fills both password fields and asserts the submit button is enabled, whether or not the two
     * match.
     */
    private static void typePasswords(SettingPwdActivity screen, String password, String again) {
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_repwd, again);
        assertTrue(screen.findViewById(R.id.btn_).isEnabled());
    }

    /**
     * Inserts through the app's ContentResolver, which reaches SmsInbox and so notifies observers
     * of the inbox URI.
     */
    private static void sms(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
    }

    /** The phone's SMS store, as far as SmsObserver reads it: the inbox, newest first. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Holds the bodies in insertion order. query reverses them, so the last one inserted comes
         * back as the first row.
         */
        private final List<String> bodies = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order and returns a single "body" column. For
            // example, after inserting "A" then "B", the rows are B then A.
            MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
            for (int i = bodies.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] {bodies.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            bodies.add(values.getAsString("body"));
            // Notifying a change on the inserted URI is what lets an observer of the SMS store
            // react to the new message.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
