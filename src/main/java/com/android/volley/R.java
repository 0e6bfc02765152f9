package com.android.volley;

public final class R
{

    public R()
    {
    }

    public static final class color
    {

        public static final int photo_crop_dim_color = 0x7f0d0045;
        public static final int photo_crop_highlight_color = 0x7f0d0046;
        public static final int solid_black = 0x7f0d0056;

        public color()
        {
        }
    }

    public static final class dimen
    {

        public static final int photo_crop_stroke_width = 0x7f090097;
        public static final int photo_crop_width = 0x7f090098;
        public static final int photo_preview_size = 0x7f090099;

        public dimen()
        {
        }
    }

    public static final class string
    {

        public static final int auth_failed = 0x7f08004c;
        public static final int generic_error = 0x7f080058;
        public static final int generic_server_down = 0x7f080059;
        public static final int generic_server_timeout = 0x7f08005a;
        public static final int no_internet = 0x7f080063;
        public static final int no_network_connection = 0x7f080064;
        public static final int parsing_failed = 0x7f080066;

        public string()
        {
        }
    }

}
