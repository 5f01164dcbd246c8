/*
 * Tests the daily next-match check. comprobar writes a two-match calendar into the database, runs
 * the service's handler directly and returns the notifications posted. A match tomorrow must give
 * one notice that opens the match detail at its index, and a match two days away must give none. A
 * boot broadcast must start the check service.
 */
package com.ralvenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComprobarProximoPartidoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Fecha como la da el servidor, a tantos dias de hoy. */
	private static String fecha(int dias) {
		// Calendar.add rolls over month and year ends, so any offset gives a valid date.
		Calendar dia = Calendar.getInstance();
		dia.add(Calendar.DAY_OF_YEAR, dias);
		// Calendar months count from 0, hence the +1. Day and month are not zero-padded. The
		// weekday word is always the same, whatever the real day.
		return "Jueves, " + dia.get(Calendar.DAY_OF_MONTH) + "/" + (dia.get(Calendar.MONTH) + 1) + "/" + dia.get(Calendar.YEAR);
	}

	private List<Notification> comprobar(int diasSegundoPartido) {
		// The array mirrors the downloaded lines: an empty player section closed by its marker,
		// then seven fields per match in Jornada's field order, then the calendar end marker. The
		// first match is a week in the past, so the match tested sits at index 1.
		new AlmacenDatosSQLite(app).guardarCalendario(new String[] { "", "Fin del listado de jugadores",
				fecha(-7), "18:00", "1", "Pabell&oacute;n Municipal", "BIONIC BASKET", "CB NORTE", "72-65",
				fecha(diasSegundoPartido), "20:30", "2", "Polideportivo Sur", "CB SUR", "BIONIC BASKET", "-",
				"Fin del calendario" });
		Intent alarma = new Intent(app, ComprobarProximoPartido.class);
		// Calling onHandleIntent directly runs the check on the test thread, so every notification
		// exists when it returns.
		Robolectric.buildService(ComprobarProximoPartido.class, alarma).create().get().onHandleIntent(alarma);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void unPartidoMananaPublicaElAviso() {
		List<Notification> avisos = comprobar(1);
		assertEquals(1, avisos.size());
		assertEquals("Club Ejemplo", shadowOf(avisos.get(0)).getContentTitle());
		// The text is built from the second match's time and venue.
		assertEquals("A las 20:30 en Polideportivo Sur", shadowOf(avisos.get(0)).getContentText());
		Intent abre = shadowOf(avisos.get(0).contentIntent).getSavedIntent();
		assertEquals(NotificacionPartido.class.getName(), abre.getComponent().getClassName());
		// The index is the position of tomorrow's match in the calendar: the past match is 0,
		// tomorrow's is 1.
		assertEquals(1, abre.getIntExtra("indice", -1));
	}

	@Test
	public void sinPartidoMananaNoHayAviso() {
		// A match two days ahead is outside the one-day window, so no notice is expected.
		assertTrue(comprobar(2).isEmpty());
	}

	@Test
	public void alReiniciarSeLanzaLaComprobacion() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast to its receiver, which is expected to
		// start the check service.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ComprobarProximoPartido.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
