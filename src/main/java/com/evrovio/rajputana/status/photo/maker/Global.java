package com.evrovio.rajputana.status.photo.maker;

import android.app.Application;
import android.graphics.Color;

/**
 * The application. Keeps the status text colour and the font position chosen in the text dialog.
 * The colour starts as the one text_status starts with in activity_share, the font as the first.
 */
public class Global extends Application {

    private int color = Color.WHITE;
    private int position = 0;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
