/*
 * Holds static Bitmaps and an int that any code in the program can read or replace; each Bitmap
 * starts null until assigned.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.graphics.Bitmap;

public class Globale {

    public static Bitmap bitmap = null;

    public static Bitmap bitmapdone = null;

    public static Bitmap bitmapfinal = null;

    public static Bitmap bitmapcrop = null;

    public static int bunId;

    public static Bitmap bitmapTemp = null;

}
