package com.ralvenex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * @class Clase Estadisticas
 * 		  Menu de estadisticas. Permite elegir que estadistica se muestra en el listado.
 */
public class Estadisticas extends Activity  {
	Button anotadores_totales;
	Button anotadores_medias;
	Button faltas_personales_totales;
	Button faltas_personales_medias;
	Button partidos_jugados;
	
	
	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzar la activity. Inicia los botones en el layout y captura las pulsaciones.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estadisticas);
		
		// Each button stores its code in the static MainActivity.dato_estadistico before opening
		// the list: 1 anotadores totales, 2 anotadores medias, 3 faltas totales, 4 faltas medias,
		// 5 partidos jugados.
		anotadores_totales= (Button) findViewById(R.id.btn_anotadores_totales);
		anotadores_totales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// en MainActivity se guarda un flag que nos indicara
				// que estadistica deberemos de ver en el listado
				MainActivity.dato_estadistico = AdaptadorEstadisticas.PUNTOS;
				// Passing null works because lanzarEstadistica never reads its View.
				lanzarEstadistica(null);
			}
		});		
		anotadores_medias= (Button) findViewById(R.id.btn_anotadores_medias);
		anotadores_medias.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// en MainActivity se guarda un flag que nos indicara
				// que estadistica deberemos de ver en el listado
				MainActivity.dato_estadistico = AdaptadorEstadisticas.MEDIA_PUNTOS;
				lanzarEstadistica(null);
			}
		});
		faltas_personales_totales= (Button) findViewById(R.id.btn_faltas_personales_totales);
		faltas_personales_totales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// en MainActivity se guarda un flag que nos indicara
				// que estadistica deberemos de ver en el listado
				MainActivity.dato_estadistico = AdaptadorEstadisticas.FALTAS;
				lanzarEstadistica(null);
			}
		});
		faltas_personales_medias= (Button) findViewById(R.id.btn_faltas_personales_medias);
		faltas_personales_medias.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// en MainActivity se guarda un flag que nos indicara
				// que estadistica deberemos de ver en el listado
				MainActivity.dato_estadistico = AdaptadorEstadisticas.MEDIA_FALTAS;
				lanzarEstadistica(null);
			}
		});
		partidos_jugados= (Button) findViewById(R.id.btn_partidos_jugados);
		partidos_jugados.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// en MainActivity se guarda un flag que nos indicara
				// que estadistica deberemos de ver en el listado
				MainActivity.dato_estadistico = AdaptadorEstadisticas.JUGADOS;
				lanzarEstadistica(null);
			}
		});		
	}
	
	
	/**
	 * @fn  lanzarEstadistica
	 *		Lanza la actividad que carga el listado propio de cada estadistica.
	 * @param[in] v
	 * 		      La view que se ha pulsado.
	 */
	public void lanzarEstadistica(View v){
		// No extras are added, so the choice travels only through the static flag set just before
		// this call, and the flag keeps its last value afterwards.
		Intent i = new Intent(this, ListaEstadistica.class);
		startActivity(i);
	}	
}
