package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 2131231150;
        public static final int umeng_socialize_btn_bg = 2131231151;
        public static final int umeng_socialize_copy = 2131231152;
        public static final int umeng_socialize_copyurl = 2131231153;
        public static final int umeng_socialize_delete = 2131231154;
        public static final int umeng_socialize_edit_bg = 2131231156;
        public static final int umeng_socialize_menu_default = 2131231158;
        public static final int umeng_socialize_more = 2131231159;
        public static final int umeng_socialize_share_music = 2131231160;
        public static final int umeng_socialize_share_video = 2131231161;
        public static final int umeng_socialize_share_web = 2131231162;
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 2131362735;
        public static final int root = 2131362808;
        public static final int socialize_image_view = 2131362898;
        public static final int socialize_text_view = 2131362899;
        public static final int umeng_back = 2131363100;
        public static final int umeng_del = 2131363101;
        public static final int umeng_image_edge = 2131363102;
        public static final int umeng_share_btn = 2131363103;
        public static final int umeng_share_icon = 2131363104;
        public static final int umeng_socialize_follow = 2131363105;
        public static final int umeng_socialize_follow_check = 2131363106;
        public static final int umeng_socialize_share_bottom_area = 2131363107;
        public static final int umeng_socialize_share_edittext = 2131363108;
        public static final int umeng_socialize_share_titlebar = 2131363109;
        public static final int umeng_socialize_share_word_num = 2131363110;
        public static final int umeng_socialize_titlebar = 2131363111;
        public static final int umeng_title = 2131363112;
        public static final int umeng_web_title = 2131363113;
        public static final int webView = 2131363158;
    }

    public static final class layout {
        private layout() {
        }

        public static final int socialize_share_menu_item = 2131558702;
        public static final int umeng_socialize_oauth_dialog = 2131558722;
        public static final int umeng_socialize_share = 2131558723;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820591;
        public static final int umeng_socialize_sharetodouban = 2131820818;
        public static final int umeng_socialize_sharetolinkin = 2131820819;
        public static final int umeng_socialize_sharetorenren = 2131820820;
        public static final int umeng_socialize_sharetosina = 2131820821;
        public static final int umeng_socialize_sharetotencent = 2131820822;
        public static final int umeng_socialize_sharetotwitter = 2131820823;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2131886595;
        public static final int umeng_socialize_popup_dialog = 2131886835;
    }
}
