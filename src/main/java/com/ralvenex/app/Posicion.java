/*
 * Holds one standings row: rank, team name, points, games played, won and lost, and points for and
 * against. The fields are package-private with no setters, so only code in this package can fill
 * them; every other caller reads them through the getters.
 */
package com.ralvenex.app;

/**
 * @class Clase Posicion
 * 		  Se almacena la informacion de cada uno de los equipos de la clasificacion.
 */
public class Posicion {
	int posicion;
	String nombre;
	int puntos;
	int jugados;
	int ganados;
	int perdidos;
	int a_favor;
	int en_contra;

	public int getPosicion() {
		return posicion;
	}
	public String getNombre() {
		return nombre;
	}
	public int getPuntos() {
		return puntos;
	}
	public int getJugados() {
		return jugados;
	}
	public int getGanados() {
		return ganados;
	}
	public int getPerdidos() {
		return perdidos;
	}
	public int getA_favor() {
		return a_favor;
	}
	public int getEn_contra() {
		return en_contra;
	}
}
