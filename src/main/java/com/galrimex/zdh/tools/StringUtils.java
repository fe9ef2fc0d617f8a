/*
 * Gathers small string helpers: clipboard copy, list joining and splitting, a file-type code from
 * the path ending, conversion between two date text layouts, a JSON check, and lenient integer
 * parsing. The date and number helpers catch their failures and hand the input back or return 0.
 */
package com.galrimex.zdh.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrimex.zdh.data.response.BdNearbyListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class StringUtils {

    /**
     * Puts the text on the system clipboard as plain text under a fixed label.
     */
    public static void copy(Context context, String phone) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", phone);
        clipboard.setPrimaryClip(clip);

    }


    /**
     * Comma-joins, e.g. [a, b] gives "a,b".
     */
    public static String appendText(List<String> textList) {
        return listToString(textList, ",");
    }

    /**
     * Appends the separator after every element except the last, so [a, b, c] with "-" gives
     * "a-b-c"; returns "" unless TsdCache.isNotEmpty accepts the list.
     */
    public static <T> String listToString(List<T> textList, String splitBy) {
        StringBuffer stringBuffer = new StringBuffer();

        if (TsdCache.isNotEmpty(textList)) {
            for (int i = 0; i < textList.size(); i++) {
                stringBuffer.append(textList.get(i).toString());
                stringBuffer.append((i != textList.size() - 1) ? splitBy : "");
            }
        }

        return stringBuffer.toString();
    }

    public static List<String> split(String careTypeStr, String splitBy) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(careTypeStr)) {
            return result;
        }
        // splitBy is a regular expression, so "|" or "." must be escaped; trailing empty pieces
        // are dropped, and this list has a fixed size, unlike the empty one above.
        return Arrays.asList(careTypeStr.split(splitBy));
    }

    /**
     * Returns 1 for mp4, 2 for jpg, jpeg or png, 3 for pdf and 0 otherwise, matching
     * case-insensitively, e.g. "a/B.PNG" gives 2.
     */
    public static int suffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        path = path.toLowerCase();
        if (path.endsWith(".mp4")) {
            return 1;
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
            return 2;
        } else if (path.endsWith(".pdf")) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Turns the local year/month/day text layout into yyyy-MM-dd; any parse failure, null
     * included, returns the input.
     */
    public static String localTimeToNet(String time) {

        try {
            Date parse = new SimpleDateFormat("yyyy年MM月dd日").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd").format(parse);
        } catch (Exception e) {
            return time;
        }
    }

    public static String netTimeToLocal(String time) {
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            return new SimpleDateFormat("yyyy年MM月dd日").format(parse);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Reparses and reformats in the same layout, which pads a single-digit month and day to two
     * digits.
     */
    public static String timeFormat(String time) {
        try {
            Date parse = new SimpleDateFormat("yyyy年MM月dd日").parse(time);
            return new SimpleDateFormat("yyyy年MM月dd日").format(parse);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Counts as valid when Gson can read it as a BdNearbyListResponse; only JsonSyntaxException
     * gives false, other exceptions propagate.
     */
    public static boolean isJson(String json) {
        try {
            Gson gson = new Gson();
            gson.fromJson(json, BdNearbyListResponse.class);
            return true;
        } catch (JsonSyntaxException e) {
            Timber.i("bad json: " + json);
            return false;
        }
    }

    /**
     * Empty, non-numeric or out-of-int-range text gives 0, e.g. "12a" or "3000000000".
     */
    public static int parseNumber(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }

        try {
            return Integer.parseInt(data);
        } catch (Exception e) {
            return 0;
        }
    }

}
