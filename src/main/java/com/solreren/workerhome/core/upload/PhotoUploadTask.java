package com.solreren.workerhome.core.upload;

import android.content.Context;
import android.util.Base64;

import com.solreren.workerhome.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads one image file to the object store under bucket/objectKey, on its own thread. The store
 * takes PUT http://bucket.endpoint/objectKey with the file as body and the header
 * "Authorization: STORE accessKeyId:signature", the signature being
 * Base64(HmacSHA1(accessKeySecret, "PUT\n/bucket/objectKey")); a 2xx reply means stored, and the
 * file is then served by GET at the same URL.
 */
public class PhotoUploadTask {

    private static final String TAG = "PhotoUploadTask";

    private final String bucket;
    private final String objectKey;
    private final String localPath;
    private final String accessKeySecret;
    private final String accessKeyId;
    private final String endpoint;

    /**
     * The context is the caller's screen; the upload itself needs none.
     */
    public PhotoUploadTask(Context context, String bucket, String objectKey, String localPath,
                           String accessKeySecret, String accessKeyId, String endpoint) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.localPath = localPath;
        this.accessKeySecret = accessKeySecret;
        this.accessKeyId = accessKeyId;
        this.endpoint = endpoint;
    }

    /**
     * Starts the upload and returns at once; the callers already hold the URL the file will have,
     * so the outcome is only logged.
     */
    public void upload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int code = put();
                    LogUtil.logDebug(TAG, objectKey + " -> HTTP " + code);
                } catch (IOException | GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private int put() throws IOException, GeneralSecurityException {
        byte[] body = readFile();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes("UTF-8"), "HmacSHA1"));
        String signature = Base64.encodeToString(
                mac.doFinal(("PUT\n/" + bucket + "/" + objectKey).getBytes("UTF-8")), Base64.NO_WRAP);

        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://" + bucket + "." + endpoint + "/" + objectKey).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", contentType(body));
            connection.setRequestProperty("Authorization", "STORE " + accessKeyId + ":" + signature);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private byte[] readFile() throws IOException {
        File file = new File(localPath);
        byte[] body = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < body.length) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    throw new IOException("file shrank: " + localPath);
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return body;
    }

    /**
     * The image type read from the file's first bytes, else from its name; the app saves JPEG.
     */
    private String contentType(byte[] body) throws IOException {
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(localPath);
        }
        return type != null && type.startsWith("image/") ? type : "image/jpeg";
    }
}
