/*
 * Static helpers for reading org.json values with fallbacks and for sending Handler messages. The
 * getters return 0, an empty string or the caller's default in several cases: the object is null,
 * StringUtil.isNull rejects the key, the key is absent, its value reads as the text null, or the
 * value cannot be converted. Conversion errors are only printed. The message helpers build a
 * Message from the given what, obj and arg1 and send it at once.
 */
package com.lanbelio.frame.util;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtilBase {
    public static final String TAG = "JsonParseUtilBase";

    /**
     * Returns the input unchanged when it is null or has no leading BOM; at most one BOM character
     * is removed.
     */
    public static String JSONTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\ufeff")) {
            in = in.substring(1);
        }
        return in;
    }

    /**
     * True whenever the key is present, even if its value is JSON null.
     */
    public static boolean hasValue(JSONObject obj, String key) throws JSONException {
        if(obj.has(key)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * send a message(has content) to a handler
     */
    public static void sendMsgToHandler(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public static void sendMsgToHandler(Handler handler, int what, Object obj, int arg1) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * send a message(no content) to a handler
     */
    public static void sendMsgToHandler(Handler handler, int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Returns true both for a missing key and for a value read as the text null, which covers JSON
     * null and the string "null". Any other value, including "", gives false.
     */
    public static boolean valueIsEqualsNull(JSONObject json, String strInfo) throws JSONException {
        if(json.has(strInfo)) {
            if("null".equals(json.getString(strInfo))) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static String getStringValue(JSONObject json, String strInfo) {
        if(json != null && !StringUtil.isNull(strInfo)) {
            try {
                if(valueIsEqualsNull(json, strInfo)) {
                    return "";
                }

                // getString returns non-string values in text form, so the number 5 comes back as
                // "5".
                return json.getString(strInfo);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getStringValue(JSONObject json, String strInfo, String exceptV) {
        if(json != null && !StringUtil.isNull(strInfo)) {
            try {
                if(valueIsEqualsNull(json, strInfo)) {
                    return exceptV;
                }

                return json.getString(strInfo);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return exceptV;
    }

    public static long getLongValue(JSONObject json, String strInfo) {
        if(json != null && !StringUtil.isNull(strInfo)) {
            try {
                if(valueIsEqualsNull(json, strInfo)) {
                    return 0;
                }

                // A numeric string such as "12" is read as 12. Text that is not a number throws,
                // and the catch below turns that into 0, the same result as a missing key.
                return json.getLong(strInfo);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public static int getIntValue(JSONObject json, String strInfo) {
        if(json != null && !StringUtil.isNull(strInfo)) {
            try {
                if(valueIsEqualsNull(json, strInfo)) {
                    return 0;
                }

                // As with getLongValue, an unreadable value yields 0, so callers cannot tell a
                // stored 0 from a missing or bad value.
                return json.getInt(strInfo);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * exceptV is returned for null inputs and for a missing, null-valued or unreadable key.
     */
    public static boolean getBooleanValue(JSONObject json, String strInfo, boolean exceptV) {
        if(json != null && !StringUtil.isNull(strInfo)) {
            try {
                if(valueIsEqualsNull(json, strInfo)) {
                    return exceptV;
                }

                return json.getBoolean(strInfo);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return exceptV;
    }
}
