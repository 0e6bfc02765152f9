package com.evrovio.rajputana.status.photo.maker;

/**
 * The int passed to the constructor is returned unchanged by getText.
 */
public class CardItem {

    private String mTextResource;
    int imgageid;

    public CardItem(int text ) {
        imgageid = text;
    }

    public int getText() {
        return imgageid;
    }

}
