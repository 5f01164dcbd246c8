/*
 * Stand-in for the club's data server (the one at the URL in MainActivity.busquedaDatos), which
 * can't be had here. At the path the app asks for it answers the items of a data file, one item a
 * line, joined into the one "<br/>"-separated line the app reads; any other path gets 404. The file
 * is read again on each request.
 *
 * Run: java stubs/ServidorDatos.java PORT DATAFILE, then start the app with the system properties
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT, so that its request reaches this server.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServidorDatos {
	public static final String RUTA = "/puntuaciones/equipo_bionic.php";

	/**
	 * Starts the server on the loopback address; port 0 takes a free one.
	 */
	public static HttpServer iniciar(int puerto, Path datos) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", intercambio -> {
			byte[] cuerpo = new byte[0];
			int codigo = 404;
			if (intercambio.getRequestURI().getPath().equals(RUTA)) {
				cuerpo = String.join("<br/>", Files.readAllLines(datos, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				codigo = 200;
				intercambio.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			}
			intercambio.sendResponseHeaders(codigo, cuerpo.length > 0 ? cuerpo.length : -1);
			try (OutputStream salida = intercambio.getResponseBody()) {
				salida.write(cuerpo);
			}
		});
		servidor.start();
		return servidor;
	}

	public static void main(String[] args) throws IOException {
		HttpServer servidor = iniciar(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("ServidorDatos: " + args[1] + " en http://127.0.0.1:" + servidor.getAddress().getPort() + RUTA);
	}
}
