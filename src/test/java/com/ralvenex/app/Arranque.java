/*
 * Starts the app the way a device would and prints what it ends up showing. main runs the single
 * test through JUnit. The test opens the manifest's launcher, waits for it to start the next
 * activity, and opens that activity too. It then waits for the progress dialog to close and prints
 * the menu buttons and whatever the static AlmacenDatos lists hold. siguienteActividad is shared
 * with MainActivityTest.
 */
package com.ralvenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, from the launcher named in the manifest, as a device
 * would, and prints what the main screen shows. Run with: mvn -q test-compile exec:java
 * (the data server is reached through -Dhttp.proxyHost and -Dhttp.proxyPort; see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	public static void main(String[] args) {
		// This is set before JUnit loads the Robolectric runner, so the runner sees it while
		// building its Android runtime.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result resultado = JUnitCore.runClasses(Arranque.class);
		// Outside a test runner nothing else reports failures, so each failure's stack trace is
		// printed here.
		resultado.getFailures().forEach(fallo -> System.out.println(fallo.getTrace()));
		// Robolectric leaves non-daemon threads behind.
		System.exit(resultado.wasSuccessful() ? 0 : 1);
	}

	private static Activity abrir(Intent intencion) throws Exception {
		// The intent must name a component: an implicit intent, or null after a timeout in
		// siguienteActividad, makes getComponent() or its result throw NullPointerException.
		Class<? extends Activity> clase = Class.forName(intencion.getComponent().getClassName()).asSubclass(Activity.class);
		// Passing the intent lets the activity read its extras; setup() runs it through create,
		// start, resume and visible.
		return Robolectric.buildActivity(clase, intencion).setup().get();
	}

	/** Espera, 10 s como mucho, a que la actividad abra otra (el Lanzador lo hace desde su Timer). */
	static Intent siguienteActividad(Activity actividad) throws InterruptedException {
		Intent siguiente = null;
		// This polls every 100 ms, at most 100 times. getNextStartedActivity removes the intent it
		// returns, so a later call sees the next one. The result is null if nothing was started in
		// time.
		for (int i = 0; i < 100 && siguiente == null; i++) {
			// The sleep is real time because the launcher's Timer runs on its own thread and not
			// on the main looper.
			Thread.sleep(100);
			siguiente = shadowOf(actividad).getNextStartedActivity();
		}
		return siguiente;
	}

	@Test
	public void arrancar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry for this package.
		Activity lanzador = abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("Inicio: " + lanzador.getClass().getSimpleName() + " (presentacion)");
		Activity menu = abrir(siguienteActividad(lanzador));
		System.out.println("Abierta: " + menu.getClass().getSimpleName() + (lanzador.isFinishing() ? "; la presentacion ha terminado" : ""));

		// La descarga corre en su hilo; se espera a que se cierre el dialogo de progreso.
		Dialog progreso = ShadowDialog.getLatestDialog();
		// This waits at most 300 × 100 ms = 30 s. Each pass idles the main looper so results
		// posted from the download thread can run. If no dialog was ever shown, the loop is
		// skipped.
		for (int i = 0; i < 300 && progreso != null && progreso.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int[] botones = { R.id.btn_calendario, R.id.btn_clasificacion, R.id.btn_estadisticas, R.id.btn_contacto };
		System.out.println("Menu principal (" + menu.getTitle() + "):");
		for (int boton : botones)
			System.out.println("  [" + ((Button) menu.findViewById(boton)).getText() + "]");
		// The static lists are printed as they stand, so a failed download shows up as zero
		// counts.
		System.out.println("Datos cargados: " + AlmacenDatos.datos.size() + " jugadores, "
				+ AlmacenDatos.jornadas.size() + " partidos, " + AlmacenDatos.posiciones.size() + " equipos");
		for (Jugador jugador : AlmacenDatos.datos)
			System.out.println("  " + jugador.getNombre() + ": " + jugador.getPuntos() + " puntos en " + jugador.getJugados() + " partidos");
		for (Jornada jornada : AlmacenDatos.jornadas)
			System.out.println("  " + jornada.getFecha() + " " + jornada.getHora() + ", " + jornada.getLocal() + " - " + jornada.getVisitante() + " " + jornada.getResultado());
		for (Posicion posicion : AlmacenDatos.posiciones)
			System.out.println("  " + posicion.getPosicion() + ". " + posicion.getNombre() + ", " + posicion.getPuntos() + " puntos");
	}
}
