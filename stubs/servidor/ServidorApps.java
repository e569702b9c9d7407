// Stand-in for the apps server and the ranking server that DownloadData and DialogClose call
// (neither can be reached here). The game reaches it as its HTTP proxy: run with a port, then
// start the game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// It reads the apps from apps.txt (id|name|image file|link) in the folder given as second argument.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorApps {

	private final Path carpeta;
	private final TreeMap<Integer, String[]> apps = new TreeMap<Integer, String[]>();
	public final Map<Integer, Integer> vistas = new ConcurrentHashMap<Integer, Integer>();
	private HttpServer servidor;

	public ServidorApps(Path carpeta) throws IOException {
		this.carpeta = carpeta;
		for (String linea : Files.readAllLines(carpeta.resolve("apps.txt"), StandardCharsets.UTF_8)) {
			if (linea.trim().length() > 0) {
				String[] valores = linea.split("\\|");
				apps.put(Integer.valueOf(valores[0]), valores);
			}
		}
	}

	public int iniciar(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/android/appsInfo/appsInfo.php", this::appsInfo);
		servidor.createContext("/android/appsInfo/img/", this::imagen);
		servidor.createContext("/android/service/android_ranking_apps.php", this::ranking);
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void detener() {
		servidor.stop(0);
	}

	// Lines of the apps whose id is above ver, in id order, each with the URL of its image here.
	private void appsInfo(HttpExchange e) throws IOException {
		String ver = parametros(e).get("ver");
		int desde;
		try {
			desde = Integer.parseInt(ver);
		} catch (NumberFormatException ex) {
			responder(e, 400, "ver must be a number\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		StringBuilder texto = new StringBuilder();
		String host = "http://" + e.getRequestHeaders().getFirst("Host");
		for (String[] app : apps.tailMap(desde, false).values()) {
			texto.append(app[0]).append('|').append(app[1]).append('|')
					.append(host).append("/android/appsInfo/img/").append(app[2]).append('|')
					.append(app[3]).append('\n');
		}
		responder(e, 200, texto.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void imagen(HttpExchange e) throws IOException {
		String nombre = Paths.get(e.getRequestURI().getPath()).getFileName().toString();
		for (String[] app : apps.values()) {
			if (app[2].equals(nombre)) {
				responder(e, 200, Files.readAllBytes(carpeta.resolve(nombre)));
				return;
			}
		}
		responder(e, 404, "no such image\n".getBytes(StandardCharsets.UTF_8));
	}

	// action=view counts one more view of that application and answers the new count.
	private void ranking(HttpExchange e) throws IOException {
		Map<String, String> p = parametros(e);
		int aplicacion;
		try {
			aplicacion = Integer.parseInt(p.get("application"));
		} catch (NumberFormatException ex) {
			aplicacion = -1;
		}
		if (!"view".equals(p.get("action")) || aplicacion < 0) {
			responder(e, 400, "refused\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		int cuenta = vistas.merge(aplicacion, 1, Integer::sum);
		responder(e, 200, (cuenta + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parametros(HttpExchange e) {
		Map<String, String> p = new TreeMap<String, String>();
		String query = e.getRequestURI().getQuery();
		if (query != null) {
			for (String par : query.split("&")) {
				int i = par.indexOf('=');
				if (i > 0) {
					p.put(par.substring(0, i), par.substring(i + 1));
				}
			}
		}
		return p;
	}

	private static void responder(HttpExchange e, int codigo, byte[] cuerpo) throws IOException {
		e.sendResponseHeaders(codigo, cuerpo.length);
		try (OutputStream os = e.getResponseBody()) {
			os.write(cuerpo);
		}
	}

	public static void main(String[] args) throws IOException {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path carpeta = Paths.get(args.length > 1 ? args[1] : "stubs/servidor");
		int p = new ServidorApps(carpeta).iniciar(puerto);
		System.out.println("apps server stand-in on 127.0.0.1:" + p);
	}
}
