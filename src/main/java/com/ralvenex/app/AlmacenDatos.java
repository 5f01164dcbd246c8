/*
 * Holds the app's shared in-memory data, vectors of player statistics, fixtures and standings,
 * which as interface fields are static and final, plus a save and a load method for each. Loaders
 * fill the vectors; the adapters only read them.
 */
package com.ralvenex.app;

import java.util.Vector;

public interface AlmacenDatos {
	public static Vector<Jugador> datos = new Vector<Jugador>();
	public static Vector<Jornada> jornadas = new Vector<Jornada>();
	public static Vector<Posicion> posiciones = new Vector<Posicion>();
	
	public void guardarEstadisticas(String[] lineas);
	public void cargarEstadisticas();
	
	public void guardarCalendario(String[] lineas);
	public void cargarCalendario();
	
	public void guardarClasificacion(String[] lineas);
	public void cargarClasificacion();
}
