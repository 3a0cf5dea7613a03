/*
 * Holds the font list fetched from the fonts service and turns each entry's TTF URL into a
 * Typeface. refresh replaces the static list on success and starts one background download per
 * font; until its download finishes, a font carries a bundled fallback typeface. Readers filter
 * the current list: non-signature fonts sorted by display name, signature fonts in list order, or
 * a lookup by font name. All state is static and shared by every caller.
 */
package com.obbevo.obbevo.managers;

import android.graphics.Typeface;

import com.obbevo.obbevo.Application;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.fonts.Font;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FontsManager {
    private static List<Font> fonts = new ArrayList<>();

    public static void refresh() {
        WebServices.fonts.list(new Callback<List<Font>>() {
            @Override
            public void success(List<Font> newFonts, Response response) {
                // The list is swapped whole; lists already handed out by getFonts or getSignatures
                // are separate copies and keep their contents.
                fonts = newFonts;

                for (Font font : fonts) {
                    loadFont(font);
                }

            }

            // On failure the previous list and its typefaces stay in place.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public static List<Font> getFonts() {
        List<Font> _fonts = new ArrayList<>();
        for (Font font : fonts) {
            if (!font.isSig) {
                _fonts.add(font);
            }
        }

        // String.compareTo is case-sensitive, so a display name starting with a lowercase letter
        // sorts after every name starting with an uppercase one.
        Collections.sort(_fonts, new Comparator<Font>() {
            @Override
            public int compare(Font font, Font font2) {
                return font.displayName.compareTo(font2.displayName);
            }
        } );

        return _fonts;
    }

    public static List<Font> getSignatures() {
        List<Font> _signatures = new ArrayList<>();
        for (Font font : fonts) {
            if (font.isSig) {
                _signatures.add(font);
            }
        }
        return _signatures;
    }

    public static Font fontWithName(String name) {
        if (name == null) {
            // A null name returns null without searching.
            return null;
        }

        for (Font font : fonts) {
            // Exact, case-sensitive match on fontName; among duplicates the first in list order
            // wins.
            if (font.fontName.equals(name)) {
                return font;
            }
        }
        return null;
    }

    private static void loadFont(final Font font) {

        // fallback typeface until the real one has been downloaded
        font.typeface = Typeface.createFromAsset(Application.context.getAssets(), "soc_fonts/HelveticaV2.ttf");

        // One thread per font. It retries on IOException with no delay: errors reaches 11 after
        // the eleventh failure, so at most 11 attempts are made before the fallback is left in
        // place. Any other exception ends the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int errors = 0;
                while (true) {
                    try {
                        Request request = new Request.Builder().url(font.ttfFile).build();
                        okhttp3.Response response = client.newCall(request).execute();
                        File cacheFile = fileFromResponse(response);

                        // The fallback is replaced only after the whole file has been written.
                        font.typeface = Typeface.createFromFile(cacheFile);
                        // The typeface has read the font, so the file is not kept.
                        cacheFile.delete();

                        break;
                    } catch (IOException exception) {
                        errors++;

                        if (errors > 10) {
                            break;
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * One client is shared by every download thread.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Typeface.createFromFile needs a path, so the whole body goes to a new temporary file in the
     * cache directory on every download. An error status fails the download like a network error.
     */
    private static File fileFromResponse(okhttp3.Response response) throws IOException {
        // try-with-resources closes the body for successful and error responses alike.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("Font download failed: " + response.code());
            }
            File temporaryFile = File.createTempFile("temporary-font", ".ttf", Application.context.getCacheDir());
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(temporaryFile))) {
                // The whole body is read into memory before being written out.
                out.write(body.bytes());
            }

            return temporaryFile;
        }
    }

}
