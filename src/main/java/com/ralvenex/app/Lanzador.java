package com.ralvenex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class Clase Lanzador
 * 		  Se indica cuando debe de desaparecer la imagen de presentacion
 * 		  y se lanza la aplicacion.
 */
public class Lanzador extends Activity {
	//tiempo que durara la presentacion (en milisegundos)
	private long temporizador = 3000;
	//temporizador que lanza la aplicacion; se cancela al destruir la actividad
	private Timer disparador_tarea;
	
	
	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzarse el Lanzador.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lanzador);
		//tarea que se ejecutara una vez pasado el tiempo del temporizador
		TimerTask task = new TimerTask() {            
		    @Override
		    public void run() {
		    	// se lanza la aplicacion
		    	Intent i = new Intent().setClass(Lanzador.this, MainActivity.class);
		        startActivity(i);
		        //se destruye la actividad (para que al pulsar volver no vuelva a presentarse la imagen)
		        finish();
		    }
		};
		//programamos la tarea para que se ejecute una vez terminado el tiempo
		disparador_tarea = new Timer();
		// The task runs once, temporizador (3000 ms) later, on the Timer's own background thread
		// rather than the UI thread. Closing the splash before then cancels it.
		disparador_tarea.schedule(task, temporizador);
	}


	/**
	 * @fn  onDestroy
	 *		Se ejecuta al destruir el Lanzador. Cancela el temporizador y termina su hilo.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		disparador_tarea.cancel();
	}
}
