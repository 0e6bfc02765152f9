/*
 * Declares the same members as CardAdapter: base elevation, the CardView at a position, and count.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.support.v7.widget.CardView;

public interface Data_Inter_face {

    public static final int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
