package com.velvitix.fantasygame;

import android.os.AsyncTask;

import com.velvitix.activities.MainActivity;

// SKELETON: to be written.
public class DownloadUserBets extends AsyncTask<Void, Void, String> {
    public BetResultDialog betResultDialog;

    public static class BetResultDialog {
        public void removeDialog() {
        }
    }

    public DownloadUserBets(MainActivity activity) {
    }

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }
}
