package br.com.sp.fjgn.nim3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's moves on positions where its rules fix them, level by level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegrasTest {

	@Test
	public void nivel1ComUmaLinhaDeixaUmPalito() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimEasyActivity.class);
		// Leaves {3, 0, 7}.
		tabuleiro.arrastar(2, 5);
		tabuleiro.esperarApp();
		// The app took at random from row 1 or 3, so the other is whole. The user empties the row
		// the app took from, or takes one from the whole row, and leaves a row of two or more.
		int[] restantes = tabuleiro.restantes();
		if (restantes[0] == 0 || restantes[2] == 0) {
			tabuleiro.arrastar(restantes[0] > 0 ? 1 : 3, 1);
		} else if (restantes[0] < 3) {
			tabuleiro.arrastar(1, restantes[0]);
		} else {
			tabuleiro.arrastar(3, restantes[2]);
		}
		tabuleiro.esperarApp();
		// Level 1 leaves the user a single stick to take.
		assertEquals(1, JogoTest.soma(tabuleiro.restantes()));
	}

	@Test
	public void nivel2() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimAverageActivity.class);
		// {3, 5, 5}: the app empties row 1.
		tabuleiro.arrastar(3, 2);
		tabuleiro.esperarApp();
		assertArrayEquals("two equal rows: it empties the third", new int[] { 0, 5, 5 }, tabuleiro.restantes());

		// {0, 1, 5}: the app empties row 3.
		tabuleiro.arrastar(2, 4);
		tabuleiro.esperarApp();
		assertArrayEquals("two rows, one with a stick: it empties the other", new int[] { 0, 1, 0 }, tabuleiro.restantes());
	}

	@Test
	public void nivel3() throws Exception {
		Tabuleiro tabuleiro = new Tabuleiro(NimActivity.class);
		// {1, 5, 7}: the app leaves {1, 5, 4}, whose xor is 0.
		tabuleiro.arrastar(1, 2);
		tabuleiro.esperarApp();
		assertArrayEquals("from its table", new int[] { 1, 5, 4 }, tabuleiro.restantes());

		// {1, 3, 4}: the app leaves {1, 3, 2}, xor 0 again.
		tabuleiro.arrastar(2, 2);
		tabuleiro.esperarApp();
		assertArrayEquals("1 and 3 left in rows 1 and 2: row 3 down to 2", new int[] { 1, 3, 2 }, tabuleiro.restantes());

		// {1, 1, 2}: three single sticks leave the user to take the last.
		tabuleiro.arrastar(2, 2);
		tabuleiro.esperarApp();
		assertArrayEquals("two single sticks: it leaves three", new int[] { 1, 1, 1 }, tabuleiro.restantes());
	}
}
