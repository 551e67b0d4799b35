/*
 * Runs one download on AsyncTask. onPreExecute reports the start on the main thread.
 * doInBackground copies the body of the first URL argument into the file in 8 KB chunks and
 * publishes percent progress as it goes. The framework then passes the returned error text to
 * onPostExecute, or calls onCancelled instead of it when the task was cancelled.
 */
package com.solreren.workerhome.core.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file off the main thread and reports to its DownloadCallback.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final File file;
    private final DownloadCallback callback;

    public DownloadTask(File file, DownloadCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    /** Returns null when the whole file is written, else what went wrong. */
    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Any status but 200, even another 2xx, ends the task with text such as "HTTP 404"
                // before the file is opened, so the file is left untouched.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "HTTP " + connection.getResponseCode();
                }
                // This is -1 when the server sends no length, and then no progress is published.
                int length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    // The cancel check ends the copy early and the method still returns null, but
                    // AsyncTask then calls onCancelled rather than onPostExecute, so the callback
                    // hears onFailed.
                    while ((read = in.read(buffer)) != -1 && !isCancelled()) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (length > 0) {
                            // done is a long, so done * 100 cannot overflow on large files; 4096
                            // of 8192 bytes gives 50.
                            publishProgress((int) (done * 100 / length));
                        }
                    }
                }
            } finally {
                // This runs after try-with-resources has closed both streams, on the error return
                // as well as the normal one.
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            // Connection, read and file-write failures all end here, reported as the exception's
            // class name and message.
            return e.toString();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.onProgress(values);
    }

    @Override
    protected void onPostExecute(String error) {
        callback.onFinish(error);
    }

    @Override
    protected void onCancelled() {
        callback.onFailed();
    }
}
