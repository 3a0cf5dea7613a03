/*
 * Tests HtmlConverter, which turns card markup made of P and FONT tags into Android spannable text
 * and back again. loadFonts logs in and refreshes FontsManager, then waits until a named font is
 * known, because FACE values become typeface spans only for fonts FontsManager can find. Reading
 * checks colours, rounded sizes, faces, entities and alignment. Writing checks one FONT tag per
 * styled run, with defaults filled in and text escaped. The round trips show that converting both
 * ways keeps the markup, except that several paragraphs merge into one.
 */
package com.obbevo.obbevo.cards;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.utilities.CustomTypefaceSpan;
import com.obbevo.obbevo.utilities.HtmlConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HtmlConverterTest {
    private static void loadFonts() {
        Backend.login(); // before WebServices loads, so it is pointed at the stand-in
        FontsManager.refresh();
        // refresh returns before the list has loaded, so the test polls until Signature1 resolves.
        Backend.waitFor(() -> FontsManager.fontWithName("Signature1") != null);
    }

    @Test
    public void readsTextColourRoundedSizeAndKnownFacesFromFontTags() {
        loadFonts();
        SpannableString text = HtmlConverter.spannableString("<P ALIGN='left'><FONT SIZE='20' FACE='Unknown' COLOR='#0000FF'>"
                + "Hi &lt;you&gt;</FONT><FONT SIZE='14.5' FACE='SerifV1' COLOR='#FF0000'>!</FONT></P>");
        assertEquals("Hi <you>!", text.toString());
        // An unknown face leaves the run in the default typeface.
        assertEquals(0, text.getSpans(0, 1, CustomTypefaceSpan.class).length);
        // COLOR '#0000FF' gains a full alpha byte, giving 0xFF0000FF.
        assertEquals(0xFF0000FF, text.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        AbsoluteSizeSpan[] sizes = text.getSpans(8, 9, AbsoluteSizeSpan.class);
        // The second run is the '!' at index 8. getSpans(8, 9) also returns the first run's spans,
        // which end at 8, so the last element belongs to '!'. Its SIZE of 14.5 is rounded to 15
        // and kept in dp.
        assertEquals(15, sizes[sizes.length - 1].getSize());
        assertTrue(sizes[sizes.length - 1].getDip());
        ForegroundColorSpan[] colours = text.getSpans(8, 9, ForegroundColorSpan.class);
        assertEquals(0xFFFF0000, colours[colours.length - 1].getForegroundColor());
        assertEquals("SerifV1", text.getSpans(8, 9, CustomTypefaceSpan.class)[0].getFont().fontName);
    }

    @Test
    public void alignmentComesFromTheFirstParagraphAndGoesBackFromTheGravity() {
        // Only the first P's ALIGN counts. A P without ALIGN, or no P at all, gives
        // CENTER_HORIZONTAL.
        assertEquals(Gravity.LEFT, HtmlConverter.textAlignment("<P ALIGN='left'></P><P ALIGN='right'></P>"));
        assertEquals(Gravity.RIGHT, HtmlConverter.textAlignment("<P ALIGN='right'></P>"));
        assertEquals(Gravity.CENTER_HORIZONTAL, HtmlConverter.textAlignment("<P></P>"));
        assertEquals(Gravity.CENTER_HORIZONTAL, HtmlConverter.textAlignment("no paragraph"));

        // An EditText's gravity carries a vertical part too; LEFT and RIGHT both hold CENTER_HORIZONTAL's bit.
        SpannableStringBuilder text = new SpannableStringBuilder("x");
        assertTrue(HtmlConverter.htmlString(Gravity.LEFT | Gravity.TOP, text).startsWith("<P ALIGN='left'>"));
        assertTrue(HtmlConverter.htmlString(Gravity.RIGHT | Gravity.CENTER_VERTICAL, text).startsWith("<P ALIGN='right'>"));
        assertTrue(HtmlConverter.htmlString(Gravity.CENTER_HORIZONTAL | Gravity.TOP, text).startsWith("<P ALIGN='center'>"));
    }

    @Test
    public void writesOneFontTagPerRunWithDefaultsAndEscapedText() {
        SpannableStringBuilder text = new SpannableStringBuilder("Hi 'you' <me>");
        // Only the first two characters get a 30 dp size span. The rest has none and is written
        // with size 16, face HelveticaV2 and black, so the text splits into two FONT runs.
        text.setSpan(new AbsoluteSizeSpan(30, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Apostrophes and angle brackets are written as &apos;, &lt; and &gt;. An empty text gives
        // an empty string with no P wrapper.
        assertEquals("<P ALIGN='center'><FONT SIZE='30' FACE='HelveticaV2' COLOR='#000000'>Hi</FONT>"
                + "<FONT SIZE='16' FACE='HelveticaV2' COLOR='#000000'> &apos;you&apos; &lt;me&gt;</FONT></P>",
                HtmlConverter.htmlString(Gravity.CENTER_HORIZONTAL, text));
        assertEquals("", HtmlConverter.htmlString(Gravity.LEFT, new SpannableStringBuilder()));
    }

    @Test
    public void roundTripKeepsFontsSizesColoursAlignmentAndLineBreaks() {
        loadFonts();
        String html = "<P ALIGN='right'><FONT SIZE='24' FACE='SerifV1' COLOR='#336699'>Dear Sam,\nthanks  for </FONT>"
                + "<FONT SIZE='40' FACE='Signature1' COLOR='#000000'>æ</FONT></P>";
        // Reading then writing must give back the exact markup, including the newline, the double
        // space and a non-ASCII character in a signature face.
        assertEquals(html, HtmlConverter.htmlString(HtmlConverter.textAlignment(html), HtmlConverter.spannableString(html)));

        // Paragraphs come back as one, joined by a line break.
        String paragraphs = "<P ALIGN='left'><FONT SIZE='20' FACE='MonoV1' COLOR='#000000'>a</FONT></P>"
                + "<P ALIGN='left'><FONT SIZE='20' FACE='MonoV1' COLOR='#000000'>b</FONT></P>";
        // The line break is written inside the first run's FONT tag, so reading the joined markup
        // gives a, a line break and b with no second paragraph.
        String joined = HtmlConverter.htmlString(HtmlConverter.textAlignment(paragraphs), HtmlConverter.spannableString(paragraphs));
        assertEquals("<P ALIGN='left'><FONT SIZE='20' FACE='MonoV1' COLOR='#000000'>a\n</FONT>"
                + "<FONT SIZE='20' FACE='MonoV1' COLOR='#000000'>b</FONT></P>", joined);
        assertEquals("a\nb", HtmlConverter.spannableString(joined).toString());
    }
}
