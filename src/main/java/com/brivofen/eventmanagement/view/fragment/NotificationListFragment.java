/*
 * Lists the current user's notifications. onCreateView reads the user id from the Singleton store,
 * creates NotificationListPresenterImpl, sets up the RecyclerView and then requests the list. The
 * presenter delivers the list through setNotificationList, which sets a NotificationListAdapter on
 * the RecyclerView. With no connection, no request is made: a red snackbar appears and the data
 * layout is swapped for the no-connection layout. Back navigation replaces this screen with a new
 * HomeFragment.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.adapter.NotificationListAdapter;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;
import com.brivofen.eventmanagement.presenter.NotificationListPresenter;
import com.brivofen.eventmanagement.presenter.NotificationListPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.NotificationListView;

import java.util.List;

public class NotificationListFragment extends BaseFragment implements OnBackPressedListener, NotificationListView
{

    @BindView(R.id.recyclerViewNotificationList)
    RecyclerView recyclerViewNotificationList;
    @BindView(R.id.notificationsDataLayout)
    RelativeLayout notificationsDataLayout;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;
    String user_id, phoneNumber;
    TextView notification_count;
    private NotificationListAdapter notificationAdapter;
    NotificationListPresenter presenter;
    private SharedPreferences sharedPreferences1;
    private long mLastClickTime = 0;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ToogleButtonIconChangeListener; onCreateView uses it to show the back button.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_notification_list_fragment, container, false);
        ButterKnife.bind(this, view);
        toogleButtonIconChangeListener.showBackButton(true);
        // The stored USERID value is the id passed to the presenter's request.
        user_id = Singleton.getinstance().getValue(getActivity(), Singleton.keys.USERID.name());
        presenter = new NotificationListPresenterImpl(getActivity(), this);
        // Order matters: the presenter and the layout manager must exist before getNotifications,
        // whose result is set as the adapter.
        setRecyclerView();
        getNotifications();
        return view;
    }


    private void setRecyclerView()
    {
         RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // use a linear layout manager
        recyclerViewNotificationList.setLayoutManager(layoutManager);

    }

    private void getNotifications()
    {
        // When offline, nothing is fetched, and the data and no-connection layouts trade
        // visibility.
        if (!ConnectivityReceiverNew.isConnected())
        {
            // The snackbar is anchored on the activity's root content view rather than on this
            // fragment's view.
            showSnackAlert(getActivity().findViewById(android.R.id.content), getString(R.string.dialog_message_no_internet));
            notificationsDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            presenter.getNotificationList(user_id);
        }
    }

    private void showSnackAlert(@NonNull View view, @NonNull String message)
    {
        Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        // Colours the snackbar's own view red and its message text white; the text view is found
        // by the design library's snackbar_text id.
        ViewGroup group = (ViewGroup) snack.getView();
        group.setBackgroundColor(Color.RED);
        TextView tv = group.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snack.show();
    }

    @Override
    public void onBackPressed()
    {
        // A new HomeFragment is created, so events are requested again when it builds its view.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomeFragment()).commit();
    }

    @Override
    public void setNotificationList(final List<NotificationListData> data)
    {
        // A new adapter for each delivery replaces whatever list was shown before.
        NotificationListAdapter notificationListAdapter = new NotificationListAdapter(getActivity(), data);
        recyclerViewNotificationList.setAdapter(notificationListAdapter);

    }
}
