/*
 * Shows each NotificationListData as a row with its subject, message and formatted sent time. A
 * tap replaces container_main in the given activity with a NotificationDescriptionFragment that
 * holds the tapped item. The list is held by reference, so getItemCount and every bind read its
 * current contents. Sent times go through Singleton.parseDateToddMMyyyy: a server time at 18:30
 * shows its hour as 06:30 PM, and text that does not parse shows unchanged.
 */
package com.brivofen.eventmanagement.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;
import com.brivofen.eventmanagement.view.fragment.NotificationDescriptionFragment;

import java.util.List;

/**
 * One row per notification: subject, message and the date it was sent. Tapping a row opens its
 * detail screen.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    /**
     * Used as the context for date formatting and for its support FragmentManager when a row is
     * tapped.
     */
    FragmentActivity activity;
    private List<NotificationListData> notificationList;

    public NotificationListAdapter(FragmentActivity activity, List<NotificationListData> notificationList) {
        this.activity = activity;
        this.notificationList = notificationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.notificationSubject.setText(notificationList.get(position).getSubject());
        holder.notificationMsg.setText(notificationList.get(position).getMsg());
        holder.notificationSentOn.setText(Singleton.getinstance().parseDateToddMMyyyy(activity, notificationList.get(position).getSentOn()));
        // Each bind sets a fresh listener in place of the previous one. The listener reads the
        // list at the captured position when it is tapped, so it opens whatever item sits at that
        // index then.
        holder.notificationMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is made for every tap; its only input is the argument bundle
                // below.
                Fragment notificationDescriptionFragment = new NotificationDescriptionFragment();
                Bundle arguments = new Bundle();
                // The detail screen reads the item back under this same key.
                arguments.putSerializable("notificatin_data", notificationList.get(position));
                notificationDescriptionFragment.setArguments(arguments);
                // No back stack entry: the detail screen's own back handling opens a fresh list.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, notificationDescriptionFragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so a rebind only sets the texts and the
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout notificationMainLayout;
        TextView notificationSubject;
        TextView notificationMsg;
        TextView notificationSentOn;

        public ViewHolder(View view) {
            super(view);
            notificationMainLayout = view.findViewById(R.id.notificationMainLayout);
            notificationSubject = view.findViewById(R.id.notificationSubject);
            notificationMsg = view.findViewById(R.id.notificationMsg);
            notificationSentOn = view.findViewById(R.id.notificationSentOn);
        }
    }
}
