/*
 * Shows one notification's subject, its message and its attached images, taken from the
 * Serializable NotificationListData passed in the fragment arguments under "notificatin_data".
 * Opening it cancels the matching notification in the system tray and asks ReadNotiPresenterImpl
 * to mark it as read. When that succeeds, onSuccessfullRead makes MainActivity refresh its badge
 * count. Back navigation replaces this screen with a new NotificationListFragment in
 * container_main.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.adapter.NotiImageAdapter;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.Image;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;
import com.brivofen.eventmanagement.presenter.ReadNotiPresenterImpl;
import com.brivofen.eventmanagement.presenter.ReadNotificationPresenter;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.viewinterfaces.ReadNotiView;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class NotificationDescriptionFragment extends Fragment implements OnBackPressedListener,ReadNotiView
{
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;
    Unbinder unbinder;

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_desc)
    TextView textDesc;
    NotificationListData notificationListData;

    private LinearLayoutManager mLayoutManager;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement ToogleButtonIconChangeListener; onCreateView uses it to
        // show the back button.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_notification_detail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        toogleButtonIconChangeListener.showBackButton(true);
        setHasOptionsMenu(true);


        // setHasFixedSize tells RecyclerView that adapter changes do not alter its size; nested
        // scrolling is turned off below so the list does not scroll on its own inside a scrolling
        // parent.
        myRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setNestedScrollingEnabled(false);

        // Runs after binding and layout manager setup, since setData writes to the bound views and
        // sets the adapter.
        getIntentData();

        return view;
    }


    private void getIntentData()
    {
        // Without arguments nothing is filled in, and the views keep their layout defaults.
        if (getArguments() != null)
        {
             notificationListData = (NotificationListData) getArguments().getSerializable("notificatin_data");


            Log.d(TAG, "getIntentData: "+notificationListData.getMsg());
            setData(notificationListData);
        }
    }


    private void setData(NotificationListData  notiData)
    {

        // The notification id is also used as the tray notification id, so it must be a decimal
        // integer string, or Integer.parseInt throws NumberFormatException.
        clearNotificvationfromNotificationTray(notiData.getId());
        ReadNotificationPresenter readNotificationPresenter = new ReadNotiPresenterImpl(getActivity(), this);
        readNotificationPresenter.readNotification(notiData.getId());
        textTitle.setText(notiData.getSubject());
        textDesc.setText(notiData.getMsg());
        Log.i(TAG, "NotifiFileSize: " + notiData.getFilename().size());
        // getFilename must not be null; an empty list hides the image list.
        if(notiData.getFilename().size()==0)
        {
            myRecyclerView.setVisibility(View.GONE);
        }
        else
        {
            ArrayList<Image> images= new ArrayList<>();

            myRecyclerView.setVisibility(View.VISIBLE);


            Log.d(TAG, "setData: "+notiData.getFilename().get(0));

            for(int i =0; i<notiData.getFilename().size();i++)
            {
                   // Removes double quotes and backslashes and encodes spaces, so a name stored as
                   // "my photo.jpg", with its quote marks, becomes my%20photo.jpg.
                   String imageName= notiData.getFilename().get(i).replace("\"","").replace("\\","").replaceAll(" ", "%20");
                Log.i(TAG, "setDataImage: "+ imageName);
                   Image image = new Image(imageName);
                    images.add(image);
            }

            // The adapter receives both the raw file names and the cleaned Image list.
            myRecyclerView.setAdapter(new NotiImageAdapter(getActivity(),notiData.getFilename(),images));
        }


    }

    private void clearNotificvationfromNotificationTray(String id)
    {
        Log.i(TAG, "clearNotificvationfromNotificationTray: "+id);
        NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Integer.parseInt(id));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Replaces this fragment rather than popping the back stack, so a new list fragment is
        // built and loads its data again.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new NotificationListFragment()).commit();
    }

    @Override
    public void onSuccessfullRead() {

        // Uses the static MainActivity instance to refresh the unread badge count once the read is
        // reported as successful.
        MainActivity.getInstance().getNotificationBadgeCount();
    }
}
