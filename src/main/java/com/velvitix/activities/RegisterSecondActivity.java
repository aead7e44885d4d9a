/*
 * Handles the second registration step, collecting address lines, city, province and a country
 * chosen from a spinner filled from the asset country.txt. On submit it runs UserRegister with the
 * email, password, names and phone carried in the Intent extras from RegisterFirstActivity, plus
 * the fields entered here. processFinish treats the result as the first step does and opens
 * LoginActivity with the carried credentials on "OK". Lifecycle methods time the visit and send
 * stats like the first step, using screen code "72002". onResume sends the user to
 * SplashScreenActivity whenever Util.chekingData() is true.
 */
package com.velvitix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.adapters.CountryAdapterSpiner;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.pushnotifications.NotificationUtils;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse {
    /**
     * Set in onCreate rather than at construction; onStart, onResume and onStop all run after
     * onCreate, so it is always set by then.
     */
    private Context context;
    private EditText adress1;
    private EditText address2;
    private EditText city;
    private EditText province;
    private ArrayList<String> countryArrayList;
    /**
     * Stays empty until the spinner reports a selection and is sent as-is if none arrives.
     */
    private String countryName = "";
    private RelativeLayout rlSplashScreenMessageNotification;
    private String message = "";
    private final AsyncResponse asyncResponse = this;
    /**
     * The launching Intent's extras. Submit and processFinish both read email, password, lastName,
     * firstName and phone from it, so those keys must be present.
     */
    private Bundle bundle;
    String sbReturnData;

    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Same background handling as the first step: it raises the redownload flag and sends
        // stats only when a network is available.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        long finalTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), finalTime);
    }
    @Override
    protected void onResume() {
        super.onResume();

        if(Settings.isLoggedIn(context)){

            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context),
                    "72002");
        }else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context),
                    "72002");
        }

        // This check runs on every resume, so the redirect can happen after the form is already
        // built.
        if (Util.chekingData()) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        // getExtras returns null when the Intent carries no extras, in which case both submit and
        // processFinish would fail on bundle.
        bundle = getIntent().getExtras();
        context = this;
        // Unlike the first step, "guestContext" is set once in onCreate rather than on each
        // resume.
        MyApplication.getInstance().set("guestContext", context);
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
        TextView header = findViewById(R.id.header_regristration_text);
        header.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
        header.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        adress1 = findViewById(R.id.address_1);
        adress1.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add1")).getTerm());
        adress1.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        address2 = findViewById(R.id.address_2);
        address2.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add2")).getTerm());
        address2.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        city = findViewById(R.id.city);
        city.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2City")).getTerm());
        city.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        province = findViewById(R.id.province);
        province.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Province")).getTerm());
        province.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        Spinner spinner = findViewById(R.id.country);
        // Must run before the adapter is built because it fills countryArrayList; if the asset
        // cannot be read the list stays null.
        readAllCountrysFromTxtFile();
        spinner.setAdapter(new CountryAdapterSpiner(this,R.layout.country_spinner_rows,countryArrayList,getResources()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                                       int position, long id) {
                // Stores the text shown in the selected row's R.id.country view, which is the
                // name, not the first field of its line in the file.
                countryName = ((TextView) selectedView.findViewById(R.id.country))
                        .getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Button button = findViewById(R.id.register_continue);
        button.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
        button.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This step validates nothing but the network; empty address fields are sent as
                // empty strings.
                if (!Util.isNetworkConnected(context)) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(),
                            (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"),
                            rlSplashScreenMessageNotification, 2000, 500);
                } else {
                    UserRegister register = new UserRegister();
                    register.delegate = asyncResponse;
                    // Arguments go in the order context, "7", email, password, lastName,
                    // firstName, phone, city, address 1, address 2, province, country, language
                    // and a final empty string.
                    register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "7",
                            bundle.getString("email"), bundle.getString("password"),
                            bundle.getString("lastName"),bundle.getString("firstName"), bundle.getString("phone"),
                            city.getText().toString(), adress1.getText().toString(), address2.getText().toString(),
                            province.getText().toString(), countryName, Settings.getLanguage(getApplicationContext()), "");
                }
            }
        });
    }

    @Override
    public String processFinish(String result) {
        String[] parts = Util.explode(result);
        if(parts!=null){
            result = parts[0];
            message = parts[1];
        }
        if (result.equals("OK")){
            Bundle b = new Bundle();
            // The credentials come from the incoming bundle, since this screen never displays
            // them.
            b.putString("email", bundle.getString("email").toString());
            b.putString("password", bundle.getString("password").toString());
            b.putString("response",message);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
        else if (!result.equals("OK")){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, result,
                    (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("tNoteSize"),
                    rlSplashScreenMessageNotification, 20000, 500);
        }
        return null;
    }

    /**
     * Reads the whole asset, splits it into lines and each line on ";". The second field goes to
     * the spinner list, and the map links it to the first field, so the line "A;B" adds "B" to the
     * list and maps "B" to "A".
     */
    private void readAllCountrysFromTxtFile() {
        String text=null;
        AssetManager assetManager = getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("country.txt");
            // Sizes the buffer from available() and fills it with a single read.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Decodes with the platform default charset, which is UTF-8 on Android.
            text = new String(buffer);
            // Lines must end in CRLF; a file using only LF would come out as one line.
            String[] lines = text.split("\r\n");
            countryArrayList =new ArrayList<>();

            LinkedHashMap<String,String> countrys = new LinkedHashMap<String, String>();
            for(int i = 0; i < lines.length; i++){
                // Every line needs at least one ";", because index 1 is read and only IOException
                // is caught.
                String[] countryCode = lines[i].split(";");

                countrys.put(countryCode[1],countryCode[0]);
                countryArrayList.add(countryCode[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
