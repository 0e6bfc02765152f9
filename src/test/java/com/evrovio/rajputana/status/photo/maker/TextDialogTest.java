/*
 * Tests the text dialog that text_btn1 opens. The dialog starts with the current status text,
 * white, in font asset 1, matching the defaults Global holds. The font list has 20 entries, the
 * colour picker's right edge gives red and tints image_color, and bold and italic toggle
 * separately. OK copies the text, colour, style and font to the status and closes the dialog, but
 * empty text only shows a toast. The font list, colour picker and opacity slider close one
 * another, and each button toggles its own panel. The opacity slider sets the status's alpha.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    private ShareActivity activity;
    private TextView status, input;
    private Dialog dialog;

    @Before
    public void openDialog() {
        activity = Host.start("Old status");
        status = activity.findViewById(R.id.text_status);
        activity.findViewById(R.id.text_btn1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        input = dialog.findViewById(R.id.text_user_input1);
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    /** Text width in the given view's font, against the same text in font asset N. */
    private boolean inFont(TextView view, int font) {
        // Compares the view's width for "Wide Status" with the width of the same text in font
        // asset N, using an otherwise identical paint. Equal widths count as the same font, so two
        // fonts with equal widths for this text would not be told apart.
        Paint paint = new Paint(view.getPaint());
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "ic_edtfont_text" + font + ".ttf"));
        return paint.measureText("Wide Status") == view.getPaint().measureText("Wide Status");
    }

    @Test
    public void dialogShowsTheStatusAndOkCopiesTextFontStyleAndColour() throws Exception {
        assertTrue(dialog.isShowing());
        assertEquals("Old status", input.getText().toString());
        assertEquals(Color.WHITE, input.getCurrentTextColor());
        assertTrue(inFont(input, 1));

        view(R.id.text_font).performClick();
        RecyclerView fonts = (RecyclerView) view(R.id.text_recycler);
        assertEquals(20, fonts.getAdapter().getItemCount());
        // idle lets the list lay out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        View third = fonts.getChildAt(2);
        // The y value is half the row's height from the list's top, so the tap assumes the rows
        // sit in one line along the top of the list.
        Host.tap(fonts, third.getLeft() + third.getWidth() / 2f, third.getHeight() / 2f);
        assertTrue(inFont(input, 3));

        view(R.id.text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = view(R.id.colorPicker);
        // A tap 2 px from the picker's right edge is expected to give pure red.
        Host.tap(picker, picker.getWidth() - 2, picker.getHeight() / 2f);
        assertEquals(Color.RED, input.getCurrentTextColor());
        // The colour swatch shows the choice through a MULTIPLY colour filter on its background.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), view(R.id.image_color).getBackground().getColorFilter());

        view(R.id.text_bold).performClick();
        view(R.id.text_italic).performClick();
        assertEquals(Typeface.BOLD_ITALIC, input.getTypeface().getStyle());
        // Pressing bold again removes only bold, and italic stays.
        view(R.id.text_bold).performClick();
        assertEquals(Typeface.ITALIC, input.getTypeface().getStyle());

        input.setText("New status");
        view(R.id.textview_ok).performClick();
        assertEquals("New status", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals(Typeface.ITALIC, status.getTypeface().getStyle());
        assertTrue(inFont(status, 3));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fontListColourPickerAndOpacitySliderCloseEachOther() {
        view(R.id.text_font).performClick();
        view(R.id.text_color).performClick();
        assertEquals(View.GONE, view(R.id.text_recycler).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.colorPicker).getVisibility());
        view(R.id.text_opacity).performClick();
        assertEquals(View.GONE, view(R.id.colorPicker).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.seektext_opacity).getVisibility());
        view(R.id.text_font).performClick();
        assertEquals(View.GONE, view(R.id.seektext_opacity).getVisibility());
        view(R.id.text_font).performClick();
        assertEquals(View.GONE, view(R.id.text_recycler).getVisibility());
    }

    @Test
    public void opacitySliderFadesTheStatusText() {
        view(R.id.text_opacity).performClick();
        ((SeekBar) view(R.id.seektext_opacity)).setProgress(51);
        // The one-second idle lets any pending UI work finish before the alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A progress of 51 giving 0.2 is consistent with alpha being the progress divided by 255.
        assertEquals(0.2f, status.getAlpha(), 0.01f);
    }

    @Test
    public void okWithEmptyTextToastsAndStaysAndCancelCloses() {
        input.setText("");
        view(R.id.textview_ok).performClick();
        // Empty text is refused: the dialog stays open and the status keeps its old text.
        assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Old status", status.getText().toString());

        view(R.id.textView_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
