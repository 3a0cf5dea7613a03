/*
 * Checks FontsManager's font catalogue and its file step by reaching private members through
 * reflection. The first test swaps the private static fonts list for a hand-built one, reads the
 * font/signature split and the name lookup, then restores the old list in finally so later tests
 * see the real state. The second fetches a font path that is not on the server over OkHttp. It
 * hands that error response to the private fileFromResponse, which must throw IOException instead
 * of returning a file.
 */
package com.obbevo.obbevo.cards;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.fonts.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FontsManagerTest {
    /**
     * Sets only the two names and the signature flag; every other field keeps its default.
     */
    private static Font font(String displayName, String fontName, boolean isSig) {
        Font font = new Font();
        font.displayName = displayName;
        font.fontName = fontName;
        font.isSig = isSig;
        return font;
    }

    /**
     * Reduces a list to display names so whole orderings can be compared in one assert.
     */
    private static List<String> names(List<Font> fonts) {
        List<String> names = new ArrayList<>();
        for (Font font : fonts) names.add(font.displayName);
        return names;
    }

    @Test
    public void splitsFontsFromSignaturesSortsFontsByNameAndFindsByExactName() throws Exception {
        Font arial = font("Arial", "ArialV1", false);
        // The list as the server sent it.
        List<Font> list = Arrays.asList(font("Typewriter", "MonoV1", false), font("Zed", "Sig2", true), arial, font("Amy", "Sig1", true));
        // fonts is static, so get and set take null as the target object.
        Field fonts = FontsManager.class.getDeclaredField("fonts");
        fonts.setAccessible(true);
        Object before = fonts.get(null);
        fonts.set(null, list);
        try {
            // Fonts come back sorted by display name (Arial before Typewriter), while signatures
            // keep server order (Zed before Amy).
            assertEquals(Arrays.asList("Arial", "Typewriter"), names(FontsManager.getFonts()));
            assertEquals(Arrays.asList("Zed", "Amy"), names(FontsManager.getSignatures()));
            // fontWithName matches fontName exactly and returns the same instance. A different
            // case, the display name or null each give null.
            assertSame(arial, FontsManager.fontWithName("ArialV1"));
            assertNull(FontsManager.fontWithName("arialv1"));
            assertNull(FontsManager.fontWithName("Arial"));
            assertNull(FontsManager.fontWithName(null));
        } finally {
            fonts.set(null, before);
        }
    }

    @Test
    public void anErrorAnswerIsNoFontFile() throws Exception {
        Method fileFromResponse = FontsManager.class.getDeclaredMethod("fileFromResponse", okhttp3.Response.class);
        fileFromResponse.setAccessible(true);
        okhttp3.Response missing = new OkHttpClient().newCall(new Request.Builder().url(Backend.URL + "/files/fonts/0.ttf").build()).execute();
        try {
            // Reflection wraps whatever the method throws in InvocationTargetException, so the
            // IOException is read from its cause.
            fileFromResponse.invoke(null, missing);
            fail("a 404 answer was saved as a font");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
