package com.solreren.workerhome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageCountEntity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A controller call goes the whole way: NetManager, Volley, HTTP, JsonUtil, entity, callback. */
@RunWith(RobolectricTestRunner.class)
public class ControllerRoundTripTest {

    private HttpServer server;
    private String received;
    private Object result;
    private boolean answered;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void messageCountReachesTheCallbackAsAnEntity() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            received = body.toString("UTF-8");
            byte[] reply = "{\"success\":true,\"outDTO\":{\"msgCount\":{\"msgCount\":3}}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";

        new MessageController().getMessageCount(url, "u1", "v1", "FsGetInfoCount", new ObjectResultCallback() {
            @Override
            public void onResult(Object object) {
                result = object;
                answered = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(answered);
        JSONObject sent = new JSONObject(received);
        assertEquals("FsGetInfoCount", sent.getString("serviceId"));
        assertEquals("u1", sent.getJSONObject("request").getString("userID"));
        MessageCountEntity entity = (MessageCountEntity) result;
        assertNotNull(entity);
        assertTrue(entity.success);
        assertEquals(3, entity.outDTO.msgCount.msgCount);
    }
}
