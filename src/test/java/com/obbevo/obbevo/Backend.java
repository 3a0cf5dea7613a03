package com.obbevo.obbevo;

import android.os.Looper;

import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.stub.BackendStub;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one backend stand-in per test JVM, the app pointed at it through the obbevo.baseUrl
 * setting before WebServices loads; the seed user's token; waiting for answers on the main looper.
 */
public final class Backend {
    public static final String TOKEN = "alice-token-7f3a9c";
    public static final String URL;

    static {
        String url = System.getProperty("obbevo.baseUrl");
        if (url == null) {
            try {
                url = BackendStub.start(0).baseUrl();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("obbevo.baseUrl", url);
        }
        URL = url;
    }

    private Backend() {}

    /** Starts the stand-in and sets obbevo.baseUrl, once per test JVM (the class initializer does it). */
    public static void start() {}

    public static void login() {
        AuthenticationResponse.setCurrentToken(TOKEN);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the backend holds now, read as the seed user. */
    public static String get(String path) throws IOException {
        Request request = new Request.Builder().url(URL + path).header("Authorization", "Token " + TOKEN).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
