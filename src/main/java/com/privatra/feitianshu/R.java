package com.privatra.feitianshu;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2130968606;
        public static final int black_overlay = 2130968607;
        public static final int light_blue_600 = 2130968626;
        public static final int light_blue_900 = 2130968627;
        public static final int light_blue_A200 = 2130968628;
        public static final int light_blue_A400 = 2130968629;
        public static final int primary = 2130968644;
        public static final int purple_200 = 2130968653;
        public static final int purple_500 = 2130968654;
        public static final int purple_700 = 2130968655;
        public static final int teal_200 = 2130968668;
        public static final int teal_700 = 2130968669;
        public static final int white = 2130968672;

        private color() {}
    }

    public static final class drawable {
        public static final int answer_radius = 2131099733;
        public static final int app_name = 2131099734;
        public static final int back = 2131099735;
        public static final int banner = 2131099736;
        public static final int bg = 2131099737;
        public static final int button_1 = 2131099738;
        public static final int button_2 = 2131099739;
        public static final int button_3 = 2131099740;
        public static final int button_4 = 2131099741;
        public static final int button_5 = 2131099742;
        public static final int close = 2131099743;
        public static final int home = 2131099744;
        public static final int home_a = 2131099745;
        public static final int ic_launcher_background = 2131099746;
        public static final int ic_launcher_foreground = 2131099747;
        public static final int lock = 2131099748;
        public static final int login = 2131099749;
        public static final int my = 2131099750;
        public static final int my_a = 2131099751;
        public static final int register = 2131099764;
        public static final int report = 2131099765;
        public static final int search = 2131099766;
        public static final int splash_bg = 2131099767;
        public static final int title = 2131099768;

        private drawable() {}
    }

    public static final class id {
        public static final int account = 2131165195;
        public static final int answer_1 = 2131165222;
        public static final int answer_2 = 2131165223;
        public static final int answer_wrapper = 2131165224;
        public static final int back = 2131165230;
        public static final int checkbox = 2131165245;
        public static final int frame = 2131165284;
        public static final int header = 2131165291;
        public static final int item = 2131165304;
        public static final int login = 2131165314;
        public static final int logo = 2131165315;
        public static final int my_container = 2131165320;
        public static final int password = 2131165331;
        public static final int private_protocol = 2131165337;
        public static final int progress = 2131165338;
        public static final int progress_fill = 2131165340;
        public static final int progress_wrapper = 2131165342;
        public static final int question_content = 2131165343;
        public static final int register = 2131165347;
        public static final int report = 2131165348;
        public static final int start = 2131165384;
        public static final int tab1 = 2131165392;
        public static final int tab1_gray = 2131165393;
        public static final int tab2 = 2131165394;
        public static final int tab2_gray = 2131165395;
        public static final int tab_bar = 2131165397;
        public static final int text_agreement = 2131165405;
        public static final int text_privacy = 2131165406;
        public static final int title = 2131165408;
        public static final int v1 = 2131165420;
        public static final int v2 = 2131165421;

        private id() {}
    }

    public static final class layout {
        public static final int home_activity = 2131296284;
        public static final int intro_activity = 2131296285;
        public static final int login_activity = 2131296286;
        public static final int question_activity = 2131296293;
        public static final int report_activity = 2131296294;
        public static final int result_activity = 2131296295;
        public static final int splash_activity = 2131296299;
        public static final int webview_activity = 2131296301;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131361792;
        public static final int ic_launcher_round = 2131361793;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131427367;
        public static final int dummy_button = 2131427368;
        public static final int dummy_content = 2131427369;
        public static final int title_activity_fullscreen = 2131427372;

        private string() {}
    }

    public static final class style {
        public static final int Theme_FullScreen = 2131493128;
        public static final int Theme_妙趣味测试 = 2131493129;
        public static final int Theme_妙趣味测试_Fullscreen = 2131493130;
        public static final int Widget_Theme_妙趣味测试_ActionBar_Fullscreen = 2131493213;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131623936;
        public static final int data_extraction_rules = 2131623937;

        private xml() {}
    }
}
