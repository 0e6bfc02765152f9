/*
 * Shows a dismissible dialog whose image, loaded by Picasso, opens a store page when tapped and
 * closes the dialog, while a separate close icon only dismisses it.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FullScreen_popup {
    /**
     * Shows one promo image in a dialog. imageUrl is loaded as the image address and storeLink
     * is the tap target.
     */
    public void showDialog(final Activity activity, String imageUrl, final String storeLink) {
        // Declared final because the anonymous click listeners below capture it, along with
        // activity and storeLink, to use after this method returns.
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout show around the image.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.fullscreen_adpopup);

        ImageView fullimage = dialog.findViewById(R.id.full_image);
        ImageView ads_close = dialog.findViewById(R.id.ad_btn_close1);

        // Loading is asynchronous and fit() scales the image to the ImageView's bounds, so the
        // dialog can appear before the image arrives.
        Picasso.with(activity).load(imageUrl).fit().into(fullimage);
        fullimage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://" + storeLink));
                    activity.startActivity(intentPlayStore);
                } catch (ActivityNotFoundException anfe) {

                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/" + storeLink));
                    activity.startActivity(intentWebPlayStore);
                }
                // Runs after either branch has started its activity.
                dialog.dismiss();
            }

        });
        ads_close.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Closing opens no store page.
                dialog.dismiss();
            }

        });

        dialog.show();

    }
}
