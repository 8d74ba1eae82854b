package com.didi.mapbizinterface;

public final class R {
    private R() {}

    public static final class id {
        public static final int auto = 2131296450;
        public static final int button = 2131296637;
        public static final int center = 2131296743;
        public static final int icon_view = 2131297749;
        public static final int none = 2131298888;
        public static final int normal = 2131298890;
        public static final int radio = 2131299235;
        public static final int seek_bar = 2131299536;
        public static final int slide = 2131299686;
        public static final int standard = 2131299731;
        public static final int text = 2131299845;
        public static final int text2 = 2131299846;
        public static final int title_view = 2131299962;
        public static final int wrap_content = 2131300741;

        private id() {}
    }

	public static final class string {
	    public static final int app_name = 2131820735;

	    private string() {}
	}
	
}
