package br.com.sp.fjgn.nim3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

/**
 * Plays on a game screen's board as the user does: it touches and drags, and reads what the board
 * draws on Robolectric's 320x470 screen.
 */
class Tabuleiro {
	/**
	 * Sticks per row at the start of a game.
	 */
	static final int[] TAMANHO = { 3, 5, 7 };
	// Where the boards lay the sticks and the tallies out on a 320x470 screen.
	private static final int[] X_LINHA = { 115, 80, 45 };
	private static final int[] Y_LINHA = { 100, 210, 320 };
	private static final int ESPACO = 35;
	/**
	 * Pixels are compared exactly, so any blending or change of these colours stops sticks and
	 * markers being counted.
	 */
	private static final int COR_PALITO = 0xFFF2C46D;
	private static final int COR_MARCADOR = 0xFFFFFFFF;

	final Activity activity;
	final View view;

	Tabuleiro(Class<? extends Activity> tela) {
		activity = Robolectric.buildActivity(tela).setup().get();
		view = activity.findViewById(R.id.touch);
	}

	/** Draws the board, which also sets the bounds that touches are tested against. */
	Bitmap tela() {
		Bitmap imagem = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(imagem));
		return imagem;
	}

	/**
	 * Samples 10 px into each 35 px slot: row 1, stick 2 is at 115 + 70 + 10 = 195.
	 */
	static int x(int linha, int i) {
		return X_LINHA[linha - 1] + i * ESPACO + 10;
	}

	static int y(int linha) {
		return Y_LINHA[linha - 1];
	}

	/** Sticks still on the board in rows 1, 2 and 3. */
	int[] restantes() {
		Bitmap imagem = tela();
		int[] restantes = new int[3];
		for (int linha = 1; linha <= 3; linha++) {
			for (int i = 0; i < TAMANHO[linha - 1]; i++) {
				if (imagem.getPixel(x(linha, i), y(linha)) == COR_PALITO) {
					restantes[linha - 1]++;
				}
			}
		}
		return restantes;
	}

	int marcadoresUsuario() {
		// Tallies hold up to 15 markers 13 px apart, sampled 4 px in: the user's along y 12 from x
		// 100, the app's along y 392 from x 50.
		return marcadores(100, 12);
	}

	int marcadoresApp() {
		return marcadores(50, 392);
	}

	private int marcadores(int xInicial, int y) {
		Bitmap imagem = tela();
		int marcadores = 0;
		for (int i = 0; i < 15; i++) {
			if (imagem.getPixel(xInicial + i * 13 + 4, y) == COR_MARCADOR) {
				marcadores++;
			}
		}
		return marcadores;
	}

	void evento(int acao, int x, int y) {
		long agora = SystemClock.uptimeMillis();
		// Down and event time are the same and there is no meta state; the event is recycled once
		// dispatched.
		MotionEvent evento = MotionEvent.obtain(agora, agora, acao, x, y, 0);
		view.dispatchTouchEvent(evento);
		evento.recycle();
	}

	void tocar(int x, int y) {
		// Drawn first so that the board's touch bounds are set.
		tela();
		evento(MotionEvent.ACTION_DOWN, x, y);
		evento(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags over the first qtd sticks still standing in the row, then lifts the finger. */
	void arrastar(int linha, int qtd) {
		Bitmap imagem = tela();
		int acao = MotionEvent.ACTION_DOWN;
		int i = 0;
		while (qtd > 0) {
			if (imagem.getPixel(x(linha, i), y(linha)) == COR_PALITO) {
				evento(acao, x(linha, i), y(linha));
				acao = MotionEvent.ACTION_MOVE;
				qtd--;
			}
			i++;
		}
		evento(MotionEvent.ACTION_UP, x(linha, i - 1), y(linha));
	}

	/** Waits out the app's turn: 3 s before its move and 1 s after it. */
	void esperarApp() throws InterruptedException {
		int antes = marcadoresApp();
		long limite = System.currentTimeMillis() + 10000;
		while (marcadoresApp() == antes && System.currentTimeMillis() < limite) {
			Thread.sleep(100);
		}
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
