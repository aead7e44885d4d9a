/*
 * Builds a screen that lists amateur sports in an expandable list, with a header view above it
 * that holds flag icons, a stadium banner, a logo and a title. onCreateView inflates the layout
 * and the header, and scales each header image against the shared "screenWidth" value. It then
 * calls prepareAmatersData to fill two fields: an ordered list of sport names, and a LinkedHashMap
 * from those same names to Amater objects that hold venue, schedule text and a picture. Both
 * collections go to AmatersAdapter, so they must be filled before the adapter is created. Every
 * entry and picture is built from string literals and drawable resources each time onCreateView
 * runs.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.adapters.AmatersAdapter;
import com.velvitix.data.objectclasses.Amater;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The view is rebuilt from scratch on every onCreateView, while the fields below keep their
 * contents across those calls on the same instance.
 */
public class AmatersFragment extends Fragment {
    
    /**
     * Holds the inflated fragment layout; it is reassigned on each onCreateView and is what the
     * method returns.
     */
    View view;
    /**
     * Sport names in display order. The same strings serve as keys of amaterLinkedHashMap, so each
     * position here has a matching map entry. prepareAmatersData clears this list before refilling
     * it, so a second onCreateView does not duplicate rows.
     */
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * Maps each sport name to its Amater. It is not cleared before refilling, but every put reuses
     * an existing key. A LinkedHashMap keeps a key's first insertion position when its value is
     * replaced, so iteration order still matches headers.
     */
    private LinkedHashMap<String, Amater> amaterLinkedHashMap = new LinkedHashMap<>();
    
    /**
     * Order matters here: the data is prepared before the adapter is built, and the header is
     * attached before setAdapter is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        view = inflater.inflate(R.layout.fragment_amaters, container, false);
    
        //CREAMOS HEADER
        View header = inflater.inflate(R.layout.header_amaters, null);
        
        // The header is a separately inflated view, so its widgets are looked up on header, not on
        // view.
        ImageView iconDown = header.findViewById(R.id.flag_down);
        Bitmap flagDown = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        // Flags get a fifth of the screen width as the size argument to Util.scaleDown, using
        // integer division; a width of 1080 gives 216. The cast unboxes the shared value, so
        // "screenWidth" must already hold an Integer, or this line throws.
        flagDown = Util.scaleDown(flagDown, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false);
        iconDown.setImageBitmap(flagDown);
    
        ImageView iconUp = header.findViewById(R.id.flag_up);
        Bitmap flagUp = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        flagUp = Util.scaleDown(flagUp, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false);
        iconUp.setImageBitmap(flagUp);
    
        ImageView topChampionImage = header.findViewById(R.id.top_champion_image);
        // The banner gets the full screen width as its size argument, and the logo below gets a
        // third of it (1080 gives 360).
        topChampionImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.stadium_header), (Integer) MyApplication.getInstance().get("screenWidth"), false));
    
        ImageView headerImage = header.findViewById(R.id.header_champ_logo);
        headerImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading), (Integer) MyApplication.getInstance().get("screenWidth") / 3, false));
    
        TextView titleInHeader = header.findViewById(R.id.header_name_new);
        // The title comes from the shared "appTerms" map when it has a "menuAmaters" entry;
        // otherwise the fixed Spanish title is shown. The "appTerms" value itself must be present,
        // since get is called on it directly.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAmaters") == null) {
            titleInHeader.setText("DEPORTES AMATEURS");
        } else {
            // The entry is known to exist on this branch, so only its getTerm text is shown.
            titleInHeader.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAmaters").getTerm());
        }
    
    
        // Must run before the adapter is built, because the adapter receives headers and
        // amaterLinkedHashMap as filled here.
        prepareAmatersData();
        
        ExpandableListView amaterListView = view.findViewById(R.id.amaters);
        // The adapter receives the two collections just filled, with group order given by headers.
        AmatersAdapter amaterAdapter = new AmatersAdapter(view.getContext(), amaterLinkedHashMap, headers);
    
        // The header is added before setAdapter, the order ListView-based views required on older
        // platform releases. It appears above the first sport group.
        amaterListView.addHeaderView(header);
        
        amaterListView.setAdapter(amaterAdapter);
    
        // The returned view is also kept in the view field.
        return view;
    }
    
    /**
     * Fills headers and amaterLinkedHashMap with 21 fixed entries, each added to the list and put
     * into the map under the identical string. Display order follows the order of the calls below.
     * Each picture is decoded from resources and scaled to the full screen width, so all 21
     * bitmaps are created at once whenever the view is built.
     */
    private void prepareAmatersData() {
        // One variable is reused, but each block assigns a fresh Amater before filling it, so no
        // two entries share an object.
        Amater amater;
        // Clearing keeps repeated onCreateView calls from appending a second copy of every name;
        // the map needs no clearing because each key is put again.
        headers.clear();
        
        headers.add("GIMNASIO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        amater.setAmaterBody("Horarios: Lunes a viernes, de 9 a 22");
        // getResources needs the fragment attached to a context; that holds here because this
        // method is only called from onCreateView.
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.gimnasio), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        // The key must match the string added to headers character for character, accents
        // included, or the name and its Amater no longer pair up.
        amaterLinkedHashMap.put("GIMNASIO", amater);
        
        headers.add("GIMNASIA DEPORTIVA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        // Body text uses "\n" for line breaks and a leading "- " to mark list items within one
        // string.
        amater.setAmaterBody("Horarios: \n- Lunes, Miércoles y Viernes de 15 a 21 \n- Martes y Jueves, de 16 a 20.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.gimnasia_deportiva), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("GIMNASIA DEPORTIVA", amater);
        
        headers.add("GIMNASIA AERÓBICA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        amater.setAmaterBody("Horarios: Lunes, Miércoles y Viernes, de 18.30 a 20.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.gimnasio_aeoribca), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("GIMNASIA AERÓBICA", amater);
        
        headers.add("GIMNASIA RÍTMICA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Cruce Alberdi");
        amater.setAmaterBody("Horarios: \n- Lunes, de 9 a 12 y de 18 a 20\n- Miércoles, de 9 a 12 \n- Viernes, de 18 a 20");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.gimnasio_ritmica), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("GIMNASIA RÍTMICA", amater);
        
        headers.add("CANOTAJE");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Caribe Canalla");
        // Here the first item has no leading "\n", so it stays on the same line as "Horarios:".
        amater.setAmaterBody("Horarios: - Miércoles, de 15 a 19\n- Viernes, de 15 a 19\n- Sábados, de 9 a 13 y 14 a 18\n- Domingos, de 9 a 13");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.canotaje), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("CANOTAJE", amater);
        
        headers.add("BOXEO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        amater.setAmaterBody("Horarios: Martes y Jueves, de 19.30 a 21.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.boxeo), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("BOXEO", amater);
        
        headers.add("JUDO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Cruce Alberdi");
        amater.setAmaterBody("Horarios: \n- 4 a 12 años: Lunes, martes y jueves, de 19 a 20. \n- Mayores de 13 años: 20.30 a 22.");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.judo), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("JUDO", amater);
        
        headers.add("TAEKWONDO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        amater.setAmaterBody("Horarios: Lunes, Miércoles y Viernes, de 19 a 21");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.taekwando), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("TAEKWONDO", amater);
        
        headers.add("KARATE");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Estadio");
        amater.setAmaterBody("Horarios: Lunes, Miércoles y Viernes, de 19 a 21.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.karate), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("KARATE", amater);
        
        headers.add("POWERCHAIR");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Cruce Alberdi");
        amater.setAmaterBody("Horarios: Martes, de 15 a 17");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.powerchair), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("POWERCHAIR", amater);
        
        headers.add("BÁSQUET FEMENINO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Cruce Alberdi");
        amater.setAmaterBody("Horarios: \n- Pre Mini: Lunes de 17.30 a 18.30, Jueves de 18 a 19 \n- Mini: Lunes de 18.30 a 19.30, Jueves de 19 a 20 \n- Sub 14: Lunes de 19.30 a 20.30, Jueves de 15 a 16.30, Viernes de 15 a 16 \n- Sub 16-19: Lunes de 20.30 a 21.30, Jueves de 16.30 a 18, Viernes de 16 a 17 \n- Primera: Lunes de 21.30 a 23.30, Jueves de 21.30 a 23.30, Sábado de 11 a 12.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.basket_feminimo), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("BÁSQUET FEMENINO", amater);
        
        headers.add("BÁSQUET MASCULINO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Cruce Alberdi");
        amater.setAmaterBody("Horarios: \n- Mini: Martes de 17.30 a 19, Miércoles de 17.30 a 19.30, Sábado 9.30 a 11 \n- Sub 13-15: Martes de 19 a 20.30, Miércoles 19.30 a 20.30 \n- Sub 17-19: Lunes y Miércoles de 15.30 a 17.30, Viernes de 17 a 18 \n- Primera: Martes de 20.30 a 22, Jueves de 20 a 21.30, Viernes de 20.30 a 22");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.basket_masculino), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("BÁSQUET MASCULINO", amater);
        
        headers.add("FÚTBOL PLAYA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Caribe Canalla");
        amater.setAmaterBody("Horarios: \n- Lunes, de 17.30 a 20.30 \n- Martes, de 16 a 20.30 \n- Miércoles, de 17.30 a 18.30 \n- Jueves, de 18.30 a 20.30 \n- Viernes, de 16 a 19.30");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.playa), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("FÚTBOL PLAYA", amater);
        
        headers.add("FÚTBOL DE SALÓN - AROFUSA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Clubsito");
        // A blank line ("\n\n") separates the general schedule from the per-category breakdown
        // that follows.
        amater.setAmaterBody("Horarios: Viernes, de 18 a 21\n\n- Pre infantil e infantil: Lunes, miércoles y viernes, de 18 a 19 (Clubsito) \n- Menor y cadete: Lunes, miércoles y viernes, de 19.30 a 21 (Clubsito) \n- Juvenil, Reserva y Primera: Lunes, martes y jueves, de 20.30 a 22 hs (Clubsito/Playón del Estadio) \n- Femenino: Martes y jueves, 20.30 (Clubsito)");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.aruso), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("FÚTBOL DE SALÓN - AROFUSA", amater);
        
        headers.add("FÚTBOL FEMENINO");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Ciudad Deportiva");
        amater.setAmaterBody("Horarios: Lunes, miércoles y viernes, de 20 a 22");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.feminimo), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("FÚTBOL FEMENINO", amater);
        
        headers.add("FUTSAL - ROSARINA");
        amater = new Amater();
        // The header holds only the label with no venue, because the body names a venue beside
        // each time slot.
        amater.setAmaterHeader("Lugar de práctica:");
        amater.setAmaterBody("Primera y Reserva\n- Lunes a viernes, de 21 a 23 (Colegio Boneo) \n\nCuarta a Sexta División\n- Lunes y martes, de 18 a 20.30 (Playón del Estadio) \n- Miércoles, de 19.45 a 22.30 (Banco Nación) \n- Jueves, de 18.45 a 21 (Banco Nación) \n- Viernes, de 18 a 21 (Colegio Boneo) \n\nSéptima y Octava División\n- Martes y jueves, de 18 a 20.30 (Clubsito) \n- Viernes, de 18 a 19.30 (Playón del Estadio) ");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.rosarina), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("FUTSAL - ROSARINA", amater);
        
        headers.add("VÓLEY FEMENINO");
        amater = new Amater();
        // This header names two venues and states which categories use each; the body then tags
        // individual slots with the venue.
        amater.setAmaterHeader("Lugares de práctica: Cruce Alberdi (solo Primera) y Pichincha (resto de categorías)");
        amater.setAmaterBody("Horarios: \n- Mini: Martes y Jueves de 19 a 20 \n- Sub 12: Martes y Jueves de 20 a 21 \n- Sub 13-15: Martes y Jueves de 17 a 19 \n- Sub 17-19: Miércoles y Viernes de 20 a 22 \n- Sub 23-Primera: Lunes de 20 a 22, Martes de 21 a 23 (Pichincha) \n- Primera: Miércoles de 20.30 a 22 (Cruce)");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.voley_feminimo), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("VÓLEY FEMENINO", amater);
        
        headers.add("VÓLEY MASCULINO");
        amater = new Amater();
        amater.setAmaterHeader("Lugares de práctica: Cruce Alberdi (solo Primera) y Pichincha (resto de categorías)");
        amater.setAmaterBody("Horarios: \n- Sub 13-15: Lunes, Miércoles y Viernes de 18 a 20 \n- Sub 17-19: Lunes, Miércoles y Viernes de 16 a 17 \n- Sub 23-Primera: Jueves de 21 a 23 (Pichincha) \n- Primera: Martes, Miércoles y Viernes, de 22 a 23.30 (Cruce)");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.voley_masculino), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("VÓLEY MASCULINO", amater);
        
        headers.add("HOCKEY");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica:");
        // Groups are separated by blank lines, and each group lists its own slots with a venue in
        // parentheses.
        amater.setAmaterBody("Escuelita y Formativa \n- Lunes, de 19 a 21 (Ciudad Deportiva) \n- Martes y jueves de 18 a 19 (Ciudad Deportiva) \n\nSub 14 y 16 \n- Lunes, de 19 a 21 hs (Ciudad Deportiva) \n- Martes, de 18.30 a 19.30 (Estadio Mundialista de Hockey) \n- Jueves, de 19 a 20 (Ciudad Deportiva) \n\nSub 18 \n- Lunes, de 19 a 21 hs (Ciudad Deportiva) \n- Martes, de 19.30 a 20.30 (Estadio Mundialista de Hockey) \n- Jueves, de 20 a 21.30 (Ciudad Deportiva) \n\nReserva y Primera \n- Lunes, de 19 a 21 hs (Ciudad Deportiva) \n- Martes, de 20.30 a 21.30 (Estadio Mundialista de Hockey) \n- Jueves, de 20 a 21.30 (Ciudad Deportiva)");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.hockey), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("HOCKEY", amater);
        
        headers.add("COLONIA DEPORTIVA");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica:");
        // The schedule is grouped by season inside one body string, with venues named inline.
        amater.setAmaterBody("- Temporada invierno \n Sábados (4 a 12 años), de 14 a 18 hs. \n-Temporada verano \nEstadio: Lunes a viernes, de 9 a 13 o de 15 a 19 \nCiudad Deportiva: Lunes a viernes, de 9 a 13");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.colonia_deportiva), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        amaterLinkedHashMap.put("COLONIA DEPORTIVA", amater);
        
        headers.add("PATÍN");
        amater = new Amater();
        amater.setAmaterHeader("Lugar de práctica: Colegio Boneo");
        amater.setAmaterBody("- 3 a 7 años y chicas nuevas: Martes y jueves, de 18 a 19.30 \n- 7 a 10 años: Lunes y miércoles, de 18 a 19.30 \n- 11 a 14 años: Lunes y miércoles, de 19.30 \n- 15 años en adelante: Martes y jueves, 19.30 a 21");
        amater.setAmaterPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.patin), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        // This is the last entry; afterwards the map holds as many keys as headers holds items.
        amaterLinkedHashMap.put("PATÍN", amater);
    }
    
    /**
     * Only delegates to the superclass; nothing is refreshed on resume, so the list keeps the data
     * built in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
