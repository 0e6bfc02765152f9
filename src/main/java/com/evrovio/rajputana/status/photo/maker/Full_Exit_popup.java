/*
 * Builds a full-screen exit dialog with cancel and exit buttons and six animated promo icons, then
 * fills those icons from a server listing. showDialog stores the activity in activity1, binds the
 * views, wires the listeners and calls webservise, which posts to the baseUrl string resource
 * through a static Volley queue. On success the first six entries of the returned JSON array
 * supply each icon's image and its link in addurl1 to addurl6; on a request error every icon shows
 * rp_logo instead. Each icon click opens its link, or the strUriApp01 string resource while that
 * link is still null, in the store app or, failing that, the web store.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Full_Exit_popup {

    TextView cancel_btn, exit_btn;
    Dialog dialog;
    public Animation clockTurn;
    TextView adtxt1, adtxt2, adtxt3, adtxt4, adtxt5, adtxt6;
    /**
     * Store paths for the six icons, written by the request callback; each stays null until the
     * response sets it, and every click handler tests for that null.
     */
    String addurl1, addurl2, addurl3, addurl4, addurl5, addurl6;
    ImageView adbtn1, adbtn2, adbtn3, adbtn4, adbtn5, adbtn6;
    TextView about_ads;
    /**
     * Set to true by the error listener when the listing request fails.
     */
    boolean adsbool = false;
    /**
     * Saved by showDialog because the click handlers and request callbacks run later and need its
     * resources and startActivity.
     */
    Activity activity1;
    /**
     * Static, so the queue outlives any single dialog or activity that created it.
     */
    static RequestQueue requestQueue;

    public void showDialog(final Activity activity) {
        activity1 = activity;
        // Uses the platform's full-screen theme without a title bar; the transparent background
        // set below replaces its window background.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_full_popup);
        adbtn1 = dialog.findViewById(R.id.icon1);
        adbtn2 = dialog.findViewById(R.id.icon2);
        adbtn3 = dialog.findViewById(R.id.icon3);
        adbtn4 = dialog.findViewById(R.id.icon4);
        adbtn5 = dialog.findViewById(R.id.icon5);
        adbtn6 = dialog.findViewById(R.id.icon6);

        cancel_btn = dialog.findViewById(R.id.textView_cancel);
        exit_btn = dialog.findViewById(R.id.textview_ok);

        // Cancel only dismisses the dialog and leaves the activity running.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Exit dismisses the dialog before finishing the activity passed to showDialog.
        exit_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });


        // This one Animation instance is started on all six icons below.
        clockTurn = AnimationUtils.loadAnimation(activity, R.anim.back_anim);

        // Called only after activity1 and the six icon views are set, since the request reads
        // activity1 and its callbacks write into the icons; the request completes asynchronously,
        // so the dialog is shown before any icon loads.
        webservise(1);


        adbtn1.startAnimation(clockTurn);
        adbtn2.startAnimation(clockTurn);
        adbtn3.startAnimation(clockTurn);
        adbtn4.startAnimation(clockTurn);
        adbtn5.startAnimation(clockTurn);
        adbtn6.startAnimation(clockTurn);

        // Icon clicks do not dismiss the dialog. With a null link the strUriApp01 string is used;
        // otherwise the icon's own addurl is appended to the market scheme.
        adbtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Null here means the listing has not arrived yet, the request failed, or parsing
                // stopped before this slot was reached.
                if (addurl1 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        // Reached when no installed app handles the market scheme; the same path
                        // is appended to the web store address instead.
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl1));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        // Same fallback as above, applied to the server-supplied link.
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl1));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern as the first icon, reading addurl2.
        adbtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addurl2 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl2));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl2));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, reading addurl3.
        adbtn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addurl3 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl3));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl3));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, reading addurl4.
        adbtn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addurl4 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl4));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl4));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, reading addurl5.
        adbtn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addurl5 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl5));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl5));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, reading addurl6.
        adbtn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addurl6 == null){

                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" +
                                        activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + activity1.getResources().getString(R.string.strUriApp01)));
                        activity1.startActivity(intentWebPlayStore);
                    }

                }else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + addurl6));
                        activity1.startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {

                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl6));
                        activity1.startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Shown once every listener is attached; icon images and links arrive later through the
        // request callbacks.
        dialog.show();

    }

    /**
     * Only placement 1 builds and queues a request; any other value returns without doing
     * anything.
     */
    private void webservise(int placementid) {
        if (placementid == 1) {
            // POSTs to the address held in the baseUrl string resource and receives the whole body
            // as one string.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, activity1.getString(R.string.baseUrl),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Logs the raw body at error level under the tag Share Ads listing.
                            Log.e("Share Ads listing", response);
                            try {

                                JSONArray jresult = new JSONArray(response);
                                // An empty array leaves all icons and links unchanged. A non-empty
                                // array is read at indices 0 to 5, so with fewer than six entries
                                // getJSONObject throws JSONException at the first missing index;
                                // slots filled before it keep their link and image, and the rest
                                // keep null links.
                                if (jresult.length() > 0) {
                                    // Each entry must have link and icon fields; a missing field
                                    // also throws JSONException and stops the remaining slots.
                                    JSONObject jobj1 = jresult.getJSONObject(0);
                                    addurl1 = jobj1.getString("link");
                                    // The link is stored before the icon load starts, so a click
                                    // can use the link before its image has arrived; Picasso
                                    // scales the fetched icon to the view with fit().
                                    Picasso.with(activity1).load(jobj1.getString("icon")).fit().into(adbtn1);
                                    JSONObject jobj2 = jresult.getJSONObject(1);
                                    addurl2 = jobj2.getString("link");
                                    Picasso.with(activity1).load(jobj2.getString("icon")).fit().into(adbtn2);
                                    JSONObject jobj3 = jresult.getJSONObject(2);
                                    addurl3 = jobj3.getString("link");
                                    Picasso.with(activity1).load(jobj3.getString("icon")).fit().into(adbtn3);
                                    JSONObject jobj4 = jresult.getJSONObject(3);
                                    addurl4 = jobj4.getString("link");
                                    Picasso.with(activity1).load(jobj4.getString("icon")).fit().into(adbtn4);
                                    JSONObject jobj5 = jresult.getJSONObject(4);
                                    addurl5 = jobj5.getString("link");
                                    Picasso.with(activity1).load(jobj5.getString("icon")).fit().into(adbtn5);
                                    JSONObject jobj6 = jresult.getJSONObject(5);
                                    addurl6 = jobj6.getString("link");
                                    Picasso.with(activity1).load(jobj6.getString("icon")).fit().into(adbtn6);
                                }


                            } catch (JSONException e) {
                                // Parse failures are only printed; unlike the error listener, no
                                // fallback image is set here.
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request failure: every icon shows the rp_logo drawable, and the links stay
                    // null, so clicks fall back to strUriApp01.
                    adsbool = true;
                    adbtn1.setImageResource(R.drawable.rp_logo);
                    adbtn2.setImageResource(R.drawable.rp_logo);
                    adbtn3.setImageResource(R.drawable.rp_logo);
                    adbtn4.setImageResource(R.drawable.rp_logo);
                    adbtn5.setImageResource(R.drawable.rp_logo);
                    adbtn6.setImageResource(R.drawable.rp_logo);
                }

            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returning null means this request supplies no form parameters.
                    return null;
                }
            };
            // One RequestQueue, built on the first call, serves every later dialog.
            if (requestQueue == null) {
                // Built from the application context, so the static queue is tied to the
                // application rather than to whichever activity opened the first dialog.
                requestQueue = Volley.newRequestQueue(activity1.getApplicationContext());
            }
            requestQueue.add(stringRequest);
        }

    }
}
