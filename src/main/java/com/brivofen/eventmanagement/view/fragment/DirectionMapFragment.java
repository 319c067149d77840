/*
 * Draws a driving route between a stored position and an event on a MapView. onCreateView starts
 * two asynchronous requests at once: getMapAsync for the map, and GoogleDirectionPresenterImpl for
 * the route from origin to destination. onMapReady and drawPath each store their half and call
 * showPath, which returns early until both are present, so whichever arrives last does the
 * drawing. decodePolyline turns the route's encoded polyline into the points used for the line,
 * the markers and the camera. MapView needs every lifecycle call forwarded, which the overrides at
 * the end do.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.direction.MapModel;
import com.brivofen.eventmanagement.presenter.GoogleDirectionPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.GoogleDirectionPresenterView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Driving route from the saved position to the event. The route and the map arrive separately,
 * so it is drawn once both are here.
 */
public class DirectionMapFragment extends BaseFragment implements GoogleDirectionPresenterView, OnMapReadyCallback {

    MapView mapView;
    GoogleMap googleMap;
    MapModel mapModel;
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_direction_map_fragment, container, false);
        toogleButtonIconChangeListener.showBackButton(true);
        mapView = view.findViewById(R.id.mapView);
        // MapView needs onCreate with the saved state before getMapAsync or any other call.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The origin is "lat,lng", built from the values Singleton stores under IConstants.LAT and
        // IConstants.LNG.
        String origin = Singleton.getinstance().getValue(getActivity(), IConstants.LAT) + ","
                + Singleton.getinstance().getValue(getActivity(), IConstants.LNG);
        // The fragment must be created with an arguments bundle holding eventLatitude and
        // eventLongitude as strings; without a bundle, getArguments returns null and this line
        // throws.
        String destination = getArguments().getString("eventLatitude") + "," + getArguments().getString("eventLongitude");
        if (ConnectivityReceiverNew.isConnected()) {
            new GoogleDirectionPresenterImpl(this, getActivity()).getDirectionPath(origin, destination);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map first, so showPath can draw now if the route is already here.
        this.googleMap = googleMap;
        showPath();
    }

    @Override
    public void drawPath(MapModel mapModel) {
        // Stores the route first, so showPath can draw now if the map is already here.
        this.mapModel = mapModel;
        showPath();
    }

    private void showPath() {
        // NOT_FOUND and similar answers come without routes.
        if (googleMap == null || mapModel == null || mapModel.getRoutes() == null || mapModel.getRoutes().isEmpty()) {
            return;
        }
        // Only the first route's overview polyline is drawn.
        List<LatLng> points = decodePolyline(mapModel.getRoutes().get(0).getOverviewPolyline().getPoints());
        googleMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.BLUE));
        // Markers go on the first and last decoded points, which are the route's own ends rather
        // than the origin and destination strings.
        googleMap.addMarker(new MarkerOptions().position(points.get(0)));
        googleMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)));
        // The bounds take in every point so the whole route fits on screen, with 100 pixels of
        // padding.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // Sized by the screen, since the map may not be laid out yet.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, 100));
    }

    /**
     * Google's encoded polyline: each value is a zigzag-encoded delta in 1e-5 degrees, sent as
     * 5-bit chunks plus 63, the 0x20 bit marking that more chunks follow.
     */
    private List<LatLng> decodePolyline(String encoded) {
        // latLng holds the running latitude and longitude in 1e-5 degree units, because each
        // encoded value is a delta from the previous point.
        List<LatLng> points = new ArrayList<>();
        int[] latLng = new int[2];
        int index = 0;
        while (index < encoded.length()) {
            for (int i = 0; i < 2; i++) {
                int chunk, shift = 0, result = 0;
                do {
                    // Subtracting 63 recovers the chunk: 'A' (65) gives 2, which is below 0x20, so
                    // that value ends after one chunk.
                    chunk = encoded.charAt(index++) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                // The low bit is the sign: result 2 gives +1, result 1 gives ~0 = -1, and result 3
                // gives ~1 = -2. So "A?" decodes to one point at latitude 0.00001, longitude 0.
                latLng[i] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            // Dividing by 1e5 turns the integer sums back into degrees.
            points.add(new LatLng(latLng[0] / 1e5, latLng[1] / 1e5));
        }
        return points;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy reach the MapView before the fragment's own super call; start
        // and resume reach it after.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView belongs to this view hierarchy, so it is destroyed along with the view
        // rather than in onDestroy.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
