/*
 * Declares what a card source supplies: a base elevation, the CardView at a position, and a count.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    public static final int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
