/*
 * Maps resource names to ids with Resources.getIdentifier in the context's package, and gives each
 * of fourteen custom attributes a fixed position. getIds returns their attr ids at the positions
 * attrIndexMap fixes, so getIndexByName(name) is the index of that attribute's id in the array
 * getIds returns. Unlike a sorted lookup, the array keeps this fixed order whatever values the ids
 * take, and nothing is cached between calls.
 */
package com.belvilio.sdk.resource;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 开发时使用到的资源名称转换为引用代码。
 * 相关资源必须IN resources。
 *
 */
public class ResourceIdTable {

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
     * Fixed name-to-position table, built once when the class loads and only read afterwards;
     * positions run from 0 to 13 with no gaps.
     */
    private static Map<String, Integer> attrIndexMap = new HashMap<>();

    static {
        attrIndexMap.put("icon", 0);
        attrIndexMap.put("hint", 1);
        attrIndexMap.put("operation", 2);
        attrIndexMap.put("input_type", 3);
        attrIndexMap.put("tv_hint_begin", 4);
        attrIndexMap.put("tv_click", 5);
        attrIndexMap.put("tv_hint_end", 6);
        attrIndexMap.put("title_content", 7);
        attrIndexMap.put("left_image", 8);
        attrIndexMap.put("right_image", 9);
        attrIndexMap.put("key_name", 10);
        attrIndexMap.put("key_value", 11);
        attrIndexMap.put("item_name", 12);
        attrIndexMap.put("item_value", 13);
    }

    /**
     * Looks up all fourteen attrs again on every call, using the package of the context passed in.
     */
    public static int[] getIds(Context context) {
        String packageName = context.getPackageName();

        // Each name carries the package prefix, as in pkg:hint, while the type still comes from
        // ATTR_TYPE. A missing attr leaves 0 in its slot, so the array always has fourteen
        // entries.
        int hint = getAttrResId(context, packageName + ":hint");
        int icon = getAttrResId(context, packageName + ":icon");
        int operation = getAttrResId(context, packageName + ":operation");
        int inputType = getAttrResId(context,packageName + ":input_type");
        int tvHintBegin = getAttrResId(context,packageName + ":tv_hint_begin");
        int tvClick = getAttrResId(context,packageName + ":tv_click");
        int tvHintEnd = getAttrResId(context,packageName + ":tv_hint_end");
        int titleContent = getAttrResId(context,packageName + ":title_content");
        int leftImage = getAttrResId(context,packageName + ":left_image");
        int rightImage = getAttrResId(context,packageName + ":right_image");
        int itemName = getAttrResId(context, packageName + ":item_name");
        int itemValue = getAttrResId(context, packageName + ":item_value");
        int keyName = getAttrResId(context, packageName + ":key_name");
        int keyValue = getAttrResId(context, packageName + ":key_value");

        // The order must match attrIndexMap. A new attribute has to be added at the same position
        // in both.
        return new int[]{
                icon, hint, operation, inputType, tvHintBegin, tvClick,
                tvHintEnd, titleContent, leftImage, rightImage, keyName, keyValue,
                itemName, itemValue};
    }

    /**
     * Returns -1 for names not in attrIndexMap. It does not check that the attribute exists.
     */
    public static int getIndexByName(String name) {

        // For example, "operation" gives 2, and getIds(context)[2] is the operation attr id.
        if (attrIndexMap.containsKey(name)) {
            return attrIndexMap.get(name);
        }
        return -1;
    }

    public static int getAnimResId(Context context, String resName) {
        return getResId(context, resName, ANIM_TYPE);
    }

    public static int getAttrResId(Context context, String resName) {
        return getResId(context, resName, ATTR_TYPE);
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
     * getIdentifier returns 0 when nothing of that name and type exists; a null name returns 0
     * without a lookup.
     */
    private static int getResId(Context context, String resName, String resType) {
        if (resName != null) {
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        }
        return 0;
    }

    public static String getStringOrDefault(Context context, String resName, String defaultValue) {
        int resId = getResId(context, resName, ResourceIdTable.STRING_TYPE);
        // Real ids are positive, so a failed lookup goes to defaultValue; an exception from
        // getString is printed and also falls back.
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
