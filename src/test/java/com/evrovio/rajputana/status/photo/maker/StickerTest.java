/*
 * Tests stickers on the card through real touch dispatch. Tapping a strip row adds a StickerView
 * as the card's last child, and only the newest sticker shows the red delete control. A drag on
 * the card moves the topmost sticker under the finger, and a tap picks the sticker under it. A tap
 * on the control removes that sticker. Saved JPEGs show the sticker's image but not its frame or
 * control. The setup records the card's centre and half of b1's width. Because half is used on
 * both axes, the geometry holds only for stickers as wide as they are tall.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovio.rajputana.status.photo.maker.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.evrovio.rajputana.status.photo.maker.ShareActivityTest.colourOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private ShareActivity activity;
    private RelativeLayout card;
    private int cx, cy, half;

    @Before
    public void start() {
        activity = Host.start("s");
        card = ShareActivity.relativeLayout;
        cx = card.getWidth() / 2;
        cy = card.getHeight() / 2;
        // Stickers are drawn at their bitmap size and centred, so an image spans from cx - half to
        // cx + half.
        half = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1).getWidth() / 2;
    }

    private StickerView addSticker(int item) {
        // Taps the centre of the given strip row in the list's own coordinates. idle runs pending
        // main-looper work before the new child is read.
        View row = activity.recyclerView.getChildAt(item);
        Host.tap(activity.recyclerView, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) card.getChildAt(card.getChildCount() - 1);
    }

    /** In edit, the red delete control shows at the top right corner of the sticker's image. */
    private boolean inEdit(StickerView sticker, int shiftX) {
        // Checks a point 7 px above the image's top right corner. It lies inside the control's
        // circle but off the image, the frame and the cross, so exact red means the control is
        // drawn. shiftX follows a sticker that has been dragged sideways.
        return Host.draw(sticker).getPixel(cx + half + shiftX, cy - half - 7) == Color.RED;
    }

    @Test
    public void eachStripTapAddsThatStickerAndOnlyTheNewestIsInEdit() {
        StickerView first = addSticker(0);
        // Sticker b1 sits centred, so the card centre shows b1's reference colour.
        assertEquals(colourOf(R.drawable.b1), Host.draw(first).getPixel(cx, cy));
        assertTrue(inEdit(first, 0));

        StickerView second = addSticker(1);
        assertEquals(colourOf(R.drawable.b2), Host.draw(second).getPixel(cx, cy));
        assertTrue(inEdit(second, 0));
        assertFalse(inEdit(first, 0));
    }

    @Test
    public void dragMovesTouchPicksAndDeleteRemoves() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        // Events go to the card, not to a sticker. The topmost sticker, the second one, takes the
        // down and moves 100 px right, which leaves its old centre transparent.
        Host.touch(card, MotionEvent.ACTION_DOWN, cx, cy);
        Host.touch(card, MotionEvent.ACTION_MOVE, cx + 100, cy);
        Host.touch(card, MotionEvent.ACTION_UP, cx + 100, cy);
        assertEquals(colourOf(R.drawable.b2), Host.draw(second).getPixel(cx + 100, cy));
        assertEquals(0, Host.draw(second).getPixel(cx, cy));

        // The second sticker now lies beyond this point and returns false on the down. The touch
        // falls through to the first sticker, which goes into edit, and the second leaves edit.
        Host.tap(card, cx, cy);
        assertTrue(inEdit(first, 0));
        assertFalse(inEdit(second, 100));

        // This point is the first sticker's top right corner, inside its delete radius. The
        // sticker is removed and the card drops to three children.
        Host.tap(card, cx + half, cy - half);
        assertEquals(-1, card.indexOfChild(first));
        assertEquals(3, card.getChildCount());
    }

    @Test
    public void savedCardShowsTheStickerWithoutItsFrame() throws Exception {
        // The background must be loaded before the save, so the JPEG's background can be matched
        // to d1.
        ShareActivityTest.cardCorner(activity);
        addSticker(0);
        activity.findViewById(R.id.ls_download).performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), "RajputanaStatusPhotoMaker");
        File saved = folder.listFiles()[0];
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(Host.near(colourOf(R.drawable.b1), jpeg.getPixel(cx, cy)));
        // The background shows at the control's spot, so the saved image has no control or frame.
        assertTrue(Host.near(colourOf(R.drawable.d1), jpeg.getPixel(cx + half, cy - half - 7)));

        // After a save, a tap puts the sticker back in edit; the next save leaves its frame out too.
        saved.delete();
        // This tap puts the sticker back in edit; the second save must leave its frame out as
        // well.
        Host.tap(card, cx, cy);
        activity.findViewById(R.id.ls_download).performClick();
        jpeg = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        assertTrue(Host.near(colourOf(R.drawable.d1), jpeg.getPixel(cx + half, cy - half - 7)));
    }
}
