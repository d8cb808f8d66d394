/*
 * Stores single values in a named private SharedPreferences file and reads them back as strings.
 */
package com.lanbelio.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.frame.core.network.ObjectMapperFactory;

public class SaveValueToLocal   {


    /**
     * 保存键值对
     */
    public static Boolean saveKeyValue(Context context, String keyFile, String key, Object value){
        SharedPreferences preferences = context.getSharedPreferences(keyFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof  String ){
            editor.putString(key,(String) value);
        }else if (value instanceof Integer){
            editor.putInt(key, (Integer) value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if (value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if (value instanceof Long){
            editor.putLong(key, (Long) value);
        }else{
                // Any other type, null included, is stored as JSON text from the shared
                // ObjectMapper; if serialization fails, nothing is put for the key.
                try {
                    editor.putString(key, ObjectMapperFactory.getInstance().writeValueAsString(value));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * 获取键值
     */
    public static Object getKeyValue(Context context, String keyFile, String key){
        SharedPreferences preferences = context.getSharedPreferences(keyFile,
                Context.MODE_PRIVATE);
        // Only strings come back. A missing key gives "", and objects saved as JSON return that
        // text. For keys saved as int, boolean, float or long, getString throws
        // ClassCastException.
        return preferences.getString(key, "");
    }

}
