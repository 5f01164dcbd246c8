/*
 * Starts the ComprobarProximoPartido check whenever a broadcast reaches this receiver, whatever
 * the intent's action.
 */
package com.ralvenex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ComprobarReinicio extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, ComprobarProximoPartido.class);
		context.startService(i);
	}
}
