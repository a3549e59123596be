package com.quavoto.ads.common;

public final class R {
    public static final class xml {
        public static final int bd_file_paths = 2131623938;
        public static final int network_config = 2131623942;
        public static final int network_security_config = 2131623943;
        public static final int tomato_file_path = 2131623945;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2130837504;
        public static final int tomato_protocol = 2130837617;

        private string() {
        }
    }

    private R() {
    }
}
