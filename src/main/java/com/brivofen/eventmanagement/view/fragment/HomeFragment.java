/*
 * Shows the list of upcoming events and lets the user sort it by start time or by title, or narrow
 * it with a text search. When the view is created, it asks EventListPresenterImpl for events if
 * the device is online. The presenter answers through onSuccessfullGetEvents or emptyList, which
 * either sets an EventListAdapter on the RecyclerView or shows the no-data layout in its place.
 * The field eventsData holds the last loaded list and is shared state: the sort dialog reorders it
 * in place, and both search listeners filter copies of it, building a fresh adapter each time.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.adapter.EventListAdapter;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.events.EventsData;
import com.brivofen.eventmanagement.presenter.EventListPresenter;
import com.brivofen.eventmanagement.presenter.EventListPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.EventsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static android.content.ContentValues.TAG;

public class HomeFragment extends BaseFragment implements EventsView, SearchView.OnQueryTextListener
{
    /**
     * Root of the inflated layout, kept so the menu search listener can look views up again with
     * findViewById.
     */
    View view;
    @BindView(R.id.rv_enent_listRecyclerView)
    RecyclerView rvEnentListRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterMain)
    ImageView filterMain;
    EventListPresenter eventListPresenter;
    EventListAdapter eventListAdapter;
    FragmentManager fragmentManager;
    @BindView(R.id.message)
    TextView message;
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;
    /**
     * Latest list delivered by the presenter; it starts empty so that sorting or searching before
     * any response works on zero items instead of on null.
     */
    private List<EventsData> eventsData;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ToogleButtonIconChangeListener; onCreateView uses the listener to hide the back button.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.layout_fragment_home, container, false);
        // Binds the @BindView fields to this view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);
        // Needed for onPrepareOptionsMenu to be called, which is where the search item is shown
        // and wired up.
        setHasOptionsMenu(true);

        fragmentManager = getActivity().getSupportFragmentManager();

        // Sets the shared whereToGo value to "0" each time this view is built.
        Singleton.getinstance().whereToGo = "0";
        eventsData = new ArrayList<>();
        toogleButtonIconChangeListener.showBackButton(false);
        setRecyclerView();
        // Created after the RecyclerView has its layout manager, because the presenter's callbacks
        // set an adapter on it.
        eventListPresenter = new EventListPresenterImpl(getActivity(), this);

        // When offline, no request is made: the list is hidden, the no-data layout is shown with
        // whatever text it already holds, and a long toast gives the no-internet message.
        if (ConnectivityReceiverNew.isConnected())
        {
            eventListPresenter.getUpcomingEventList();

        }
        else
        {
            rvEnentListRecyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
        }

        return view;
    }


    private void setRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvEnentListRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessfullGetEvents(List<EventsData> eventsDataList)
    {
        // Keeps the delivered list as the source that later sorting and searching work from.
        eventsData = eventsDataList;



        eventListAdapter = new EventListAdapter(getActivity(), eventsDataList, fragmentManager);
        rvEnentListRecyclerView.setAdapter(eventListAdapter);
    }

    @Override
    public void emptyList(String message)
    {
        // Called by the presenter when there are no events; the given text replaces the message
        // shown in place of the list.
        rvEnentListRecyclerView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        this.message.setText(message);
    }

    @OnClick(R.id.filterMain)
    public void onViewClicked()
    {

        //sort by date and alphabetic  show
        ShowDialog();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        Log.d(TAG, "onPrepareOptionsMenu: gfvr tgbtggt");

        // Makes the search item visible on this screen; its query and expand listeners are
        // attached only when the item itself is clicked.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

                searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText)
                    {
                        // Filters a fresh copy of eventsData, so the stored list keeps every event
                        // whatever the query.
                        ArrayList<EventsData> filteredlist = new ArrayList<>();
                         Log.i(TAG, "onQueryTextChange: " + newText);

                        filteredlist.addAll(eventsData);
                        Log.i(TAG, "FilterListSize: " + filteredlist.size());
                        // Looks the views up again from the saved root view and reassigns the
                        // bound fields before changing their visibility.
                        rvEnentListRecyclerView = (RecyclerView) view.findViewById(R.id.rv_enent_listRecyclerView);
                        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_noData);

                        // Resets to the list view before filtering; the else branch below hides
                        // the list again when nothing matches.
                        rvEnentListRecyclerView.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);

                        ArrayList<EventsData> filteredModelList = filter(filteredlist, newText);

                         Log.i(TAG, "FilterModelListSize: " + filteredModelList.size());

                        // With matches, the adapter is rebuilt on the filtered list; with none,
                        // the no-data layout appears and keeps its last message text.
                        if (filteredModelList.size() > 0)
                        {


                             eventListAdapter = new EventListAdapter(getActivity(), filteredModelList, fragmentManager);

                            rvEnentListRecyclerView.setAdapter(eventListAdapter);
                            eventListAdapter.setFilter(filteredModelList);

                        }
                        else
                        {
                            rvEnentListRecyclerView.setVisibility(View.GONE);
                            Log.d("Nodarta", "no data");
                            rlNoData.setVisibility(View.VISIBLE);
                        }

                        // Returning true tells SearchView that the text change was handled.
                        return true;
                    }
                });

                MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener()
                {

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item)
                    {
                        Log.d("Nodarta11", "no data");
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item)
                    {
                        Log.d("Nodarta222", "no data");
                        return true; // Return true to expand action view
                    }

                });
                // Returning true marks the menu click as handled.
                return true;
            }
        });
    }


    /**
     * Opens a dialog with no title and two buttons; each button dismisses the dialog, sorts
     * eventsData in place and sets a new adapter built on the reordered list.
     */
    public void ShowDialog()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fab_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the dialog's current window attributes first so that only width, height and
        // gravity change: full screen width, height that fits the content, centred.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        Button btnSortByDate = (Button) dialog.findViewById(R.id.btnSortByDate);
        Button btnSortByAlphabetic = (Button) dialog.findViewById(R.id.btnSortByAlphabetic);


        btnSortByDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Orders events by comparing their start-time strings as text, character by
                // character and ignoring case, so the result follows the character order of
                // whatever format those strings use.
                Collections.sort(eventsData, new Comparator<EventsData>() {
                    @Override
                    public int compare(EventsData s1, EventsData s2) {

                        String event1 = s1.getStartTime();
                        String event2 = s2.getStartTime();

                        return event1.compareToIgnoreCase(event2);
                    }
                });
               eventListAdapter = new EventListAdapter(getActivity(), eventsData, fragmentManager);
               rvEnentListRecyclerView.setAdapter(eventListAdapter);
            }
        });
        btnSortByAlphabetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();



                // Case is ignored, so "apple" sorts before "Banana", whereas a plain compareTo
                // would put "Banana" first because upper-case letters come earlier.
                Collections.sort(eventsData, new Comparator<EventsData>() {
                    @Override
                    public int compare(EventsData s1, EventsData s2) {

                        String event1 = s1.getTitle();
                        String event2 = s2.getTitle();

                        return event1.compareToIgnoreCase(event2);
                    }
                });

                eventListAdapter = new EventListAdapter(getActivity(), eventsData, fragmentManager);
                rvEnentListRecyclerView.setAdapter(eventListAdapter);


            }
        });
        dialog.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false lets SearchView carry out its default submit action; filtering happens
        // only when the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Stays false unless at least one event matches the query.
        boolean result = false;

        ArrayList<EventsData> filteredlist = new ArrayList<>();

        filteredlist.addAll(eventsData);
        rvEnentListRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);

        ArrayList<EventsData> filteredModelList = filter(filteredlist, newText);

        Log.i(TAG, "onQueryTextChangeSize: " + filteredModelList.size());

        if (filteredModelList.size() > 0) {

            // This adapter is built on the full list and then narrowed to the matches with
            // setFilter.
            eventListAdapter = new EventListAdapter(getActivity(), eventsData, fragmentManager);
            rvEnentListRecyclerView.setAdapter(eventListAdapter);
            eventListAdapter.setFilter(filteredModelList);
            result = true;

        } else {
            rvEnentListRecyclerView.setVisibility(View.GONE);
            Log.d("Nodarta", "no data");
            rlNoData.setVisibility(View.VISIBLE);
        }

        return result;
    }


    private ArrayList<EventsData> filter(ArrayList<EventsData> models, String query)
    {
        // Lower-casing the query and each field makes the match case-insensitive; an empty query
        // keeps every event, since any string contains the empty string.
        query = query.toLowerCase();

        final ArrayList<EventsData> filteredModelList = new ArrayList<>();

        for (EventsData model : models)
        {
            final String eventType = model.getEventType().toLowerCase();
            final String title = model.getTitle().toLowerCase();
            final String description = model.getDescription().toLowerCase();

            // Example: the query "Music" becomes "music"; an event with type "Concert", title
            // "Jazz Night" and description "Live music" is kept because its description matches.
            // Type, title and description must be non-null, or toLowerCase throws.
            if (eventType.contains(query) || title.contains(query)|| description.contains(query))
            {
                Log.i(TAG, "filter: "+ model);
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

}
