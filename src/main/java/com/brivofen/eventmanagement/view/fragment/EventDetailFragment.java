/*
 * Shows one event's details and lets the user set attendance, rate the event, share it, open
 * sponsor links, enlarge the image or get directions. onCreateView reads the event id from the
 * arguments and asks EventDetailPresenter for the details. The presenter answers through the
 * EventDetailView callbacks, and onSuccessfullGetEventDetail fills the views from the first list
 * element and keeps the list for the click and share code to read later. Singleton.whereToGo
 * decides whether the attendance controls show, whether a rating dialog may open, and which
 * fragment the back action returns to. Attendance taps send a code to the presenter, and its reply
 * decides which of three icon pairs is lit.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.model.EventGoingResponse;
import com.brivofen.eventmanagement.model.eventdetails.CoSponser;
import com.brivofen.eventmanagement.model.eventdetails.EventDetailData;
import com.brivofen.eventmanagement.model.eventdetails.Sponser;
import com.brivofen.eventmanagement.presenter.EventDetailPresenter;
import com.brivofen.eventmanagement.presenter.EventDetailPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.EventDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for EventDetailPresenter, as the back handler for the host activity, and as the
 * click listener for every sponsor and co-sponsor slide.
 */
public class EventDetailFragment extends BaseFragment implements OnBackPressedListener, EventDetailView, BaseSliderView.OnSliderClickListener {

    View view;
    Unbinder unbinder;
    @BindView(R.id.event_title)
    TextView eventTitle;
    @BindView(R.id.eventDescription)
    TextView eventDescription;
    @BindView(R.id.eventFeatures)
    TextView eventFeatures;
    @BindView(R.id.eventType)
    TextView eventType;
    @BindView(R.id.startDateAndTime)
    TextView startDateAndTime;
    @BindView(R.id.endDateAndTime)
    TextView endDateAndTime;
    @BindView(R.id.location)
    TextView location;

    @BindView(R.id.sliderSponsars)
    SliderLayout sliderSponsars;
    @BindView(R.id.sliderCoSponsars)
    SliderLayout sliderCoSponsars;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.main_linear)
    RelativeLayout mainLinear;
    @BindView(R.id.totalViews)
    TextView totalViews;
    @BindView(R.id.totalAttendees)
    TextView totalAttendees;
    /**
     * Assigned nowhere in the shown code.
     */
    ArrayList<String> images;
    /**
     * Holds null until the first details callback. The share and image click paths check for null
     * before reading it, and every read uses only element 0.
     */
    List<EventDetailData> eventDetailData;
    @BindView(R.id.goingLayout)
    LinearLayout goingLayout;
    @BindView(R.id.goingActivatedImage)
    ImageView goingActivatedImage;
    @BindView(R.id.goingDeactivatedImage)
    ImageView goingDeactivatedImage;
    @BindView(R.id.maybeActivatedImage)
    ImageView maybeActivatedImage;
    @BindView(R.id.maybeDeactivatedImage)
    ImageView maybeDeactivatedImage;
    @BindView(R.id.notGoingActivatedImage)
    ImageView notGoingActivatedImage;
    @BindView(R.id.notGoingDeactivatedImage)
    ImageView notGoingDeactivatedImage;
    @BindView(R.id.eventDetailRecyclerView)
    RecyclerView eventDetailRecyclerView;
    @BindView(R.id.shareEventDes)
    ImageView shareEventDes;
    @BindView(R.id.locateEvenetDes)
    ImageView locateEvenetDes;

    /**
     * Comes from the host activity in onAttach. It is used here only to show the back button.
     */
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;
    EventDetailPresenter eventDetailPresenter;
    /**
     * Read from the "eventId" argument at first, then replaced with the id returned in the
     * details. Later attendance and rating requests use this value.
     */
    String eventId;
    /**
     * Keeps the last attendance code sent: "1", "2" or "3", depending on which inactive icon was
     * tapped.
     */
    String status;
    String userId;
    /**
     * Stored as text from the first detail element and passed to DirectionMapFragment. Both fields
     * are null until the details arrive.
     */
    String Latitude;
    String Longitude;
    /**
     * Holds the rating dialog built by ShowDialog. onSuccessfullGetEventRate dismisses it, so a
     * rating reply is only expected after that dialog was created.
     */
    Dialog dialog;
    @BindView(R.id.sponsorsLayout)
    LinearLayout sponsorsLayout;
    @BindView(R.id.coSponsorsLayout)
    LinearLayout coSponsorsLayout;

    public EventDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToogleButtonIconChangeListener; otherwise this cast
        // throws ClassCastException as soon as the fragment is attached.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_event_detail_fragment2, container, false);
        // Binding must come before any view field is touched, including the goingLayout change a
        // few lines down. The Unbinder it returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        toogleButtonIconChangeListener.showBackButton(true);

        userId = Singleton.getinstance().getValue(getActivity(),
                Singleton.keys.USERID.name());

        // When whereToGo is "1", the whole attendance row is hidden, so none of the status icons
        // can be tapped.
        if (Singleton.getinstance().whereToGo.equalsIgnoreCase("1")) {
            goingLayout.setVisibility(View.GONE);
        }
        eventDetailPresenter = new EventDetailPresenterImpl(getActivity(), this);
        // Without arguments, eventId stays null and is still passed to the presenter below.
        if (getArguments() != null) {
            eventId = getArguments().getString("eventId");
        }
        // With no connection, only a toast appears and no request is made. The screen then keeps
        // its empty layout and eventDetailData stays null.
        if (ConnectivityReceiverNew.isConnected()) {
            eventDetailPresenter.getEventDetail(eventId, userId, true);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
        }

            return view;
    }

    @Override
    public void onBackPressed() {
        // Only the exact value "0", ignoring case, leads back to HomeFragment; any other value
        // goes to PastEventsFragment. Both replace the container without a back stack entry.
        if (Singleton.getinstance().whereToGo.equalsIgnoreCase("0")) {
            Fragment fragment = new HomeFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();

        } else {
            Fragment fragment = new PastEventsFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields must not be used. Presenter callbacks that arrive
        // later would reach views that are no longer bound.
        unbinder.unbind();
    }

    /**
     * Everything here reads element 0, so an empty list throws IndexOutOfBoundsException on the
     * first line. The list is saved first so that the share and image handlers can use it once
     * this method has run.
     */
    @Override
    public void onSuccessfullGetEventDetail(List<EventDetailData> eventDetailData) {
        this.eventDetailData = eventDetailData;
        Latitude=String.valueOf(eventDetailData.get(0).getLat());
        Longitude=String.valueOf(eventDetailData.get(0).getLng());

        // The rating popup opens only when all three hold: whereToGo is "1", the stored status is
        // "Intrested" (ignoring case), and the rating flag is 0.
        if (Singleton.getinstance().whereToGo.equalsIgnoreCase("1")) {
            if (eventDetailData.get(0).getEventStatus().equalsIgnoreCase("Intrested")) {
                if (eventDetailData.get(0).getRatingFlag()==0) {
                    ShowDialog();
                }
            }
        }
        // The id from the response replaces the argument value before the view is reported, and
        // all later requests use it.
        eventId = eventDetailData.get(0).getId();
        eventDetailPresenter.viewEvent(eventId, userId);
        // Only the first image is shown. An empty URL leaves the layout's own image in place, and
        // the logo shows as a placeholder while Picasso loads.
        if (eventDetailData.get(0).getEventImages().size() > 0) {
            String eventimage = eventDetailData.get(0).getEventImages().get(0);
            if (!TextUtils.isEmpty(eventimage)) {
                Picasso.with(getActivity()).load(eventimage).placeholder(R.drawable.logo).into(image);
            }

        }
        Log.i("TAG", "onSuccessfullGetEventDetailSize: " + eventDetailData.get(0).getFeatureData().getFeatureValue().size());
        // Keys and values are paired by index. The loop runs over the keys while this check counts
        // the values, so the key list must not be longer than the value list, and at least one key
        // must exist when values do; otherwise get(i) or setLength(-3) throws.
        if (eventDetailData.get(0).getFeatureData().getFeatureValue().size() > 0) {
            eventFeatures.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < eventDetailData.get(0).getFeatureData().getFeatureKey().size(); i++) {
                String keyName = eventDetailData.get(0).getFeatureData().getFeatureKey().get(i);
                String keyValue = eventDetailData.get(0).getFeatureData().getFeatureValue().get(i);
                // Example: keys ["Wifi","Food"] with values ["Yes","No"] build "Wifi : Yes , Food
                // : No , ", and cutting the last three characters leaves "Wifi : Yes , Food : No".
                String feature = keyName + " : " + keyValue + " , ";
                stringBuffer.append(feature);

            }
            // drop the trailing " , "
            stringBuffer.setLength(stringBuffer.length() - 3);

            eventFeatures.setText(stringBuffer);

        } else {
            eventFeatures.setVisibility(View.GONE);
        }
        eventDescription.setText(eventDetailData.get(0).getDescription());
        eventType.setText(eventDetailData.get(0).getEventType());
        eventTitle.setText(eventDetailData.get(0).getTitle());

        // dates in the current year are shown without the year
        String startdateAndTime=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getStartTime());
        // Characters 8 to 11 of the full-date text are taken as the year. The text must be at
        // least 12 characters long, or substring throws StringIndexOutOfBoundsException.
        String subYear = startdateAndTime.substring(8, 12);
        String year= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // If those four characters equal the current calendar year, the date is formatted again
        // without the year. Otherwise the full text is formatted again and shown.
        if(subYear.equalsIgnoreCase(year)){
            startdateAndTime=Singleton.getinstance().parseDateToddMM(getActivity(),eventDetailData.get(0).getStartTime());
        }else {
            startdateAndTime=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getStartTime());
        }
        startDateAndTime.setText(startdateAndTime);
        String endDatetime=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getEndTime());
        // The end date follows the same rule as the start date and compares against the same
        // current-year string.
        String subYear2 = endDatetime.substring(8, 12);
        if(subYear2.equalsIgnoreCase(year)){
            endDatetime=Singleton.getinstance().parseDateToddMM(getActivity(),eventDetailData.get(0).getEndTime());
        }else {
            endDatetime=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getEndTime());
        }
        endDateAndTime.setText(endDatetime);

        location.setText(eventDetailData.get(0).getAddress());

        totalViews.setText(String.valueOf(eventDetailData.get(0).getTotalView()));
        totalAttendees.setText(String.valueOf(eventDetailData.get(0).getEventAttendance()));

        Log.i("TAG", "onSuccessfullGetEventDetail: " + eventDetailData.get(0).getEventStatus());

        // The three checks are exclusive, and each lights one icon while dimming the other two. A
        // status that matches none of the three strings leaves the icons as the layout set them.
        if (eventDetailData.get(0).getEventStatus().equalsIgnoreCase("Intrested")) {
            goingDeactivatedImage.setVisibility(View.GONE);
            goingActivatedImage.setVisibility(View.VISIBLE);
            maybeDeactivatedImage.setVisibility(View.VISIBLE);
            notGoingDeactivatedImage.setVisibility(View.VISIBLE);
            maybeActivatedImage.setVisibility(View.GONE);
            notGoingActivatedImage.setVisibility(View.GONE);
        } else if (eventDetailData.get(0).getEventStatus().equalsIgnoreCase("Not Intrested")) {
            notGoingDeactivatedImage.setVisibility(View.GONE);
            notGoingActivatedImage.setVisibility(View.VISIBLE);
            maybeDeactivatedImage.setVisibility(View.VISIBLE);
            goingDeactivatedImage.setVisibility(View.VISIBLE);
            maybeActivatedImage.setVisibility(View.GONE);
            goingActivatedImage.setVisibility(View.GONE);
        } else if (eventDetailData.get(0).getEventStatus().equalsIgnoreCase("Not sure")) {
            maybeDeactivatedImage.setVisibility(View.GONE);
            maybeActivatedImage.setVisibility(View.VISIBLE);
            goingDeactivatedImage.setVisibility(View.VISIBLE);
            notGoingDeactivatedImage.setVisibility(View.VISIBLE);
            goingActivatedImage.setVisibility(View.GONE);
            notGoingActivatedImage.setVisibility(View.GONE);
        }

        // With no sponsors, the whole sponsor section is hidden, the slider stays empty, and no
        // transformer or timing is set on it.
        if (eventDetailData.get(0).getSponsers().size() > 0) {
            // Keyed by sponsor name, so two sponsors with the same name collapse into one slide,
            // and the later one in the list wins.
            HashMap<String, Sponser> url_maps = new HashMap<>();
            for (int i = 0; i < eventDetailData.get(0).getSponsers().size(); i++) {
                String sponsername = eventDetailData.get(0).getSponsers().get(i).getName();
                String sponsorImage = eventDetailData.get(0).getSponsers().get(i).getImage();
                String sponsorUrl=eventDetailData.get(0).getSponsers().get(i).getSponserLiveUrl();
               Sponser sponser=new Sponser(sponsorImage,sponsorUrl);

                url_maps.put(sponsername,sponser);

            }

            // Slides are added in HashMap key order, not in the order the server sent. Each slide
            // carries its sponsor link under "extra", which onSliderClick reads.
            for (String name : url_maps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(name)
                        .image(url_maps.get(name).getImage())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                // add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", url_maps.get(name).getSponserLiveUrl());

                sliderSponsars.addSlider(textSliderView);
            }
            sliderSponsars.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderSponsars.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderSponsars.setCustomAnimation(new DescriptionAnimation());
            // Each sponsor slide stays up for 4000 ms, while co-sponsor slides below use 5000 ms.
            sliderSponsars.setDuration(4000);

        } else {
            sponsorsLayout.setVisibility(View.GONE);
        }

        // Builds the co-sponsor slider the same way as the sponsor one, and duplicate names
        // collapse in the same way. Here the link comes from getCosponserLiveLink.
        if (eventDetailData.get(0).getCoSponsers().size() > 0) {
            HashMap<String, CoSponser> coSponsorMaps = new HashMap<>();

            Log.i("TAG", "CoSponsorSize: " + eventDetailData.get(0).getCoSponsers().size());

            for (int i = 0; i < eventDetailData.get(0).getCoSponsers().size(); i++) {

                String cosponsername = eventDetailData.get(0).getCoSponsers().get(i).getName();
                String cosponsorImage = eventDetailData.get(0).getCoSponsers().get(i).getImage();
                String cosponsorurl=eventDetailData.get(0).getCoSponsers().get(i).getCosponserLiveLink();

                Log.i("TAG", "CoSponsorImage: " + eventDetailData.get(0).getCoSponsers().get(i).getImage());
                CoSponser coSponser=new CoSponser(cosponsorImage,cosponsorurl);
                coSponsorMaps.put(cosponsername,coSponser);

            }

            for (String name : coSponsorMaps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(name)
                        .image(coSponsorMaps.get(name).getImage())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                // add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", coSponsorMaps.get(name).getCosponserLiveLink());

                sliderCoSponsars.addSlider(textSliderView);
            }

            sliderCoSponsars.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderCoSponsars.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderCoSponsars.setCustomAnimation(new DescriptionAnimation());
            sliderCoSponsars.setDuration(5000);

        } else {
            // With no co-sponsors, their section is hidden and the co-sponsor slider is left
            // unconfigured.
            coSponsorsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so cycling can start before any slides exist. Slides
        // added later by the details callback join the running cycle.
        sliderSponsars.startAutoCycle();
        sliderCoSponsars.startAutoCycle();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-cycling is stopped in onStop instead of onPause, so it keeps running while the
        // fragment is paused but still visible.
        sliderSponsars.stopAutoCycle();
        sliderCoSponsars.stopAutoCycle();
    }

    public void initSlider(Context context, SliderLayout slider, List<String> file_maps) {

        slider.removeAllSliders();
        for (int i = 0; i < file_maps.size(); i++) {
            final DefaultSliderView textSliderView = new DefaultSliderView(context);
            textSliderView
                    .image(file_maps.get(i))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {

                }
            });

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", file_maps.get(i));

            slider.addSlider(textSliderView);
        }

        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(4000);

    }

    /**
     * Icons change only when the status is "Ok", ignoring case. Any other message than
     * "Interested" or "Not sure" lights the not-going icon, so an unexpected text is shown as not
     * going.
     */
    @Override
    public void onSuccessfullSubmitGoingStatus(EventGoingResponse eventGoingResponse) {
        if (eventGoingResponse.getStatus().equalsIgnoreCase("Ok")) {
            if (eventGoingResponse.getMessage().equalsIgnoreCase("Interested")) {
                goingDeactivatedImage.setVisibility(View.GONE);
                goingActivatedImage.setVisibility(View.VISIBLE);
                maybeDeactivatedImage.setVisibility(View.VISIBLE);
                notGoingDeactivatedImage.setVisibility(View.VISIBLE);
                maybeActivatedImage.setVisibility(View.GONE);
                notGoingActivatedImage.setVisibility(View.GONE);
            } else if (eventGoingResponse.getMessage().equalsIgnoreCase("Not sure")) {
                maybeDeactivatedImage.setVisibility(View.GONE);
                maybeActivatedImage.setVisibility(View.VISIBLE);
                goingDeactivatedImage.setVisibility(View.VISIBLE);
                notGoingDeactivatedImage.setVisibility(View.VISIBLE);
                goingActivatedImage.setVisibility(View.GONE);
                notGoingActivatedImage.setVisibility(View.GONE);
            } else {
                notGoingDeactivatedImage.setVisibility(View.GONE);
                notGoingActivatedImage.setVisibility(View.VISIBLE);
                maybeDeactivatedImage.setVisibility(View.VISIBLE);
                goingDeactivatedImage.setVisibility(View.VISIBLE);
                maybeActivatedImage.setVisibility(View.GONE);
                goingActivatedImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessfullViewEvent(String message) {

    }

    @Override
    public void onSuccessfullGetEventRate(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    /**
     * Only the inactive icons are bound. Tapping the icon of the option already chosen sends
     * nothing, because that option shows its active image.
     */
    @OnClick({R.id.goingDeactivatedImage,R.id.notGoingDeactivatedImage,R.id.maybeDeactivatedImage,
            R.id.shareEventDes,R.id.image,R.id.locateEvenetDes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goingDeactivatedImage:
                // The codes are fixed per button: "1" for going, "2" for maybe and "3" for not
                // going. The icons change only once onSuccessfullSubmitGoingStatus receives the
                // reply.
                status = "1";
                if (ConnectivityReceiverNew.isConnected()) {
                    eventDetailPresenter.getEventGoingResponse(userId, eventId, status);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.maybeDeactivatedImage:
                status = "2";
                if (ConnectivityReceiverNew.isConnected()) {
                    eventDetailPresenter.getEventGoingResponse(userId, eventId, status);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.notGoingDeactivatedImage:
                status = "3";
                if (ConnectivityReceiverNew.isConnected()) {
                    eventDetailPresenter.getEventGoingResponse(userId, eventId, status);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.shareEventDes:
                // Nothing to share until the details have arrived.
                if (eventDetailData != null) {
                    dialogSelectDoc();
                }
                break;
            case R.id.image:
                // Opens the first event image full screen, once the details have arrived with one.
                if (eventDetailData == null || eventDetailData.get(0).getEventImages().isEmpty()) {
                    break;
                }
                Fragment fragment = new EventImageZoomFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image", eventDetailData.get(0).getEventImages().get(0));
                fragment.setArguments(bundle);
                // Added to the back stack under "zoom", so the system back action can return to
                // this screen instead of going through onBackPressed.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).addToBackStack("zoom").commit();
                break;

            // No null check here, so a tap before the details arrive passes null coordinates to
            // DirectionMapFragment.
            case R.id.locateEvenetDes:
                Fragment mapFragment = new DirectionMapFragment();
                Bundle mapArgs = new Bundle();
                mapArgs.putString("eventLatitude", Latitude);
                mapArgs.putString("eventLongitude", Longitude);
                mapFragment.setArguments(mapArgs);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, mapFragment).addToBackStack("Direction").commit();
                break;
        }
    }

    /**
     * The two strings are the start and end dates already shortened by dialogSelectDoc. The same
     * subject and text go on both the probe intent and every per-app intent.
     */
    void shareOnOtherSocialMedia(String doneOn, String endDate) {

        List<Intent> shareIntentsLists = new ArrayList<>();


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, eventDetailData.get(0).getTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + eventDetailData.get(0).getTitle() + "\n \n" + "Description:" + eventDetailData.get(0).getDescription() + "\n\n" + "Start Date: " + doneOn + "\n"
                + "End Date: " + endDate + "\n \n" + "You can download app from " + " https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en");
        // Lists every activity that accepts plain-text ACTION_SEND; the probe intent is only used
        // for this query. An empty result means no chooser and no log.
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);

        if (!resInfos.isEmpty()) {
            // Facebook is shared through its own dialog, so it is left out here
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                if (packageName.toLowerCase().contains("facebook"))
                    continue;
                Intent packageIntent = new Intent();
                packageIntent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                packageIntent.setAction(Intent.ACTION_SEND);
                packageIntent.setType("text/plain");
                packageIntent.putExtra(Intent.EXTRA_SUBJECT, eventDetailData.get(0).getTitle());
                packageIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + eventDetailData.get(0).getTitle() + "\n \n" + "Description:" + eventDetailData.get(0).getDescription() + "\n\n" + "Start Date: " + doneOn + "\n"
                        + "End Date: " + endDate + "\n \n" + "You can download app from " + " https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en");

                packageIntent.setPackage(packageName);
                shareIntentsLists.add(packageIntent);
            }

            if (!shareIntentsLists.isEmpty()) {
                // The first app's intent becomes the chooser's main target and the rest are
                // offered as initial intents. Example: three apps found, one of them Facebook,
                // gives two intents, so one is the main target and one goes into
                // EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(shareIntentsLists.remove(0), "Share Event " + eventDetailData.get(0).getTitle() + " on");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentsLists.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            } else {
                Log.e("Error", "No Apps can perform your task");
            }
        }
    }


    /**
     * Builds the rating popup, stores it in the dialog field, and shows it at full width, centred.
     * Submitting sends the star value and comment to the presenter.
     */
    public void ShowDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratepopup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        Button rateSubmitBtn = (Button) dialog.findViewById(R.id.rateSubmitBtn);
        final RatingBar simpleRatingBar = (RatingBar) dialog.findViewById(R.id.simpleRatingBar);
        final EditText eventcommentText = (EditText) dialog.findViewById(R.id.eventCommentEditText);
        rateSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating comes from the RatingBar as a float and is sent as text, for example
                // 3.5f becomes "3.5".
                Float ratingNumber = simpleRatingBar.getRating();
                String ratingNumberFinal = String.valueOf(ratingNumber);
                String eventCommentText = eventcommentText.getText().toString().trim();
                // Only the comment is checked, so a zero-star rating with a comment is accepted.
                // When offline, the tap does nothing and the dialog stays open, with no message.
                if (validate(ratingNumberFinal, eventCommentText)) {
                    if (ConnectivityReceiverNew.isConnected()) {
                        eventDetailPresenter.rateEvent(userId, eventId, ratingNumberFinal, eventCommentText);
                    }
                }

                Log.i("TAG", "simpleRatingBar: " + ratingNumber);

            }

            private boolean validate(String ratingNumberFinal, String eventCommentText) {
                boolean valid = true;
                // An empty or whitespace-only comment, since the caller already trimmed it, sets
                // an error on the field and moves focus there.
                if (TextUtils.isEmpty(eventCommentText)) {
                    eventcommentText.setError("Please enter Comment.");
                    eventcommentText.requestFocus();
                    valid = false;
                }
                return valid;
            }
        });

        dialog.show();


    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        // Reads the link stored under "extra" by the slider setup. Slides with an empty or null
        // link do nothing when tapped.
        String url = slider.getBundle().getString("extra");

        if (!TextUtils.isEmpty(url)) {

            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            Fragment fragment = new WebViewFragment();
            fragment.setArguments(bundle);

            // The web page goes on the back stack under "webView", so back returns here with the
            // details screen rebuilt.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).addToBackStack("webView").commit();

        }
    }

    /**
     * Works out the display dates with the same current-year rule used for the detail screen, then
     * offers two share paths in a bottom sheet. The final locals let both click listeners use
     * those dates.
     */
    void dialogSelectDoc() {
        final String doneOn;
        final String endDate;
        String fullStartDate=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getStartTime());
        String subYear = fullStartDate.substring(8, 12);
        String year= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if(subYear.equalsIgnoreCase(year)){
            doneOn=Singleton.getinstance().parseDateToddMM(getActivity(),eventDetailData.get(0).getStartTime());
        }else {
            doneOn=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getStartTime());
        }
        String fullEndDate=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getEndTime());
        String subYear2 = fullEndDate.substring(8, 12);
        if(subYear2.equalsIgnoreCase(year)){
            endDate=Singleton.getinstance().parseDateToddMM(getActivity(),eventDetailData.get(0).getEndTime());
        }else {
            endDate=Singleton.getinstance().parseDateToddMMyyyy(getActivity(),eventDetailData.get(0).getEndTime());
        }

        Rect displayRectangle = new Rect();
        final Window window = getActivity().getWindow();
        // Measures the part of the window not covered by system bars, which sizes the sheet below.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_share_doc, null);

        // The sheet is at least 90% of the visible width and 30% of its height. Example: a 1080 x
        // 1920 visible frame gives a minimum of 972 x 576 pixels.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        layout.setMinimumHeight((int) (displayRectangle.height() * 0.3f));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        final LinearLayout facebook = (LinearLayout) dialog.findViewById(R.id.facebook);
        final LinearLayout others = (LinearLayout) dialog.findViewById(R.id.others);
        TextView textView = (TextView) dialog.findViewById(R.id.share);
        textView.setText("Share Event " + eventDetailData.get(0).getTitle() + " on");
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Facebook SDK is started only when this option is tapped, right before its
                // ShareDialog is built.
                FacebookSdk.sdkInitialize(getActivity());

                ShareDialog shareDialog = new ShareDialog(getActivity());

                // Facebook gets the same text as the other apps, but as a quote, with the store
                // page as the link content.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setQuote("Title: " + eventDetailData.get(0).getTitle() + "\n \n" + "Description:" + eventDetailData.get(0).getDescription() + "\n\n" + "Start Date: " + doneOn + "\n"
                                + "End Date: " + endDate + "\n \n" + "You can download app from " + " https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en")
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.brivofen.eventmanagement&hl=en"))
                        .build();
                shareDialog.show(linkContent);
                dialog.dismiss();
            }
        });

        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other apps go through the system chooser built in shareOnOtherSocialMedia. The
                // sheet is closed after that call returns.
                shareOnOtherSocialMedia(doneOn, endDate);
                dialog.dismiss();

            }
        });


        dialog.show();
    }
}
