/*
 * Checks what each game screen adds around its board: the run counter that opens help on the first
 * three level-3 launches and then a demo notice, the banner's height on phone and tablet screens,
 * and the options menu's new-game and help items. Each test builds its screens through
 * Robolectric, and Tabuleiro reads the board back where a move matters.
 */
package br.com.sp.fjgn.nim3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.List;

/** What the three game screens join to their boards: the run counter, the banner and the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelaDoJogoTest {
	/**
	 * The three level screens, in the menu's order.
	 */
	private static final List<Class<? extends Activity>> NIVEIS = Arrays.asList(NimEasyActivity.class,
			NimAverageActivity.class, NimActivity.class);

	@Test
	public void nivel3AbreAAjudaTresVezesEDepoisAVersaoDeDemonstracao() {
		// The counter persists across launches within this test, so launches one to three each
		// start Ajuda first.
		for (int vez = 1; vez <= 3; vez++) {
			NimActivity nivel3 = Robolectric.buildActivity(NimActivity.class).setup().get();
			assertEquals(Ajuda.class.getName(), shadowOf(nivel3).getNextStartedActivity().getComponent().getClassName());
		}
		NimActivity nivel3 = Robolectric.buildActivity(NimActivity.class).setup().get();
		Intent pedido = shadowOf(nivel3).getNextStartedActivity();
		assertEquals(Mensagem.class.getName(), pedido.getComponent().getClassName());
		// The fourth launch starts only Mensagem, with no help screen after it.
		assertNull("no help screen", shadowOf(nivel3).getNextStartedActivity());

		Mensagem mensagem = Robolectric.buildActivity(Mensagem.class, pedido).setup().get();
		assertTrue(JogoTest.mostra(mensagem, mensagem.getString(R.string.versaoDemonstracao)));
		mensagem.findViewById(R.mensagem.btnOK).performClick();
		// Robolectric does not hand results back on its own; receiveResult passes Mensagem's OK
		// result to level 3, which then finishes.
		shadowOf(nivel3).receiveResult(pedido, shadowOf(mensagem).getResultCode(), shadowOf(mensagem).getResultIntent());
		assertTrue(nivel3.isFinishing());
	}

	@Test
	public void bannerDoTelefone() {
		// 50 is the height of AdSize.BANNER.
		assertBanner(50);
	}

	@Test
	@Config(qualifiers = "large")
	public void bannerDoTablet() {
		// The large qualifier makes a tablet screen, which gets the 90-high IAB_LEADERBOARD size.
		assertBanner(90);
	}

	private void assertBanner(int altura) {
		for (Class<? extends Activity> nivel : NIVEIS) {
			Activity activity = Robolectric.buildActivity(nivel).setup().get();
			// Runs work posted during setup, so the banner's ad view is added and measured before
			// it is checked.
			shadowOf(Looper.getMainLooper()).idle();
			LinearLayout banner = (LinearLayout) activity.findViewById(R.id.layoutAdMobs);
			assertEquals(nivel.getSimpleName(), 1, banner.getChildCount());
			View anuncio = banner.getChildAt(0);
			assertTrue(anuncio instanceof AdView);
			assertEquals(nivel.getSimpleName(), altura, anuncio.getHeight());
		}
	}

	@Test
	public void menuNovoJogoLimpaOTabuleiroEAjudaAbreAAjuda() throws Exception {
		for (Class<? extends Activity> nivel : NIVEIS) {
			Tabuleiro tabuleiro = new Tabuleiro(nivel);
			tabuleiro.arrastar(3, 2);
			// The menu is built by hand and filled by the screen's own onCreateOptionsMenu.
			Menu menu = new RoboMenu(tabuleiro.activity);
			tabuleiro.activity.onCreateOptionsMenu(menu);

			// After the user's two-stick drag, new game restores the full board and empties the
			// user's tally.
			tabuleiro.activity.onOptionsItemSelected(menu.findItem(R.menu_forma.menuNovoJogo));
			assertArrayEquals(nivel.getSimpleName(), new int[] { 3, 5, 7 }, tabuleiro.restantes());
			assertEquals(0, tabuleiro.marcadoresUsuario());

			// Level 3 starts other screens on launch, so the queue is cleared and only the help
			// intent is read.
			shadowOf(tabuleiro.activity).clearNextStartedActivities();
			tabuleiro.activity.onOptionsItemSelected(menu.findItem(R.menu_forma.menuAjuda));
			assertEquals(Ajuda.class.getName(), shadowOf(tabuleiro.activity).getNextStartedActivity().getComponent().getClassName());
			// The drag had started an app turn; after new game, waiting past its delay must show
			// no app markers.
			Thread.sleep(4500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("the old turn's app does not move", 0, tabuleiro.marcadoresApp());
		}
	}
}
