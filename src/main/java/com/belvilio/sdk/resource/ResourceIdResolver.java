/*
 * Resolves resource ids by reading the static int fields of the app's generated R inner classes
 * through reflection, instead of querying Resources. getInstance builds one shared instance. Its
 * constructor loads each R$type class for the application's package and, when R$styleable exists,
 * fills styleableIds with the index field of each of fourteen custom attributes. The type getters
 * then read a named field from the matching class through getResId, which throws if that class was
 * never found and returns 0 if the field is missing.
 */
package com.belvilio.sdk.resource;

import android.content.Context;

import com.belvilio.sdk.util.AppLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 开发时使用到的资源名称转换为引用代码。
 * 相关资源必须IN resources。
 *
 */
public class ResourceIdResolver {

    private static final String TAG = ResourceIdResolver.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ResourceIdResolver instance = null;

    /**
     * Holds the application context, not the one passed in, and supplies the package name used for
     * every R class lookup.
     */
    private static Context appContext = null;

    private static Class<?> animClass = null;

    private static Class<?> attrClass = null;

    private static Class<?> colorClass = null;

    private static Class<?> dimenClass = null;

    private static Class<?> drawableClass = null;

    private static Class<?> idClass = null;

    private static Class<?> integerClass = null;

    private static Class<?> layoutClass = null;

    private static Class<?> rawClass = null;

    private static Class<?> stringClass = null;

    private static Class<?> styleClass = null;

    private static Class<?> styleableClass = null;

    /**
     * Attribute name to its position in the styleable array, read from the UnlockSDK_-prefixed
     * fields of R$styleable; stays null when that class is not found.
     */
    private static Map<String, Integer> styleableIds;

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static ResourceIdResolver getInstance(Context context) {

        if (instance == null) {
            synchronized (ResourceIdResolver.class) {
                if (instance == null) {
                    instance = new ResourceIdResolver(context);
                }
            }
        }
        return instance;
    }

    private ResourceIdResolver(Context context) {
        appContext = context.getApplicationContext();
        // Each R class is looked up alone: a missing one stays null, and getResId throws for it
        // only; the others still load.
        animClass = rClass("anim");
        attrClass = rClass("attr");
        colorClass = rClass("color");
        dimenClass = rClass("dimen");
        drawableClass = rClass("drawable");
        idClass = rClass("id");
        integerClass = rClass("integer");
        layoutClass = rClass("layout");
        rawClass = rClass("raw");
        stringClass = rClass("string");
        styleClass = rClass("style");

        try {
            styleableClass = Class.forName(appContext.getPackageName() + ".R$styleable");
            styleableIds = new HashMap<>();
            // getStyleableResId runs here on the instance still being built, which works because
            // styleableClass is assigned just above.
            styleableIds.put("hint", getStyleableResId("hint"));
            styleableIds.put("icon", getStyleableResId("icon"));
            styleableIds.put("input_type", getStyleableResId("input_type"));
            styleableIds.put("item_name", getStyleableResId("item_name"));
            styleableIds.put("item_value", getStyleableResId("item_value"));
            styleableIds.put("key_name", getStyleableResId("key_name"));
            styleableIds.put("key_value", getStyleableResId("key_value"));
            styleableIds.put("left_image", getStyleableResId("left_image"));
            styleableIds.put("operation", getStyleableResId("operation"));
            styleableIds.put("right_image", getStyleableResId("right_image"));
            styleableIds.put("title_content", getStyleableResId("title_content"));
            styleableIds.put("tv_click", getStyleableResId("tv_click"));
            styleableIds.put("tv_hint_begin", getStyleableResId("tv_hint_begin"));
            styleableIds.put("tv_hint_end", getStyleableResId("tv_hint_end"));
        } catch (ClassNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    /** The app's R inner class of that type, or null when the app has no resources of it. */
    private static Class<?> rClass(String type) {
        try {
            return Class.forName(appContext.getPackageName() + ".R$" + type);
        } catch (ClassNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 保证与{@link #styleableIds}的key保持一致。
     */
    public int[] getItemAttrIds() {
        // 自定义属性
        int icon = getAttrResId("icon");
        int hint = getAttrResId("hint");
        int operation = getAttrResId("operation");
        int inputType = getAttrResId("input_type");
        int tvHintBegin = getAttrResId("tv_hint_begin");
        int tvClick = getAttrResId("tv_click");
        int tvHintEnd = getAttrResId("tv_hint_end");
        int titleContent = getAttrResId("title_content");
        int leftImage = getAttrResId("left_image");
        int rightImage = getAttrResId("right_image");
        int keyName = getAttrResId("key_name");
        int keyValue = getAttrResId("key_value");
        int itemName = getAttrResId("item_name");
        int itemValue = getAttrResId("item_value");

        // The array is in alphabetical order of names, not the order of the locals above, so index
        // 0 holds the hint id and index 2 the input_type id.
        return new int[]{hint, icon, inputType, itemName, itemValue, keyName,
                keyValue, leftImage, operation, rightImage, titleContent, tvClick, tvHintBegin, tvHintEnd};
    }

    /**
     * Returns the stored index, or -1 for a name that is not among the fourteen keys. A key whose
     * field was missing holds 0, which looks like a real first index. styleableIds must be
     * non-null, so R$styleable must have loaded.
     */
    public int getStyleableIndex(String resName) {
        if (styleableIds.containsKey(resName)) {
            return styleableIds.get(resName);
        }
        return -1;
    }

    public int getAnimResId(String resName) {
        return getResId(animClass, resName);
    }

    public int getAttrResId(String resName) {
        int resId = getResId(attrClass, resName);
        AppLog.d(TAG, "getAttrResIDByResName " + resName + " = resId:" + resId);
        return resId;
    }

    public int getColorResId(String resName) {
        return getResId(colorClass, resName);
    }

    public int getDimenResId(String resName) {
        return getResId(dimenClass, resName);
    }

    public int getDrawableResId(String resName) {

        return getResId(drawableClass, resName);
    }

    public int getIdResId(String resName) {
        return getResId(idClass, resName);
    }

    public int getIntegerResId(String resName) {
        return getResId(integerClass, resName);
    }

    public int getLayoutResId(String resName) {
        return getResId(layoutClass, resName);
    }

    public int getRawResId(String resName) {
        return getResId(rawClass, resName);
    }

    public int getStringResId(String resName) {
        return getResId(stringClass, resName);
    }

    public int getStyleResId(String resName) {
        return getResId(styleClass, resName);
    }

    public int getStyleableResId(String resName) {
        // Styleable index fields carry the UnlockSDK_ prefix, so "hint" reads the field
        // UnlockSDK_hint.
        int resId = getResId(styleableClass, "UnlockSDK_" + resName);
        AppLog.d(TAG, "getStyleableResIDByResName UnlockSDK_" + resName + " = resId:" + resId);
        return resId;
    }

    /**
     * Returns 0 when the field is absent or unreadable; only a class that never loaded makes it
     * throw.
     */
    private int getResId(Class<?> resClass, String resName) {
        int resId = 0;

        if (resClass == null) {
            AppLog.e(TAG, "getRes(null," + resName + ")");
            throw new IllegalArgumentException("ResClass is not initialized. " +
                    "Please make sure you have added neccessary resources. " +
                    "Also make sure you have " + appContext.getPackageName() + ".R$* configured in obfuscation. field=" + resName);
        }
        try {
            Field field = resClass.getField(resName);
            // For a static field getInt ignores its object argument, so passing resName here still
            // reads the static value.
            resId = field.getInt(resName);
        } catch (Exception e) {
            AppLog.e(TAG, "getRes(" + resClass.getName() + ", " + resName + ")");
            AppLog.e(TAG, "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
            AppLog.e(TAG, e.getMessage());
        }

        return resId;
    }
}
