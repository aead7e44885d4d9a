/*
 * Builds a static guide to club membership procedures, shown as an expandable list. onCreateView
 * inflates the fragment layout and a separate list header, then scales two flag images to a fifth
 * of the screen width. It calls prepareData to fill two parallel structures: headers holds the
 * titles in display order, and tramites maps each title to its body text. Both collections go to
 * TramitesAdapter only after they are filled, so prepareData must run before the adapter is built.
 * The header view is attached before the adapter is set.
 */
package com.velvitix.fragments.socios;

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
import com.velvitix.adapters.TramitesAdapter;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TramitesFragment extends Fragment {
	/**
	 * Maps each title to its body text. LinkedHashMap iterates in insertion order, which here
	 * matches the order of headers. A put with an existing title replaces its text, so calling
	 * prepareData again overwrites entries instead of duplicating them.
	 */
	private LinkedHashMap<String, String> tramites = new LinkedHashMap<String, String>();
	/**
	 * Titles in display order; their positions 0 to 8 are also the keys used to fill tramites.
	 */
	private ArrayList<String> headers = new ArrayList<String>();
	/**
	 * Android re-creates fragments by reflection after process death or configuration change,
	 * which needs this public no-argument constructor; any setup belongs in onCreateView, not
	 * here.
	 */
	public TramitesFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself; passing true would attach it twice.
		View view = inflater.inflate(R.layout.fragment_tramites, container,
				false);
		// Inflated without a parent because it becomes the list's header row rather than a child
		// of the container, so its root layout parameters are resolved when the list adds it.
		View header = inflater.inflate(R.layout.header_tramites, null);

		// flag_down is looked up in the fragment layout, while flag_up below lives in the header
		// layout; searching the wrong view would return null.
		ImageView flagDown = view.findViewById(R.id.flag_down);
			// Decodes the full-size x4 drawable first; Util.scaleDown then produces the displayed
			// bitmap from it.
			Bitmap unscaledBitmapFlagDown = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_down_x4);
			//reescalo la imagen x4 a un quinto del ancho de pantalla
			Bitmap bitmapFlagDown = Util.scaleDown(unscaledBitmapFlagDown, ((int)MyApplication.getInstance().get("screenWidth")/5), false);
			flagDown.setImageBitmap(bitmapFlagDown);

		// Looked up on header, not on view, because the header is not yet part of the fragment's
		// view tree.
		ImageView flagUp = header.findViewById(R.id.flag_up);
			Bitmap unscaledBitmapFlagUp = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_up_x4);
			// Uses the same target width as the lower flag: screenWidth from MyApplication is cast
			// to int and divided by 5 with integer division, e.g. 1080 px gives 216 px and 1082 px
			// also gives 216 px.
			Bitmap bitmapFlagUp = Util.scaleDown(unscaledBitmapFlagUp, ((int)MyApplication.getInstance().get("screenWidth")/5), false);
			flagUp.setImageBitmap(bitmapFlagUp);

		TextView headerName = header.findViewById(R.id.header_name_new);
		// The section title is fixed text set directly rather than read from a resource.
		headerName.setText("GUÍA DE TRÁMITES");

		// prepareData clears headers first: its get(0)…get(8) lookups assume the first title
		// lands at position 0.
		prepareData();
		
		// The ExpandableListView comes from the fragment layout; the header inflated above is
		// added to it below.
		ExpandableListView expLV = view.findViewById(R.id.tramites);
		// The adapter receives both collections already filled, with headers giving the group
		// order and tramites the text for each title.
		TramitesAdapter expListAdapter = new TramitesAdapter(view.getContext(), tramites, headers);
		// Early Android versions only accepted addHeaderView before setAdapter, so this order
		// keeps the header working across versions.
		expLV.addHeaderView(header);
		expLV.setAdapter(expListAdapter);
		return view;
	}

    /**
     * Each title is appended and then read back with headers.get(i) to serve as the map key, so i
     * must equal the number of titles added before it. For example, the third add makes the size
     * 3, so its key is get(2). Inserting a new title in the middle means renumbering every later
     * get call.
     */
    private void prepareData(){
    	// tramites is not cleared: every run uses the same nine title strings as keys, so its
    	// entries are simply replaced.
    	headers.clear();
    	headers.add("INCORPORACIÓN AL DÉBITO AUTOMÁTICO");
		// Body texts use "\n" for line breaks and "\n\n" between paragraphs. Prices and contact
		// details are plain literal text, so changing them means editing these strings.
		tramites.put(headers.get(0), "Este trámite consiste en realizar un alta al débito automático para abonar la cuota social con tarjeta de crédito o tarjeta de débito. \nRequisitos:\n" +
				"Completar el formulario  con datos personales, firmarlo y luego podrán optar:\n" +
				"- enviar un mail a info@club.example, escaneando el formulario firmado, con foto en archivo adjunto. \n" +
				"- acercarlo personalmente a cualquiera de las sedes (Sede Mitre, Cruce Alberdi, Pichincha, Tienda Estadio, Tienda Baigorria, Tienda zona sur). \n" +
				"El socio que se adhiera al débito automático deberá permanecer como mínimo 6 meses con este medio de pago, excepto razones de fuerza mayor debidamente acreditadas ante el club." );
        // Index 1. The text lists membership categories, each with its fee and an upfront cost
        // that depends on whether the member uses automatic debit.
        headers.add("NUEVOS SOCIOS");
		// The concatenation uses only literals, so the compiler joins it into one constant string
		// and no work happens at run time.
		tramites.put(headers.get(1), "Requisitos generales de asociación para todas las categorías de socios:\n" +
				"- DNI\n" +
				"- Abonar Cuotas anticipadas\n" +
				"- Foto carnet (excepto presentación personal)\n" +
				"- Abonar Costo de carnet ($200)\n\n" +
				"Categorías de socios, servicios, valores de cuotas, costos de asociación:\n\n" +
				"Socio activo pleno (adultos mayores de 18 años)\n" +
				"VALOR CUOTA: $330\n\n" +
				"SERVICIOS:\na) acceder al estadio (acorde a lo expuesto en el estatuto).\nb) utilizar las distintas instalaciones del Club, en actividades acordes a sus finalidades respectivas.\n" +
				"c) practicar actividades sociales, culturales y deportivas, abonando la cuota que establezca el Secretariado de cada actividad, y apruebe la Comisión Directiva.\n\n" +
				"COSTOS DE ASOCIACIÓN\n" +
				"● Con débito automático + abono a pileta: 3 cuotas anticipadas y carnet\n" +
				"● Con débito automático sin abono a pileta: 5 cuotas anticipadas y carnet \n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas y carnet \n\n" +
				"Socio activo pleno cadete (entre 12 y 18 años):\n" +
				"Valor cuota: $ 270\n\n" +
				"COSTOS DE ASOCIACIÓN \n " +
				"● Con débito automático + abono a pileta: 3 cuotas anticipadas y carnet \n" +
				"● Con débito automático sin abono a pileta: 5 cuotas anticipadas y carnet\n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas y carnet  \n\n" +
				"Socio activo pleno infantil y socio activo pleno menor (entre 0 y 12 años):\n" +
				"VALOR CUOTA: $190 (abona a partir de los cuatro años) y carnet $200. \n\n" +
				"COSTOS DE ASOCIACIÓN POR MENOR SIN PADRES ASOCIADOS\n " +
				"● Con débito automático + abono a pileta: 3 cuotas anticipadas y carnet\n " +
				"● Con débito automático sin abono a pileta: 5 cuotas anticipadas y carnet \n " +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas y carnet  \n" +
				"COSTO DE ASOCIACIÓN DEL MENOR CON PADRES ASOCIADOS\n" +
				"Si los padres del socio menor o infantil son socios o se asocian al club, el menor pagará únicamente:\n" +
				"-cuota de inscripción ($190)\n" +
				"- costo de carnet ($200) \n\n" +
				"Todo menor de 4 años que se asocie, sean o no socios los padres, pagarán los gastos de inscripción (cuota más costo carnet). A partir de los cuatro años los menores que no conformen grupo familiar abonarán la cuota societaria correspondiente a dicha categoría. Los menores hasta los doce años en grupo familiar no abonan cuota societaria. \n" +
				"En los supuestos de los menores que quieran asociarse a las categorías SOCIO ACTIVO PLENO infantil Y SOCIO ACTIVO PLENO menor, al momento de solicitar el ingreso se deberá acompañar la conformidad dada por escrito por quien ejerza sobre ellos la responsabilidad parental. \n\n" +
				"Socio activo de filial:\n" +
				"Aquellas personas que posean su residencia habitual en localidades fuera de los límites de la ciudad de Rosario.\n" +
				"VALOR CUOTA: $165\n\n" +
				"COSTOS DE ASOCIACIÓN\n" +
				"● Con débito automático + abono a pileta: 3 cuotas anticipadas y carnet \n" +
				"● Con débito automático sin abono a pileta: 5 cuotas anticipadas y carnet \n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas y carnet  \n" +
				"El socio filial no conforma grupo familiar.\n\n" +
				"Socio activo institucional: \n" +
				"Tendrán derecho a utilizar las distintas instalaciones del Club y a practicar actividades sociales, culturales y deportivas, abonando la cuota que establezca el Secretariado de cada actividad.\n\n" +
				"Socio adherente:\n" +
				"Tendrán derecho a participar de promociones, descuentos, eventos o actividades que expresamente autorice la Comisión Directiva.\n" +
				"Tendrán prioridad, respecto a los no socios y a los socios dados de baja para incorporarse a la categoría de Socios Activos Plenos Institucionales, conforme los cupos provisorios y periódicos que establezca la Comisión Directiva. \n\n" +
				"Socio internacional:\n" +
				"Aquellas personas que posean su domicilio fuera de los límites de la República Argentina.\n" +
				"Poseen mismos derechos y obligaciones que los Socios Activos Plenos. \n\n" +
				"Socio protector: \n" +
				"Socios que queriendo beneficiar a la institución, abonaren voluntariamente una cuota equivalente al doble o el triple de la que corresponda de acuerdo a su categoría societaria.");
        // Index 2. Covers re-joining after removal from the member roll; the fine of four fees is
        // waived with automatic debit.
        headers.add("REASOCIACIÓN");
		tramites.put(headers.get(2), "El trámite se realiza cuando el socio dejó de pagar la cuota por más de cuatro meses y se le dio de baja en el padrón de asociados, perdiendo su antigüedad de socio. \n\n" +
				"Requisitos generales para todas las categorías:\n" +
				"- DNI\n" +
				"- Abonar Cuotas anticipadas \n" +
				"- Foto carnet (excepto presentación personal)\n" +
				"- Abonar Costo de carnet ($200)\n" +
				"- Abonar multa por el valor de cuatro cuotas acorde a la categoría correspondiente (Art. 30 y 31 Estatuto) (excepto si se adhiere al débito automático, por la amnistía vigente con débito automático)." +
				"\n\nRequisitos y costos de re-asociación para cada categoría: \n\n" +
				"Socio activo pleno: \n" +
				"● Con débito automático más abono a pileta: 5 cuotas anticipadas, multa y carnet\n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas, multa y carnet\n\n" +
				"Socio activo pleno cadete: \n" +
				"● Con débito automático más abono a pileta: 5 cuotas anticipadas, multa y carnet\n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas, multa y carnet \n\n" +
				"Socio activo pleno menores y socio activo pleno infantiles: \n" +
				"● Con débito automático más abono a pileta: 5 cuotas anticipadas, multa y carnet\n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas, multa y carnet \n" +
				"Socio activo de filial:\n " +
				"● Con débito automático más abono a pileta: 5 cuotas anticipadas, multa y carnet\n" +
				"● Sin débito automático con o sin abono a pileta: 7 cuotas anticipadas, multa y carnet \n" +
				"El socio filial no conforma grupo familiar");
		// Index 3. Combines two sub-procedures, card linking and reprint, in one entry, separated
		// by a blank line.
		headers.add("CARNET");
		tramites.put(headers.get(3), "Vinculación de carnet:\n" +
				"Cuando la credencial de socio no está vinculada al sistema de molinetes y celulares de control de acceso a los predios, el socio debe presentarse en la sede para realizar su activación. Este trámite se realiza actualmente en la sede de calle Mitre en Planta baja.\n\n" +
				"Re-impresión de carnet por robo o extravío:\n" +
				"Requisitos:\n" +
				"-denuncia correspondiente.\n" +
				"-Abonar costo del nuevo carnet ($200).");
		// Index 4. This entry has the shortest body, a single sentence.
		headers.add("VENTA DE ABONOS DE PLATEA CAMPEONATO");
		tramites.put(headers.get(4), "Este trámite consiste en la venta del abono a platea para el campeonato de AFA.");
		// Index 5.
		headers.add("RENUNCIA DEL SOCIO");
		tramites.put(headers.get(5), "El trámite de la renuncia, es un trámite personal que evita quedar en mora con el club, al momento de solicitar su Reasociación.\n" +
				"Requisitos:\n" +
				"-entregar el carnet.\n" +
				"-tener la cuota al día.\n" +
				"En caso de ser menores de edad, los padres pueden realizar el trámite.");
		// Index 6. The body notes that this procedure depends on the new statute being approved.
		headers.add("LICENCIA DEL SOCIO");
		tramites.put(headers.get(6), "Consiste en el pedido del socio que se encuentre imposibilitado de abonar la cuota social, de obtener una licencia de entre 6 meses a dos años, sin obligación de pagar su cuota social, preservando su antigüedad societaria que existía antes del pedido de licencia. \n" +
				"Requisitos:\n" +
				"-Tener la cuota al día.\n" +
				"Aclaración: Este trámite se podrá realizar después de la aprobación definitiva del nuevo estatuto.");
		// Index 7.
		headers.add("ACTUALIZACIÓN DE DATOS");
		tramites.put(headers.get(7), "Este trámite consiste en la actualización de datos de los socios. Actualmente sólo puede realizarse en la sede de calle Mitre. Próximamente se lanzará un reempadronamiento general obligatorio.");
		// Index 8, the last title, so headers holds nine entries once prepareData returns.
		headers.add("GRUPOS FAMILIARES");
		// Holds three sub-procedures in one body, each introduced by its own heading line.
		tramites.put(headers.get(8), "Conformación de grupo familiar:\n" +
				"Este trámite consiste en la incorporación de los hijos o menores a cargo, en el grupo familiar. \n" +
				"Requisitos para padres:\n" +
				"- Copia partida de nacimiento / dni de los hijos o menores de 12 años a cargo. \n" +
				"- Copia de Sentencia judicial (responsables parentales). Es requisito que alguno de los padres o responsables parentales sea socio. Los socios filiales no conforman grupos familiares. Los socios mayores de cuatro años ya abonan la cuota como adultos filiales.\n\n" +
				"Desvinculación de grupos familiares: Este trámite se efectúa cuando los padres o responsables parentales son dados de baja o renuncian como socios y queda el menor como único asociado o bien en caso que el menor quede a cargo de uno de los padres o responsables parentales no asociado. A partir de este momento la cuota del menor que era sin costo hasta los 12 años tendrá el costo de un socio menor o infantil de acuerdo a la edad. \n\n" +
				"Activación de títulos patrimoniales: Es para aquellos socios que adquirieron el título patrimonial y desean activarse como socios patrimoniales.");
	}

}
