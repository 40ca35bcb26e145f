/*
 * Looks up an app's resource ids by name and type with Resources.getIdentifier in the context's
 * own package, and reads string resources with a fallback. A shared TreeMap, built lazily, keys
 * the ids of fourteen attr names to those names. getIds builds it and returns the ids in ascending
 * order. getIndexByName gives a name's position in that same order, so the map must already be
 * built by getIds before getIndexByName is used.
 */
package com.belvilio.sdk.resource;

import android.content.Context;

import com.belvilio.sdk.util.AppLog;

import java.util.Iterator;
import java.util.TreeMap;

public class ResourceHelper {

    private static final String TAG = ResourceHelper.class.getSimpleName();

    private static final String ANIM_TYPE = "anim";

    private static final String ATTR_TYPE = "attr";

    private static final String COLOR_TYPE = "color";

    private static final String DIMEN_TYPE = "dimen";

    private static final String DRAWABLE_TYPE = "drawable";

    private static final String ID_TYPE = "id";

    private static final String INTEGER_TYPE = "integer";

    private static final String LAYOUT_TYPE = "layout";

    private static final String RAW_TYPE = "raw";

    private static final String MIPMAP_TYPE = "mipmap";

    private static final String STRING_TYPE = "string";

    private static final String STYLE_TYPE = "style";

    /**
     * Attr id to name, iterated in ascending id order; it is null until initIdNameMap runs, then
     * filled once and not rebuilt.
     */
    private static TreeMap<Integer, String> idNameMap;

    private static void initIdNameMap(Context context) {

        // Only the first call fills the map, so the ids come from the first context passed in.
        // getIdentifier returns 0 for a missing attr, so every missing name lands on key 0 and
        // each later one replaces the name stored there, leaving fewer entries.
        if (idNameMap == null) {
            idNameMap = new TreeMap<>();
            idNameMap.put(getAttrResId(context, "hint"), "hint");
            idNameMap.put(getAttrResId(context, "icon"), "icon");
            idNameMap.put(getAttrResId(context, "input_type"), "input_type");
            idNameMap.put(getAttrResId(context, "item_name"), "item_name");
            idNameMap.put(getAttrResId(context, "item_value"), "item_value");
            idNameMap.put(getAttrResId(context, "key_name"), "key_name");
            idNameMap.put(getAttrResId(context, "key_value"), "key_value");
            idNameMap.put(getAttrResId(context, "left_image"), "left_image");
            idNameMap.put(getAttrResId(context, "operation"), "operation");
            idNameMap.put(getAttrResId(context, "right_image"), "right_image");
            idNameMap.put(getAttrResId(context, "title_content"), "title_content");
            idNameMap.put(getAttrResId(context, "tv_click"), "tv_click");
            idNameMap.put(getAttrResId(context, "tv_hint_begin"), "tv_hint_begin");
            idNameMap.put(getAttrResId(context, "tv_hint_end"), "tv_hint_end");
        }
    }

    public static int[] getIds(Context context) {
        initIdNameMap(context);

        // The array is sized to the map, so it holds fewer than fourteen ids when any keys
        // collided.
        int[] ids = new int[idNameMap.size()];

        // TreeMap keys iterate in ascending order; for example, hint=20 and icon=10 give [10, 20].
        Iterator<Integer> keys = idNameMap.keySet().iterator();
        int i = 0;
        while (keys.hasNext()) {
            ids[i] = keys.next();
            i++;
        }

        return ids;
    }

    /**
     * Walks the values in key order and returns the position of the first match, which is its
     * index in the array from getIds. With the example above, "hint" gives 1 and an unknown name
     * gives -1. idNameMap must already be built.
     */
    public static int getIndexByName(String name) {
        if (idNameMap.containsValue(name)) {
            int i = 0;
            for (String n : idNameMap.values()) {
                if (n.equals(name)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    public static int getAnimResId(Context context, String resName) {
        return getResId(context, resName, ANIM_TYPE);
    }

    public static int getAttrResId(Context context, String resName) {
        int resourceId = getResId(context, resName, ATTR_TYPE);
        AppLog.d(TAG, "getAttrResIdByResName " + resName + " = resourceId:" + resourceId);
        return resourceId;
    }

    public static int getColorResId(Context context, String resName) {
        return getResId(context, resName, COLOR_TYPE);
    }

    public static int getDimenResId(Context context, String resName) {
        return getResId(context, resName, DIMEN_TYPE);
    }

    public static int getDrawableResId(Context context, String resName) {
        return getResId(context, resName, DRAWABLE_TYPE);
    }

    public static int getIdResId(Context context, String resName) {
        return getResId(context, resName, ID_TYPE);
    }

    public static int getIntegerResId(Context context, String resName) {
        return getResId(context, resName, INTEGER_TYPE);
    }

    public static int getLayoutResId(Context context, String resName) {
        return getResId(context, resName, LAYOUT_TYPE);
    }

    public static int getRawResId(Context context, String resName) {
        return getResId(context, resName, RAW_TYPE);
    }

    public static int getMipmapResId(Context context, String resName) {
        return getResId(context, resName, MIPMAP_TYPE);
    }

    public static int getStringResId(Context context, String resName) {
        return getResId(context, resName, STRING_TYPE);
    }

    public static int getStyleResId(Context context, String resName) {
        return getResId(context, resName, STYLE_TYPE);
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the package; a null
     * name skips the lookup and also yields 0.
     */
    private static int getResId(Context context, String resName, String resType) {
        if (resName != null) {
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        }
        return 0;
    }

    public static String getStringOrDefault(Context context, String resName, String defaultValue) {
        int resId = getResId(context, resName, ResourceHelper.STRING_TYPE);
        // Valid ids are positive, so a 0 from a failed lookup goes straight to defaultValue; an
        // exception from getString is printed and also ends in defaultValue.
        if (resId > 0) {
            try {
                return context.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }
}
