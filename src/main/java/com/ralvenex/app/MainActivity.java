package com.ralvenex.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @class Clase principal
 * 		  Actividad principal. Es el menu principal de la aplicacion.
 */
public class MainActivity extends Activity {
	Button calendario;
	Button clasificacion;
	Button estadisticas;
	Button contacto;
	// almacen que contiene los datos, al que puede acceder cualquier clase
	public AlmacenDatos almacen = new AlmacenDatosSQLite(this);
	// variable que indica si los datos se han descargado y almacenado ya
	public Boolean datos_cargados = false;
	// variable que indica que estadistica debemos de mostrar
	public static int dato_estadistico;
	// descarga en curso, cuyo dialogo se cierra si la actividad se destruye (por ejemplo al rotar el movil)
	DescargarDatos descarga;
	

	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzar la activity. Carga el layout y los botones.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		// permitNetwork lets network calls on the UI thread pass this thread policy. The download
		// itself runs in DescargarDatos.doInBackground.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
		
		calendario= (Button) findViewById(R.id.btn_calendario);
		calendario.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarCalendario(null);
			}
		});
		clasificacion= (Button) findViewById(R.id.btn_clasificacion);
		clasificacion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarClasificacion(null);
			}
		});
		estadisticas= (Button) findViewById(R.id.btn_estadisticas);
		estadisticas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarEstadisticas(null);
			}
		});
		contacto= (Button) findViewById(R.id.btn_contacto);
		contacto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarContacto(null);
			}
		});
				
		
		// salvamos en el telefono si es la primera vez que se ejecuta la app o no
		// indicando asi si debemos generar una alarma para comprobar cuando se juega
		SharedPreferences preferencias = getSharedPreferences("primeraVez", Context.MODE_PRIVATE);
		// A missing key reads as true, so a fresh install or cleared app data counts as a first
		// run.
		boolean primeraVez = preferencias.getBoolean("primeraVez", true);
		
		if (primeraVez) {
		  SharedPreferences.Editor editor = preferencias.edit();
		  editor.putBoolean("primeraVez",false);
		  // The flag is committed before the alarm is set, so the alarm is scheduled only on the
		  // first run of the install.
		  editor.commit();
		  
		  // en caso de ser la primera vez se genera la alarma que comprobara si el equipo juega en la proxima jornada
		  Intent i = new Intent(this, ComprobarProximoPartido.class);
		  // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one already
		  // exists.
		  PendingIntent intencionPendiente = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		  AlarmManager alarma = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		  // The first check fires 30 s after launch (30*1000 ms), then once a day. RTC_WAKEUP
		  // wakes the device for it.
		  alarma.setRepeating(
		      AlarmManager.RTC_WAKEUP,
		      System.currentTimeMillis()+30*1000,
		      AlarmManager.INTERVAL_DAY,
		      intencionPendiente);
		}		
	}
	
	
	/**
	 * @fn  onResume
	 *		Se ejecuta al volver/entrar en la activity. Se encarga de descargar y almacenar los datos si fuera necesario.
	 */
	@Override
	protected void onResume() {
		// datos_cargados becomes true as soon as the task starts, not when it ends, and false again
		// if the download fails, so the next resume tries again. Together with the saved state, a
		// successful download runs at most once per activity instance and its recreations.
		super.onResume();
		// comprobaremos si ya hemos cargado precargado los datos o no
		if(!datos_cargados){
			// no cargados por lo que los descargamos
			descarga = new DescargarDatos();
			descarga.execute();
			// al descargarse los datos datos, ya no volveremos a descargarlos al volver
			datos_cargados = true;
		}
		
		ImageView imagen = (ImageView) findViewById(R.id.logo);
		Animation animacion = AnimationUtils.loadAnimation(this, R.anim.animacion);
		imagen.startAnimation(animacion);
	}
	

	/**
	 * @fn  onSaveInstanceState
	 *		Se llama cuando el sistema necesita guardar el estado (por ejemplo al rotar el movil).
	 * @param[in] estadoGuardado
	 * 		      El Bundle que almacena la informacion.
	 */
	@Override
	protected void onSaveInstanceState(Bundle estadoGuardado) {
		super.onSaveInstanceState(estadoGuardado);
		// Saving the flag keeps a rotation from downloading again. onRestoreInstanceState reads it
		// back and gets false if the key is absent.
		estadoGuardado.putBoolean("datos_cargados", datos_cargados);
	}

	
	/**
	 * @fn  onRestoreInstanceState
	 *		Se llama cuando el sistema necesita resturar el estado (por ejemplo al volver a la app desde un intent).
	 * @param[in] estadoGuardado
	 * 		      El Bundle que almacena la informacion.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle estadoGuardado) {
		super.onRestoreInstanceState(estadoGuardado);
		datos_cargados = estadoGuardado.getBoolean("datos_cargados");
	}


	/**
	 * @fn  onDestroy
	 *		Se ejecuta al destruir la activity. Cierra el dialogo de una descarga en curso, que sigue y guarda los datos.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (descarga != null)
			descarga.progreso.dismiss();
	}
	

	/**
	 * @fn  lanzarCalendario
	 *		Lanza la actividad que muestra el calendario de partidos.
	 * @param[in] v
	 * 		      La view que se ha pulsado.
	 */
	public void lanzarCalendario(View v){
		Intent i = new Intent(this, Calendario.class);
		startActivity(i);
	}
	

	/**
	 * @fn  lanzarClasificacion
	 *		Lanza la actividad que muestra la clasificacion de la liga.
	 * @param[in] v
	 * 		      La view que se ha pulsado.
	 */
	public void lanzarClasificacion(View v){
		Intent i = new Intent(this, Clasificacion.class);
		startActivity(i);
	}

	
	/**
	 * @fn  lanzarEstadisticas
	 *		Lanza la actividad que muestra los submenus correspondientes a las estadisticas.
	 * @param[in] v
	 * 		      La view que se ha pulsado.
	 */
	public void lanzarEstadisticas(View v){
		Intent i = new Intent(this, Estadisticas.class);
		startActivity(i);
	}

	
	/**
	 * @fn  lanzarContacto
	 *		Lanza la actividad que muestra la informacion del club y de la app.
	 * @param[in] v
	 * 		      La view que se ha pulsado.
	 */
	public void lanzarContacto(View v){
		Intent i = new Intent(this, AcercaDe.class);
		startActivity(i);
	}

	
	
	
	
	
	
	
	/**
	 * @fn  busquedaDatos
	 *		Se conecta por medio de HTTP para descargar los datos correspondientes a las clasificaciones, calendario y estadisticas.
	 * @return
	 * 		      Array de Strings con los datos descargados.
	 */
	String[] busquedaDatos() throws Exception {
		String lineas[];
		//mandamos la peticion
		URL url = new URL("http://basket-data.example/puntuaciones/equipo_bionic.php");
		HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
		conexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1)");
		//obtenemos la respuesta
		try {
			if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Only the first line of the body is read, then split on "<br/>". For example,
				// "a<br/>b<br/>c" gives three entries. An empty body makes readLine return null and
				// the call throw.
				BufferedReader reader = new BufferedReader(
				new InputStreamReader(conexion.getInputStream()));
				//obtenemos todo el texto recibido y lo separamos en trozos con el split
				lineas = reader.readLine().split("<br/>");
				reader.close();
				} else {
				// A non-200 answer is logged and fails the download like any other error.
				Log.e("RalveNex", conexion.getResponseMessage());
				throw new Exception("HTTP " + conexion.getResponseCode());
			}
		} finally {
			// Also on the error paths; this closes the body's stream too.
			conexion.disconnect();
		}
		return lineas;
	}
	/**
	 * Clase que gestiona la descarga de datos de forma asincrona
	 */
	class DescargarDatos extends AsyncTask<Void, Void, String[]> {
		private ProgressDialog progreso;
		
		@Override
		protected void onPreExecute() {
			progreso = new ProgressDialog(MainActivity.this);
			progreso.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progreso.setMessage("Descargando datos...");
			progreso.setCancelable(false);
			progreso.show();
		}			
		
		@Override
		protected String[] doInBackground(Void... params) {
			String [] lineas = null;
			//Bloque try-catch para capturar un posible error debido al uso de la conexion
			try{
				// Any failure here cancels the task, so AsyncTask calls onCancelled instead of
				// onPostExecute and a null result never reaches the almacen.
				lineas = busquedaDatos();
			} catch (Exception e) {
				cancel(true);
				Log.e("RalveNex", e.getMessage(), e);
			}
			return lineas;
		}

		@Override
		protected void onPostExecute(String[] resultado) {
			// Dismissing first closes the dialog even if storing the data then fails.
			progreso.dismiss();
			
			// se almacenan los datos, borrando los anteriores
			almacen.guardarEstadisticas(resultado);
			almacen.guardarCalendario(resultado);
			almacen.guardarClasificacion(resultado);
			
			// The cargar calls run only after all three guardar calls, so they read the freshly
			// stored data.
			almacen.cargarEstadisticas();
			almacen.cargarCalendario();
			almacen.cargarClasificacion();
		}

		@Override
		protected void onCancelled() {
			// The spinner is not cancelable, so without this dismiss it would stay on screen after
			// a failed download.
			progreso.dismiss();
			// la descarga ha fallado: se volvera a intentar al volver a la actividad
			datos_cargados = false;
		}
	}
}
