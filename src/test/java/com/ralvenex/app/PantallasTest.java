/*
 * Tests the screens against the data file. Before each test the file's lines are saved into the
 * database and loaded into the static AlmacenDatos lists, which the screens read. Rows are built
 * by calling the adapter's getView directly, so nothing has to be drawn. The tests cover the
 * calendar and a click on a match, the match detail with the rival's standing, the standings row,
 * and the ordering behind each statistics button.
 */
package com.ralvenex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	/** Guarda y carga el fichero de datos del servidor de pruebas como lo hace DescargarDatos. */
	@Before
	public void cargarDatos() throws Exception {
		// Each line of the file is one item, and all three save methods get the whole array.
		String[] lineas = Files.readAllLines(Paths.get("stubs/datos.txt")).toArray(new String[0]);
		AlmacenDatos almacen = new AlmacenDatosSQLite(RuntimeEnvironment.getApplication());
		almacen.guardarEstadisticas(lineas);
		almacen.guardarCalendario(lineas);
		almacen.guardarClasificacion(lineas);
		almacen.cargarEstadisticas();
		almacen.cargarCalendario();
		almacen.cargarClasificacion();
	}

	private static String texto(View fila, int id) {
		// This throws ClassCastException if the id is not a TextView, and NullPointerException if
		// the row has no such view.
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	private static View fila(Activity pantalla, int posicion) {
		ListView lista = (ListView) pantalla.findViewById(android.R.id.list);
		// A null convertView makes the adapter inflate a fresh row, so the ListView never has to
		// lay itself out.
		return lista.getAdapter().getView(posicion, null, lista);
	}

	@Test
	public void elCalendarioMuestraLosPartidosYAbreElPulsado() {
		Calendario calendario = Robolectric.buildActivity(Calendario.class).setup().get();
		ListView lista = calendario.getListView();
		assertEquals(3, lista.getAdapter().getCount());
		View fila = fila(calendario, 1);
		assertEquals("Domingo, 11/10/2026", texto(fila, R.id.fecha));
		assertEquals("12:30", texto(fila, R.id.hora));
		assertEquals("Polideportivo Sur", texto(fila, R.id.pabellon));
		assertEquals("CB SUR", texto(fila, R.id.local));
		assertEquals("BIONIC BASKET", texto(fila, R.id.visitante));
		assertEquals("80-58", texto(fila, R.id.resultado));

		// A click on row 1 is expected to open the match detail with that position as its index
		// extra.
		lista.performItemClick(fila, 1, lista.getAdapter().getItemId(1));
		Intent abierta = shadowOf(calendario).getNextStartedActivity();
		assertEquals(NotificacionPartido.class.getName(), abierta.getComponent().getClassName());
		assertEquals(1, abierta.getIntExtra("indice", -1));
	}

	private static Activity detalle(int indice) {
		// The index extra is set the same way the notification and the calendar click set it.
		Intent intencion = new Intent(RuntimeEnvironment.getApplication(), NotificacionPartido.class).putExtra("indice", indice);
		return Robolectric.buildActivity(NotificacionPartido.class, intencion).setup().get();
	}

	@Test
	public void elDetalleMuestraAlRivalEnCasaYFuera() {
		// En casa contra CB NORTE: un partido ganado, en singular.
		Activity enCasa = detalle(0);
		// Match 0 is played at home, so the rival is the away side. Its standing is 3rd: 1 game
		// won in the singular, 2 lost in the plural.
		View vista = enCasa.getWindow().getDecorView();
		assertEquals("CB NORTE", texto(vista, R.id.visitante));
		assertEquals("3ª posición", texto(vista, R.id.posicion));
		assertEquals("1 partido ganado", texto(vista, R.id.ganados));
		assertEquals("2 partidos perdidos", texto(vista, R.id.perdidos));
		assertEquals("200 puntos a favor", texto(vista, R.id.a_favor));
		assertEquals("215 puntos en contra", texto(vista, R.id.en_contra));

		// Fuera, en casa de CB SUR: plural, y 0 tambien en plural.
		vista = detalle(1).getWindow().getDecorView();
		assertEquals("1ª posición", texto(vista, R.id.posicion));
		assertEquals("3 partidos ganados", texto(vista, R.id.ganados));
		assertEquals("0 partidos perdidos", texto(vista, R.id.perdidos));

		// Abierto desde la notificacion sin datos cargados: los carga.
		AlmacenDatos.jornadas.clear();
		AlmacenDatos.posiciones.clear();
		// With the lists empty, the detail must reload them from the database and show the same
		// 3rd place.
		assertEquals("3ª posición", texto(detalle(0).getWindow().getDecorView(), R.id.posicion));

		// Un rival que no esta en la clasificacion: se muestra el partido sin su posicion.
		SQLiteDatabase db = new AlmacenDatosSQLite(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.delete("clasificacion", null, null);
		db.close();
		// With every standings row deleted, the detail is still expected to show the rival's name.
		assertEquals("CB NORTE", texto(detalle(0).getWindow().getDecorView(), R.id.visitante));
	}

	@Test
	public void laClasificacionMuestraLosNumerosDeCadaEquipo() {
		Clasificacion clasificacion = Robolectric.buildActivity(Clasificacion.class).setup().get();
		assertEquals(4, clasificacion.getListView().getAdapter().getCount());
		View fila = fila(clasificacion, 1);
		int[] ids = { R.id.posicion, R.id.nombre, R.id.puntos, R.id.jugados, R.id.ganados, R.id.perdidos, R.id.a_favor, R.id.en_contra };
		// The values are in the order of ids, for row 1 of the standings.
		String[] esperado = { "2", "BIONIC BASKET", "5", "3", "2", "1", "210", "200" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(esperado[i], texto(fila, ids[i]));
	}

	@Test
	public void cadaBotonDeEstadisticasOrdenaPorSuDato() {
		Estadisticas estadisticas = Robolectric.buildActivity(Estadisticas.class).setup().get();
		int[] botones = { R.id.btn_anotadores_totales, R.id.btn_anotadores_medias, R.id.btn_faltas_personales_totales,
				R.id.btn_faltas_personales_medias, R.id.btn_partidos_jugados };
		// Each string lists the rows in display order as "name value". Averages show at most two
		// decimals with trailing zeros dropped: 100/3 gives 33.33, 120 points over 8 games gives
		// 15, and 6 fouls over 8 games gives 0.75. A player with no games shows "-" for averages
		// and sorts last.
		String[] esperado = {
				"Juan Pérez 120, Luis García 100, Carlos Martín 45, Pablo Ruiz 0",
				"Luis García 33.33, Juan Pérez 15, Carlos Martín 7.5, Pablo Ruiz -",
				"Carlos Martín 12, Luis García 9, Juan Pérez 6, Pablo Ruiz 0",
				"Luis García 3, Carlos Martín 2, Juan Pérez 0.75, Pablo Ruiz -",
				"Juan Pérez 8, Carlos Martín 6, Luis García 3, Pablo Ruiz 0" };
		for (int b = 0; b < botones.length; b++) {
			estadisticas.findViewById(botones[b]).performClick();
			Intent abierta = shadowOf(estadisticas).getNextStartedActivity();
			// Building the list from the clicked button's intent passes on the extras that choose
			// the statistic.
			ListaEstadistica lista = Robolectric.buildActivity(ListaEstadistica.class, abierta).setup().get();
			StringBuilder filas = new StringBuilder();
			for (int i = 0; i < lista.getListView().getAdapter().getCount(); i++) {
				View fila = fila(lista, i);
				filas.append(i > 0 ? ", " : "").append(texto(fila, R.id.nombre)).append(' ').append(texto(fila, R.id.dato));
			}
			assertEquals(esperado[b], filas.toString());
		}
	}
}
