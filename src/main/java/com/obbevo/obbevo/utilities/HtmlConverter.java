/*
 * Converts between Android styled text and a small HTML dialect of P paragraphs holding FONT tags,
 * whose COLOR, SIZE and FACE attributes become color, absolute-size and custom-typeface spans.
 * spannableString parses the markup with Jsoup and reads only FONT tags that are direct children
 * of top-level P elements. textAlignment turns the first paragraph's ALIGN into a Gravity.
 * htmlString goes the other way: it cuts the text wherever one of those span types starts or ends
 * and writes each run as a FONT inside a single P, escaping the characters that parsing unescapes.
 */
package com.obbevo.obbevo.utilities;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;

import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.fonts.Font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;

public class HtmlConverter {
    /**
     * Each paragraph's FONT runs are appended and then followed by a newline, so paragraphs "A"
     * and "B" give "A\nB" once the last newline is removed; text outside FONT tags is dropped.
     */
    public static SpannableString spannableString(String htmlString) {
        SpannableStringBuilder string = new SpannableStringBuilder();
        // Real newlines are turned into a literal backslash-n before parsing and restored in
        // appendElement.
        String htmlReadyString = htmlString.replace("\n", "\\n");
        for (Element paragraph : paragraphs(htmlReadyString)) {
            for (Element fontTag : paragraph.children()) {
                if (fontTag.tagName().toUpperCase().equals("FONT")) {
                    appendElement(fontTag, string);
                }
            }
            string.append("\n");
        }
        if (paragraphs(htmlReadyString).size() > 0) {
            // Removes the newline added after the last paragraph; the check avoids deleting from
            // an empty builder when there were no paragraphs.
            string.delete(string.length() - 1, string.length());
        }
        return SpannableString.valueOf(string);
    }

    private static List<Element> paragraphs(String htmlString) {
        List<Element> result = new ArrayList<>();
        Element body = Jsoup.parseBodyFragment(htmlString).body();
        for (Element child : body.children()) {
            if (child.tagName().toUpperCase().equals("P")) {
                result.add(child);
            }
        }
        return result;
    }

    public static int textAlignment(String htmlString) {
        List<Element> paragraphs = paragraphs(htmlString);
        if (paragraphs.size() > 0) {
            // A missing ALIGN reads as an empty string, which gravity maps to centered like any
            // other unknown value.
            return gravity(paragraphs.get(0).attributes().get("ALIGN"));
        }
        return gravity("center");
    }

    private static int gravity(String alignment) {
        switch (alignment) {
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            case "center":
            default:
                return Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Gravity.LEFT is 3 and RIGHT is 5, so the masks share bit 0. RIGHT gives 5 & 3 = 1 and fails
     * the left test, and CENTER, 17, fails both tests and yields "center".
     */
    private static String alignment(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "left";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "right";
        }
        return "center";
    }

    private static void appendElement(Element fontTag, SpannableStringBuilder spannableString) {
        int start = spannableString.length();

        // The text nodes keep every space; text() would trim and collapse them.
        String string = "";
        for (TextNode text : fontTag.textNodes()) {
            string += text.getWholeText();
        }
        // Turns each encoded form listed in encodings back into its character, such as &lt; into
        // <.
        for (HashMap.Entry<String, String> entry : encodings().entrySet()) {
            string = string.replace(entry.getValue(), entry.getKey());
        }
        string = string.replace("\\n", "\n");
        spannableString.append(string);

        // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // anything else, including an empty attribute.
        int color = Color.parseColor(fontTag.attributes().get("COLOR"));
        addSpan(new ForegroundColorSpan(color), start, start + string.length(), spannableString);

        float fontSize = Float.parseFloat(fontTag.attributes().get("SIZE"));
        // A SIZE of 12.6 rounds to 13, and the true flag makes AbsoluteSizeSpan read it in
        // density-independent pixels.
        int fontSizeInt = Math.round(fontSize);
        addSpan(new AbsoluteSizeSpan(fontSizeInt, true), start, start + string.length(), spannableString);

        String fontName = fontTag.attributes().get("FACE");
        Font font = FontsManager.fontWithName(fontName);
        // A face that FontsManager does not know leaves the run without a typeface span; a known
        // face uses the span flags its Font supplies.
        if (font != null) {
            addSpan(new CustomTypefaceSpan(font), start, start + string.length(), spannableString, font.spanFlags());
        }
    }

    private static void addSpan(Object span, int start, int end, SpannableStringBuilder spannableString) {
        // Inclusive at both ends, so text typed at either edge of a run takes that run's style.
        addSpan(span, start, end, spannableString, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private static void addSpan(Object span, int start, int end, SpannableStringBuilder spannableString, int spanFlags) {
        spannableString.setSpan(span, start, end, spanFlags);
    }

    /**
     * Empty text gives an empty string rather than an empty paragraph; otherwise everything goes
     * into one P whose ALIGN comes from the gravity.
     */
    public static String htmlString(int gravity, Spanned spannableString) {
        if (spannableString.length() == 0) {
            return "";
        }
        String alignment = alignment(gravity);
        String body = body(spannableString);
        return "<P ALIGN='" + alignment + "'>" + body + "</P>";
    }

    private static HashMap<String, String> encodings() {
        HashMap<String, String> encodings = new HashMap<>();
        encodings.put(">", "&gt;");
        encodings.put("<", "&lt;");
        encodings.put("\"", "&quot;");
        encodings.put("'", "&apos;");
        return encodings;
    }

    private static String body(Spanned spannableString) {
        String string = "";
        int tagStart = 0;
        // Each transition point closes a run that started at the previous point. For "Hello world"
        // with only a color span on 0 to 5, the points 5 and 11 produce two FONT tags.
        for (int tagEnd : transitionPoints(spannableString)) {
            int size = getSize(spannableString, tagStart, tagEnd);
            String color = getColor(spannableString, tagStart, tagEnd);
            String face = getFace(spannableString, tagStart, tagEnd);
            // An ampersand is escaped first, so the parser does not read it as the start of an entity.
            String substring = spannableString.toString().substring(tagStart, tagEnd).replace("&", "&amp;");
            for (String key : encodings().keySet()) {
                substring = substring.replace(key, encodings().get(key));
            }
            string += "<FONT SIZE='" + size + "' FACE='" + face + "' COLOR='" + color + "'>" + substring + "</FONT>";
            tagStart = tagEnd;
        }
        Log.d("PostApp", string);
        return string;
    }

    /**
     * A run with no size span is written as 16; getColor and getFace likewise fall back to #000000
     * and HelveticaV2.
     */
    private static int getSize(Spanned spannableString, int tagStart, int tagEnd) {
        AbsoluteSizeSpan sizeSpan = getSpan(spannableString, tagStart, tagEnd, AbsoluteSizeSpan.class);
        if (sizeSpan != null) {
            return sizeSpan.getSize();
        }
        return 16;
    }

    private static String getColor(Spanned spannableString, int tagStart, int tagEnd) {
        ForegroundColorSpan colorSpan = getSpan(spannableString, tagStart, tagEnd, ForegroundColorSpan.class);
        if (colorSpan != null) {
            return Strings.INSTANCE.stringFromColor(colorSpan.getForegroundColor());
        }
        return "#000000";
    }

    private static String getFace(Spanned spannableString, int tagStart, int tagEnd) {
        CustomTypefaceSpan fontSpan = getSpan(spannableString, tagStart, tagEnd, CustomTypefaceSpan.class);
        if (fontSpan != null) {
            return fontSpan.getFont().fontName;
        }
        return "HelveticaV2";
    }

    /**
     * When several spans of the type cover the run, the last one that getSpans returns is used;
     * with none, the result is null.
     */
    private static <T> T getSpan(Spanned spannableString, int tagStart, int tagEnd, Class<T> type) {
        T[] spans = spannableString.getSpans(tagStart, tagEnd, type);
        T span = null;
        if (spans.length != 0) {
            span = spans[spans.length - 1];
        }
        return span;
    }

    /**
     * Each step moves to the nearest next transition of any of the three span types.
     * nextSpanTransition returns the limit when no transition remains, so for non-empty text the
     * list ends with its length, and text with no spans yields only that point.
     */
    private static List<Integer> transitionPoints(Spanned spannableString) {
        List<Integer> transitionPoints = new ArrayList<>();
        int length = spannableString.length();
        int nextTransition = 0;
        while (nextTransition != length) {
            int nextSizeTransition = spannableString.nextSpanTransition(nextTransition, length, AbsoluteSizeSpan.class);
            int nextFaceTransition = spannableString.nextSpanTransition(nextTransition, length, CustomTypefaceSpan.class);
            int nextColorTransition = spannableString.nextSpanTransition(nextTransition, length, ForegroundColorSpan.class);
            int nextStyleTransition = nextSizeTransition < nextFaceTransition ? nextSizeTransition : nextFaceTransition;
            nextTransition = nextStyleTransition < nextColorTransition ? nextStyleTransition : nextColorTransition;
            transitionPoints.add(nextTransition);
        }
        return transitionPoints;
    }
}
