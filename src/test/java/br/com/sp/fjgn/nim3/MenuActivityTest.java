/*
 * Clicks each of the menu's three level buttons in turn and checks which screen it starts. botoes
 * and telas are paired by index, so their orders must match.
 */
package br.com.sp.fjgn.nim3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void cadaBotaoAbreATelaDoSeuNivel() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		int[] botoes = { R.id.btnNivel1, R.id.btnNivel2, R.id.btnNivel3 };
		Class<?>[] telas = { NimEasyActivity.class, NimAverageActivity.class, NimActivity.class };
		for (int i = 0; i < botoes.length; i++) {
			menu.findViewById(botoes[i]).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each click's
			// intent is checked on its own.
			assertEquals(telas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
