/*
 * Runs on an IntentService worker thread, reloads all stored data and posts a notification when a
 * fixture falls on tomorrow's date. It walks AlmacenDatos.jornadas in stored order and stops after
 * the first fixture later than now, so it relies on fixtures being stored chronologically. Tapping
 * the notification opens NotificacionPartido with that fixture's index.
 */
package com.ralvenex.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ComprobarProximoPartido extends IntentService {
	final private static int ID_NOTIFICACION_CREAR = 1;
	
	private NotificationManager nm;
	
	public AlmacenDatos almacen = new AlmacenDatosSQLite(this);

	public ComprobarProximoPartido() {
		super("ComprobarProximoPartido");
	}

	@Override
	protected synchronized void onHandleIntent(Intent intent) {
		Calendar fecha_actual = GregorianCalendar.getInstance();
		Calendar fecha_partido = new GregorianCalendar();
		boolean fecha_superada = false;
		
		// Fecha de mañana, para detectar partidos al día siguiente aunque cambie el año.
		Calendar fecha_manana = (Calendar) fecha_actual.clone();
		fecha_manana.add(Calendar.DAY_OF_YEAR, 1);
		
		// Reloading refreshes the shared vectors from the database, since the service may run when
		// no screen has filled them.
		almacen.cargarEstadisticas();
		almacen.cargarCalendario();
		almacen.cargarClasificacion();
		
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		for (int i=0; i<AlmacenDatos.jornadas.size() && !fecha_superada; i++) {			
			String f = AlmacenDatos.jornadas.get(i).getFecha();
			// The date text after ", " is split on "/" into day, month and year; text lacking
			// either separator throws. Month drops by one because Calendar months start at 0.
			String[] dia_mes_anyo = f.split(", ");
			dia_mes_anyo = dia_mes_anyo[1].split("/");
			int dia_partido = Integer.parseInt(dia_mes_anyo[0]);
			int mes_partido = Integer.parseInt(dia_mes_anyo[1]) - 1;
			int anyo_partido = Integer.parseInt(dia_mes_anyo[2]);
			
			// set keeps the time of day from creation, which is now, so a fixture dated today is
			// not after fecha_actual but one dated tomorrow is.
			fecha_partido.set(anyo_partido, mes_partido, dia_partido);			
			
			if (fecha_partido.get(Calendar.YEAR) == fecha_manana.get(Calendar.YEAR)
					&& fecha_partido.get(Calendar.DAY_OF_YEAR) == fecha_manana.get(Calendar.DAY_OF_YEAR)) {
				String hora = AlmacenDatos.jornadas.get(i).getHora();
				String pabellon = AlmacenDatos.jornadas.get(i).getPabellon();
				
				Notification notificacion = new Notification(R.drawable.ic_launcher, "¡Mañana hay partido del Club Ejemplo!", System.currentTimeMillis());
				
				Intent intencion = new Intent(this, NotificacionPartido.class);
				intencion.putExtra("indice", i);
				intencion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent intencionPendiente = PendingIntent.getActivity(getApplicationContext(), 0, intencion, PendingIntent.FLAG_UPDATE_CURRENT);
				
				notificacion.setLatestEventInfo(this, "Club Ejemplo", "A las " + hora + " en " + pabellon, intencionPendiente);
				notificacion.defaults |= Notification.DEFAULT_ALL;
				notificacion.flags |= Notification.FLAG_AUTO_CANCEL;
				
				nm.notify(ID_NOTIFICACION_CREAR, notificacion);
			}		
			// Tomorrow's fixture is after now, so the loop ends right after notifying it and later
			// fixtures are never parsed.
			if (fecha_partido.after(fecha_actual))
				fecha_superada = true;
		}
	}
}
