/*
 * Shows the image whose address comes in the "image" argument, loaded by Picasso with the logo
 * drawable as placeholder, and asks the host activity to show its back button.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.squareup.picasso.Picasso;

/**
 * The event image, argument "image", shown full screen.
 */
public class EventImageZoomFragment extends Fragment {

    ToogleButtonIconChangeListener toogleButtonIconChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToogleButtonIconChangeListener, or this cast throws
        // ClassCastException on attach.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_image_zoom_fragment, container, false);
        toogleButtonIconChangeListener.showBackButton(true);
        ImageView zoomImage = view.findViewById(R.id.zoomImage);
        // onAttach has already run by now, so the listener is set; getArguments() must hold a
        // Bundle, or this line throws.
        Picasso.with(getActivity()).load(getArguments().getString("image")).placeholder(R.drawable.logo).into(zoomImage);
        return view;
    }
}
