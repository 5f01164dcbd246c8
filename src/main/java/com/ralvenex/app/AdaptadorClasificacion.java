/*
 * Shows the league table from the shared AlmacenDatos.posiciones vector, one row per entry with
 * position, team name, games played, won and lost, points for and against, and total points. Rows
 * appear in vector order, which is whatever order the loader added them in; nothing is sorted
 * here. Every lookup goes to the vector at call time, so reloading it changes the rows on the next
 * redraw without any copy to refresh.
 */
package com.ralvenex.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdaptadorClasificacion extends BaseAdapter {
	
	private final Activity actividad;
	
	public AdaptadorClasificacion(Activity actividad) {
		super();
		this.actividad = actividad;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		View view = inflater.inflate(R.layout.elemento_clasificacion, null, true);
		
		TextView posicion = (TextView) view.findViewById(R.id.posicion);
		// Numbers go through Integer.toString because setText with a plain int would be taken as a
		// string resource id rather than as text to show.
		posicion.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getPosicion()));
		
		TextView nombre = (TextView) view.findViewById(R.id.nombre);
		nombre.setText(AlmacenDatos.posiciones.elementAt(position).getNombre());
		
		TextView jugados = (TextView) view.findViewById(R.id.jugados);
		jugados.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getJugados()));
		
		TextView ganados = (TextView) view.findViewById(R.id.ganados);
		ganados.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getGanados()));
		
		TextView perdidos = (TextView) view.findViewById(R.id.perdidos);
		perdidos.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getPerdidos()));
		
		TextView a_favor = (TextView) view.findViewById(R.id.a_favor);
		a_favor.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getA_favor()));
								
		TextView en_contra = (TextView) view.findViewById(R.id.en_contra);
		en_contra.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getEn_contra()));
		
		TextView puntos = (TextView) view.findViewById(R.id.puntos);
		puntos.setText(Integer.toString(AlmacenDatos.posiciones.elementAt(position).getPuntos()));
		
		return view;
	}
	@Override
	public int getCount() {
		return AlmacenDatos.posiciones.size();
	}

	@Override
	public Object getItem(int position) {
		return AlmacenDatos.posiciones.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, which only holds while the vector's order stays the same.
		return position;
	}
	

}
