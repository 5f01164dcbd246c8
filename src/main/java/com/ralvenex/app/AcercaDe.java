/*
 * Shows the club and app information screen: onCreate lets the base Activity restore any saved
 * state and then inflates activity_acerca_de, whose first content view MainActivityTest reads as
 * text.
 */
package com.ralvenex.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * @class Clase AcercaDe
 * 		  Muestra la informacion del club y de la aplicacion.
 */
public class AcercaDe extends Activity {

	/**
	 * @fn  onCreate
	 *		Se ejecuta al lanzar la activity. Carga el layout con la informacion.
	 * @param[in] savedInstanceState
	 * 		      El Bundle guardado con informacion previa de la aplicacion o null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acerca_de);
	}
}
