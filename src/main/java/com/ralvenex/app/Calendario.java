/*
 * Lists fixtures through AdaptadorCalendario and, when a row is tapped, opens NotificacionPartido
 * with that row's id as the "indice" extra. Because the adapter's id is the position, the extra is
 * the fixture's index in AlmacenDatos.jornadas.
 */
package com.ralvenex.app;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class Calendario extends ListActivity {
	
	public AdaptadorCalendario adaptador;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listado_calendario_estadisticas);
		adaptador = new AdaptadorCalendario(this);
		setListAdapter(adaptador);
  }
  @Override
  protected void onSaveInstanceState(Bundle estadoGuardado) {
    super.onSaveInstanceState(estadoGuardado);
  }
 
  @Override
  protected void onRestoreInstanceState(Bundle estadoGuardado) {
    super.onRestoreInstanceState(estadoGuardado);
  }
  
  @Override  
  protected void onListItemClick(ListView listView, View view, int position, long id) {  
    super.onListItemClick(listView, view, position, id);  
    Intent i = new Intent(this, NotificacionPartido.class);
    // The long id is narrowed to int because the receiving screen reads the extra as an index, and
    // list positions fit in an int.
    int indice = (int) id;
    i.putExtra("indice", indice);
    startActivity(i);
  }  
}
