/*
 * Lists font samples: each item inflates recycle_adapter and applies the typeface loaded from one
 * asset path in the style array. The array's length gives the item count, and a position indexes
 * straight into it. Only the typeface is set on each bind; the text shown comes from the layout
 * itself.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder> {
    /**
     * Asset paths of font files, one per item, kept as the array passed in.
     */
    String[] style;
    Context context;
    Global mGlobal;

    // Provide a suitable constructor (depends on the kind of dataset)
    public Recycle_adapter(Context context, String[] style) {
        this.context = context;
        this.style = style;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public Recycle_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_adapter, parent, false);

        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")


    public void onBindViewHolder(Recycle_adapter.ViewHolder holder, final int position) {


        // A new Typeface is created from assets on every bind, so scrolling repeats the load; a
        // path missing from assets fails here with a runtime exception.
        Typeface face = Typeface.createFromAsset(context.getAssets(), style[position]);
        holder.adap_textview_font.setTypeface(face);



    }

    @Override
    public int getItemCount() {
        // A null array would throw here, so the constructor must receive a non-null style.
        return style.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView adap_textview_font;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_textview_font = itemView.findViewById(R.id.adap_textview_font);



        }

    }
}
