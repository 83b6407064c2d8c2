package com.quasatra.app.androiduicore;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131099745;

        public static int gray_500 = 2131100033;

        public static int gray_700 = 2131100034;

        private color() {
        }
    }

    public static final class drawable {
        public static int error_maintain = 2131231217;

        public static int ic_fullscreen_enter = 2131231372;

        public static int ic_fullscreen_exit = 2131231373;

        public static int ic_mute = 2131231411;

        public static int ic_pause = 2131231414;

        public static int ic_play = 2131231415;

        public static int ic_sound = 2131231421;

        private drawable() {
        }
    }

    public static final class string {
        public static int error_code = 2131952504;

        public static int error_dialog_confirm = 2131952505;

        public static int error_dialog_desc = 2131952506;

        public static int error_dialog_dismiss = 2131952507;

        public static int error_dialog_title = 2131952517;

        public static int error_page_desc = 2131952523;

        public static int error_page_title = 2131952524;

        private string() {
        }
    }
}
