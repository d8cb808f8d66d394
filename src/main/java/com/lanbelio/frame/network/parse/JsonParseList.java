package com.lanbelio.frame.network.parse;

import com.lanbelio.frame.core.network.ObjectMapperFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析json数组
 */
public class JsonParseList {

    /**
     * json字符串转换
     */
    public static <T> List<T> parseCommenListInfo(JSONArray array ,Class<T> cls) {
        List<T> objects = new ArrayList<T>();
        JSONObject object;
        try {
            int length = array.length();
            for (int i = 0; i <length; i++) {
                // Null or empty elements are skipped. Any other element must be a JSONObject,
                // otherwise the cast throws, the loop stops and only the elements parsed so far
                // are returned.
                if (array.getString(i) != null && array.getString(i).length() != 0) {
                    object = (JSONObject) array.get(i);
                    T t = ObjectMapperFactory.getInstance().readValue(object.toString(), cls);
                    objects.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }
}
