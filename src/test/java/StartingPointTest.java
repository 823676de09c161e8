/*
 * Checks the app's launcher activity under Robolectric against a local HTTP server that lists and
 * serves the images of a temporary folder. Before each test the faces a, b and c are copied in,
 * the server starts and the JVM's HTTP proxy properties point at it, so the app's requests reach
 * that folder. Each test launches the activity, may click previous or next, and identifies the
 * shown face by its bitmap width.
 */
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.alromex.olympicFaces.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The faces a, b and c are 10, 20 and 30 pixels wide; the layout's placeholder face is 160.
@RunWith(RobolectricTestRunner.class)
public class StartingPointTest {
	private static final int PREVIOUS = R.id.ImageButton1, NEXT = R.id.ImageButton2;
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		for (String face : "a b c".split(" ")) copy(face, face);
		// Port 0 lets the system pick a free port, which is read back as the proxy port below.
		server = FacesServer.start(folder.getRoot().toPath(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void copy(String face, String name) throws Exception {
		// Files.copy throws if the target already exists, so each name is copied into the folder
		// only once, as with the "0" copy and the b and c copies made after the folder is emptied.
		Files.copy(getClass().getResourceAsStream("/faces/" + face + ".png"), folder.getRoot().toPath().resolve(name + ".png"));
	}

	private void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alromex.olympicFaces");
		activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	// clicks the button (none for 0), then gives the shown face's width
	private int face(int button) {
		if (button != 0) activity.findViewById(button).performClick();
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ImageView)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void launchWithServerUnreachableKeepsPlaceholder() throws Exception {
		server.stop(0);
		launch();
		assertEquals("Olympic Faces", activity.getTitle());
		assertEquals(160, face(PREVIOUS));
		assertEquals(160, face(NEXT));
	}

	@Test
	public void launchShowsFirstFace() throws Exception {
		launch();
		assertEquals(10, face(0));
	}

	@Test
	public void nextAfterLastReadsListAgainThenStartsOver() throws Exception {
		launch();
		assertEquals(20, face(NEXT));
		assertEquals(30, face(NEXT));
		// Read again, the list is 0, a, b, c with widths 20, 10, 20, 30, so the next click shows c
		// and the two after it start over at 0.png and a.
		copy("b", "0"); // sorts first: the list read again shows it
		assertEquals(30, face(NEXT));
		assertEquals(20, face(NEXT));
		assertEquals(10, face(NEXT));
	}

	@Test
	public void previousShowsFaceBeforeOnceSecondWasShown() throws Exception {
		launch();
		assertEquals(10, face(PREVIOUS));
		face(NEXT);
		assertEquals(10, face(PREVIOUS));
	}

	@Test
	public void emptyListKeepsPlaceholderAndBadCountsOrLinksAreSkippedOrCut() throws Exception {
		for (File face : folder.getRoot().listFiles()) face.delete();
		launch();
		assertEquals(160, face(0));
		// Each line is a count followed by links joined by '*', the form the server writes; here
		// the counts are not a number, too large, and matching but with a bad link.
		String links = "x*@b.png\n9*@b.png\n2*bad link*@c.png\n".replace("@", "http://faces.example/android/olympics/");
		// HttpServer routes a request to the context with the longest matching path, so this reply
		// replaces the folder listing.
		server.createContext("/android/olympics/another.php", exchange -> FacesServer.send(exchange, links.getBytes()));
		copy("b", "b");
		copy("c", "c");
		launch();
		assertEquals(20, face(0));
		assertEquals(20, face(NEXT)); // a bad link leaves the face shown
		assertEquals(30, face(NEXT)); // the links of every line count
	}
}
