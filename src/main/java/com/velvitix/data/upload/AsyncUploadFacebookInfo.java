package com.velvitix.data.upload;

import android.app.Activity;
import android.os.AsyncTask;

// SKELETON: to be written.
public class AsyncUploadFacebookInfo extends AsyncTask<Void, Void, String> {

    public static class FBData {
        public String id, birthDate, city, firstName, lastName, profilePicture, localLanguage, gender, email;
    }

    public AsyncUploadFacebookInfo(Activity activity, FBData data) {
    }

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }
}
