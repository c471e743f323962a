package br.com.sp.fjgn.nim3;

import android.graphics.drawable.Drawable;

/**
 * A marker in a player's tally of taken sticks; it is drawn once selecionado.
 */
public class PalitoEscolhido extends Palito {

	public PalitoEscolhido(int x, int y, int largura, int altura, boolean selecionado, Drawable drawable) {
		super(x, y, largura, altura, selecionado, drawable);
	}

	/**
	 * The same drawable as getPalito; the subclass adds no state.
	 */
	public Drawable getPalitoEscolhido() {
		return getPalito();
	}
}
