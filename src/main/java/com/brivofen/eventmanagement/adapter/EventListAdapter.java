/*
 * Shows a list of events as cards and lets the user open details, get directions or share an
 * event. onCreateViewHolder inflates a row whose views the ButterKnife-bound ViewHolder exposes;
 * onBindViewHolder fills it from eventsList and attaches three click handlers. The card opens an
 * event detail fragment, the locate icon opens a direction map fragment with the event's
 * coordinates, and the share icon opens a bottom sheet from dialogSelectDoc. That sheet shares
 * either through the Facebook share dialog or, via shareOnOtherSocialMedia, through a chooser of
 * the other apps that accept plain text. setFilter swaps the shown list for a copy of a new one.
 */
package com.brivofen.eventmanagement.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.model.events.EventsData;
import com.brivofen.eventmanagement.view.fragment.DirectionMapFragment;
import com.brivofen.eventmanagement.view.fragment.EventDetailFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {
    FragmentActivity activity;
    ArrayList<EventsData> eventList;
    FragmentManager fragmentManager;
    OnItemClickListener mItemClickListener;
    /**
     * The list every bind and click reads. The constructor keeps the caller's own list reference,
     * while setFilter puts in a fresh copy, so after a setFilter call later changes to the
     * caller's list no longer reach this adapter.
     */
    private List<EventsData> eventsList;

    public EventListAdapter(FragmentActivity activity, List<EventsData> eventsList, FragmentManager fragmentManager) {
        this.activity = activity;
        this.eventsList = eventsList;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Copying aList means the caller may clear or reuse it afterwards without affecting the rows;
     * notifyDataSetChanged then rebinds every visible row. A null aList makes addAll throw.
     */
    public void setFilter(ArrayList<EventsData> aList) {
        this.eventsList = new ArrayList<>();
        this.eventsList.addAll(aList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout parameters without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.i("TAG", "LiveStatus: " + this.eventsList.get(position).getLiveStatus());
        // Only a live status of exactly 1 shows the live badge; both branches set visibility
        // because a recycled row may still carry the badge from an earlier event.
        if (this.eventsList.get(position).getLiveStatus() == 1) {
            holder.liveEventImage.setVisibility(View.VISIBLE);
        } else {
            holder.liveEventImage.setVisibility(View.GONE);
        }
        holder.eventDescription.setText(this.eventsList.get(position).getDescription());
        holder.eventTitle.setText(this.eventsList.get(position).getTitle());
        holder.eventType.setText(this.eventsList.get(position).getEventType());
        // Both times are first formatted with the year, and the characters at indices 8 to 11 of
        // that text are taken as the year, so the formatted string must be at least 12 characters
        // long or substring throws.
        String doneOn = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getStartTime());
        String endDate = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getEndTime());
        // Dates in the current year are shown without the year
        String subYear = doneOn.substring(8, 12);
        // The current calendar year in the device's default time zone, as plain decimal digits,
        // compared as text with the four characters above.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (subYear.equalsIgnoreCase(year)) {
            doneOn = Singleton.getinstance().parseDateToddMM(this.activity, this.eventsList.get(position).getStartTime());
        } else {
            doneOn = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getStartTime());
        }
        // The end date is decided separately, so a range crossing into another year shows the
        // start without its year and the end with it.
        String subYear2 = endDate.substring(8, 12);
        if (subYear2.equalsIgnoreCase(year)) {
            endDate = Singleton.getinstance().parseDateToddMM(this.activity, this.eventsList.get(position).getEndTime());
        } else {
            endDate = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getEndTime());
        }
        // Displayed as the start text, a spaced hyphen, then the end text.
        holder.eventDoneOn.setText(doneOn + " - " + endDate);
        // A recycled row first goes back to the logo, so an event with no image shows no other
        // event's picture; only the first image is ever loaded.
        Picasso.with(this.activity).load((String) null).placeholder(R.drawable.logo).into(holder.eventImage);
        // getEventImages() must not be null; an empty list or an empty first entry leaves the logo
        // from the reset above.
        if (this.eventsList.get(position).getEventImages().size() > 0) {
            String eventImage = this.eventsList.get(position).getEventImages().get(0);
            if (!TextUtils.isEmpty(eventImage)) {
                Picasso.with(this.activity).load(eventImage).placeholder(R.drawable.logo).into(holder.eventImage);
            }
        }
        // The three handlers are set again on every bind, and each reads eventsList at click time
        // using the position captured when the row was bound.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment eventDetailFragment = new EventDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putString("eventId", eventsList.get(position).getId());
                eventDetailFragment.setArguments(arguments);
                // The detail fragment replaces the main container through the activity's fragment
                // manager without a back-stack entry, so Back does not return to this list from
                // it.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, eventDetailFragment).commit();
            }
        });
        holder.shareEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSelectDoc(position);
            }
        });
        holder.locateEvenet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment mapFragment = new DirectionMapFragment();
                Bundle args = new Bundle();
                // Latitude and longitude are passed on as strings under these two keys.
                args.putString("eventLatitude", eventsList.get(position).getLat());
                args.putString("eventLongitude", eventsList.get(position).getLng());
                mapFragment.setArguments(args);
                // Unlike the detail view, this uses the fragment manager given to the constructor
                // and records the transaction under "Direction", so Back returns to the list.
                fragmentManager.beginTransaction().replace(R.id.container_main, mapFragment).addToBackStack("Direction").commit();
            }
        });
    }

    /**
     * The first intent is only a query for the activities that accept plain text; for each one
     * whose package is not Facebook, an explicit intent with the same subject and text is built.
     * Example: matches A, a Facebook app and B give targets [A, B]; A becomes the chooser's base
     * intent and B is offered as an extra entry. No matches return silently, and matches that are
     * all Facebook only log an error.
     */
    void shareOnOtherSocialMedia(int position, String doneOn, String endDate) {
        List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.eventsList.get(position).getTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + this.eventsList.get(position).getTitle() + "\n \n Description:" + this.eventsList.get(position).getDescription() + "\n\nStart Date: " + doneOn + "\n" + "End Date: " + endDate + "\n \nYou can download app from  https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en");
        PackageManager pm = this.activity.getPackageManager();
        // Flags 0 applies no extra filtering to the query.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            Iterator<ResolveInfo> it = resInfos.iterator();
            while (it.hasNext()) {
                ResolveInfo resInfo = it.next();
                String packageName = resInfo.activityInfo.packageName;
                // Facebook is offered separately through its own share dialog
                if (!packageName.toLowerCase().contains("facebook")) {
                    Intent intent = new Intent();
                    // Both the component and the package are set so each intent opens exactly the
                    // listed activity.
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, this.eventsList.get(position).getTitle());
                    intent.putExtra(Intent.EXTRA_TEXT, "Title: " + this.eventsList.get(position).getTitle() + "\n \nDescription:" + this.eventsList.get(position).getDescription() + "\n\nStart Date: " + doneOn + "\n" + "End Date: " + endDate + "\n \nYou can download app from  https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en");
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            if (!targetShareIntents.isEmpty()) {
                // remove(0) takes the first target out of the list so it is the chooser's base
                // intent and is not offered a second time among the initial intents.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share Event " + this.eventsList.get(position).getTitle() + " on");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[0]));
                this.activity.startActivity(chooserIntent);
                return;
            }
            Log.e("Error", "No Apps can perform your task");
        }
    }

    /**
     * Repeats the year-dropping date logic of onBindViewHolder, since this is called from a click
     * rather than during binding; the values are final so both share listeners can use them.
     */
    void dialogSelectDoc(final int position) {
        final String doneOn;
        final String endDate;
        final String fullStartDate = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getStartTime());
        final String fullEndDate = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getEndTime());
        String subYear = fullStartDate.substring(8, 12);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (subYear.equalsIgnoreCase(year)) {
            doneOn = Singleton.getinstance().parseDateToddMM(this.activity, this.eventsList.get(position).getStartTime());
        } else {
            doneOn = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getStartTime());
        }
        String subYear2 = fullEndDate.substring(8, 12);
        if (subYear2.equalsIgnoreCase(year)) {
            endDate = Singleton.getinstance().parseDateToddMM(this.activity, this.eventsList.get(position).getEndTime());
        } else {
            endDate = Singleton.getinstance().parseDateToddMMyyyy(this.activity, this.eventsList.get(position).getEndTime());
        }
        // The visible window frame sets the sheet's minimum size: a 1080 by 1920 frame gives a
        // minimum of 972 (90%) by 576 (30%) pixels.
        Rect rectangle = new Rect();
        Window window = this.activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout parameters from the root element of dialog_share_doc
        // are not applied; the minimum sizes above stand in for them.
        View layout = inflater.inflate(R.layout.dialog_share_doc, null);
        layout.setMinimumWidth((int) (rectangle.width() * 0.9f));
        layout.setMinimumHeight((int) (rectangle.height() * 0.3f));
        // Has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // These lookups go through the dialog and only find views after setContentView, so they
        // must stay after that call.
        LinearLayout facebook = (LinearLayout) dialog.findViewById(R.id.facebook);
        LinearLayout others = (LinearLayout) dialog.findViewById(R.id.others);
        TextView share = (TextView) dialog.findViewById(R.id.share);
        share.setText("Share Event " + this.eventsList.get(position).getTitle() + " on");
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK is initialised on each tap, before the share dialog is built from the
                // activity.
                FacebookSdk.sdkInitialize(activity);
                ShareDialog shareDialog = new ShareDialog(activity);
                // The quote carries the same text used for other apps, and the content URL points
                // at the app's store listing.
                ShareLinkContent content = new ShareLinkContent.Builder().setQuote("Title: " + eventsList.get(position).getTitle() + "\n \nDescription:" + eventsList.get(position).getDescription() + "\n\nStart Date: " + doneOn + "\n" + "End Date: " + endDate + "\n \nYou can download app from  https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en").setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en")).build();
                shareDialog.show(content);
                // The sheet is dismissed right after the share dialog is shown, leaving only that
                // dialog open.
                dialog.dismiss();
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnOtherSocialMedia(position, doneOn, endDate);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and throws if eventsList is null.
        Log.e("nsize", String.valueOf(this.eventsList.size()));
        return this.eventsList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Fields are package-private and not final so the generated binding class can assign and later
     * null them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.RelativeLayout1)
        RelativeLayout RelativeLayout1;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.eventDescription)
        TextView eventDescription;
        @BindView(R.id.event_doneOn)
        TextView eventDoneOn;
        @BindView(R.id.eventImage)
        ImageView eventImage;
        @BindView(R.id.event_title)
        TextView eventTitle;
        @BindView(R.id.eventType)
        TextView eventType;
        @BindView(R.id.liveEventImage)
        ImageView liveEventImage;
        @BindView(R.id.locateEvenet)
        ImageView locateEvenet;
        @BindView(R.id.main_Layout)
        LinearLayout mainLayout;
        @BindView(R.id.main_linear)
        RelativeLayout mainLinear;
        @BindView(R.id.shareEvent)
        ImageView shareEvent;

        public ViewHolder(View view) {
            super(view);
            // Fills every annotated field from the inflated row when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
