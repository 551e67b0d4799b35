/*
 * Checks one authenticated controller call end to end: it logs in, sends getMessageCount with the
 * user id and the encrypted token, then compares both the request the server recorded and the
 * entity the callback received.
 */
package com.solreren.workerhome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.entity.MessageCountEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.RsaUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A controller call goes the whole way: NetManager, Volley, HTTP, JsonUtil, entity, callback. */
@RunWith(RobolectricTestRunner.class)
public class ControllerRoundTripTest {

    @Test
    public void messageCountReachesTheCallbackAsAnEntity() throws Exception {
        UserEntity user = TestBackend.login("13900000001");
        String validId = RsaUtil.encryptString(user.userID, user.userInfo.token);

        MessageCountEntity entity = (MessageCountEntity) TestBackend.await(callback -> new MessageController()
                .getMessageCount(TestBackend.url(), user.userID, validId, "FsGetInfoCount", callback));

        // The server records each request body under its service id, so this reads back exactly
        // what the controller put on the wire.
        JSONObject sent = new JSONObject(TestBackend.lastCall("FsGetInfoCount"));
        assertEquals(user.userID, sent.getString("userID"));
        assertEquals(validId, sent.getString("validID"));
        assertNotNull(entity);
        assertTrue(entity.success);
        // The server's count for this newly logged-in user is expected to be 1.
        assertEquals(1, entity.outDTO.msgCount.msgCount);
    }
}
