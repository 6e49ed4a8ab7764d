// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk;

import org.json.JSONObject;

import java.util.Map;

public class TYRUtils {
    public static String map2Jsonzy(Map map) {
        return new JSONObject(map).toString();
    }
}
