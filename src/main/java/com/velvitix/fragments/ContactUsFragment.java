/*
 * Shows a contact screen with a phone row that opens the dialer, a three-field message form sent
 * in the background by SendData, and a Google map added as a child fragment. Header text, field
 * hints, button text and error messages come from the "appTerms" map in the MyApplication store,
 * and typefaces from the same store. When a send passes its network and empty-field checks, the
 * fragment registers itself as the SendData delegate, and processFinish later hides the progress
 * bar, shows the reply and clears the form on success. The map's commit is held on a Handler:
 * onStart schedules it 800 ms out, onStop cancels it, and onMapReady places a marker and moves the
 * camera.
 */
package com.velvitix.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements OnMapReadyCallback, AsyncResponse {

    /**
     * Used only by the phone row's click handler, which prefixes it with "tel:" and passes it to
     * the dialer as it stands.
     */
    private final String number = "(0000) (000) 555-0100";
    private SendData sendData;

    private String message = "";
    private EditText mail;
    private EditText name;
    private EditText mail_tekst;

    private RelativeLayout rlSplashScreenMessageNotification;

    private FragmentManager fragmentManager;
    private Bundle bundle;
    private ProgressBar progressBar;

    private Context context;
    /**
     * Notification height read once in onCreateView and passed to every makeNotification call in
     * this class.
     */
    private long height;
    private View view = null;
    private Handler handler;
    /**
     * The single Runnable posted and removed by onCreateView, onStart and onStop; removeCallbacks
     * finds posts by object identity, so this same instance must be reused each time.
     */
    private Runnable attachMap;
    /**
     * Holds this fragment so the anonymous click listener can hand it to SendData.delegate,
     * because inside the listener "this" refers to the listener.
     */
    private AsyncResponse asyncResponse;
    /**
     * Holds the text shown after a send, either the part picked out of a successful reply or the
     * whole reply.
     */
    private String checkIfServerMessageIsOK;
    private ScrollView mainScrollView;
    private GoogleMap map;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        asyncResponse = this;
        ((TextView) view.findViewById(R.id.header_name_new)).setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // Only the title lookup has a fallback: when "contactTitle" is absent from the map, the
        // header shows the fixed text instead.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactTitle") == null)
            ((TextView) view.findViewById(R.id.header_name_new)).setText("CONTACT_US");
        else
            ((TextView) view.findViewById(R.id.header_name_new)).setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactTitle").getTerm());

        // The stored value is cast to a boxed Long and then unboxed, so the store must hold a Long
        // under this key.
        height = (long) MyApplication.getInstance().get("notificationHeight");

        context = view.getContext();
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = view.findViewById(R.id.progress_web);
        progressBar.setVisibility(View.GONE);

        mainScrollView = view.findViewById(R.id.scrollView);

        mail = view.findViewById(R.id.corre);
        mail.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        mail.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm());

        name = view.findViewById(R.id.name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        name.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactName").getTerm());

        mail_tekst = view.findViewById(R.id.message_to_sent);
        mail_tekst.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        mail_tekst.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactMessage").getTerm());

        Button buttonSend = view.findViewById(R.id.button);
        buttonSend.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("sendBtn").getTerm());
        buttonSend.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        ((ImageView) view.findViewById(R.id.flag_down)).setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth")/5, false));
        ((ImageView) view.findViewById(R.id.flag_up)).setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),  R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth")/5, false));


        ((TextView)view.findViewById(R.id.phone_txt)).setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));
        ((TextView)view.findViewById(R.id.email_txt)).setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));
        ((TextView)view.findViewById(R.id.addres_txt)).setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));

        // ACTION_DIAL only fills the number into the dialer and places no call, so no call
        // permission is needed; if no app can handle it, the exception is logged and the user sees
        // nothing.
        view.findViewById(R.id.linear_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException activityException) {
                    Log.e("Calling a Phone Number", "Call failed", activityException);
                }


            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Checks run in order: network first, then all three fields non-empty, each
                // failure showing its own error notification; only an empty string fails, so a
                // field holding only spaces passes.
                if (Util.isNetworkConnected(view.getContext())) {
                    if (!mail.getText().toString().equals("") && !name.getText().toString().equals("") && !mail_tekst.getText().toString().equals("")) {

                        sendData = new SendData();
                        sendData.delegate = asyncResponse;

                        // Arguments go in this order: context, the fixed "7", email, name,
                        // message; the thread pool lets this task run alongside other AsyncTasks.
                        sendData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(), "7", mail.getText().toString(), name.getText().toString(), mail_tekst.getText().toString());

                        // The bar is shown once the task is queued, and processFinish hides it on
                        // both the success and the error path.
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.VISIBLE);


                    } else {

                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("dim_contact_empty").getTerm(), height, (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                } else {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), height, (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
                }


            }
        });


        // getMapAsync is registered now, but the fragment only joins the layout when attachMap
        // runs; onMapReady fires after it is attached and the map has loaded.
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);
        // Created with no arguments inside onCreateView, so it is bound to the main thread's
        // Looper and attachMap runs on the main thread.
        handler = new Handler();

        // Attach the map fragment after a short delay; onStop takes the delayed commit off and
        // onStart posts it again.
        handler.postDelayed(attachMap = new Runnable() {


            public void run() {

                // Runs on the main thread 800 ms after onStart and puts the map into the
                // R.id.map container of this layout.
                getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();

            }

        }, 800);

        // Finds the same ScrollView already stored above.
        mainScrollView = view.findViewById(R.id.scrollView);
        ImageView imageView = view.findViewById(R.id.transparent_image);

        // The transparent image lies over the map: on down and move it stops the ScrollView from
        // taking the gesture and returns false so the touch reaches the map below; on up it lets
        // the ScrollView intercept again and consumes the event.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    // Repeated on every move so the request still holds for the whole drag.
                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Other actions, such as cancel, are consumed and leave the intercept setting
                    // as it was.
                    default:
                        return true;
                }

            }

        });


        return view;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored for later use; no other method of this class reads it.
        map = googleMap;


        // Marker and camera use the same coordinates, and showInfoWindow opens the title and
        // snippet bubble without a tap.
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(-32.913997, -60.674567))
                .title("Argentina, Rosario").snippet("EXAMPLE SPORTS TEAM"));
        marker.showInfoWindow();

        // Zoom 15 gives a street-level view, and animateCamera moves the camera there smoothly
        // rather than jumping.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(-32.913997, -60.674567))
                        .zoom(15).build()));

    }


    /**
     * Called with the server's reply to the send: a reply containing "OK" anywhere counts as
     * success and clears the form, and any other reply is shown whole as an error while the typed
     * text stays so the user can resend.
     */
    @Override
    public String processFinish(String output) {

        progressBar.setVisibility(View.GONE);
        checkIfServerMessageIsOK = output;
        if (checkIfServerMessageIsOK.contains("OK")) {

            // When explode returns an array, it must hold at least two elements, because the
            // second one becomes the success text.
            String temp[] = Util.explode(checkIfServerMessageIsOK.toString());

            if (temp == null)
                checkIfServerMessageIsOK = output.toString();
            else
                checkIfServerMessageIsOK = temp[1];

            mail.setText("");
            name.setText("");
            mail_tekst.setText("");

            Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, checkIfServerMessageIsOK, height, (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);

        } else {

            checkIfServerMessageIsOK = output;

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, checkIfServerMessageIsOK, height, (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);


        }
        return null;
    }


    /**
     * Removing first keeps the post from being doubled; the one made in onCreateView is replaced
     * here, so the map attaches 800 ms after each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        handler.removeCallbacks(attachMap);
        handler.postDelayed(attachMap, 800);
    }

    /**
     * Cancelling the pending commit keeps it from running after the state is saved, when commit()
     * would throw IllegalStateException.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(attachMap);
    }

    /**
     * A stats event is sent on every resume, with the id from getUserR when logged in and from
     * getUserD otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Settings.isLoggedIn(view.getContext()))
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "130");
        else
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "130");

    }

}
