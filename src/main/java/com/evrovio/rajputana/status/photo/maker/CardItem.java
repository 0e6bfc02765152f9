/*
 * Wraps a single int image id, set by the constructor and returned by getText.
 */
package com.evrovio.rajputana.status.photo.maker;

public class CardItem {

    private String mTextResource;
    int imageid;

    public CardItem(int imageid) {
        this.imageid = imageid;
    }

    public int getText() {
        return imageid;
    }

}
