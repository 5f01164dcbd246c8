package com.ralvenex.app;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * @class Clase ListaEstadistica
 * 		  Lista en la que se muestran lo datos de la estadistica seleccionada.
 */
public class ListaEstadistica extends ListActivity {
	public AdaptadorEstadisticas adaptador;

	
	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzar la activity. Se carga el adaptador con los datos.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// ListActivity needs this layout to hold a ListView with id android:id/list, or
		// setContentView throws.
		setContentView(R.layout.listado_calendario_estadisticas);
		// A new adapter is built on every onCreate, so a rotation rebuilds the list from the
		// current data.
		adaptador = new AdaptadorEstadisticas(this);
		setListAdapter(adaptador);
	}
	
	
	/**
	 * @fn  onSaveInstanceState
	 *		Se llama cuando el sistema necesita guardar el estado (por ejemplo al rotar el movil).
	 * @param[in] estadoGuardado
	 * 		      El Bundle que almacena la informacion.
	 */
	@Override
	protected void onSaveInstanceState(Bundle estadoGuardado) {
		// Only the default view state is saved; this override and the restore one add nothing to
		// it.
		super.onSaveInstanceState(estadoGuardado);
	}

	
	/**
	 * @fn  onRestoreInstanceState
	 *		Se llama cuando el sistema necesita resturar el estado (por ejemplo al volver a la app desde un intent).
	 * @param[in] estadoGuardado
	 * 		      El Bundle que almacena la informacion.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle estadoGuardado) {
		super.onRestoreInstanceState(estadoGuardado);
	}
}
