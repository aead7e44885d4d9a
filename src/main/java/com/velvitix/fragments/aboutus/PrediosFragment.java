/*
 * Shows ten club venues in an expandable list, with a header of images and a title above it.
 * onCreateView inflates the layout and a separate header view, scales four bitmaps to fractions of
 * the screen width stored in MyApplication, and fills the title list and the title-to-entry map
 * through preparePrediosData. It then passes both collections to a PrediosAdapter. The titles
 * serve as the map keys, so each title and its entry stay paired by name as well as by position.
 * onResume records a usage event and relies on the context captured in onCreateView, which the
 * fragment lifecycle runs first.
 */
package com.velvitix.fragments.aboutus;

import android.content.Context;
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

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.PrediosAdapter;
import com.velvitix.data.objectclasses.Predios;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Both collections are fields set up once per fragment instance, so they are reused rather than
 * recreated when the view is destroyed and built again. The map keeps whatever an earlier pass
 * stored in it.
 */
public class PrediosFragment extends Fragment {
    /**
     * Maps each venue title to its text and picture. LinkedHashMap keeps insertion order, and
     * putting an existing key again keeps that key's original position. A second pass through
     * preparePrediosData therefore replaces the values of the same ten keys without reordering the
     * map or adding entries. The map is never cleared, so keys written by an earlier pass stay in
     * it.
     */
    LinkedHashMap<String, Predios> prediosLinkedHashMap = new LinkedHashMap<>();
    /**
     * Assigned in onCreateView from the inflated view and read in onResume. The platform calls
     * onCreateView before onResume, so it has been set by the time the statistics call uses it.
     */
    private Context context;
    /**
     * Venue titles in display order. They are passed to the adapter and also serve as the map
     * keys. preparePrediosData clears and refills this list, so after each pass it holds exactly
     * ten titles.
     */
    private ArrayList<String> headers = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is still passed so the root's layout parameters are
        // resolved against it.
        View view = inflater.inflate(R.layout.fragment_predios, container, false);
        //Header view shown above the list
        View headerView = inflater.inflate(R.layout.header_amaters, null);
        // The context comes from the inflated view and is kept in the field for the statistics
        // calls in onResume. The adapter below takes view.getContext() directly instead.
        context = view.getContext();

        // Each flag image gets a target of one fifth of the stored screen width. With a width of
        // 1080 the value passed to Util.scaleDown is 1080 / 5 = 216. Integer division truncates,
        // so a width of 1084 also gives 216.
        ImageView diagonalDownLogo = headerView.findViewById(R.id.flag_down);
        Bitmap diagonalDownLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        // Every scaleDown call on this screen passes false as the third argument, for the header
        // images and the venue pictures alike.
        diagonalDownLogo.setImageBitmap(Util.scaleDown(diagonalDownLogoBitmap, (int) MyApplication.getInstance().get("screenWidth") / 5, false));

        ImageView diagonalUpLogo = headerView.findViewById(R.id.flag_up);
        Bitmap diagonalUpLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        diagonalUpLogo.setImageBitmap(Util.scaleDown(diagonalUpLogoBitmap, (int) MyApplication.getInstance().get("screenWidth") / 5, false));

        ImageView headerImage = headerView.findViewById(R.id.top_champion_image);
        Bitmap headerImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stadium_header);
        // The stadium banner gets the full screen width as its target rather than a fraction. At a
        // width of 1080 that is 1080, against 216 for each flag.
        headerImage.setImageBitmap(Util.scaleDown(headerImageBitmap, (int) MyApplication.getInstance().get("screenWidth"), false));

        ImageView headerChampLogo = headerView.findViewById(R.id.header_champ_logo);
        Bitmap headerLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading);
        // The logo target is one third of the width. A width of 1080 gives 360, and a width of
        // 1000 gives 333 after truncation.
        headerChampLogo.setImageBitmap(Util.scaleDown(headerLogoBitmap, (int) MyApplication.getInstance().get("screenWidth") / 3, false));

        TextView headerName = headerView.findViewById(R.id.header_name_new);
        // The title is a fixed literal rather than a string resource, so it does not change with
        // the device's resource configuration.
        headerName.setText("PREDIOS");


        // This runs on every view creation. It clears headers first, so each title shows once.
        preparePrediosData();

        // This list is defined in fragment_predios. The header view inflated above has no parent
        // until addHeaderView attaches it here.
        ExpandableListView prediosListView = view.findViewById(R.id.predios);

        // The adapter receives the same list and map instances the fragment holds. Both must be
        // filled before this line, which is why preparePrediosData runs before the adapter is
        // created.
        PrediosAdapter prediosAdapter = new PrediosAdapter(view.getContext(), prediosLinkedHashMap, headers);

        // The header is added before setAdapter. On older Android versions, ListView throws if a
        // header view is added after an adapter has been set, so this order has to stay.
        prediosListView.addHeaderView(headerView);
        prediosListView.setAdapter(prediosAdapter);

        // The root of fragment_predios is returned, and the fragment manager places it in the
        // container.
        return view;
    }

    //Preparing football predios data :)
    private void preparePrediosData() {
        // Fills headers and the map with ten fixed venues. Each venue is a body text, a drawable
        // decoded and scaled to the full screen width, and a title. Each title is added to headers
        // and then read back with headers.get(n), where n must equal the number of titles already
        // added in this pass. Inserting, removing or reordering a block means renumbering every
        // later get; otherwise a title gets paired with the wrong entry or an
        // IndexOutOfBoundsException is thrown. The clear is what makes n start at zero on every
        // call.
        headers.clear();
        // Each Predios receives its body text and scaled picture through its two setters before it
        // is stored under its title.
        Predios predios1 = new Predios();
        // Each venue text is one literal joined with +, and its blank lines come only from the
        // embedded runs of newlines. This first entry uses three newlines between paragraphs and
        // four before the hotel section, while the later entries mostly use two.
        String predios1Text = "Ubicación: en el ingreso a Arroyo Seco, por Av. Dr. René Favarolo\n\n" +
                "Contacto: contacto1@club.example\n\n\n" +

                "El predio de Arroyo Seco es el lugar que alberga toda la actividad del fútbol profesional de Rosario Central. " +
                "Situado a unos escasos 30 km de nuestra ciudad (a unos 25' por la autopista a Buenos Aires)," +
                " constituye no solo un sitio de gran tranquilidad y comodidad para que el plantel pueda desarrollar sus " +
                "labores diarias, sino también una de las instalaciones deportivas más completas del país, y por qué no también de Sudamérica.\n\n\n" +

                "El plantel tiene a disposición tres canchas de entrenamientos con continuo mantenimiento profesional, un gimnasio," +
                " un hotel con todas las condiciones para desarrollar concentraciones y un salón – restaurant en el que se llevan a cabo las comidas.\n\n\n" +

                "La cancha principal de este predio nos permite presumir de la grandeza de nuestro Club al contar con dos " +
                "estadios en los que cuales ha habido actividad en materia de Primera División de AFA. La misma cuenta a sus " +
                "alrededores con cuatro tribunas, cuatro vestuarios completamente refaccionados, una sala de lavandería y otra de utilería.\n\n\n" +

                "A lo largo de sus 28 hectáreas, el predio también ofrece atractivos a los socios, que lo visitan masivamente " +
                "durante el verano: una pileta en cascada de la que pocas instituciones pueden jactarse," +
                " múltiples espacios verdes, juegos para niños, parrilleros, quinchos, vestuarios, baños y un amplio sector para estacionamiento.\n\n\n" +

                "Las instalaciones se encuentran en constante mantenimiento y refacción. Por eso, habitualmente se " +
                "desarrollan diferentes tareas de forestación y pintura.\n\n\n\n" +

                "- El Hotel de Rosario Central Arroyo Seco\n\n\n" +
                "Actualmente es de uso exclusivo para el plantel profesional de AFA y habitualmente," +
                " para delegaciones pertenecientes al Club. Posee un moderno hall, 17 habitaciones y " +
                "variados servicios como: WI Fi, calefacción, aire acondicionado," +
                " hidromasaje, central telefónica, TV plasma y servicio de mucama las 24 horas.";

        predios1.setPrediosText(predios1Text);
        // The picture target is the full stored screen width, the same as the header banner. All
        // ten drawables are decoded and scaled again on every call, so each rebuild of the view
        // repeats that work.
        predios1.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.rosario_central_arroyo_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        // The title is both the group label and the map key. Two venues with the same title would
        // collapse into one map entry while headers still listed both.
        headers.add("Rosario Central Arroyo Seco");
        // Index 0 is the title just added, because the list was emptied at the start of this
        // method.
        prediosLinkedHashMap.put(headers.get(0), predios1);


        Predios predios2 = new Predios();
        String predios2Text =
                "Ubicación: Av. Andrés Vietti 450 – Granadero Baigorria, Santa Fe\n" +
                        "Contacto: (0000) 555-0101\n" +
                        "Redes sociales: ejemplo.norte Facebook\n\n" +

                        "La Ciudad Deportiva, ubicada en la localidad de Granadero Baigorria -a escasos metros del ingreso norte de Rosario-, ha sido históricamente la cuna del fútbol juvenil de nuestra institución y en la actualidad funciona como el epicentro del plan integral de formación de futbolistas profesionales.\n\n" +

                        "A orillas del río Paraná, sus 14 hectáreas están destinadas en su mayoría al proyecto futbolístico de la institución, lo que convierte al mobiliario en uno de los predios deportivos más grandes del país. El mismo cuenta con seis campos de juegos de medidas profesionales (entre ellos uno muy emblemático como \"El Pozo\" que cuenta con tribuna propia), dos canchas de siete jugadores destinadas al Baby Fútbol y dos canchas de siete jugadores de césped sintético.\n\n" +

                        "Además forman parte de la estructura de inferiores el reinaugurado Hotel \"Don Ángel Zof\" ya que cuenta con múltiples comodidades para alojar a los jugadores llegados desde puntos lejanos a nuestra ciudad; así como también la Pensión de extranjeros del Centro de Alto Rendimiento.\n\n" +

                        "Sus múltiples espacios verdes, los quinchos (con capacidad para más de 300 personas) y sus parrillas, son el espacio más elegido por los socios, para disfrutar en familia o con amigos de un día de camping. En verano también se puede disfrutar de una espectacular pileta y la playa con salida al río.\n\n" +

                        "El predio cuenta también con un salón para fiestas y restaurant, con modernas adaptaciones, que también suele ser utilizado para distintas actividades del fútbol juvenil. Además, en la entrada del mismo se encuentra una de las Tiendas Oficiales del Club, para que los socios que viven en Granadero Baigorria.\n\n" +

                        "Las amplias instalaciones, que cuentan con una señalización uniforme en cada sector de las mismas, se encuentran continuamente en mantenimiento y refaccionamiento.";

        predios2.setPrediosText(predios2Text);
        predios2.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.cluidad_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Ciudad Deportiva de Rosario Central");
        // Index 1 depends on exactly one title having been added earlier in this pass, the first
        // venue's.
        prediosLinkedHashMap.put(headers.get(1), predios2);


        Predios predios3 = new Predios();
        // In this text the contact label is followed directly by a newline with no value, so the
        // label appears empty in the shown text.
        String predios3Text =
                "Ubicación: Dentro de las instalaciones del Estadio Gigante de Arroyito.\n" +
                        "Contacto:\n" +
                        "Redes Sociales: ejemplo.playa Facebook\n\n" +

                        "Ubicado a orillas del Río Paraná, el Caribe Canalla es uno de los sitios con mayor concurrencia de socios a lo largo del año. Se trata de un espacio recreativo y deportivo, ya que además de ser un punto de encuentro y reunión entre los hinchas, también alberga a diferentes disciplinas amateurs del Club.\n\n" +

                        "Se distingue por su excelente playa, que cuenta con servicio médico durante todo el verano y una buena cantidad de sombrillas distribuidas en la arena. Dentro de ese sector se encuentra la cancha profesional del Fútbol Playa bautizada \"Ángel Di María\": esto no es un dato menor, ya que Rosario Central es el primer club de AFA que desarrolla este deporte.\n\n" +

                        "También cuenta con un renovado espacio de mesas y parrilleros que permite a reunir a más de 1000 Canallas. En el mismo además se encuentra un completo quincho cerrado, que fue inaugurado en el año 2015, un buffet y un sector de baños y vestuarios.\n\n" +

                        "Otros deportes que tienen su lugar dentro de este predio son Canotaje, que todos los sábados desarrolla su actividad partiendo desde la playa y Karate.\n\n" +

                        "Por su privilegiada ubicación -con el Gigante de Arroyito a sus espaldas- y los constantes trabajos de refacción y mantenimiento que se le realizan, el Caribe Canalla no solo es un sector dedicado al esparcimiento familiar, sino que también se convirtió en el centro de reunión de gran cantidad de jóvenes. ";

        predios3.setPrediosText(predios3Text);
        predios3.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.caribe_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Caribe Canalla");
        // Index 2 matches the third add in this pass; the same counting applies to every later
        // block.
        prediosLinkedHashMap.put(headers.get(2), predios3);


        Predios predios4 = new Predios();
        // In the schedule lines of this entry, single newlines keep the lines together with no
        // blank line between them, unlike the double newlines used between paragraphs.
        String predios4Text =
                "Ubicación: Bvard. Avellaneda y Génova\n" +
                        "Contacto: (0000) 555-0102 / 555-0103| contacto2@club.example\n\n" +

                        "El Puerto Deportivo y Guardería Náutica se encuentra en permanente mantenimiento y optimización en pos de brindarle un óptimo servicio al socio de Rosario Central que gusta de disfrutar de las bondades que le ofrece nuestro Río Paraná.\n\n" +

                        "Contamos con estacionamiento, salón de artículos náuticos y servicio mecánico.\n" +
                        "Consultar disponibilidad de camas según eslora.\n\n" +

                        "Horario de actividades\n" +
                        "Temporada alta (Octubre a Marzo): De 8 a 22 hs.\n" +
                        "Temporada baja (resto del año): De 8 a 20 hs.\n" +
                        "Horario oficina: 8 a 19.30 hs.";

        predios4.setPrediosText(predios4Text);
        predios4.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.puerto_detortivo_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Puerto Deportivo y Guardería Náutica");
        // Index 3 pairs the fourth title with this entry; a block moved above it would shift this
        // index.
        prediosLinkedHashMap.put(headers.get(3), predios4);


        Predios predios5 = new Predios();
        String predios5Text =
                "Ubicación: Camino de los Quinteros 2851 (Altura Ov. Lagos al 6700) (Predio San José)\n" +
                        "Contacto: (0000) -5550104\n" +
                        "Redes Sociales: ejemplo.sur Facebook\n\n" +

                        "En el acceso sur de la ciudad, el predio San José, bautizado como \"Rosario Central Sur\", alberga la estructura de escuelas formativas. Se trata de una parte muy importante en el desarrollo del Proyecto Infanto – Juvenil y un punto estratégico para el Área de Captación del Club.\n\n" +

                        "En el predio se desarrolla toda la actividad (entrenamientos y partidos) del Fútbol Juvenil de la Asociación Rosarina de Fútbol, de dos líneas de Baby de ARF y una de Ardity. Además, tiene su lugar la Escuelita de Fútbol \"Kily González\", nombrada así durante 2015 en honor del histórico jugador de la Selección Argentina que dio sus primeros pasos con Central en la zona sur de la ciudad. Se trata de un espacio recreativo y de aprendizaje para chicos de 5 a 15 años, con participación en la Liga EFA.\n\n" +

                        "Las instalaciones permiten ofrecer distintas herramientas y comodidades a los jugadores de las inferiores del Club. Hay cuatro canchas de medidas profesionales (2 habilitadas por ARF para competencias) y nueve campos de juego para siete jugadores (3 homologadas por ARF). De todas ellas, nueve cuentan con completa iluminación para el desarrollo de la actividad nocturna.\n\n" +

                        "Además, el lugar cuenta con cuatro vestuarios refaccionados, un gimnasio equipado, un consultorio médico, una sala de utilería, otra de lavandería, dos oficinas administrativa y hasta un espacio para albergar a jugadores que lleguen de destinados lejanos.\n\n" +

                        "Si recordamos que muchos futbolistas destacados de la historia de nuestra institución se iniciaron en zona sur, podemos resaltar aún más la importancia que tiene este predio.";

        predios5.setPrediosText(predios5Text);
        predios5.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.rosario_central_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Rosario Central Sur");
        // After this put the map has five keys in insertion order, matching the first five
        // positions of headers.
        prediosLinkedHashMap.put(headers.get(4), predios5);

        Predios predios6 = new Predios();
        String predios6Text =
                "Ubicación: Juan B. Justo 970\n\n" +
                        "El Clubsito es otro de los predios que el Club Atlético Rosario Central posee en la zona norte de la ciudad, a muy pocas cuadras del Gigante.\n\n" +
                        "Ubicado en Juan B. Justo 970, en el corazón del barrio de Arroyito, \"El Clubsito\" posee dos canchas de fútbol 5, un salón con buffet, donde se pueden festejar cumpleaños, reuniones o cualquier tipo de eventos sociales.\n\n" +
                        "En esta Subsede tienen su espacio, las divisiones menores de Futsal de Rosarina, la línea de AROFUSA y la Escuelita Recreativa.";
        predios6.setPrediosText(predios6Text);
        predios6.setPrediosPicture( Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.subsede_clubsito_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Subsede Clubsito");
        // Same pattern as the blocks above: the title at index 5 becomes the key for the sixth
        // entry.
        prediosLinkedHashMap.put(headers.get(5),predios6);

        Predios predios7 = new Predios();
        String predios7Text =
                "Ubicación: Villa del Parque 4780\n" +
                        "Contacto: (0000) – 5550105 | contacto3@club.example\n" +
                        "Redes Sociales: ejemplo.noroeste Twitter\n\n" +

                        "Ubicada en el acceso noroeste de la ciudad, la Subsede Cristalería representa otro de los emblemas de las divisiones inferiores de Rosario Central. Se trata de un lugar con mucha actividad del fútbol juvenil e infantil y un punto estratégico para los procesos de captación en la zona de Rosario y Gran Rosario.\n\n" +

                        "Actualmente, el predio alberga a la Cuarta División de AFA, la Primera División de la Asociación Rosarina de Fútbol, categorías infantiles que participan en EFA, Rosarina y el Ilusiones, así como también a divisiones juveniles de EFA.\n\n" +

                        "Dentro sus 7 hectáreas, Cristalería cuenta dos canchas con medidas profesionales, cuatro para siete jugadores (cinco de las seis tienen iluminación completa), cinco vestuarios, un salón principal con buffet-comedor y múltiples espacios verdes.\n\n" +

                        "Este sitio de gran tradición en materia de inferiores canallas, es de suma importancia para el desarrollo del Proyecto Infanto – Juvenil. Para llegar al mismo, podes hacerlo con las líneas de colectivo 107 y 102).";
        predios7.setPrediosText(predios7Text);
        predios7.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.subsede_cristaleria_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Subsede Cristalería");
        // Index 6 is valid only while six titles precede this one in the current pass.
        prediosLinkedHashMap.put(headers.get(6), predios7);

        Predios predios8 = new Predios();
        String predios8Text =
                "Ubicación: Catamarca 3538\n" +
                        "Contacto: (0000) 555- 0106 | contacto4@club.example\n\n" +

                        "En el noroeste de nuestra ciudad, sobre la calle Catamarca 3538, se encuentra la Sub Sede Cruce Alberdi, que constituye uno de los principales centros de actividad deportiva en toda la ciudad y de gran interés para todos los socios de Rosario Central.\n\n" +

                        "El Cruce cuenta con un moderno estadio con capacidad para 1000 personas (todas sentadas), en el que es anfitrión de los partidos que disputan los representativos Canallas de Básquet y Vóley. Además, posee un equipado gimnasio –con maquinaria moderna, recientemente adquirida- para completar la preparación física de nuestros atletas amateurs, que tienen a su disposición también dos completos vestuarios. Así como también un espacio adaptado para la práctica del Judo, en el piso superior del predio.\n\n" +

                        "Este lugar es, asimismo, es un centro de reunión permanente para los socios de la institución, por el bar ubicado en la cercanía al estadio y el pequeño patio que está anexado al mismo. Para quienes viven en la zona, es una comodidad ya que también cuenta con el servicio de atención a asociados para el cobro de cuotas en la nueva oficina administrativa, la cual se encuentra ubicada en el ingreso a la Subsede ";
        predios8.setPrediosText(predios8Text);
        predios8.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.subsede_cruce_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Subsede Cruce Alberdi");
        prediosLinkedHashMap.put(headers.get(7), predios8);

        Predios predios9 = new Predios();
        String predios9Text =
                "Ubicación: Mitre 853\n" +
                        "Contacto: (0000) 555-0107\n\n" +

                        "La Sede Social, situada en calle Mitre 853, es el centro administrativo del Club Atlético Rosario Central. En la misma, no solo se desarrolla la actividad principal de atención a los socios (pago de cuotas, nuevas asociaciones y venta de abonos), sino que también tienen su lugar físico tanto la Comisión Directiva, como varios Secretariados y Áreas que conforman a la institución.\n\n" +

                        "Actualmente tienen su asiento en la Sede, la Comisión Directiva (Presidencia, Vicepresidencia, Secretaría General, Tesorería), Asesoría Legal, Gerencia Financiera, Fútbol, Contaduría, Socios, Recursos Humanos, Sistemas, Marketing, Recursos Humanos y Prensa. Dentro de las instalaciones hay también una sala de reuniones que suele ser el punto de encuentro de diferentes Secretariados y Sub comisiones; un centro de recepción y un servicio de seguridad para brindarle mayores comodidades a quienes concurren.\n\n" +

                        "La infraestructura presenta lugares confortables para recibir a los diferentes socios que llegan para realizar diferentes trámites, ya que se encuentra mantenida constantemente, y decorada por vitrinas con gran cantidad de trofeos obtenidos por las diferentes disciplinas del Club, así como también por cuadros y plaquetas que reflejan la historia grande de Rosario Central.\n\n" +

                        "Situado en pleno centro de nuestra ciudad de Rosario, este el lugar por el que pasan todas las personas que forman parte de la vida social de la institución.";
        predios9.setPrediosText(predios9Text);
        // This picture comes from sede_social, the only venue drawable here without the _x4
        // suffix. The same full-width target is still applied.
        predios9.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.sede_social), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Sede Social");
        prediosLinkedHashMap.put(headers.get(8), predios9);

        Predios predios10 = new Predios();
        String predios10Text =
                "Ubicación: Bv. Oroño 49 Bis\n" +
                        "Contacto: (0000) 555-0108 | contacto5@club.example \n\n" +

                        "Ubicada en pleno centro sobre Bv. Oroño 49 Bis, la Subede Pichincha es uno de los establecimientos de más reciente inauguración que posee Rosario Central. Este reúne y plasma valores culturales del Club, pero también ofrece un importante espacio para el desarrollo de disciplinas amateurs.\n\n" +

                        "Dentro de las instalaciones se destaca un reluciente gimnasio decorado completamente de azul y amarillo (equipado y con suelo carpeta), donde se desempeñan diferentes categorías del Vóley Canalla. Anexo al mismo se encuentran dos vestuarios completos para hombres y mujeres.\n\n" +

                        "También en la Subsede Pichincha se encuentra nada menos que la Biblioteca Osvaldo Bayer y hay un espacio libre decorado con imágenes vinculadas a la cultura del Club, que suele ser utilizado para diferentes eventos temáticos o la realización de talleres.\n\n" +

                        "Otro punto importante del lugar es el \"Comedor Central\", restaurant temático concesionado que está ambientado a la Historia, Cultura y Folclore de nuestra Institución. Inserto en el eje gastronómico de la ciudad, tiene capacidad para más de 100 cubiertos, una terraza con vista al Bv. Oroño, un entrepiso privado para albergar a 25 personas en eventos especiales. Es un lugar en el que la familia Canalla, puede disfrutar de la música e imágenes de la historia del Club.";
        predios10.setPrediosText(predios10Text);
        predios10.setPrediosPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(),
                R.drawable.subsede_pinchicha_x4), (int) MyApplication.getInstance().get("screenWidth"), false));
        headers.add("Subsede Pichincha");
        // After this last put, headers holds ten titles and the map holds the same ten keys in the
        // same order. This is the state the adapter receives in onCreateView.
        prediosLinkedHashMap.put(headers.get(9), predios10);

    }

    /**
     * Records a usage event every time the fragment resumes, including each return after a pause,
     * not only the first time it is shown.
     */
    @Override
    public void onResume() {
        // Fragment lifecycle overrides must call super. The androidx Fragment throws if onResume
        // returns without it.
        super.onResume();
        // Login state decides which identifier is sent: getUserR when logged in, getUserD
        // otherwise. The other two arguments are the same constants in both branches.
        if (Settings.isLoggedIn(context)) {
            // This Util is written with its full package because the Util imported at the top of
            // the file is a different class, from com.velvitix.settings.
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), "430");
        } else {
            // The not-logged-in branch sends the same constant arguments, with the identifier from
            // getUserD in place of getUserR.
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), "430");
        }

    }
}
