package com.valrivo.coloredsoldiers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import servidor.ServidorApps;

/**
 * The start: runs Game under Robolectric, its host here, on a landscape screen for -Dsegundos
 * seconds, drawing the window up to 50 times a second when it changed, as a display would, with
 * the virtual clock following real time and the apps server
 * stand-in as its HTTP proxy. At the end the screen is saved as target/pantalla.png.
 * Not part of the test run: mvn test -Dtest=Arranque -Dsegundos=8
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		ServidorApps servidor = new ServidorApps(Paths.get("stubs/servidor"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.iniciar(0));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));

		Game game = Robolectric.buildActivity(Game.class).setup().get();
		View decor = game.getWindow().getDecorView();
		Bitmap pantalla = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(pantalla);
		long fin = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("segundos", "5"));
		long antes = System.nanoTime();
		while (System.currentTimeMillis() < fin) {
			Thread.sleep(20);
			long ahora = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(ahora - antes));
			antes = ahora;
			if (decor.isDirty()) {
				decor.draw(canvas);
			}
		}
		decor.draw(canvas);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			popup.getContentView().getRootView().draw(canvas);
		}
		File png = new File("target/pantalla.png");
		try (FileOutputStream os = new FileOutputStream(png)) {
			pantalla.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screen saved: " + png.getAbsolutePath());
		servidor.detener();
	}
}
