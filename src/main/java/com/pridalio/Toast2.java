/*
 * Builds custom toast views for an activity and hands them to a manager to display. makeText
 * inflates the toast layout, applies a style's background and duration, and puts the text into the
 * android.R.id.message view. show passes the toast to the ToastManager obtained for its activity,
 * and the getters expose the view, duration and layout data that manager can read.
 */
package com.pridalio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

public final class Toast2 {
    /**
     * STYLE_LONG has duration 5000 and the other two presets 3000, each with a different
     * background drawable.
     */
    public static final ToastStyle STYLE_LONG;
    public static final ToastStyle STYLE_INFO;
    public static final ToastStyle STYLE_WARNING;

    private final Activity activity;
    private View view;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Default used only until a style is applied; makeText always replaces it.
     */
    private int duration = 3000;
    /**
     * makeText sets this to true; it chooses how isShowing tests whether the toast is up.
     */
    private boolean customView;
    int offset = 0;
    Animation enterAnimation;
    Animation exitAnimation;

    /**
     * Private so that instances come only from makeText.
     */
    private Toast2(Activity context) {
        activity = context;
    }

    static {
        STYLE_LONG = new ToastStyle(5000, ToastResources.Drawables.backgroundFirst);
        STYLE_INFO = new ToastStyle(3000, ToastResources.Drawables.backgroundSecond);
        STYLE_WARNING = new ToastStyle(3000, ToastResources.Drawables.backgroundThird);
    }

    public static Toast2 makeText(Activity context, CharSequence text, ToastStyle style) {
        int layoutId = ToastResources.Layouts.toastLayout;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view stays detached until something adds it.
        View view = inflater.inflate(layoutId, null);
        Toast2 result = new Toast2(context);

        view.setBackgroundResource(style.backgroundRes);
        // The layout must contain a TextView with id android.R.id.message, or the next line throws
        // NullPointerException.
        TextView textView = (TextView) view.findViewById(android.R.id.message);
        textView.setText(text);

        result.view = view;
        result.duration = style.duration;
        result.customView = true;
        return result;
    }

    public final void show() {
        ToastManager.getInstance(activity).add(this);
    }

    public final boolean isShowing() {
        if (customView) {
            // A custom view counts as showing while it is attached to a parent; otherwise its
            // visibility decides.
            return view != null && view.getParent() != null;
        } else {
            return view.getVisibility() == View.VISIBLE;
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    public final View getView() {
        return view;
    }

    public final int getDuration() {
        return duration;
    }

    public final ViewGroup.LayoutParams getLayoutParams() {
        // Created on the first call and reused after that: full width, with height wrapping the
        // content.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }

    public final boolean isCustomView() {
        return customView;
    }

    public final ViewGroup getParent() {
        return parent;
    }

    public static final class ToastStyle {
        private final int duration;
        private final int backgroundRes;

        public ToastStyle(int duration, int backgroundRes) {
            this.duration = duration;
            this.backgroundRes = backgroundRes;
        }

        /**
         * Two styles are equal when both duration and background match; for example, new
         * ToastStyle(3000, backgroundSecond) equals STYLE_INFO.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof ToastStyle) {
                ToastStyle style = (ToastStyle) obj;
                return style.duration == duration
                        && style.backgroundRes == backgroundRes;
            }
            return false;
        }
    }
}
