package com.calrevia.sdk;

public final class R {
    private R() {}

    //字符串
    public static final class string {

        public static final int app_name = 2131755036;
        public static final int time_out_please_try_again_later = 2131755322;
        public static final int notify_no_network = 2131755194;
        public static final int network_error = 2131755193;
        public static final int esky_service_exception = 2131755066;

        private string() {}
    }
}
