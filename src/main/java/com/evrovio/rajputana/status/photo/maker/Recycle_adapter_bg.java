/*
 * Shows a list of background images: each item inflates recycle_adapter_bg and Glide loads one
 * Integer from imagelist into its ImageView. The item count is the list's size and each position
 * indexes the list directly, so list and count always agree.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class Recycle_adapter_bg extends RecyclerView.Adapter<Recycle_adapter_bg.ViewHolder> {

    /**
     * This empty list is replaced by the constructor's argument.
     */
    ArrayList<Integer> imagelist = new ArrayList<>();
    Context context;
    // Provide a pointer to the views of the data items

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageview;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the view with id imageview_font in the inflated item layout.
            imageview = itemView.findViewById(R.id.imageview_font);

        }
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public Recycle_adapter_bg(Context context, ArrayList<Integer> imagelist) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so changes made to it later show up
        // in binds and in getItemCount once the adapter is notified.
        this.imagelist = imagelist;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public Recycle_adapter_bg.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_adapter_bg, parent, false);

        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override

    public void onBindViewHolder(Recycle_adapter_bg.ViewHolder holder, final int position) {


        // Glide treats each Integer as a resource id. fitCenter scales the image to fit the view,
        // thumbnail(0.5f) shows a half-size version first, crossFade animates the swap, and
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(context)
                .load(imagelist.get(position))
                .fitCenter()
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageview);


    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows that list's current size.
        return imagelist.size();
    }

}
