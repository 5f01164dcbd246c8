/*
 * Shows the standings by binding AdaptadorClasificacion to the list, so rows come straight from
 * the shared posiciones vector; the state overrides only call the superclass.
 */
package com.ralvenex.app;

import android.app.ListActivity;
import android.os.Bundle;

public class Clasificacion extends ListActivity {
	
	public AdaptadorClasificacion adaptador;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listado_clasificacion);
		adaptador = new AdaptadorClasificacion(this);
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
}
