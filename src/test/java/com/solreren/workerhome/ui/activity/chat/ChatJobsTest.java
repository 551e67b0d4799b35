/*
 * Follows the customer-service path from a logged-in user's tap to a two-way chat with the staff
 * account through EMChatManager. Both tests log in through the backend and wait until the app
 * stores the user's chat account under userUcId. They then open ChatActivity from the started
 * intent with openNext and read the visible message texts with rows. The first test also logs in
 * as the staff account and checks that its conversation holds both messages in order. The second
 * checks that the footer refuses before the account is stored and afterwards opens the chat twice.
 */
package com.solreren.workerhome.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.MainActivity;
import com.solreren.workerhome.ui.activity.myself.MessageActivity;
import com.test.voice.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Customer service: from a tap on customer service to the chat with the staff. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The staff chat account the app is expected to store as serviceStaffId and show as the chat
     * title.
     */
    static final String STAFF = "kefu001";

    /** PrefsHelper and the chat stand-in are static: they outlive a test's app. */
    @Before
    @After
    public void freshPrefsAndChatSession() {
        // Running both before and after each test clears the stored user and the chat login even
        // when a test fails halfway.
        PrefsHelper.getInstance().clearUser();
        EMChatManager.getInstance().logout();
    }

    @Test
    public void homeCustomerServiceOpensTheChatWithTheStaff() throws Exception {
        logIn("13100000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        PrefsHelper prefs = PrefsHelper.getInstance();
        // the home screen fetches the chat account as it starts
        idleUntil(() -> !prefs.getString("userUcId").isEmpty());
        // The staff id arrives with the user's chat account, so it is checked once userUcId is
        // set.
        assertEquals(STAFF, prefs.getString("serviceStaffId"));

        main.findViewById(R.id.rl_vitor).performClick();
        Activity chat = openNext(main, ChatActivity.class);
        // A message from staff to the user's chat account shows up in the open chat once the
        // looper has run.
        EMChatManager.getInstance().deliverTextMessage(STAFF, prefs.getString("userUcId"), "您好，请问有什么可以帮您？");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STAFF, ((TextView) chat.findViewById(ViewIds.title_bar)).getText().toString());
        assertTrue(rows(chat).contains("您好，请问有什么可以帮您？"));

        ((EditText) chat.findViewById(ViewIds.et_sendmessage)).setText("空调不制冷");
        chat.findViewById(ViewIds.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(chat).contains("空调不制冷"));

        // the staff logs in and reads the conversation with this user
        EMChatManager.getInstance().login(STAFF, "staff-pwd", new MustSucceed());
        List<String> staffSees = new ArrayList<>();
        // The staff's conversation is keyed by the user's chat id and must hold the greeting and
        // then the reply, each tagged with its sender.
        for (EMMessage message : EMChatManager.getInstance().getConversation(prefs.getString("userUcId")).getAllMessages()) {
            staffSees.add(message.getFrom() + ":" + message.getText());
        }
        assertEquals("[" + STAFF + ":您好，请问有什么可以帮您？, " + prefs.getString("userUcId") + ":空调不制冷]",
                staffSees.toString());
    }

    @Test
    public void footerAsksToTapAgainUntilTheChatAccountIsStoredAndReopensTheChat() throws Exception {
        logIn("13100000002");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().visible().get();
        PrefsHelper prefs = PrefsHelper.getInstance();

        messages.findViewById(R.id.foot_callcenter).performClick();
        // The first tap comes before the chat account is stored, so it only shows a toast and
        // starts nothing.
        assertEquals("再点一下联系客服!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(messages).getNextStartedActivity());
        idleUntil(() -> !prefs.getString("userUcId").isEmpty());

        messages.findViewById(R.id.foot_callcenter).performClick();
        // Finishing the first chat before the third tap checks that the chat can be opened again.
        openNext(messages, ChatActivity.class).finish();
        // once logged in to the chat service, the conversations load off the UI thread
        messages.findViewById(R.id.foot_callcenter).performClick();
        openNext(messages, ChatActivity.class);
    }

    /** Logs in by code and stores what LoginCallback stores. */
    static void logIn(String mobile) throws Exception {
        com.solreren.workerhome.entity.UserEntity user = TestBackend.login(mobile);
        PrefsHelper.getInstance().setUserId(user.userID);
        PrefsHelper.currentUser = user.userInfo;
        PrefsHelper.getInstance().saveUser();
    }

    static Activity openNext(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent the wait took, since
        // getNextStartedActivity removes it from the queue.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The check compares class names from the component, and the screen is then built from
        // that same intent so its extras reach it.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().visible().get();
    }

    static List<String> rows(Activity chat) {
        ListView list = (ListView) chat.findViewById(ViewIds.message_list);
        // populateItems lays out the adapter's rows, so getChildCount and getChildAt see them;
        // only rows that were laid out are read.
        shadowOf(list).populateItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(ViewIds.tv_chatcontent)).getText().toString());
        }
        return texts;
    }

    static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean ok;
        // ok holds the result of the last check, so a success on the final pass isn't lost when
        // the deadline ends the loop.
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", ok);
    }

    static class MustSucceed implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
            // Any chat error becomes an assertion failure that carries the error message.
            throw new AssertionError(message);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
