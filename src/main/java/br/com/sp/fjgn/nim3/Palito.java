/*
 * Holds one stick's position, size, image and taken flag. Only the flag can change after
 * construction, through setSelecionado; the rest is read through getters.
 */
package br.com.sp.fjgn.nim3;

import android.graphics.drawable.Drawable;

/**
 * A stick on the board; selecionado means it has been taken.
 */
public class Palito {
	private int x;
	private int y;
	private int largura;
	private int altura;
	/**
	 * False while the stick stands, true once taken; the constructor lets a stick start either
	 * way.
	 */
	private boolean selecionado;
	private Drawable drawable;

	public Palito(int x, int y, int largura, int altura, boolean selecionado, Drawable drawable) {
		this.x = x;
		this.y = y;
		this.largura = largura;
		this.altura = altura;
		this.selecionado = selecionado;
		this.drawable = drawable;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getLargura() {
		return largura;
	}

	public int getAltura() {
		return altura;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	/**
	 * Returns the drawable given to the constructor; PalitoEscolhido hands the same object out
	 * again as getPalitoEscolhido.
	 */
	public Drawable getPalito() {
		return drawable;
	}
}
