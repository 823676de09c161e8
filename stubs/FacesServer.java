// Stand-in for the faces server at faces.example, which can't be had here: serves the image files of a folder.
// Start: java stubs/FacesServer.java FOLDER PORT; the app reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FacesServer {
	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]), Integer.parseInt(args[1]));
	}

	public static HttpServer start(Path folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), host = exchange.getRequestHeaders().getFirst("Host");
			if (path.endsWith("/another.php") && "getImages".equals(exchange.getRequestURI().getQuery())) {
				List<String> line;
				try (Stream<Path> files = Files.list(folder)) {
					line = files.map(f -> f.getFileName().toString()).filter(n -> n.matches("(?i).+\\.(png|jpe?g|gif)"))
							.sorted().map(n -> "http://" + host + "/android/olympics/" + n).collect(Collectors.toList());
				}
				line.add(0, "" + line.size());
				send(exchange, (String.join("*", line) + "\n").getBytes());
				return;
			}
			Path file = folder.resolve(path.substring(path.lastIndexOf('/') + 1));
			if (path.startsWith("/android/olympics/") && Files.isRegularFile(file)) {
				send(exchange, Files.readAllBytes(file));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
