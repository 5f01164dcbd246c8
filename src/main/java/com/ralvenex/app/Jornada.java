/*
 * Holds one calendar match: date and time text, round number, venue, home side, away side and
 * result. The fields are package-private with no setters, so only code in this package can fill
 * them, and the round number has no getter.
 */
package com.ralvenex.app;

/**
 * @class Clase Jornada
 * 		  Se almacena la informacion de cada uno de los partidos del calendario.
 */
public class Jornada {
	String fecha;
	String hora;
	int jornada;
	String pabellon;
	String local;
	String visitante;
	String resultado;

	public String getFecha() {
		return fecha;
	}
	public String getHora() {
		return hora;
	}
	public String getPabellon() {
		return pabellon;
	}
	public String getLocal() {
		return local;
	}
	public String getVisitante() {
		return visitante;
	}
	public String getResultado() {
		return resultado;
	}
}
