package su.calritra.kinolentatv;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int background_gradient_end = 2130968578;
        public static int background_gradient_start = 2130968579;
        public static int default_background = 2130968582;
        public static int fastlane_background = 2130968583;
        public static int ic_banner_background = 2130968584;
        public static int ic_launcher_background = 2130968585;
        public static int search_opaque = 2130968643;
        public static int selected_background = 2130968645;
    }

    public static final class drawable {
        private drawable() {}

        public static int default_background = 2131099648;

        public static int ic_banner = 2131099649;

        public static int icon = 2131099656;

        public static int logo = 2131099707;

        public static int watermark = 2131099720;
    }

    public static final class id {
        private id() {}

        public static int background_image = 2131230774;

        public static int details_fragment = 2131230816;

        public static int film_title = 2131230838;

        public static int main_browse_fragment = 2131230920;

        public static int players_list = 2131230951;
    }

    public static final class layout {
        private layout() {}

        public static int activity_details = 2131361792;

        public static int activity_main = 2131361793;

        public static int fragment_video_details = 2131361795;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_banner = 2131427328;

        public static int ic_launcher = 2131427329;

        public static int ic_launcher_foreground = 2131427330;

        public static int ic_launcher_round = 2131427331;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131558401;

        public static int browse_title = 2131558402;

        public static int buy_1 = 2131558403;

        public static int buy_2 = 2131558404;

        public static int dismiss_error = 2131558412;

        public static int error_fragment = 2131558413;

        public static int error_fragment_message = 2131558414;

        public static int grid_view = 2131558415;

        public static int movie = 2131558454;

        public static int personal_settings = 2131558456;

        public static int related_movies = 2131558457;

        public static int rent_1 = 2131558458;

        public static int rent_2 = 2131558459;

        public static int watch_trailer_1 = 2131558461;

        public static int watch_trailer_2 = 2131558462;
    }

    public static final class style {
        private style() {}

        public static int Theme_AprelKinoTV = 2131623970;
    }
}
