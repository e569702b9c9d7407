/*
 * Checks the apps list of the exit dialog against a local ServidorApps that serves a data folder
 * as the game's HTTP proxy. Most tests start the server, relaunch the game so the launch fetches
 * the list, then wait on the stored app version before reading ValrivoApps or the dialog. The
 * server and the proxy properties are cleared after each test, so one test's settings do not reach
 * the next.
 */
package com.valrivo.coloredsoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.menuclose.DataListVO;
import com.valrivo.coloredsoldiers.menuclose.ValrivoApps;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import servidor.ServidorApps;

/** The apps list of the exit dialog, fetched from the apps server stand-in as the game's proxy. */
public class AppsTest extends Partida {

	/**
	 * Null until arrancarCon runs, which is why pararServidor checks it.
	 */
	private ServidorApps servidor;

	/** Starts the stand-in on the given data, then starts the game again, as a new launch. */
	private void arrancarCon(Path datos) throws Exception {
		servidor = new ServidorApps(datos);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port iniciar returns becomes the proxy port, so the game's plain HTTP requests are
		// sent to this server.
		System.setProperty("http.proxyPort", "" + servidor.iniciar(0));
		// The game from Partida's @Before started before the proxy was set, so it is shut and a
		// new launch is made that fetches through the server.
		game.salir();
		arrancar();
	}

	@After
	public void pararServidor() {
		if (servidor != null) {
			servidor.detener();
		}
		// Cleared so later tests in the same JVM send no requests to a server that has been
		// stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void alArrancarGuardaLasAppsNuevasYLaVersion() throws Exception {
		arrancarCon(Paths.get("stubs/servidor"));
		// Polls for version 3, the value stored once the first data is saved, instead of sleeping
		// for a fixed time.
		assertTrue(esperar(5000, () -> game.configuracion.getAppVersion() == 3));
		List<DataListVO> apps = ValrivoApps.getApps();
		assertEquals(3, apps.size());
		servidor.detener();

		// the second start asks for apps above version 3 only: app 1 keeps its stored title
		Path datos = Files.createTempDirectory("apps");
		for (String img : new String[] {"app1.png", "app2.png", "app3.png"}) {
			Files.copy(Paths.get("stubs/servidor", img), datos.resolve(img));
		}
		// Reuses the three images, changes app 1's title and adds an app 4 with a higher id.
		Files.write(datos.resolve("apps.txt"), ("1|Renamed|app1.png|http://x/1\n2|B|app2.png|http://x/2\n"
				+ "3|C|app3.png|http://x/3\n4|Fourth|app3.png|http://x/4\n").getBytes());
		arrancarCon(datos);
		assertTrue(esperar(5000, () -> game.configuracion.getAppVersion() == 4));
		// Since only apps above version 3 are requested, app 1's stored name stays the first
		// data's title while app 4 is saved.
		assertEquals("Stick Runner", game.configuracion.getConfigString("Yapp_name_1", ""));
		assertEquals("Fourth", game.configuracion.getConfigString("Yapp_name_4", ""));
	}

	@Test
	public void unaDescargaFallidaDejaLasAppsGuardadas() throws Exception {
		ValrivoApps.setApp(1, "Kept", "", "http://x/1");
		game.configuracion.setAppVersion(1);
		Path datos = Files.createTempDirectory("apps");
		// The only entry names an image the folder does not hold, so its download fails.
		Files.write(datos.resolve("apps.txt"), "2|Broken|missing.png|http://x/2\n".getBytes());
		arrancarCon(datos);
		// A fixed wait, because a failed fetch leaves no state change to poll for.
		correr(1500);
		// The failure must leave both the version and the one stored app untouched.
		assertEquals(1, game.configuracion.getAppVersion());
		assertEquals(1, ValrivoApps.getApps().size());
		assertEquals("Kept", ValrivoApps.getApps().get(0).getTitle());
	}

	@Test
	public void laListaDeAppsParaEnElPrimerHueco() throws Exception {
		ValrivoApps.setApp(1, "Uno", "", "l1");
		ValrivoApps.setApp(2, "Dos", "", "l2");
		// With ids 1, 2 and 4 stored, getApps returns 2 entries: id 3 is missing, so id 4 is never
		// reached.
		ValrivoApps.setApp(4, "Cuatro", "", "l4");
		List<DataListVO> apps = ValrivoApps.getApps();
		assertEquals(2, apps.size());
		for (DataListVO app : apps) {
			// The order of the list is not checked, only the title that belongs to each id.
			assertEquals(app.getId() == 1 ? "Uno" : "Dos", app.getTitle());
		}
	}

	@Test
	public void elDialogoDeSalidaListaLasAppsYSusBotonesFuncionan() throws Exception {
		arrancarCon(Paths.get("stubs/servidor"));
		assertTrue(esperar(5000, () -> game.configuracion.getAppVersion() == 3));
		alMenu();
		// Back on the menu opens the exit dialog instead of leaving.
		tecla(KeyEvent.KEYCODE_BACK);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		ViewGroup lista = (ViewGroup) dialogo.findViewById(R.id.mcp_list_view);
		assertEquals(3, lista.getChildCount());
		ViewGroup fila = null;
		for (int i = 0; i < 3; i++) {
			ViewGroup f = (ViewGroup) lista.getChildAt(i);
			// Each row holds the image (with a decoded bitmap) at child 0, the title at child 1
			// and the Download button at child 2.
			assertNotNull(((BitmapDrawable) ((ImageView) f.getChildAt(0)).getDrawable()).getBitmap());
			assertEquals("Download", ((Button) f.getChildAt(2)).getText().toString());
			if ("Stick Runner".equals(((TextView) f.getChildAt(1)).getText().toString())) {
				fila = f;
			}
		}
		fila.getChildAt(2).performClick();
		// The click must make the server's vistas entry for 101 reach 1 and start an activity on
		// the app's store page.
		assertTrue(esperar(3000, () -> Integer.valueOf(1).equals(servidor.vistas.get(101))));
		assertEquals("https://play.google.com/store/apps/details?id=com.example.stickrunner",
				shadowOf(game).getNextStartedActivity().getDataString());

		// No closes the dialog and keeps the activity; Yes, on a second dialog, finishes it.
		dialogo.findViewById(R.id.mcp_btn_no).performClick();
		assertFalse(dialogo.isShowing());
		assertFalse(game.isFinishing());
		tecla(KeyEvent.KEYCODE_BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.mcp_btn_yes).performClick();
		assertTrue(game.isFinishing());
	}
}
