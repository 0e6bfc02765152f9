package com.evrovio.rajputana.status.photo.maker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, where the chosen background index fr_id lives.
 */
public class PreferenceUtil {

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences("status_photo_maker", Context.MODE_PRIVATE);
    }
}
