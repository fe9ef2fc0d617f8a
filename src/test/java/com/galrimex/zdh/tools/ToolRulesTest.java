/*
 * Runs on Robolectric with a plain Application, so each helper is checked on its own against fixed
 * inputs rather than through the app's startup.
 */
package com.galrimex.zdh.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.galrimex.zdh.data.http.TsdToken;
import com.galrimex.zdh.data.response.TokenResponse;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Rules that jobs rest on: the credit-code check (integrator join), MD5 (OSS object names), the tsd tag
 * parsing (links and call/expand taps), DoubleBackExit's 2 s window (home) and GTool's envelope parsing
 * (every backend call).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolRulesTest {

    @Test
    public void socialCreditCodeNeeds18CharsAndTheCheckDigit() {
        assertTrue(SocialCreditCodeTools.isValidSocialCreditCode("91350100M000100Y43"));
        // The same code with its last, check character changed.
        assertFalse(SocialCreditCodeTools.isValidSocialCreditCode("91350100M000100Y44"));
        // Seventeen characters, one short.
        assertFalse(SocialCreditCodeTools.isValidSocialCreditCode("91350100M000100Y4"));
        // The letter O replaces a zero, and O is outside the code's character set.
        assertFalse(SocialCreditCodeTools.isValidSocialCreditCode("91350100M0001O0Y43"));
        // Null is rejected rather than thrown on.
        assertFalse(SocialCreditCodeTools.isValidSocialCreditCode(null));
    }

    @Test
    public void md5IsLowercase32Hex() {
        // The standard MD5 digest of hello, written as 32 lowercase hex digits.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Util.md5Decode32("hello"));
    }

    @Test
    public void tsdTagIsColouredAndReportsItsParamOnTap() {
        List<String> taps = new ArrayList<>();
        TsdTagHandler handler = new TsdTagHandler();
        handler.setTagColor(0xFFFF8800);
        // Records the tag name, its param attribute and the tagged text, joined by bars.
        handler.setOnTagClickListener((tag, attributes, content) ->
                taps.add(tag + "|" + HtmlParser.getValue(attributes, "param") + "|" + content));
        TextView tv = new TextView(RuntimeEnvironment.getApplication());

        // createTag wraps the visible text with its param, and parsing must drop the markup and
        // leave only that text in place.
        HtmlParser.setHtml(tv, "请主动" + TsdTagHandler.createTag("联系需求方", "1") + "推动项目重启", handler);

        Spanned text = (Spanned) tv.getText();
        assertEquals("请主动联系需求方推动项目重启", text.toString());
        // The first colour span must cover exactly the tagged text, in the set colour.
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF8800, colour.getForegroundColor());
        assertEquals("联系需求方", text.subSequence(text.getSpanStart(colour), text.getSpanEnd(colour)).toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the tag is clickable, so there is one link.
        assertEquals(1, links.length);
        links[0].onClick(tv);
        assertEquals("tsd|1|联系需求方", taps.get(0));
    }

    @Test
    public void backNeedsASecondPressWithinTwoSeconds() {
        List<String> calls = new ArrayList<>();
        DoubleBackExit.ExitListener home = new DoubleBackExit.ExitListener() {
            @Override
            public void intercept() {
                calls.add("intercept");
            }

            @Override
            public void exit() {
                calls.add("exit");
            }
        };
        // A first press only intercepts and returns false.
        assertFalse(DoubleBackExit.exitApp(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A press 1.5 s later falls inside the 2 s window, so it exits and returns true.
        assertTrue(DoubleBackExit.exitApp(home));

        // After an exit, the next press starts a new window.
        assertFalse(DoubleBackExit.exitApp(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2.5 s have passed, beyond the window, so this press counts as a first one again.
        assertFalse(DoubleBackExit.exitApp(home));
        assertEquals("[intercept, exit, intercept, intercept]", calls.toString());
    }

    @Test
    public void envelopeParsesIntoItsResponseClass() {
        // A sample envelope: code and message around the data object that TokenResponse maps to
        // TsdToken.
        TokenResponse response = GTool.get().fromJson(
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":\"u1\",\"token\":\"t1\"}}", TokenResponse.class);
        assertEquals(200, response.getCode());
        TsdToken token = response.getData();
        assertEquals("t1", token.getToken());
        assertEquals("u1", token.getId());
    }
}
