/*
 * Plays the game screens through Tabuleiro, which sends touches to the board and counts sticks and
 * tally markers from the pixels it draws; esperarApp waits out the app's reply. Games run until
 * one side takes the last stick, then resultado finds the Mensagem screen the board started and
 * checks its text. assertFechouComOK checks how that screen closes. jogadaVencedora and
 * perdeQuemJoga compute moves for the misère rule, so the user can win against level 1.
 */
package br.com.sp.fjgn.nim3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** Plays the three boards as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JogoTest {

	@Test
	public void nivel1UmaJogadaDeCadaLado() throws Exception {
		umaJogadaDeCadaLado(NimEasyActivity.class);
	}

	@Test
	public void nivel2UmaJogadaDeCadaLado() throws Exception {
		umaJogadaDeCadaLado(NimAverageActivity.class);
	}

	@Test
	public void nivel3UmaJogadaDeCadaLado() throws Exception {
		umaJogadaDeCadaLado(NimActivity.class);
	}

	/**
	 * Shared by all three levels, which start from the same 3, 5, 7 board.
	 */
	private void umaJogadaDeCadaLado(Class<? extends Activity> nivel) throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(nivel);
		// Taking 2 from the row of 7 leaves {3, 5, 5}, and the user's tally shows those 2 sticks.
		tabuleiro.arrastar(3, 2);
		int[] antes = tabuleiro.restantes();
		assertArrayEquals(new int[] { 3, 5, 5 }, antes);
		assertEquals(2, tabuleiro.marcadoresUsuario());

		tabuleiro.esperarApp();
		int[] restantes = tabuleiro.restantes();
		// A Nim move takes from one row only, so exactly one count may differ after the app's
		// turn.
		int linhasMexidas = 0;
		for (int linha = 0; linha < 3; linha++) {
			if (restantes[linha] != antes[linha]) {
				linhasMexidas++;
			}
		}
		assertEquals("the app takes from one row", 1, linhasMexidas);
		// 15 sticks less the user's 2 is 13, so 13 minus what stands is the app's take: {3, 5, 2}
		// sums to 10, giving 3 markers.
		assertEquals(13 - soma(restantes), tabuleiro.marcadoresApp());
		assertEquals(2, tabuleiro.marcadoresUsuario());
	}

	@Test
	public void quemTiraOUltimoPalitoPerde() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimActivity.class);
		tabuleiro.arrastar(3, 7);
		tabuleiro.esperarApp();
		tabuleiro.arrastar(2, 3);
		tabuleiro.esperarApp();
		// One stick is left, so the user's next drag takes the last stick and loses.
		assertArrayEquals(new int[] { 1, 0, 0 }, tabuleiro.restantes());

		tabuleiro.arrastar(1, 1);
		Mensagem mensagem = resultado(tabuleiro, R.string.desculpeVocePerdeu);
		mensagem.findViewById(R.mensagem.btnOK).performClick();
		assertFechouComOK(mensagem);
	}

	@Test
	public void quemDeixaOUltimoPalitoParaOAppVence() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimEasyActivity.class);
		int[] restantes = tabuleiro.restantes();
		// Each round the user plays a winning move and the app answers; the loop ends once the app
		// has taken the last stick.
		while (soma(restantes) > 0) {
			int[] jogada = jogadaVencedora(restantes);
			tabuleiro.arrastar(jogada[0], jogada[1]);
			tabuleiro.esperarApp();
			restantes = tabuleiro.restantes();
		}
		Mensagem mensagem = resultado(tabuleiro, R.string.parabensVoceVenceu);
		// Back closes the result screen with the same result as OK, which assertFechouComOK
		// checks.
		mensagem.onBackPressed();
		assertFechouComOK(mensagem);
	}

	/** Opens the result screen that the board started and checks the text it shows. */
	private Mensagem resultado(Tabuleiro tabuleiro, int texto) {
		// Runs the main looper's queued work so the board's start of Mensagem is recorded; earlier
		// started screens are skipped until its intent comes up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(tabuleiro.activity).getNextStartedActivity();
		while (!intent.getComponent().getClassName().equals(Mensagem.class.getName())) {
			intent = shadowOf(tabuleiro.activity).getNextStartedActivity();
		}
		// Built with the board's intent, so the result text it carries reaches the screen.
		Mensagem mensagem = Robolectric.buildActivity(Mensagem.class, intent).setup().get();
		assertTrue(mostra(mensagem, mensagem.getString(texto)));
		return mensagem;
	}

	private void assertFechouComOK(Mensagem mensagem) {
		assertTrue(mensagem.isFinishing());
		// getBooleanExtra defaults to false, so a result without the OK extra fails here.
		assertEquals(1, shadowOf(mensagem).getResultCode());
		assertTrue(shadowOf(mensagem).getResultIntent().getBooleanExtra("OK", false));
	}

	/** A winning move in Nim where whoever takes the last stick loses: {row, sticks}. */
	private static int[] jogadaVencedora(int[] restantes) {
		// Tries rows and counts in order and returns the first move that leaves the opponent lost;
		// the row is 1-based, as arrastar takes it.
		for (int linha = 0; linha < 3; linha++) {
			for (int qtd = 1; qtd <= restantes[linha]; qtd++) {
				int[] depois = restantes.clone();
				depois[linha] -= qtd;
				if (perdeQuemJoga(depois)) {
					return new int[] { linha + 1, qtd };
				}
			}
		}
		throw new AssertionError("no winning move from " + Arrays.toString(restantes));
	}

	/**
	 * Misère Nim: with no row above one stick, the player to move loses when the xor is 1, as in
	 * {1, 1, 1}; otherwise when the xor is 0, as in {1, 2, 3}.
	 */
	private static boolean perdeQuemJoga(int[] restantes) {
		int xor = 0;
		int maiores = 0;
		for (int n : restantes) {
			xor ^= n;
			if (n > 1) {
				maiores++;
			}
		}
		return maiores == 0 ? xor == 1 : xor == 0;
	}

	@Test
	public void novoJogoLimpaOTabuleiroEAlternaQuemComeca() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimEasyActivity.class);
		// The first new game hands the opening move to the app, so 15 minus its markers is what
		// stands.
		tabuleiro.tocar(20, 20);
		tabuleiro.esperarApp();
		assertTrue("the app moves first", tabuleiro.marcadoresApp() > 0);
		assertEquals(15 - tabuleiro.marcadoresApp(), soma(tabuleiro.restantes()));

		tabuleiro.arrastar(3, 1);
		tabuleiro.tocar(20, 20);
		assertArrayEquals(new int[] { 3, 5, 7 }, tabuleiro.restantes());
		assertEquals(0, tabuleiro.marcadoresApp());
		// The wait passes the app's 3 s delay from the cleared game, whose move must not land on
		// the new board.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the user moves first, and the old turn's app does not", 0, tabuleiro.marcadoresApp());
		tabuleiro.arrastar(3, 1);
		assertArrayEquals(new int[] { 3, 5, 6 }, tabuleiro.restantes());
	}

	@Test
	public void iconeDeAjudaAbreAAjuda() {
		Tabuleiro tabuleiro = new Tabuleiro(NimEasyActivity.class);
		tabuleiro.tocar(20, 60);
		Intent intent = shadowOf(tabuleiro.activity).getNextStartedActivity();
		assertEquals(Ajuda.class.getName(), intent.getComponent().getClassName());
		Ajuda ajuda = Robolectric.buildActivity(Ajuda.class, intent).setup().get();
		assertTrue(mostra(ajuda, ajuda.getString(R.string.comoJogarTexto)));
	}

	@Test
	public void voltarFechaATelaDoJogo() {
		// Each level is built fresh, since back finishes the one before.
		for (Class<? extends Activity> nivel : Arrays.asList(NimEasyActivity.class, NimAverageActivity.class, NimActivity.class)) {
			Activity activity = Robolectric.buildActivity(nivel).setup().get();
			activity.onBackPressed();
			assertTrue(nivel.getSimpleName(), activity.isFinishing());
		}
	}

	@Test
	public void toquesQueNaoValemNaoFazemJogada() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimActivity.class);
		// A touch on no stick makes no move, so after the app's delay has passed nothing has
		// changed.
		tabuleiro.tocar(300, 250);
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals("a touch on no stick", new int[] { 3, 5, 7 }, tabuleiro.restantes());
		assertEquals("the app does not play", 0, tabuleiro.marcadoresApp());

		// The drag starts on row 1 and slides into row 2; only the two row-1 sticks it crossed are
		// taken.
		tabuleiro.evento(MotionEvent.ACTION_DOWN, Tabuleiro.x(1, 0), Tabuleiro.y(1));
		tabuleiro.evento(MotionEvent.ACTION_MOVE, Tabuleiro.x(1, 1), Tabuleiro.y(1));
		tabuleiro.evento(MotionEvent.ACTION_MOVE, Tabuleiro.x(2, 2), Tabuleiro.y(2));
		tabuleiro.evento(MotionEvent.ACTION_UP, Tabuleiro.x(2, 2), Tabuleiro.y(2));
		assertArrayEquals("a drag into another row", new int[] { 1, 5, 7 }, tabuleiro.restantes());

		// The move above started the app's turn, so this drag is ignored; esperarApp lets that
		// turn play out.
		tabuleiro.arrastar(2, 2);
		assertArrayEquals("a drag during the app's turn", new int[] { 1, 5, 7 }, tabuleiro.restantes());
		assertEquals(2, tabuleiro.marcadoresUsuario());
		tabuleiro.esperarApp();
	}

	static int soma(int[] restantes) {
		return restantes[0] + restantes[1] + restantes[2];
	}

	/**
	 * True when any view in the window shows text containing texto.
	 */
	static boolean mostra(Activity activity, String texto) {
		ArrayList<View> encontradas = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(encontradas, texto, View.FIND_VIEWS_WITH_TEXT);
		return !encontradas.isEmpty();
	}
}
