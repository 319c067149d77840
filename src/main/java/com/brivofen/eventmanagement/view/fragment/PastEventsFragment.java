/*
 * Shows past events in a vertical RecyclerView and lets the user narrow them with a text search.
 * onCreateView binds the views and, only when ConnectivityReceiverNew reports a connection, asks
 * EventListPresenterImpl for past events; offline it shows the no-data panel and a toast. The
 * presenter answers through onSuccessfullGetEvents, which stores the list in eventsData, or
 * through emptyList. Both query listeners copy eventsData, run it through filter and rebuild the
 * adapter on every text change. onAttach runs before onCreateView, so the toggle listener is set
 * by the time it is used there.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.adapter.EventListAdapter;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.events.EventsData;
import com.brivofen.eventmanagement.presenter.EventListPresenter;
import com.brivofen.eventmanagement.presenter.EventListPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.EventsView;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class PastEventsFragment extends BaseFragment implements EventsView, OnBackPressedListener, SearchView.OnQueryTextListener {

    @BindView(R.id.filterMain)
    ImageView filterMain;
    EventListPresenter eventListPresenter;
    @BindView(R.id.past_enent_listRecyclerView)
    RecyclerView pastEnentListRecyclerView;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    /**
     * Stays null until the presenter delivers events; the search code treats null as an empty
     * list.
     */
    List<EventsData> eventsData;
    Unbinder unbinder;
    FragmentManager fragmentManager;
    /**
     * Set from the host Activity in onAttach and used in onCreateView to show the back button.
     */
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;
    /**
     * The inflated root is kept so the search listener can look views up again later.
     */
    View view;
    EventListAdapter eventListAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement ToogleButtonIconChangeListener, otherwise this cast
        // throws ClassCastException while attaching.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_pastevents_fragment, container, false);
        // Fills the @BindView fields through PastEventsFragment_ViewBinding. They must be bound
        // before setRecyclerView and the visibility changes below; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);
        this.fragmentManager = getActivity().getSupportFragmentManager();
        Singleton.getinstance().whereToGo = "1";
        // Without this, the framework would not call onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        toogleButtonIconChangeListener.showBackButton(true);
        // The layout manager is set before any presenter result can attach an adapter, because a
        // RecyclerView with no layout manager lays out no items.
        setRecyclerView();
        eventListPresenter = new EventListPresenterImpl(getActivity(), this);
        // Offline, no request is made, so eventsData stays null and any later search ends in the
        // no-data panel.
        if (ConnectivityReceiverNew.isConnected()) {
            eventListPresenter.getPastEventList();
        } else {
            pastEnentListRecyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);

            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
        }
        return view;
    }


    /**
     * Vertical, non-reversed list layout for the event rows.
     */
    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        pastEnentListRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Shows the search item and, on each click of it, installs a fresh query listener and expand
     * listener on its action view.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: gfvr tgbtggt");
        final MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filtering works on a copy, so eventsData itself is never shortened by a
                        // search.
                        final ArrayList<EventsData> filteredlist = new ArrayList<>();
                        Log.i(TAG, "onQueryTextChange: " + newText);
                        // events may not be loaded yet (e.g. offline)
                        if (eventsData != null) {
                            filteredlist.addAll(eventsData);
                        }
                        Log.i(TAG, "FilterListSize: " + filteredlist.size());
                        // Looks the views up again from the stored root and reassigns the bound
                        // fields.
                        pastEnentListRecyclerView = view.findViewById(R.id.past_enent_listRecyclerView);
                        rlNoData = view.findViewById(R.id.rl_noData);
                        // The list is made visible before filtering; the branch below hides it
                        // again if nothing matches.
                        pastEnentListRecyclerView.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        final ArrayList<EventsData> filteredModelList = filter(filteredlist, newText);
                        Log.i(TAG, "FilterModelListSize: " + filteredModelList.size());
                        if (filteredModelList.size() > 0) {
                            // The adapter is rebuilt over the filtered list and then given the
                            // same list through setFilter.
                            eventListAdapter = new EventListAdapter(getActivity(), filteredModelList, fragmentManager);
                            pastEnentListRecyclerView.setAdapter(eventListAdapter);
                            eventListAdapter.setFilter(filteredModelList);
                        } else {
                            // Reached when eventsData was null or empty, or nothing matched;
                            // message keeps whatever text it already had.
                            pastEnentListRecyclerView.setVisibility(View.GONE);
                            Log.d("Nodarta", "no data");
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        // Returning true marks the text change as handled by this listener.
                        return true;
                    }
                });

                // Both callbacks only log; returning true lets the action view expand and
                // collapse.
                MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        Log.d("Nodarta11", "no data");
                        return true;  // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        Log.d("Nodarta222", "no data");
                        return true;  // Return true to expand action view
                    }
                });


                // Returning true consumes the menu click.
                return true;


            }
        });

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    /**
     * Same filtering as the listener inside onPrepareOptionsMenu, but the adapter is built over
     * the full eventsData and then handed the filtered list through setFilter. Returns true only
     * when at least one event matched.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        boolean bv;

        final ArrayList<EventsData> filteredlist = new ArrayList<>();
        if (eventsData != null) {
            filteredlist.addAll(eventsData);
        }
        pastEnentListRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        final ArrayList<EventsData> filteredModelList = filter(filteredlist, newText);
        Log.i(TAG, "onQueryTextChangeSize: " + filteredModelList.size());
        if (filteredModelList.size() > 0) {
            eventListAdapter = new EventListAdapter(getActivity(), eventsData, fragmentManager);
            pastEnentListRecyclerView.setAdapter(eventListAdapter);
            eventListAdapter.setFilter(filteredModelList);
            bv = true;
        } else {
            pastEnentListRecyclerView.setVisibility(View.GONE);
            Log.d("Nodarta", "no data");
            rlNoData.setVisibility(View.VISIBLE);
            bv = false;
        }
        return bv;
    }


    /**
     * Case-insensitive substring search: a model is kept if its event type, title or description
     * contains the query, and input order is kept. Example: query "Expo" becomes "expo", so an
     * event whose description is "Trade expo" is kept. Each model needs non-null type, title and
     * description, or toLowerCase throws NullPointerException. Lowercasing uses the default
     * locale.
     */
    private ArrayList<EventsData> filter(ArrayList<EventsData> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();

        final ArrayList<EventsData> filteredModelList = new ArrayList<>();
        for (EventsData model : models) {

            final String eventType = model.getEventType().toLowerCase();
            final String title = model.getTitle().toLowerCase();
            final String description = model.getDescription().toLowerCase();
            if (eventType.contains(lowerCaseQuery) || title.contains(lowerCaseQuery) || description.contains(lowerCaseQuery)) {
                Log.i(TAG, "filter: " + model);
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the four bound view fields; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Keeps the list for later searches and shows all events in a new adapter; list and panel
     * visibility are left as they are.
     */
    @Override
    public void onSuccessfullGetEvents(List<EventsData> eventsData) {
        this.eventsData = eventsData;
        eventListAdapter = new EventListAdapter(getActivity(), eventsData, fragmentManager);
        pastEnentListRecyclerView.setAdapter(eventListAdapter);
    }

    @Override
    public void emptyList(String emptyMessage) {
        pastEnentListRecyclerView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        message.setText(emptyMessage);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = new HomeFragment();
        // The replace is not added to the back stack, so pressing back later does not return to
        // this fragment.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, fragment).commit();
    }
}
