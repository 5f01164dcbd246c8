package com.ralvenex.app;

/**
 * @class Clase Jugador
 * 		  Se almacena la informacion de cada uno de los jugadores del equipo.
 *
 * Plain holder for a player, with no checks in any setter. The media fields are stored apart
 * from the totals and nothing here keeps them in step: puntos 50 and jugados 4 give 12.5 only
 * if the caller also sets media_puntos.
 */
public class Jugador {
	String nombre;
	int puntos;
	int faltas;
	int tecnicas;
	int jugados;
	double media_puntos;
	double media_faltas;
	double media_tecnicas;

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public int getPuntos() {
		return puntos;
	}
	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
	public int getFaltas() {
		return faltas;
	}
	public void setFaltas(int faltas) {
		this.faltas = faltas;
	}
	public int getTecnicas() {
		return tecnicas;
	}
	public void setTecnicas(int tecnicas) {
		this.tecnicas = tecnicas;
	}
	public int getJugados() {
		return jugados;
	}
	public void setJugados(int jugados) {
		this.jugados = jugados;
	}
	public double getMedia_puntos() {
		return media_puntos;
	}
	public void setMedia_puntos(double media_puntos) {
		this.media_puntos = media_puntos;
	}
	public double getMedia_faltas() {
		return media_faltas;
	}
	public void setMedia_faltas(double media_faltas) {
		this.media_faltas = media_faltas;
	}
	public double getMedia_tecnicas() {
		return media_tecnicas;
	}
	public void setMedia_tecnicas(double media_tecnicas) {
		this.media_tecnicas = media_tecnicas;
	}
}
