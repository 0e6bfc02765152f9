/*
 * Robolectric tests for the gallery path of ShareActivity. The gallery button starts a system
 * chooser for an image, using the cropper library's pick request code. A picked image leads to
 * CropImageActivity, and the crop result replaces the card background, while backing out of the
 * crop leaves the background as it was. A picked image whose stream throws SecurityException leads
 * to a storage permission request instead, and the crop starts only after the permission is
 * granted. The @Before step leaves the chooser intent in a field, and each test answers that
 * intent.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The colour the test image is filled with, so the card corner can be matched to it after the
     * crop.
     */
    private static final int PICKED = 0xff20a040;
    private ShareActivity activity;
    private Intent chooser;

    @Before
    public void pickFromGallery() {
        activity = Host.start("s");
        activity.findViewById(R.id.galarybtn1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, started.requestCode);
        chooser = started.intent;
    }

    /**
     * Answers the chooser request with RESULT_OK and the image URI as data. It returns whatever
     * the activity starts next for a result, or null if it started nothing.
     */
    private ShadowActivity.IntentForResult picked(Uri image) {
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryButtonStartsTheImageChooser() {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual pick intent in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void croppedImageBecomesTheBackgroundAndBackKeepsTheOldOne() throws Exception {
        // A plain 60 by 40 PNG is written to the app's files directory, so the activity can read
        // it through a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(PICKED);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShadowActivity.IntentForResult crop = picked(Uri.fromFile(file));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // cardCorner waits for the first background to load, so this value is the background
        // before any crop.
        int before = ShareActivityTest.cardCorner(activity);

        // Backing out of the crop screen yields its result code and intent. Feeding these back to
        // the activity must leave the card unchanged.
        CropImageActivity back = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        back.onBackPressed();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals(before, ShareActivityTest.cardCorner(activity));

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup screen = cropScreen.findViewById(android.R.id.content);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The new background is polled for rather than read once. near accepts up to 12 per colour
        // channel at pixel (2, 2).
        Host.waitFor(() -> Host.near(PICKED, Host.draw(ShareActivity.relativeLayout).getPixel(2, 2)));
    }

    @Test
    public void imageNeedingPermissionIsKeptUntilTheGrant() {
        // A content URI whose input stream throws SecurityException, so reading the picked image
        // fails in the way a missing storage permission would.
        Uri unreadable = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(unreadable, () -> {
            throw new SecurityException("needs READ_EXTERNAL_STORAGE");
        });
        picked(unreadable);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked);

        // A denial must start nothing, and the picked URI must survive the denial.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // A later grant starts the crop with that same kept URI as its data.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(unreadable, crop.getData());
    }
}
