package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, through the launch intent of the activity that the manifest
 * names, and saves what its window shows to target/menu.png. Not a test: run it with
 * mvn -B test -Dtest=Iniciar
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

	@Test
	public void iniciar() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so this follows whichever
		// activity the manifest names.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> inicial = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(inicial, intent).setup().get();

		View janela = activity.getWindow().getDecorView();
		// setup() has laid the window out; a zero width or height here would make createBitmap
		// throw.
		Bitmap imagem = Bitmap.createBitmap(janela.getWidth(), janela.getHeight(), Bitmap.Config.ARGB_8888);
		janela.draw(new Canvas(imagem));
		// The path is relative to the working directory.
		try (FileOutputStream saida = new FileOutputStream("target/menu.png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("Tela inicial: " + inicial.getSimpleName() + ", salva em target/menu.png");
	}
}
