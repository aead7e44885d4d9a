/*
 * Adapts a list of country names for a spinner on the second registration screen, building both
 * the closed view and the drop-down rows through one method. Position 0 shows the default-country
 * string resource instead of its list item, so the first entry acts as a placeholder; other
 * positions show their item. The row typeface is read from the application's store under "bariol".
 */
package com.velvitix.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvitix.R;
import com.velvitix.activities.RegisterSecondActivity;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;

public class CountryAdapterSpiner extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    /**
     * Raw list; getCustomView casts each item to String, so a non-String item throws
     * ClassCastException.
     */
    private final ArrayList data;
    private final Resources res;


    public CountryAdapterSpiner(RegisterSecondActivity activity, int layout, ArrayList data, Resources resLocal) {
        super(activity, layout, data);

        this.data = data;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * Drop-down rows and the selected view come from the same method, so they look alike.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * getCustomView metoda koja ispunjava elemente ovog CountryAdapterSpiner-a.
     * Dakle spiner koji selektujemo
     * @param position pozicija elementa u listi
     * @param convertView view
     * @param parent parrent
     * @return vraca View
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; attachToRoot false lets the spinner attach it
        // itself.
        View row = inflater.inflate(R.layout.country_spinner_rows, parent, false);

        String item = (String) data.get(position);

        TextView country = row.findViewById(R.id.country);
        country.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // The first entry's own text is never shown; the default-country resource replaces it.
        if (position == 0) {

            country.setText(res.getString(R.string.default_country));
            country.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color_white));

        } else {
            country.setText(item);
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_white));
        }

        return row;
    }

}
