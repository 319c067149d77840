/*
 * Supplies a RecyclerView with one item_noti_image row per Image and loads each URL into that
 * row's ImageView with Picasso when the row is bound. The images list is held by reference, not
 * copied, so the row count follows any change to it once the caller notifies the adapter.
 */
package com.brivofen.eventmanagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per notification image. Rows come from the cleaned Image list; the raw filenames are
 * not read.
 */
public class NotiImageAdapter extends RecyclerView.Adapter<NotiImageAdapter.ViewHolder> {
    Context context;
    private ArrayList<Image> images;

    public NotiImageAdapter(Context context, List<String> filenames, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noti_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picasso cancels any earlier load aimed at this recycled ImageView, so a fast scroll ends
        // with this row's picture and not an older row's.
        Picasso.with(context).load(images.get(position).getImage()).into(holder.notiImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView notiImage;

        public ViewHolder(View view) {
            super(view);
            notiImage = view.findViewById(R.id.notiImage);
        }
    }
}
