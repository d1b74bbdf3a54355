/*
 * Resource IDs for the toast layout and its three background drawables, read by Toast2 and its
 * preset styles.
 */
package com.pridalio;

public final class ToastResources {

    public static final class Layouts {
        public static final int toastLayout = 0x7f03001a;
    }
    
    public static final class Drawables {
        public static final int backgroundFirst = 0x7f070000;
        public static final int backgroundSecond = 0x7f070001;
        public static final int backgroundThird = 0x7f070002;
    }
}
