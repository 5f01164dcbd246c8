/*
 * Tests the splash, the menu buttons, the one-time daily alarm and the download. Before each test
 * the static AlmacenDatos lists are cleared so counts reflect only that test, and AsyncTask
 * background work is held in a paused executor. descargar then fixes the order: open the menu, run
 * the queued work, deliver its results on the main looper. HTTP requests go through the proxy
 * properties to a local server, and these are cleared after every test.
 */
package com.ralvenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubs.ServidorDatos;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Queued tasks run only when runAll is called, so a test can act while a download is pending.
	 */
	private final PausedExecutorService descargas = new PausedExecutorService();
	private HttpServer servidor;

	@Before
	public void vaciarDatos() {
		AlmacenDatos.datos.clear();
		AlmacenDatos.jornadas.clear();
		AlmacenDatos.posiciones.clear();
		// From here on every AsyncTask background step waits in descargas instead of running on
		// its own.
		ShadowPausedAsyncTask.overrideExecutor(descargas);
	}

	@After
	public void pararServidor() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// stop(0) closes the server at once, freeing its port for the next test.
		if (servidor != null) servidor.stop(0);
	}

	@Test
	public void laPresentacionAbreElMenuYTermina() throws Exception {
		Lanzador lanzador = Robolectric.buildActivity(Lanzador.class).setup().get();
		Intent siguiente = Arranque.siguienteActividad(lanzador);
		assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(lanzador.isFinishing());
	}

	@Test
	public void cadaBotonDelMenuAbreSuPantalla() {
		// Sin hacerla visible: al dibujarse, Robolectric termina la animacion en el acto.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		assertNotNull(menu.findViewById(R.id.logo).getAnimation());
		int[] botones = { R.id.btn_calendario, R.id.btn_clasificacion, R.id.btn_estadisticas, R.id.btn_contacto };
		Class<?>[] pantallas = { Calendario.class, Clasificacion.class, Estadisticas.class, AcercaDe.class };
		// The button and screen arrays are parallel. Since getNextStartedActivity removes what it
		// returns, each pass checks only the intent of its own click.
		for (int i = 0; i < botones.length; i++) {
			menu.findViewById(botones[i]).performClick();
			assertEquals(pantallas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		AcercaDe acercaDe = Robolectric.buildActivity(AcercaDe.class).setup().get();
		// The first child of the content view is read as a TextView; any other view type throws
		// ClassCastException.
		String informacion = ((TextView) ((ViewGroup) acercaDe.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(informacion.contains("Club Ejemplo") && informacion.contains("Versión"));
	}

	@Test
	public void soloLaPrimeraEjecucionProgramaLaAlarmaDiaria() {
		Robolectric.buildActivity(MainActivity.class).setup();
		AlarmManager alarmas = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The first launch must leave a repeating alarm with a one-day interval whose
		// PendingIntent starts the check service.
		ShadowAlarmManager.ScheduledAlarm alarma = shadowOf(alarmas).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarma.getIntervalMs());
		assertEquals(ComprobarProximoPartido.class.getName(),
				shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf(alarma.operation).isServiceIntent());
		// With that alarm cancelled, the empty list below proves the second launch scheduled
		// nothing new. Without the cancel, the first alarm would still be listed.
		alarmas.cancel(alarma.operation);

		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(shadowOf(alarmas).getScheduledAlarms().isEmpty());
	}

	private void descargar() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// runAll must come before idle: idling first would find no finished result to deliver, and
		// the dialog would stay open.
		descargas.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long filas(String tabla) {
		SQLiteDatabase db = new AlmacenDatosSQLite(app).getReadableDatabase();
		// A new helper is opened and closed for each count, so no handle stays open between
		// checks.
		long n = DatabaseUtils.queryNumEntries(db, tabla);
		db.close();
		return n;
	}

	@Test
	public void laDescargaGuardaYActualizaLosDatos() throws Exception {
		Path datos = Files.createTempFile("datos", ".txt");
		// A temporary copy lets the test rewrite the data without touching the shared file;
		// ServidorDatos reads it again on each request.
		Files.copy(Paths.get("stubs/datos.txt"), datos, StandardCopyOption.REPLACE_EXISTING);
		// Port 0 takes a free port, read back for the proxy setting.
		servidor = ServidorDatos.iniciar(0, datos);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(servidor.getAddress().getPort()));

		descargar();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, AlmacenDatos.datos.size());
		Jugador garcia = AlmacenDatos.datos.get(0);
		assertEquals("Luis García", garcia.getNombre());
		// The first player has 100 points in 3 games, giving 33.33…, and 9 fouls in 3 games,
		// giving exactly 3.0.
		assertEquals(100.0 / 3, garcia.getMedia_puntos(), 1e-9);
		assertEquals(3.0, garcia.getMedia_faltas(), 1e-9);
		// The fourth player has played no games, and the expected average is 0.0 rather than NaN.
		assertEquals(0.0, AlmacenDatos.datos.get(3).getMedia_puntos(), 0);
		assertEquals(3, AlmacenDatos.jornadas.size());
		assertEquals("Sábado, 3/10/2026", AlmacenDatos.jornadas.get(0).getFecha());
		assertEquals("Pabellón Municipal", AlmacenDatos.jornadas.get(0).getPabellon());
		assertEquals(4, AlmacenDatos.posiciones.size());
		assertEquals("BIONIC BASKET", AlmacenDatos.posiciones.get(1).getNombre());

		// Segunda descarga con otros valores: se actualizan las filas, no se anaden.
		String cambiado = Files.readString(datos).replace("García, Luis\n100", "García, Luis\n130")
				.replace("-\nFin del calendario", "90-70\nFin del calendario")
				.replace("2\nBIONIC BASKET\n5", "2\nBIONIC BASKET\n6");
		Files.writeString(datos, cambiado);
		// Se gira el movil mientras se descarga: la descarga sigue y se guarda.
		Robolectric.buildActivity(MainActivity.class).setup().recreate();
		// Right after the activity is recreated, the dialog must already be closed while the task
		// is still queued.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		descargas.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// The counts stay 4, 3 and 4: the second save is expected to update the rows, not add to
		// them.
		assertEquals(4, filas("estadisticas"));
		assertEquals(3, filas("calendario"));
		assertEquals(4, filas("clasificacion"));
		// The in-memory lists are expected to be reloaded with the new values, even though they
		// were not cleared.
		assertEquals(130, AlmacenDatos.datos.get(0).getPuntos());
		assertEquals("90-70", AlmacenDatos.jornadas.get(2).getResultado());
		assertEquals(6, AlmacenDatos.posiciones.get(1).getPuntos());
	}

	@Test
	public void unServidorInalcanzableOConErrorCancelaLaDescargaYCierraElDialogo() throws Exception {
		int puertoCerrado;
		// Binding to port 0 and closing the socket at once yields a port that is almost surely
		// closed, so the connection is refused.
		try (ServerSocket libre = new ServerSocket(0)) {
			puertoCerrado = libre.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(puertoCerrado));
		// One saved player row (name, four numbers, end marker) is seeded so the test can show
		// that a failed download leaves it in place.
		new AlmacenDatosSQLite(app).guardarEstadisticas(new String[] { "", "Ruiz, Pablo", "1", "2", "0", "1", "Fin del listado de jugadores" });

		descargar();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AlmacenDatos.datos.isEmpty());
		// A failed download neither overwrites the saved row nor loads it into the lists.
		assertEquals(1, filas("estadisticas"));

		// Un servidor que responde con error tambien cancela la descarga.
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The handler answers 500 with length -1, meaning no body.
		servidor.createContext("/", intercambio -> { intercambio.sendResponseHeaders(500, -1); intercambio.close(); });
		servidor.start();
		// Only the port changes; the proxy host set earlier stays.
		System.setProperty("http.proxyPort", Integer.toString(servidor.getAddress().getPort()));
		descargar();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, filas("estadisticas"));
	}
}
