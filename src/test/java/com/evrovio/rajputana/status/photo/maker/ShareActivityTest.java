/*
 * Tests ShareActivity's main screen. The "one_status" extra becomes the status text, and the fr_id
 * preference picks the card background: with no value stored it is d1, and with 6 it is d7. The
 * sticker strip has ten items. Both the back button and system back finish the activity. Save
 * writes the card as a JPEG named with a 14-digit stamp into its own folder, records it in the
 * media store and shows a toast; it registers nothing when the folder cannot be made. Both share
 * paths send a temporary JPEG. colourOf and cardCorner are shared with the other test classes.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Takes the reference colour of a drawable from its pixel at (20, 20). Tests compare card
     * pixels against it.
     */
    static int colourOf(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(20, 20);
    }

    /**
     * Waits for status_bg to get its drawable, then draws the card. The card comes from the static
     * ShareActivity.relativeLayout, not from the given activity, so the result reflects whichever
     * activity assigned that field last.
     */
    static int cardCorner(ShareActivity activity) throws InterruptedException {
        final ImageView background = activity.findViewById(R.id.status_bg);
        Host.waitFor(() -> background.getDrawable() != null);
        return Host.draw(ShareActivity.relativeLayout).getPixel(2, 2);
    }

    @Test
    public void startShowsStatusOnStoredBackgroundAndStickerStrip() throws Exception {
        ShareActivity activity = Host.start("Hello status");
        assertEquals("Hello status", ((TextView) activity.findViewById(R.id.text_status)).getText().toString());
        // No fr_id has been stored yet, so the card shows d1.
        assertTrue(Host.near(colourOf(R.drawable.d1), cardCorner(activity)));
        assertEquals(10, activity.recyclerView.getAdapter().getItemCount());

        // commit writes synchronously, so the next activity started reads index 6, which shows as
        // d7.
        PreferenceUtil.getData(activity).edit().putInt("fr_id", 6).commit();
        assertTrue(Host.near(colourOf(R.drawable.d7), cardCorner(Host.start("Again"))));
    }

    @Test
    public void backButtonAndSystemBackFinish() {
        ShareActivity activity = Host.start("s");
        activity.findViewById(R.id.ls_back).performClick();
        assertTrue(activity.isFinishing());

        activity = Host.start("s");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesTheCardAsJpegAndRegistersIt() throws Exception {
        ShareActivity activity = Host.start("Saved status");
        // The background is loaded before saving, so the JPEG's corner can be checked against d1.
        cardCorner(activity);
        activity.findViewById(R.id.ls_download).performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), "RajputanaStatusPhotoMaker");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("RajputanaStatusPhotoMaker_\\d{14}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has the card's measured size, so the whole card is captured at scale 1.
        assertEquals(ShareActivity.relativeLayout.getMeasuredWidth(), jpeg.getWidth());
        assertEquals(ShareActivity.relativeLayout.getMeasuredHeight(), jpeg.getHeight());
        assertTrue(Host.near(colourOf(R.drawable.d1), jpeg.getPixel(2, 2)));
        // The first media insert must point _data at the saved file's absolute path.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), row.getAsString("_data"));
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());

        // The wait gives the second save a different 14-digit name, so it adds a second file
        // instead of reusing the first one's name.
        Thread.sleep(1000);
        activity.findViewById(R.id.ls_download).performClick();
        assertEquals(2, folder.listFiles().length);
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void saveThatCannotWriteTheFileRegistersNothingAndSaysSo() throws Exception {
        ShareActivity activity = Host.start("s");
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file takes the folder's name, so the folder cannot be created and the write
        // fails.
        new File(Environment.getExternalStorageDirectory(), "RajputanaStatusPhotoMaker").createNewFile();
        activity.findViewById(R.id.ls_download).performClick();

        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("File not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppShareSendsThePictureWithABurstOrToastsWithoutWhatsApp() {
        ShareActivity activity = Host.start("Shared status");
        // The click starts an animation on the button and sends the temporary JPEG, plus text
        // holding the app name and link, to one named package.
        activity.findViewById(R.id.share_wp1).performClick();

        assertNotNull(activity.findViewById(R.id.share_wp1).getAnimation());
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.app_name)) && text.contains(activity.getString(R.string.applink)));
        assertEquals("file:///sdcard/temporary_file.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertNotNull(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").getPath()));

        // With activity checking on, no activity resolves that package. The send then fails and
        // the activity shows the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.share_wp1).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGoesThroughTheSystemChooser() {
        ShareActivity activity = Host.start("Shared status");
        // The general share goes through the system chooser and wraps the same SEND intent and
        // temporary file.
        activity.findViewById(R.id.sharebtn1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("file:///sdcard/temporary_file.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
