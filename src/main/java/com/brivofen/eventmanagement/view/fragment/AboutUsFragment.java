/*
 * Shows a list of title and description rows fetched through AboutUsPresenterImpl. onCreateView
 * inflates the screen, asks the host to show its back button, and starts the request only when
 * ConnectivityReceiverNew reports a connection. The presenter then calls setAboutUsData, which
 * fills the container row by row. A back press swaps container_main to a new HomeFragment, and the
 * host activity must implement ToogleButtonIconChangeListener because onAttach casts to it.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.aboutus.AboutUsData;
import com.brivofen.eventmanagement.presenter.AboutUsPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.AboutUsView;

import java.util.List;

/**
 * About us: one title and description block per entry the server sends.
 */
public class AboutUsFragment extends BaseFragment implements AboutUsView, OnBackPressedListener {

    LinearLayout aboutUsLayout;
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException on attach if the host activity lacks the interface; every
        // later call on this listener relies on the cast.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_about_us_fragment, container, false);
        // Runs on each view creation, so returning to this screen asks for the back button again.
        toogleButtonIconChangeListener.showBackButton(true);
        aboutUsLayout = view.findViewById(R.id.aboutUsLayout);
        if (ConnectivityReceiverNew.isConnected()) {
            // The presenter is not kept in a field; its answer comes back through setAboutUsData
            // on this fragment.
            new AboutUsPresenterImpl(getActivity(), this).getAboutUsdata();
        } else {
            // Offline, only a toast appears, and the list stays empty until the view is created
            // again.
            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void setAboutUsData(List<AboutUsData> aboutUsData) {
        // Rows are appended and never cleared, so each call adds its entries after those already
        // shown; an empty list adds nothing.
        for (AboutUsData data : aboutUsData) {
            // Inflated against aboutUsLayout to get its layout params but not attached, because
            // addView below attaches it.
            View item = getLayoutInflater().inflate(R.layout.item_about_us, aboutUsLayout, false);
            ((TextView) item.findViewById(R.id.aboutUsTitle)).setText(data.getTitle());
            ((TextView) item.findViewById(R.id.aboutUsDescription)).setText(data.getDescription());
            aboutUsLayout.addView(item);
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomeFragment()).commit();
    }
}
