package com.ralvenex.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;

import java.util.Vector;

/**
 * Database "bionic", version 1. guardar methods parse the downloaded lines and insert or update
 * rows; cargar methods replace the shared vectors with table contents.
 */
public class AlmacenDatosSQLite extends SQLiteOpenHelper implements AlmacenDatos {

	public AlmacenDatosSQLite(Context context) {
		super(context, "bionic", null, 1);
	
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE estadisticas (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" nombre TEXT, puntos INTEGER, faltas INTEGER, tecnicas INTEGER," +
				" jugados INTEGER)");
		db.execSQL("CREATE TABLE calendario (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" fecha TEXT, hora TEXT, jornada INTEGER, pabellon TEXT," +
				" local TEXT, visitante TEXT, resultado TEXT)");
		db.execSQL("CREATE TABLE clasificacion (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" posicion INTEGER, nombre TEXT, puntos INTEGER, jugados INTEGER," +
				" ganados INTEGER, perdidos INTEGER, a_favor INTEGER, en_contra" +
				" INTEGER)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void guardarEstadisticas(String[] lineas) {
		int i = 1;
		Vector<String> nombres = new Vector<String>();
		SQLiteDatabase db = getWritableDatabase();
		
		// Generamos un vector con todos los nombres de la tabla.
		Cursor cursor = db.rawQuery("SELECT nombre FROM estadisticas", null);
		while (cursor.moveToNext()) {
			nombres.add(cursor.getString(0));	
		}
		cursor.close();
		
		// Guardamos los datos de las líneas que leemos.
		while (!lineas[i].equals("Fin del listado de jugadores")) {
			String nombre = lineas[i + 0];  
			// The name must contain ", " or index 1 throws; "Apellido, Nombre" is stored as
			// "Nombre Apellido".
			String[] nombre_separado = nombre.split(", ");
			nombre = nombre_separado[1] + " " + nombre_separado[0]; // Invertimos el orden de los nombres.
			// A non-numeric line throws NumberFormatException; rows already written stay, as there
			// is no transaction.
			int puntos = Integer.parseInt(lineas[i + 1]);
			int faltas = Integer.parseInt(lineas[i + 2]);
			int tecnicas = Integer.parseInt(lineas[i + 3]);
			int jugados = Integer.parseInt(lineas[i + 4]);
			
			boolean encontrado = false;
			// nombres is read once before the loop, so it does not include rows inserted during
			// this call.
			for (int j = 0; !encontrado && !nombres.isEmpty() && j < nombres.size(); j++) // Buscamos si el nombre ya existe en la tabla.
				if (nombres.get(j).equals(nombre)) encontrado = true;
			
			// The UPDATE matches by name, so every row with that name gets the new values.
			if (encontrado) {// Si el nombre ya existe Updateamos en la tabla.
				db.execSQL("UPDATE estadisticas SET puntos = ?, faltas = ?, tecnicas = ?, jugados = ?"
						+ " WHERE nombre = ?",
						new Object[] { puntos, faltas, tecnicas, jugados, nombre });
			} else
				// Si el nombre no existe crea su entrada en la tabla.
				db.execSQL("INSERT INTO estadisticas VALUES (null, ?, ?, ?, ?, ?)",
						new Object[] { nombre, puntos, faltas, tecnicas, jugados });
			i = i + 5;
		}
		db.close();
		
	}

	@Override
	public void cargarEstadisticas() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT nombre, puntos, faltas, jugados FROM estadisticas", null);
		// Cleared first so a reload does not append duplicates.
		datos.clear();
		while (cursor.moveToNext()) {
			Jugador d = new Jugador();
			d.nombre = cursor.getString(0);
			d.puntos = cursor.getInt(1);
			d.faltas = cursor.getInt(2);
			d.jugados = cursor.getInt(3);
			// Only with games played, to avoid dividing by zero; * 1.0 makes it a double division,
			// e.g. 25 points in 2 games gives 12.5, not 12.
			if (d.jugados>0) {
				d.media_puntos = (d.puntos * 1.0) / d.jugados;
				d.media_faltas = (d.faltas * 1.0) / d.jugados;
			}
			datos.add(d);
		}
		cursor.close();
		db.close();
		
	}

	@Override
	public void guardarCalendario(String[] lineas) {
		int i = 1;
		Vector<Integer> jornadas = new Vector<Integer>();
		SQLiteDatabase db = getWritableDatabase();
		
		// Generamos un vector con todas las jornadas de la tabla.
		Cursor cursor = db.rawQuery("SELECT jornada FROM calendario", null);
		while (cursor.moveToNext()) {
			jornadas.add(cursor.getInt(0));	
		}
		cursor.close();
		
		// Pasamos hasta el fin del listado de jugadores.
		while (!lineas[i].equals("Fin del listado de jugadores")) {
			i++;
		}
		i++;
		
		// Guardamos las líneas que leímos.
		while (!lineas[i].equals("Fin del calendario")) {
			String fecha = lineas[i + 0];
			String hora = lineas[i + 1];
			int jornada = Integer.parseInt(lineas[i + 2]);
			String pabellon = lineas[i + 3];
			String local = lineas[i + 4];
			String visitante = lineas[i + 5];
			String resultado = lineas[i + 6];
			// fecha and pabellon may carry HTML markup or entities; they are stored as plain text.
			// ComprobarProximoPartido expects fecha as "<text>, d/m/yyyy".
			fecha = Html.fromHtml(fecha).toString();
			pabellon = Html.fromHtml(pabellon).toString();
			
			boolean encontrado = false;
			for (int j = 0; !encontrado && !jornadas.isEmpty() && j < jornadas.size(); j++) // Buscamos si la jornada ya existe en la tabla.
				if (jornadas.get(j).equals(jornada)) encontrado = true;
			
			if (encontrado) {// Si la jornada ya existe Updateamos en la tabla.
				db.execSQL("UPDATE calendario SET fecha = ?, hora = ?, pabellon = ?, local = ?,"
						+ " visitante = ?, resultado = ? WHERE jornada = ?",
						new Object[] { fecha, hora, pabellon, local, visitante, resultado, jornada });
			} else
				// Si la jornada no existe crea su entrada en la tabla.
				db.execSQL("INSERT INTO calendario VALUES (null, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { fecha, hora, jornada, pabellon, local, visitante, resultado });
			
			i = i + 7;
		}
		db.close();
	}

	@Override
	public void cargarCalendario() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT fecha, hora, jornada, pabellon, local, visitante," +
				" resultado FROM calendario", null);
		// Cleared first so a reload does not append duplicates.
		jornadas.clear();
		while (cursor.moveToNext()) {
			Jornada j = new Jornada();
			j.fecha = cursor.getString(0);
			j.hora = cursor.getString(1);
			j.jornada = cursor.getInt(2);
			j.pabellon = cursor.getString(3);
			j.local = cursor.getString(4);
			j.visitante = cursor.getString(5);
			j.resultado = cursor.getString(6);
			
			jornadas.add(j);
		}
		cursor.close();
		db.close();
	}

	@Override
	public void guardarClasificacion(String[] lineas) {
		int i = 1;
		Vector<Integer> posiciones = new Vector<Integer>();
		SQLiteDatabase db = getWritableDatabase();
		
		// Generamos un vector con todas las posiciones de la tabla.
		Cursor cursor = db.rawQuery("SELECT posicion FROM clasificacion", null);
		while (cursor.moveToNext()) {
			posiciones.add(cursor.getInt(0));	
		}
		cursor.close();
		
		// Pasamos al fin del calendario.
		while (!lineas[i].equals("Fin del calendario")) {
			i++;
		}
		i++;
		
		// Guardamos las líneas que leímos.
		while (!lineas[i].equals("Fin de la clasificación")) {
			int posicion = Integer.parseInt(lineas[i + 0]);
			String nombre = lineas[i + 1];
			int puntos = Integer.parseInt(lineas[i + 2]);
			int jugados = Integer.parseInt(lineas[i + 3]);
			int ganados = Integer.parseInt(lineas[i + 4]);
			int perdidos = Integer.parseInt(lineas[i + 5]);
			int a_favor = Integer.parseInt(lineas[i + 6]);
			int en_contra = Integer.parseInt(lineas[i + 7]);
			
			boolean encontrado = false;
			for (int j = 0; !encontrado && !posiciones.isEmpty() && j < posiciones.size(); j++) // Buscamos si la posicion ya existe en la tabla.
				if (posiciones.get(j).equals(posicion)) encontrado = true;
			
			if (encontrado) {// Si la posicion ya existe Updateamos en la tabla.
				db.execSQL("UPDATE clasificacion SET nombre = ?, puntos = ?, jugados = ?, ganados = ?,"
						+ " perdidos = ?, a_favor = ?, en_contra = ? WHERE posicion = ?",
						new Object[] { nombre, puntos, jugados, ganados, perdidos, a_favor, en_contra, posicion });
			} else
				// Si la posicion no existe crea su entrada en la tabla.
				db.execSQL("INSERT INTO clasificacion VALUES (null, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { posicion, nombre, puntos, jugados, ganados, perdidos, a_favor, en_contra });
			
			i = i + 8;
		}
		db.close();
	}

	@Override
	public void cargarClasificacion() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT posicion, nombre, puntos, jugados, ganados, perdidos, a_favor," +
				" en_contra FROM clasificacion", null);
		posiciones.clear();
		while (cursor.moveToNext()) {
			Posicion p = new Posicion();
			p.posicion = cursor.getInt(0);
			p.nombre = cursor.getString(1);
			p.puntos = cursor.getInt(2);
			p.jugados = cursor.getInt(3);
			p.ganados = cursor.getInt(4);
			p.perdidos = cursor.getInt(5);
			p.a_favor = cursor.getInt(6);
			p.en_contra = cursor.getInt(7);
			posiciones.add(p);
		}
		cursor.close();
		db.close();
	}

}
