package com.alromex.olympicFaces;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int face=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int left=0x7f020003;
        public static final int right=0x7f020004;
    }
    public static final class id {
        public static final int ImageButton1=0x7f050001;
        public static final int ImageButton2=0x7f050002;
        public static final int ImageView=0x7f050000;
        public static final int ad=0x7f050003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
