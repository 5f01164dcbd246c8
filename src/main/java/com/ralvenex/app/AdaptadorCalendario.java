/*
 * Feeds a list view with one row per entry of the shared AlmacenDatos.jornadas vector, showing
 * date, time, venue, home side, away side and result. Count, items and ids all read that vector at
 * call time and the adapter keeps no copy, so the rows show whatever was last loaded into it, and
 * an empty vector gives an empty list.
 */
package com.ralvenex.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdaptadorCalendario extends BaseAdapter {
	
	private final Activity actividad;
	
	public AdaptadorCalendario(Activity actividad) {
		super();
		this.actividad = actividad;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		// Each call inflates a fresh row from the layout, so every row gets its own six text
		// views.
		View view = inflater.inflate(R.layout.elemento_calendario, null, true);
		
		TextView fecha = (TextView) view.findViewById(R.id.fecha);
		fecha.setText(AlmacenDatos.jornadas.elementAt(position).getFecha());
		
		TextView hora = (TextView) view.findViewById(R.id.hora);
		hora.setText(AlmacenDatos.jornadas.elementAt(position).getHora());
		
		TextView pabellon = (TextView) view.findViewById(R.id.pabellon);
		pabellon.setText(AlmacenDatos.jornadas.elementAt(position).getPabellon());
		
		TextView local = (TextView) view.findViewById(R.id.local);
		local.setText(AlmacenDatos.jornadas.elementAt(position).getLocal());
		
		TextView visitante = (TextView) view.findViewById(R.id.visitante);
		visitante.setText(AlmacenDatos.jornadas.elementAt(position).getVisitante());
								
		TextView resultado = (TextView) view.findViewById(R.id.resultado);
		resultado.setText(AlmacenDatos.jornadas.elementAt(position).getResultado());
		
		return view;
	}
	@Override
	public int getCount() {
		return AlmacenDatos.jornadas.size();
	}

	@Override
	public Object getItem(int position) {
		return AlmacenDatos.jornadas.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself; Calendario forwards it as the index into jornadas, so ids
		// only stay meaningful while the vector's order is unchanged.
		return position;
	}
	

}
