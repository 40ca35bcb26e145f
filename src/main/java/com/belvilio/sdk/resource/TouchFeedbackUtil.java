/*
 * Builds pressed-state drawables and color lists from resource names. It also attaches touch
 * listeners that swap a view group's background color, a child TextView's text color or a child
 * ImageView's image while a finger is down on it. Names go through ResourceHelper to ids, and each
 * drawable and color is loaded once when the method runs, not on every touch. The three listeners
 * share one scheme: cache the size on ACTION_DOWN, count a point up to TOUCH_MARGIN past any edge
 * as inside, show the pressed look once while inside, and restore the normal look otherwise.
 */
package com.belvilio.sdk.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Selector的工具类
 *
 */
public class TouchFeedbackUtil {

    protected final static String TAG = "SelectorUtil";

    /**
     * The fraction of the width or height a touch may stray past each edge and still count as
     * pressed; with a width of 200, x strictly between -20 and 220 counts.
     */
    private static final double TOUCH_MARGIN = 0.1;

    /**
     * 生成Drawable的selector
     * @param context
     *      上下文
     * @param normalName
     *      资源1
     * @param pressedName
     *      点击时呈现的图片
     * @return
     *      StateListDrawable Selector
     */
    public static StateListDrawable createSelector(Context context, String normalName, String pressedName) {
        StateListDrawable selector = new StateListDrawable();

        Drawable drawNormal;
        Drawable drawPressed;

        int normalResId = ResourceHelper.getDrawableResId(context, normalName);
        int pressedResId = ResourceHelper.getDrawableResId(context, pressedName);

        drawNormal = normalResId == -1 ? null : context.getResources().getDrawable(normalResId);
        drawPressed = pressedResId == -1 ? null : context.getResources().getDrawable(pressedResId);

        // StateListDrawable uses the first entry whose states all match, so the pressed entry must
        // come first and the empty set last as the catch-all. A disabled view matches only the
        // empty set and shows drawNormal.
        selector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, drawPressed);
        selector.addState(new int[]{android.R.attr.state_enabled}, drawNormal);
        selector.addState(new int[]{}, drawNormal);
        return selector;
    }

    /**
     * 生成字体颜色的selector
     * @param context
     * @param normalColorName
     *      字体的颜色名称
     * @param pressedColorName
     *      字体点击时的颜色名称
     * @return
     *      ColorStateList
     */
    public static ColorStateList createColorStateList(Context context, String normalColorName, String pressedColorName) {
        // ColorStateList also takes the first matching spec, so a pressed view gets the pressed
        // color even though it is also enabled.
        int[][] stateList = new int[][]{
                new int[]{android.R.attr.state_pressed}
                , new int[]{android.R.attr.state_enabled}
                , new int[]{}
        };

        int colorID = ResourceHelper.getColorResId(context, normalColorName);
        int normalColor = context.getResources().getColor(colorID);
        // Colors line up with stateList by index: pressedColorName for pressed, normalColorName for
        // both enabled and default.
        int[] colors = new int[]{
                context.getResources().getColor(ResourceHelper.getColorResId(context, pressedColorName))
                , normalColor
                , normalColor
        };

        return new ColorStateList(stateList, colors);
    }

    /**
     * 添加触摸时的回馈效果，仅仅适用于viewgroup。
     * @param context
     *      上下文
     * @param viewgroup
     *      对其添加回馈效果的ViewGroup
     * @param normalColor
     *      原始背景颜色名称
     */
    public static void applyTouchFeedback(final Context context, final ViewGroup viewgroup, String normalColor) {
       // A null pressed name resolves to id 0, so the pressed color is derived from the normal
       // one.
       applyBackgroundColorFeedback(context, viewgroup, normalColor, null);
    }

    /**
     * 添加触摸时的回馈效果
     * @param context
     *      上下文
     * @param viewgroup 对其添加回馈效果的View
     * @param normalColor
     *      正常显示背景颜色名称
     * @param pressedColor
     *      按下去背景颜色名称
     */
    public static void applyBackgroundColorFeedback(
            final Context context,
            final ViewGroup viewgroup,
            String normalColor,
            String pressedColor) {

        int colorIDNormal = ResourceHelper.getColorResId(context, normalColor);
        final int normalColorCode = context.getResources().getColor(colorIDNormal);

        int colorIDPressed = ResourceHelper.getColorResId(context, pressedColor);
        // Without a pressed color resource, the packed ARGB int is reduced by 0x353737, so
        // 0xFFFFFFFF becomes 0xFFCAC8C8. A channel smaller than its part of that amount borrows
        // from the next higher channel, changing it too.
        final int pressedColorCode = colorIDPressed > 0 ?
                context.getResources().getColor(colorIDPressed)
                : normalColorCode - 0x353737;

        // A view holds one OnTouchListener, so this replaces any earlier one, including one set by
        // another apply method on the same view group.
        viewgroup.setOnTouchListener(new View.OnTouchListener() {

            int width = 0;

            int height = 0;

            // Per-listener state is the size cached on the last ACTION_DOWN and whether the
            // pressed color is showing, so the background is set only on entering the pressed
            // state.
            boolean pressed = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // There is no break here: DOWN caches the size, then falls into the MOVE check
                    // so the first touch shows the pressed look at once.
                    case MotionEvent.ACTION_DOWN:
                        width = viewgroup.getWidth();
                        height = viewgroup.getHeight();
                    case MotionEvent.ACTION_MOVE:
                        // The bounds are in the view's own coordinates; a point outside them skips
                        // the break and falls into default, which restores the normal look.
                        if (width * (1 + TOUCH_MARGIN) > event.getX()
                                &&
                                height * (1 + TOUCH_MARGIN) > event.getY()
                                &&
                                event.getX() > width * -(TOUCH_MARGIN)
                                &&
                                event.getY() > height * -(TOUCH_MARGIN)
                                ) {
                            if (!pressed) {
                                viewgroup.setBackgroundColor(pressedColorCode);
                                pressed = true;
                            }
                            break;
                        }
                    // Reached on UP, CANCEL, any other action and a point outside the bounds, so
                    // leaving or lifting always resets pressed.
                    default:
                        viewgroup.setBackgroundColor(normalColorCode);
                        pressed = false;
                }
                // Returning false leaves the event to the view's own onTouchEvent. Later MOVE and
                // UP events only arrive if that consumes the DOWN, for example when the view is
                // clickable.
                return false;
            }
        });
    }

    /**
     * 添加触摸时的回馈效果
     *
     * @param context
     *      上下文
     * @param textViewIdName
     *      要显示的textView资源ID
     * @param viewgroup
     *      对其添加回馈效果的ViewGroup
     * @param normalColorName
     *      原始的字体颜色值
     * @param pressedColorName
     *      按下去的字体颜色值
     */
    public static void applyTextColorFeedback(
            final Context context,
            final ViewGroup viewgroup,
            String textViewIdName,
            String normalColorName,
            String pressedColorName) {

        // The TextView must be a descendant of viewgroup with that id name; both colors are
        // resolved here, once.
        final TextView textView = viewgroup.findViewById(ResourceHelper.getIdResId(context, textViewIdName));
        int colorIDNormal = ResourceHelper.getColorResId(context, normalColorName);
        final int normalColor = context.getResources().getColor(colorIDNormal);
        int colorIDPressed = ResourceHelper.getColorResId(context, pressedColorName);
        final int pressedColor = context.getResources().getColor(colorIDPressed);

        viewgroup.setOnTouchListener(new View.OnTouchListener() {

            int width = 0;

            int height = 0;

            boolean pressed = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the same press tracking as applyBackgroundColorFeedback, but changes the
                // TextView's text color and leaves the background alone.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        width = viewgroup.getWidth();
                        height = viewgroup.getHeight();
                    case MotionEvent.ACTION_MOVE:
                        if (width * (1 + TOUCH_MARGIN) > event.getX()
                                &&
                                height * (1 + TOUCH_MARGIN) > event.getY()
                                &&
                                event.getX() > width * -(TOUCH_MARGIN)
                                &&
                                event.getY() > height * -(TOUCH_MARGIN)
                                ) {
                            if (!pressed) {
                                textView.setTextColor(pressedColor);
                                pressed = true;
                            }
                            break;
                        }
                    default:
                        textView.setTextColor(normalColor);
                        pressed = false;
                }
                return false;
            }
        });
    }

    /**
     * 添加触摸时的图片回馈效果
     *
     * @param context
     *      上下文
     * @param viewgroup
     *      对其添加按钮效果的ViewGroup
     * @param imageViewIdName
     *      要变更图片的ImageView资源ID名称
     * @param normalDrawableName
     *      点击前显示的图片id
     * @param pressedDrawableName
     *      点击时显示的图片id
     */
    public static void applyImageFeedback(final Context context, final ViewGroup viewgroup,
                                          String imageViewIdName, String normalDrawableName,
                                          String pressedDrawableName) {

        // The ImageView is looked up once inside viewgroup; both drawables are loaded here and
        // reused on every touch.
        final ImageView imageView = viewgroup.findViewById(ResourceHelper.getIdResId(context, imageViewIdName));

        int drawableIDNormal = ResourceHelper.getDrawableResId(context, normalDrawableName);
        final Drawable normalDrawable = context.getResources().getDrawable(drawableIDNormal);

        int drawableIDPressed = ResourceHelper.getDrawableResId(context, pressedDrawableName);
        final Drawable pressedDrawable = context.getResources().getDrawable(drawableIDPressed);

        viewgroup.setOnTouchListener(new View.OnTouchListener() {

            int width = 0;

            int height = 0;

            boolean pressed = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the same press tracking again. The pressed image is set only when pressed
                // turns true, and the normal image is set again on every event that falls into
                // default.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        width = viewgroup.getWidth();
                        height = viewgroup.getHeight();
                    case MotionEvent.ACTION_MOVE:
                        if (width * (1 + TOUCH_MARGIN) > event.getX()
                                &&
                                height * (1 + TOUCH_MARGIN) > event.getY()
                                &&
                                event.getX() > width * -(TOUCH_MARGIN)
                                &&
                                event.getY() > height * -(TOUCH_MARGIN)
                                ) {
                            if (!pressed) {
                                imageView.setImageDrawable(pressedDrawable);
                                pressed = true;
                            }
                            break;
                        }
                    default:
                        imageView.setImageDrawable(normalDrawable);
                        pressed = false;
                }
                return false;
            }
        });
    }

}
