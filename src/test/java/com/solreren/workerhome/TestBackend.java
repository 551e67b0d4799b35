package com.solreren.workerhome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solreren.workerhome.api.LoginController;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.Backend;

/**
 * For tests: the backend's stand-in (stubs/server) started once at R.string.commonUrl, app calls
 * waited for on the paused main looper, and what the server logs (codes, call bodies).
 */
public final class TestBackend {

    /** A call made with the callback that receives its result. */
    public interface Call {
        void send(ObjectResultCallback callback) throws Exception;
    }

    private static final Logger LOG = Logger.getLogger("backend");
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> CALLS = new ConcurrentHashMap<>();
    private static boolean listening;

    private TestBackend() {
    }

    /** R.string.commonUrl, with the backend listening at its port. */
    public static synchronized String url() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.commonUrl);
        if (!listening) {
            LOG.setLevel(Level.FINE);
            LOG.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    Object[] values = record.getParameters();
                    if (Backend.CODE_LOG.equals(record.getMessage())) {
                        CODES.put((String) values[0], (String) values[1]);
                    } else if (Backend.CALL_LOG.equals(record.getMessage())) {
                        CALLS.put((String) values[0], (String) values[1]);
                    }
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
            Backend.start(URI.create(url).getPort());
            listening = true;
        }
        return url;
    }

    /** Sends the call and idles the main looper until its callback has run (10 s at most). */
    public static Object await(Call call) throws Exception {
        Object[] result = new Object[1];
        boolean[] answered = new boolean[1];
        call.send(object -> {
            result[0] = object;
            answered[0] = true;
        });
        long end = System.currentTimeMillis() + 10000;
        while (!answered[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", answered[0]);
        return result[0];
    }

    /** The last verification code the server made for the mobile. */
    public static String code(String mobile) {
        return CODES.get(mobile);
    }

    /** The "request" object of the last call with this serviceId, as JSON text. */
    public static String lastCall(String serviceId) {
        return CALLS.get(serviceId);
    }

    /** Logs in by code through LoginController, as LoginActivity does; the reply's outDTO. */
    public static UserEntity login(String mobile) throws Exception {
        String url = url();
        LoginController login = new LoginController();
        await(callback -> login.requestValidCode(url, mobile, null, "FsGetValidCode", callback));
        UserEntity reply = (UserEntity) await(callback -> login.register(url, mobile, code(mobile), null, null,
                "1", "device", "FsRegist", callback));
        assertTrue(reply.getErrorMsg(), reply.success);
        return reply.outDTO;
    }
}
