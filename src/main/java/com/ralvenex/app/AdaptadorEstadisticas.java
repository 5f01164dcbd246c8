/*
 * Ranks players from the shared AlmacenDatos.datos vector by one statistic, chosen through
 * MainActivity.dato_estadistico, and lists each name beside that value. The constructor sorts the
 * shared vector in place, largest first, so the new order is seen by anything else reading datos.
 * getView switches on the same selector to pick and format the value, so the selector must stay
 * the same between building the adapter and drawing its rows.
 */
package com.ralvenex.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

public class AdaptadorEstadisticas extends BaseAdapter {
	/**
	 * Selector values matched against MainActivity.dato_estadistico; any other value leaves the
	 * vector unsorted and the value text as the layout sets it.
	 */
	static final int PUNTOS = 1;
	static final int MEDIA_PUNTOS = 2;
	static final int FALTAS = 3;
	static final int MEDIA_FALTAS = 4;
	static final int JUGADOS = 5;
	
	private final Activity actividad;
	
	public AdaptadorEstadisticas(Activity actividad) {
		super();
		
		// Descending bubble sort: after pass i the i+1 smallest values sit at the end, so the
		// inner bound shrinks by i. The strict comparison never swaps equal values, so ties keep
		// their loaded order. Example with points 10, 30, 20: j=0 swaps to 30, 10, 20, then j=1
		// swaps to 30, 20, 10. An empty vector makes the bound -1 and skips the loop.
		for (int i=0; i<AlmacenDatos.datos.size()-1; i++) {// Algoritmo Burbuja.
			for (int j=0; j<AlmacenDatos.datos.size()-i-1; j++) {
				switch(MainActivity.dato_estadistico) {
				case PUNTOS:
					if (AlmacenDatos.datos.get(j+1).getPuntos() > AlmacenDatos.datos.get(j).getPuntos()) 
						burbuja(j);
					break;
				case MEDIA_PUNTOS:
					if (AlmacenDatos.datos.get(j+1).getMedia_puntos() > AlmacenDatos.datos.get(j).getMedia_puntos())
						burbuja(j);
					break;
				case FALTAS:
					if (AlmacenDatos.datos.get(j+1).getFaltas() > AlmacenDatos.datos.get(j).getFaltas()) 
						burbuja(j);
					break;
				case MEDIA_FALTAS:
					if (AlmacenDatos.datos.get(j+1).getMedia_faltas() > AlmacenDatos.datos.get(j).getMedia_faltas())
						burbuja(j);
					break;
				case JUGADOS:
					if (AlmacenDatos.datos.get(j+1).getJugados() > AlmacenDatos.datos.get(j).getJugados()) 
						burbuja(j);
				}
			}
		}
		
		this.actividad = actividad;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		View view = inflater.inflate(R.layout.elemento_estadistica, null, true);
		
		TextView nombre = (TextView) view.findViewById(R.id.nombre);
		nombre.setText(AlmacenDatos.datos.elementAt(position).getNombre());
		
		TextView dato = (TextView) view.findViewById(R.id.dato);
		// "#.##" keeps at most two decimals and drops trailing zeros: 23 points over 3 games,
		// 7.666..., shows as "7.67", and 12.0 shows as "12".
		final DecimalFormat resultado_decimal = new DecimalFormat("#.##");
		String dato_formateado;
		
		switch (MainActivity.dato_estadistico) {
			case PUNTOS: dato.setText(Integer.toString(AlmacenDatos.datos.elementAt(position).getPuntos()));
				break;
			case MEDIA_PUNTOS: 
				// A zero average, whether from no games played (the loader leaves the average
				// unset then) or from no points, is shown as "-" instead of 0.
				if (AlmacenDatos.datos.elementAt(position).getMedia_puntos() > 0) {
					dato_formateado = resultado_decimal.format(AlmacenDatos.datos.elementAt(position).getMedia_puntos());
					dato.setText(dato_formateado);  // Formateo a máximo 2 decimales.
				}
				else dato.setText("-");
				break;
			case FALTAS: dato.setText(Integer.toString(AlmacenDatos.datos.elementAt(position).getFaltas())); 
				break;
			case MEDIA_FALTAS:
				if (AlmacenDatos.datos.elementAt(position).getMedia_faltas() > 0) {			
				dato_formateado = resultado_decimal.format(AlmacenDatos.datos.elementAt(position).getMedia_faltas());
				dato.setText(dato_formateado);  // Formateo a máximo 2 decimales.
				}
				else dato.setText("-");
				break;
			case JUGADOS: dato.setText(Integer.toString(AlmacenDatos.datos.elementAt(position).getJugados()));
				break;
		}
		
		
		return view;
	}
	@Override
	public int getCount() {
		return AlmacenDatos.datos.size();
	}

	@Override
	public Object getItem(int position) {
		return AlmacenDatos.datos.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Swaps entries j and j+1 of the shared vector; j+1 must be below size(), which the
	 * constructor's inner bound guarantees.
	 */
	public void burbuja(int j) {
		Jugador aux = AlmacenDatos.datos.get(j+1);
		AlmacenDatos.datos.set(j+1, AlmacenDatos.datos.get(j));
		AlmacenDatos.datos.set(j, aux);
	}

}
