package com.ralvenex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * @class Clase NotificacionPartido
 * 		  Notificacion emergente del proximo partido.
 */
public class NotificacionPartido extends Activity {
	TextView txt_fecha;
	TextView txt_hora;
	TextView txt_pabellon;
	TextView txt_local;
	TextView txt_visitante;
	TextView txt_resultado;
	TextView txt_posicion;
	TextView txt_ganados;
	TextView txt_perdidos;
	TextView txt_a_favor;
	TextView txt_en_contra;
	
	public AlmacenDatos almacen = new AlmacenDatosSQLite(this);
	
	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzar la activity. Recoge y muestra los datos del partido.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notificacion_partido);
		Intent intent = getIntent();
		// getInt returns 0 when "indice" is absent, so a missing extra shows the first jornada.
		Bundle extras = intent.getExtras();
		// indice must be a valid position in the stored calendar. It and the standings are loaded
		// here, as they may not be when a notification opens this screen.
		int indice = extras.getInt("indice");
		almacen.cargarCalendario();
		almacen.cargarClasificacion();

		txt_fecha = (TextView) findViewById(R.id.fecha);
		txt_fecha.setText(AlmacenDatos.jornadas.get(indice).getFecha());
		txt_hora = (TextView) findViewById(R.id.hora);
		txt_hora.setText(AlmacenDatos.jornadas.get(indice).getHora());
		txt_pabellon = (TextView) findViewById(R.id.pabellon);
		txt_pabellon.setText(AlmacenDatos.jornadas.get(indice).getPabellon());
		txt_local = (TextView) findViewById(R.id.local);
		txt_local.setText(AlmacenDatos.jornadas.get(indice).getLocal());
		txt_visitante = (TextView) findViewById(R.id.visitante);
		txt_visitante.setText(AlmacenDatos.jornadas.get(indice).getVisitante());
		txt_resultado = (TextView) findViewById(R.id.resultado);
		txt_resultado.setText(AlmacenDatos.jornadas.get(indice).getResultado());
		
		// The local name must equal "BIONIC BASKET" exactly, case included. Otherwise the local
		// team is taken as the rival.
		String rival;
		//obtenemos a quien nos enfrentamos, ya sea de local o visitante
		if(AlmacenDatos.jornadas.get(indice).getLocal().equals("BIONIC BASKET")){
			rival = AlmacenDatos.jornadas.get(indice).getVisitante();
		}else{
			rival = AlmacenDatos.jornadas.get(indice).getLocal();
		}
		// The loop ends at the end of AlmacenDatos.posiciones. A rival that is not listed there with
		// exactly the same name, or no stored standings, leaves its standing blank.
		boolean encontrado=false;
		int i = 0;
		//buscamos dicho equipo en la clasificacion
		while(!encontrado && i < AlmacenDatos.posiciones.size()){
			if(AlmacenDatos.posiciones.get(i).getNombre().equals(rival)){
				txt_posicion = (TextView) findViewById(R.id.posicion);
				// Position 3 shows as "3ª posición".
				txt_posicion.setText(AlmacenDatos.posiciones.get(i).getPosicion()+"ª posición");
				txt_ganados = (TextView) findViewById(R.id.ganados);
				// Exactly 1 takes the singular wording; 0 and 2 or more take the plural, e.g. "0
				// partidos ganados".
				if(AlmacenDatos.posiciones.get(i).getGanados()==1){
					txt_ganados.setText(AlmacenDatos.posiciones.get(i).getGanados()+" partido ganado");
				}else{
					txt_ganados.setText(AlmacenDatos.posiciones.get(i).getGanados()+" partidos ganados");
				}
				txt_perdidos = (TextView) findViewById(R.id.perdidos);	
				if(AlmacenDatos.posiciones.get(i).getPerdidos()==1){
					txt_perdidos.setText(AlmacenDatos.posiciones.get(i).getPerdidos()+" partido perdido");
				}else{
					txt_perdidos.setText(AlmacenDatos.posiciones.get(i).getPerdidos()+" partidos perdidos");
				}
				txt_a_favor = (TextView) findViewById(R.id.a_favor);
				txt_a_favor.setText(AlmacenDatos.posiciones.get(i).getA_favor()+" puntos a favor");
				txt_en_contra = (TextView) findViewById(R.id.en_contra);				
				txt_en_contra.setText(AlmacenDatos.posiciones.get(i).getEn_contra()+" puntos en contra");
				// Setting the flag ends the loop, though i still increments once more before the
				// test.
				encontrado = true;
			}
			i++;
		}
	}
}
