/*
 * Maps the app's generated R ids to short nested names: a_2 for drawables, b for view ids and c
 * for layouts. The SDK's screens and the tests find their views through these names; for example,
 * a.b.o is the exit prompt's text.
 */
package com.b.a;

import com.cyveria.silentcamera.R;

/**
 * The short names under which the com.ca.ui screens use the app's resources.
 */
public final class a {

    /** Drawables. */
    public static final class a_2 {
        public static final int a = R.drawable.share_qr;
    }

    /** View ids. */
    public static final class b {
        /**
         * a.b.a is the exit prompt's cancel button and finishes only the prompt; a.b.d is the quit
         * button, which also finishes the game.
         */
        public static final int a = R.id.exit_cancel;
        public static final int b = R.id.exit_get;
        public static final int c = R.id.exit_more;
        public static final int d = R.id.exit_quit;
        public static final int e = R.id.full_picture;
        public static final int f = R.id.full_close;
        public static final int g = R.id.more_list;
        public static final int h = R.id.exit_picture;
        public static final int i = R.id.more_icon;
        public static final int j = R.id.more_description;
        public static final int k = R.id.rate_later;
        /**
         * Hidden on the rate screen unless the strong dialog was requested.
         */
        public static final int l = R.id.rate_never;
        public static final int m = R.id.rate_rate;
        public static final int n = R.id.share_qr;
        /**
         * Keeps its layout text when the ad has no content.
         */
        public static final int o = R.id.exit_text;
        public static final int p = R.id.share_share;
        public static final int q = R.id.share_back;
        public static final int r = R.id.more_title;
    }

    /** Layouts. */
    public static final class c {
        public static final int a = R.layout.ca_full;
        public static final int b = R.layout.ca_more;
        public static final int c = R.layout.ca_more_item;
        public static final int d = R.layout.ca_rate;
        public static final int e = R.layout.ca_exit;
        public static final int f = R.layout.ca_share;
    }
}
