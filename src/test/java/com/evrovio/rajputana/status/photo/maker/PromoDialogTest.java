package com.evrovio.rajputana.status.photo.maker;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import adserver.AdListServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {

    /**
     * The icon views in the order of the list's entries, one to six.
     */
    private static final int[] ICONS = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6};
    private ShareActivity activity;
    private HttpServer server;

    @Before
    public void startScreen() {
        activity = Host.start("s");
    }

    @After
    public void stopServer() {
        // The server is null in the tests that run without one.
        if (server != null) {
            server.stop(0);
        }
    }

    private Dialog showExitPopup() {
        new Full_Exit_popup().showDialog(activity);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the view and returns, as a string, the data URI of the activity it started next.
     */
    private String opened(Dialog dialog, int icon) {
        dialog.findViewById(icon).performClick();
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    /**
     * The pixel at the middle of the icon's bitmap. The cast means the icon must hold a
     * BitmapDrawable.
     */
    private static int centre(ImageView icon) {
        BitmapDrawable drawable = (BitmapDrawable) icon.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void exitPopupLoadsTheSixIconsAndOpensEachLink() throws Exception {
        server = AdListServer.start(8089, new File("stubs/adserver"));
        final Dialog dialog = showExitPopup();
        // The icons load asynchronously, so the test polls until all six ImageViews have a
        // drawable.
        Host.waitFor(() -> {
            for (int icon : ICONS) {
                if (((ImageView) dialog.findViewById(icon)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < 6; i++) {
            // Each served icon's pixel at (8, 8) must match the centre of the icon shown in the
            // same slot, within near's tolerance.
            int served = BitmapFactory.decodeFile("stubs/adserver/icon" + (i + 1) + ".png").getPixel(8, 8);
            assertTrue(Host.near(served, centre(dialog.findViewById(ICONS[i]))));
        }
        assertEquals("market://details?id=com.example.promo3", opened(dialog, R.id.icon3));

        dialog.findViewById(R.id.textview_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconsAfterAShortListFallBackToTheAppLink() throws Exception {
        File folder = Files.createTempDirectory("ads").toFile();
        // A list with only two entries, so slots three to six have no link of their own.
        Files.write(new File(folder, "ads.json").toPath(), "[{\"link\":\"details?id=one\",\"icon\":\"http://127.0.0.1:8089/icons/none\"},{\"link\":\"details?id=two\",\"icon\":\"http://127.0.0.1:8089/icons/none\"}]".getBytes());
        server = AdListServer.start(8089, folder);
        Full_Exit_popup popup = new Full_Exit_popup();
        popup.showDialog(activity);
        // addurl2 being set shows that the popup has read the list at least as far as the second
        // entry.
        Host.waitFor(() -> popup.addurl2 != null);

        assertEquals("market://details?id=two", opened(popup.dialog, R.id.icon2));
        assertEquals("market://" + activity.getString(R.string.strUriApp01), opened(popup.dialog, R.id.icon4));
    }

    @Test
    public void serverDownShowsTheLogoAndCancelOnlyCloses() throws Exception {
        // No server is started here, so every icon load fails. The first icon gaining a drawable
        // means the fallback has been applied.
        final Dialog dialog = showExitPopup();
        final ImageView first = dialog.findViewById(R.id.icon1);
        Host.waitFor(() -> first.getDrawable() != null);
        // Each icon's centre must equal the logo's pixel at (48, 48) exactly.
        int logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rp_logo).getPixel(48, 48);
        for (int icon : ICONS) {
            assertEquals(logo, centre(dialog.findViewById(icon)));
        }
        assertEquals("market://" + activity.getString(R.string.strUriApp01), opened(dialog, R.id.icon6));

        dialog.findViewById(R.id.textView_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAStoreAppTheLinksOpenOnTheWeb() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

        // No server is running in this test, and the link is expected whether or not the image
        // loads.
        new FullScreen_popup().showDialog(activity, "http://127.0.0.1:8089/icons/icon2.png", "details?id=promo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://play.google.com/store/apps/details?id=promo", opened(dialog, R.id.full_image));
        assertFalse(dialog.isShowing());

        String web01 = "https://play.google.com/store/apps/" + activity.getString(R.string.strUriApp01);
        // The exit popup's fallback app link also switches to the https form.
        assertEquals(web01, opened(showExitPopup(), R.id.icon5));
    }

    @Test
    public void fullScreenPopupShowsTheImageAndOpensTheLink() throws Exception {
        server = AdListServer.start(8089, new File("stubs/adserver"));
        new FullScreen_popup().showDialog(activity, "http://127.0.0.1:8089/icons/icon2.png", "details?id=promo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ImageView image = dialog.findViewById(R.id.full_image);
        Host.waitFor(() -> image.getDrawable() != null);
        assertTrue(Host.near(BitmapFactory.decodeFile("stubs/adserver/icon2.png").getPixel(8, 8), centre(image)));
        assertEquals("market://details?id=promo", opened(dialog, R.id.full_image));
        assertFalse(dialog.isShowing());

        // A fresh popup tests the close button. The assertNull shows that closing opened no link.
        new FullScreen_popup().showDialog(activity, "http://127.0.0.1:8089/icons/icon2.png", "details?id=promo");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ad_btn_close1).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
