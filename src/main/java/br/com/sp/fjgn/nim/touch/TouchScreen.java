/*
 * Runs a stick game on three rows of 3, 5 and 7 sticks, with the user playing against the app. The
 * constructor reads screen sizes from shared preferences and computes stick size and spacing. It
 * then builds one Palito per stick and fifteen PalitoEscolhido tally markers per side. Touches on
 * the UI thread remove sticks from one row per gesture, and lifting the finger commits the move
 * and starts a background thread. That thread's run method waits, picks a reply through the
 * calcularJogada methods and applies it with jogadaApp. Both sides share the per-row removed
 * counters, the running total and the jogadorUsuario flag that gates touch input, and whoever
 * removes the fifteenth stick triggers mensagemVencedor, with true when the app took it and false
 * when the user did.
 */
package br.com.sp.fjgn.nim.touch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import br.com.sp.fjgn.nim3.Ajuda;
import br.com.sp.fjgn.nim3.Mensagem;
import br.com.sp.fjgn.nim3.Palito;
import br.com.sp.fjgn.nim3.PalitoEscolhido;
import br.com.sp.fjgn.nim3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TouchScreen extends View implements Runnable {

	private Context context;
	/**
	 * Name of the shared preferences file that tela() reads the screen and banner sizes from.
	 */
	private static final String PREFERENCIA = "Palito";

	/**
	 * Layout cursors: pegaXYinicial sets them to the top-left of the 7-stick row, and criarFormas
	 * then moves them along as it places each stick, so after the constructor they no longer hold
	 * that origin.
	 */
	private int xInicial;
	private int yInicial;
	/**
	 * At field initialization xInicial is still 0; the constructor copies the real origin into
	 * xIni and yIni after pegaXYinicial, and criarFormas returns to xIni at the start of rows 2
	 * and 3.
	 */
	private int xIni = xInicial;
	private int yIni = yInicial;
	/**
	 * Sticks of the three rows, left to right; a Palito marked selecionado has been removed from
	 * play and is no longer drawn.
	 */
	private List<Palito> palitosLinha1;
	private List<Palito> palitosLinha2;
	private List<Palito> palitosLinha3;
	/**
	 * Fifteen tally markers per side, one per stick that side has taken; a marker is drawn only
	 * while it is selecionado.
	 */
	private List<PalitoEscolhido> palitoEscolhidoUsuario;
	private List<PalitoEscolhido> palitoEscolhidoApp;
	/**
	 * Scratch reference reused by the constructor, onDraw and palitoSelecionado; it carries
	 * nothing between calls.
	 */
	private Drawable drawable;
	private Drawable novoJogo;
	private Drawable jogador1;
	private Drawable jogador2;
	private Drawable ajuda;
	private Drawable sair;
	private Drawable fundo;
	private Drawable palito1;
	private int xPalito1;
	private int yPalito1;
	private int xJogador1;
	private int yJogador1;
	private int xNovoJogo;
	/**
	 * Row the current touch gesture has locked onto: 0 until the first stick is hit, then 1, 2 or
	 * 3, so a slide cannot take from another row.
	 */
	private int linhaSelecionada;
	/**
	 * Sticks removed so far in the current gesture; reset on ACTION_DOWN and at the start of the
	 * app's turn.
	 */
	private int qtdPalitoSelecionado;
	/**
	 * Sticks removed by both sides together; reaching 15 means the board is empty and ends the
	 * game.
	 */
	private int qtdPalitoSelecionadoTotal = 0;
	/**
	 * Stick width and height in pixels, set by pegaXYinicial.
	 */
	private int larguraPadrao;
	private int alturaPadrao;
	// Espaçamento entre palitos
	private int xEspaco = 60;
	/**
	 * Vertical gap between the three rows.
	 */
	private int yEspaco = 10;
	/**
	 * Created in the constructor, so posted tasks run on the thread that built the view; the app
	 * thread uses it for toasts, redraws and the result screen.
	 */
	private Handler handler;
	/**
	 * True while touch input may remove sticks. Written by the app thread and read on the UI
	 * thread, hence volatile.
	 */
	private volatile boolean jogadorUsuario;
	/**
	 * Thread running the app's current turn; null until the app first plays.
	 */
	private Thread tela;
	/**
	 * Sticks removed from each row, not sticks left: row 1 is empty at 3, row 2 at 5 and row 3 at
	 * 7.
	 */
	private int qtdPalitoLinha1 = 0;
	private int qtdPalitoLinha2 = 0;
	private int qtdPalitoLinha3 = 0;
	/**
	 * Screen size in pixels as stored in the preferences, not the view's measured size.
	 */
	private int widthTela;
	private int heightTela;
	private int bannerHeigth = 50;
	/**
	 * Which side starts after the next Novo jogo press; it flips on each press, so presses
	 * alternate between the app and the user starting.
	 */
	private boolean jogar1 = true;
	/**
	 * Row chosen by the last calcularJogada call and read by jogadaApp.
	 */
	private int jogarLinha;
	private int qtdJogarApp;
	/**
	 * Sleep time before the app moves.
	 */
	private int segundos = 3000;
	private Activity activity;

	/**
	 * Order matters: tela must load the sizes before pegaXYinicial, and pegaXYinicial must set the
	 * stick size and origin before criarFormas builds the sticks.
	 */
	public TouchScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		tela();

		// Dados
		palitosLinha1 = new ArrayList<Palito>(3);
		palitosLinha2 = new ArrayList<Palito>(5);
		palitosLinha3 = new ArrayList<Palito>(7);
		palitoEscolhidoUsuario = new ArrayList<PalitoEscolhido>(15);
		palitoEscolhidoApp = new ArrayList<PalitoEscolhido>(15);
		handler = new Handler();
		jogadorUsuario = true;
		pegaXYinicial();
		xIni = xInicial;
		yIni = yInicial;

		// Imagens

		jogador1 = context.getResources().getDrawable(R.drawable.player11);
		xJogador1 = imagemWidth(R.drawable.player11);
		yJogador1 = imagemHeigth(R.drawable.player11);
		jogador2 = context.getResources().getDrawable(R.drawable.player22);
		novoJogo = context.getResources().getDrawable(R.drawable.novo_jogo);
		xNovoJogo = imagemWidth(R.drawable.novo_jogo);
		ajuda = context.getResources().getDrawable(R.drawable.ajuda);
		sair = context.getResources().getDrawable(R.drawable.sair);
		palito1 = context.getResources().getDrawable(R.drawable.palito1);
		xPalito1 = imagemWidth(R.drawable.palito1);
		yPalito1 = imagemHeigth(R.drawable.palito1);

		// Fundo
		fundo = context.getResources().getDrawable(R.drawable.fosforos33);

		criarFormas();

		// Iniciantes o usuario comeca
		quemJoga(true);

		setFocusable(true);
	}

	/**
	 * Sizes are stored as strings and parsed here; a missing key falls back to 100, 100 and 50,
	 * while a stored value that isn't an integer makes parseInt throw NumberFormatException.
	 */
	private void tela() {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCIA, Context.MODE_PRIVATE);
		widthTela = Integer.parseInt(pref.getString("widthTela", "100"));

		heightTela = Integer.parseInt(pref.getString("heightTela", "100"));

		bannerHeigth = Integer.parseInt(pref.getString("bannerHeight", "50"));

	}

	/**
	 * Sticks are 20 px wide, or 30 on a large screen or one at least 800 px wide. The spacing then
	 * drops by 5 until the check fits. With widthTela 480, 20 px sticks and xJogador1 still 0 at
	 * this point in the constructor, 140 + 600 is too wide, and xEspaco steps down to 30, where
	 * 140 + 300 = 440 fits.
	 */
	private void pegaXYinicial() {
		larguraPadrao = 20;
		if (isTablet(context)) {
			larguraPadrao = 30;
		} else if (widthTela >= 800) {
			larguraPadrao = 30;
		}
		// Verifica se cabem os palitos
		while (larguraPadrao * 7 + (xEspaco * 10) + xJogador1 * 2 > widthTela) {
			// Diminui o espacamento entre palitos
			xEspaco = xEspaco - 5;
		}
		// Stick height is a third of the height left after two player1 images, 40 px and the
		// banner; yInicial below then centres the three rows and two gaps vertically.
		alturaPadrao = (heightTela - (imagemHeigth(R.drawable.player1) * 2) - 40 - bannerHeigth) / 3;

		// Pega x inicial para iniciar a coluna
		xInicial = (widthTela - (larguraPadrao * 7 + (xEspaco * 6))) / 2;
		// Pega y inicial

		yInicial = (heightTela - (alturaPadrao * 3) - (yEspaco * 2) - bannerHeigth) / 2;
	}

	/**
	 * Places the sticks as a pyramid on the 7-stick grid: row 1 starts two slots right of the
	 * origin and row 2 one slot, so all three rows share one centre. Each stick gets its own
	 * scaled copy of the stick image. The tally markers are built last: the user's along the top
	 * at y 1, the app's near the bottom, each spaced by the marker width plus 5.
	 */
	private void criarFormas() {
		// Linha 1
		xInicial += larguraPadrao * 2 + xEspaco * 2;
		for (int i = 0; i < 3; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);
			palitosLinha1.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}
		// Linha 2
		yInicial = yInicial + alturaPadrao + yEspaco;
		// Back to the saved origin before offsetting row 2 by one slot.
		xInicial = xIni;
		xInicial += larguraPadrao + xEspaco;
		for (int i = 0; i < 5; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);

			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);
			palitosLinha2.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}
		// Linha 3
		yInicial = yInicial + alturaPadrao + yEspaco;
		// Row 3 starts at the origin itself.
		xInicial = xIni;

		for (int i = 0; i < 7; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);

			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);
			palitosLinha3.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}

		// User markers start right of the new-game and player images, with 10 px after each.
		int xPalitoEscolhido = xNovoJogo + xJogador1 + 10 + 10;
		for (int i = 0; i < 15; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito1);
			PalitoEscolhido palitoEscolhido = new PalitoEscolhido(xPalitoEscolhido, 1, xPalito1, yPalito1, false, drawable);
			palitoEscolhidoUsuario.add(palitoEscolhido);
			xPalitoEscolhido += (xPalito1 + 5);
		}
		xPalitoEscolhido = xJogador1 + 10;
		// The player image width serves as the offset from the bottom; onDraw lifts these markers
		// further by bannerHeigth.
		int yPalitoEscolhido = heightTela - xJogador1;
		for (int i = 0; i < 15; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito1);
			PalitoEscolhido palitoEscolhido = new PalitoEscolhido(xPalitoEscolhido, yPalitoEscolhido, xPalito1, yPalito1, false, drawable);
			palitoEscolhidoApp.add(palitoEscolhido);
			xPalitoEscolhido += (xPalito1 + 5);
		}
	}

	/**
	 * This resets the board to a new game: all row counts, the current touch and the running
	 * total, plus every taken marker. An app's turn still running is stopped first, so that it
	 * can't move on the new board.
	 */
	public void setDesmarcarPalitoSelecionado() {
		// tela is null until the app has played once. Interrupt wakes a turn in either sleep, and
		// join waits until run has returned; run sets jogadorUsuario back to true on every path,
		// so the user can play afterwards.
		if (tela != null) {
			tela.interrupt();
			try {
				tela.join();
			} catch (InterruptedException e) {
			}
		}
		// Counters go to zero along with the sticks, so the app's row counting starts from a full
		// board.
		qtdPalitoLinha1 = 0;
		qtdPalitoLinha2 = 0;
		qtdPalitoLinha3 = 0;
		for (int i = 0; i < palitosLinha1.size(); i++) {
			Palito palito = palitosLinha1.get(i);
			palito.setSelecionado(false);
		}
		for (int i = 0; i < palitosLinha2.size(); i++) {
			Palito palito = palitosLinha2.get(i);
			palito.setSelecionado(false);
		}
		for (int i = 0; i < palitosLinha3.size(); i++) {
			Palito palito = palitosLinha3.get(i);
			palito.setSelecionado(false);
		}
		qtdPalitoSelecionado = 0;
		qtdPalitoSelecionadoTotal = 0;
		setDesmarcarPalitoEscolhido();
		invalidate();
	}

	/**
	 * Hides all thirty tally markers; called only from the board reset.
	 */
	private void setDesmarcarPalitoEscolhido() {
		for (int i = 0; i < palitoEscolhidoUsuario.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(i);
			palitoEscolhido.setSelecionado(false);
		}
		for (int i = 0; i < palitoEscolhidoApp.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(i);
			palitoEscolhido.setSelecionado(false);
		}
	}

	/**
	 * Only forwards to View; layout uses the stored preference sizes, so a size change does not
	 * move the sticks.
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
	}

	/**
	 * Painting order is background, remaining sticks, tally markers, buttons and divider lines, so
	 * later items sit on top. Setting each stick drawable's bounds here also gives it its hit
	 * area: palitoSelecionado tests touches against those bounds, so a stick can only be taken
	 * after it has been drawn once.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint pincel = new Paint();

		// A default Paint is opaque black, so this fills the screen before the background image.
		canvas.drawRect(0, 0, widthTela, heightTela, pincel);

		fundo.setBounds(1, 1, widthTela, heightTela);
		fundo.draw(canvas);

		for (int i = 0; i < palitosLinha1.size(); i++) {
			Palito palito = palitosLinha1.get(i);

			// Removed sticks are skipped, and their drawables keep the last bounds they were drawn
			// with.
			if (palito.isSelecionado() == false) {
				drawable = palito.getPalito();
				drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(), palito.getY() + palito.getAltura());
				drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", "" + i);
			}
		}

		for (int i = 0; i < palitosLinha2.size(); i++) {
			Palito palito = palitosLinha2.get(i);

			if (palito.isSelecionado() == false) {
				drawable = palito.getPalito();
				drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(), palito.getY() + palito.getAltura());
				drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", "" + i);
			}
		}

		for (int i = 0; i < palitosLinha3.size(); i++) {
			Palito palito = palitosLinha3.get(i);
			if (palito.isSelecionado() == false) {
				drawable = palito.getPalito();
				drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(), palito.getY() + palito.getAltura());
				drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", "" + i);
			}
		}

		for (int i = 0; i < palitoEscolhidoUsuario.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(i);
			if (palitoEscolhido.isSelecionado() == true) {
				drawable = palitoEscolhido.getPalitoEscolhido();
				drawable.setBounds(palitoEscolhido.getX(), palitoEscolhido.getY(), palitoEscolhido.getX() + palitoEscolhido.getLargura(),
						palitoEscolhido.getY() + palitoEscolhido.getAltura());
				drawable.draw(canvas);
			}
		}

		for (int i = 0; i < palitoEscolhidoApp.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(i);
			if (palitoEscolhido.isSelecionado() == true) {
				drawable = palitoEscolhido.getPalitoEscolhido();
				// App markers are shifted up by the banner height so they stay above it.
				drawable.setBounds(palitoEscolhido.getX(), palitoEscolhido.getY() - bannerHeigth,
						palitoEscolhido.getX() + palitoEscolhido.getLargura(), palitoEscolhido.getY() + palitoEscolhido.getAltura() - bannerHeigth);
				drawable.draw(canvas);
			}
		}

		// Buttons sit at fixed spots: new-game top left, player 1 beside it, help under new-game
		// from y xNovoJogo to twice that, player 2 just above the banner. trataMenu hit-tests
		// these same bounds.
		novoJogo.setBounds(1, 1, xJogador1, yJogador1);
		novoJogo.draw(canvas);
		jogador1.setBounds(xNovoJogo + 10, 1, xNovoJogo + xJogador1, yJogador1);
		jogador1.draw(canvas);
		ajuda.setBounds(1, xNovoJogo, xJogador1, xNovoJogo + xNovoJogo);
		ajuda.draw(canvas);
		jogador2.setBounds(1, heightTela - yJogador1 - bannerHeigth, xJogador1, heightTela - bannerHeigth);
		jogador2.draw(canvas);

		Paint linha = new Paint();
		linha.setColor(Color.YELLOW);

		// Two one-pixel yellow lines under the top images and two over the bottom images frame the
		// board.
		canvas.drawLine(1, yJogador1, widthTela, yJogador1, linha);
		canvas.drawLine(1, yJogador1 + 1, widthTela, yJogador1 + 1, linha);

		canvas.drawLine(1, heightTela - yJogador1 - bannerHeigth, widthTela, heightTela - yJogador1 - bannerHeigth, linha);
		canvas.drawLine(1, heightTela - yJogador1 - 1 - bannerHeigth, widthTela, heightTela - yJogador1 - 1 - bannerHeigth, linha);

	}// fim do metodo ondraw

	/**
	 * Decodes the resource only to read its size; BitmapFactory scales to the screen density, so
	 * the result is in screen pixels. The bitmap is decoded again on each call.
	 */
	private int imagemWidth(int imagem) {
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), imagem);
		int width = image.getWidth();
		return width;
	}

	private int imagemHeigth(int imagem) {
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), imagem);
		int height = image.getHeight();
		return height;
	}

	/**
	 * One gesture is one move. ACTION_DOWN clears the gesture state, handles the buttons, then
	 * removes a touched stick if it is the user's turn; ACTION_MOVE removes sticks the finger
	 * slides over in the locked row; ACTION_UP commits the move. Returning true keeps the rest of
	 * the gesture coming to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			linhaSelecionada = 0;
			qtdPalitoSelecionado = 0;

			// Runs before the turn check: a Novo jogo press that hands the first move to the app
			// clears jogadorUsuario, so the same touch cannot take a stick.
			trataMenu(x, y);
			// Verifica se e a vez do jogador
			if (jogadorUsuario) {
				palitoSelecionado(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A touch that hit no stick commits nothing and does not pass the turn.
			if (jogadorUsuario && qtdPalitoSelecionado > 0) {
				setMarcarPalitoEscolhidoUsuario(qtdPalitoSelecionado);
				qtdPalitoSelecionadoTotal += qtdPalitoSelecionado;
				invalidate();
				// The user took the fifteenth stick, so the result is posted with false and the
				// app does not play.
				if (qtdPalitoSelecionadoTotal == 15) {
					mensagemVencedor(false);
				} else {
					// Controla a execucao da tela
					vezDaAplicacao();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (jogadorUsuario) {
				palitoSelecionado(x, y);
			}
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Input is blocked here on the UI thread before the thread starts, so no touch can slip in
	 * before run sets the flag itself.
	 */
	private void vezDaAplicacao() {
		// Controla a execucao da tela
		jogadorUsuario = false;
		tela = new Thread(this);
		tela.start();
	}

	@Override
	public void run() {
		// This blocks user input for the whole turn. It is cleared again after the final sleep, or
		// when a new game stops the turn.
		jogadorUsuario = false;
		quemJoga(false);
		// Clears the gesture state so the user's last touch doesn't carry over.
		linhaSelecionada = 0;
		qtdPalitoSelecionado = 0;
		try {
			// Delay before the move; segundos is in milliseconds.
			Thread.sleep(segundos);
		} catch (InterruptedException e) {
			// Novo jogo: the app doesn't move, and the user may play.
			jogadorUsuario = true;
			return;
		}
		jogadorApp();
		atualizarTela();
		try {
			// One-second pause after the app's move before touches count again; an interrupt here
			// is ignored and the turn still ends normally.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		jogadorUsuario = true;
	}

	/**
	 * invalidate must run on the UI thread, so the app thread posts it through the handler instead
	 * of calling it.
	 */
	private void atualizarTela() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	/**
	 * The flag is true when the app took the last stick and false when the user did; posting makes
	 * the activity start on the UI thread whichever thread detects the end.
	 */
	private void mensagemVencedor(final boolean jogadorUsuario) {
		// Controla os avisos
		handler.post(new Runnable() {
			@Override
			public void run() {
				vencedor(jogadorUsuario);
			}
		});
	}

	/**
	 * Opens the Mensagem activity with the chosen text in the mensagem extra: true selects
	 * parabensVoceVenceu, false desculpeVocePerdeu.
	 */
	private void vencedor(boolean jogadorUsuario) {
		String msg = "";
		if (jogadorUsuario) {
			msg = context.getString(R.string.parabensVoceVenceu);
		} else {
			msg = context.getString(R.string.desculpeVocePerdeu);
		}
		Intent intentMensagem = new Intent(context, Mensagem.class);
		intentMensagem.putExtra("mensagem", msg);
		context.startActivity(intentMensagem);
	}

	/**
	 * Posted so it can be called from the app thread as well as from the constructor.
	 */
	private void quemJoga(final boolean jogadorUsuario) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (jogadorUsuario) {
					Toast.makeText(context, R.string.usuarioJogando, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, R.string.aplicacaoJogando, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Hit-tests the button bounds set in onDraw. Novo jogo resets the board and then either starts
	 * the app's turn or announces the user's, alternating with jogar1.
	 */
	private void trataMenu(float x, float y) {
		// Novo Jogo
		if (novoJogo.copyBounds().contains((int) x, (int) y)) {
			// The reset comes first because it interrupts tela; starting the app's turn before it
			// would have the new turn stopped at once.
			setDesmarcarPalitoSelecionado();
			if (jogar1) {
				jogar1 = false;
				// Controla o jogo da aplicacao
				vezDaAplicacao();
			} else {
				jogar1 = true;
				quemJoga(true);
			}
		}

		// Ajuda
		if (ajuda.copyBounds().contains((int) x, (int) y)) {
			// Abre a Tela de ajuda
			telaAjuda();
		}

		// Sair
		if (sair.copyBounds().contains((int) x, (int) y)) {
			sair();
		}
	}

	/**
	 * Starts the Ajuda activity from the view's context.
	 */
	private void telaAjuda() {
		Intent intentAjuda = new Intent(context, Ajuda.class);
		context.startActivity(intentAjuda);
	}

	private void sair() {
	}

	/**
	 * Shows the next qtd hidden user markers from the left; each pass rescans from index 0 and
	 * stops at the first hidden one. With all fifteen shown, further passes change nothing.
	 */
	private void setMarcarPalitoEscolhidoUsuario(int qtd) {
		for (int i = 0; i < qtd; i++) {
			for (int ii = 0; ii < palitoEscolhidoUsuario.size(); ii++) {
				PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(ii);
				if (palitoEscolhido.isSelecionado() == false) {
					palitoEscolhido.setSelecionado(true);
					break;
				}
			}
		}
	}

	/**
	 * Same as the user version for the app's bottom markers; the calcularJogada methods call it
	 * with the amount they choose.
	 */
	private void setMarcarPalitoEscolhidoApp(int qtd) {
		for (int i = 0; i < qtd; i++) {
			for (int ii = 0; ii < palitoEscolhidoApp.size(); ii++) {
				PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(ii);
				if (palitoEscolhido.isSelecionado() == false) {
					palitoEscolhido.setSelecionado(true);
					break;
				}
			}
		}
	}

	/**
	 * Counts rows that still have sticks and picks the strategy for that count. The calc method
	 * runs before jogarLinha is read as the second argument, since Java evaluates arguments left
	 * to right, so jogadaApp gets the row just chosen. With no row left no case matches and the
	 * app does nothing.
	 */
	private void jogadorApp() {
		int linhasAtivas = 0;
		if (qtdPalitoLinha1 < 3) {
			linhasAtivas++;
		}
		if (qtdPalitoLinha2 < 5) {
			linhasAtivas++;
		}
		if (qtdPalitoLinha3 < 7) {
			linhasAtivas++;
		}
		switch (linhasAtivas) {
		case 1:
			jogadaApp(calcularJogadaUmaLinha(), jogarLinha);
			break;
		case 2:
			jogadaApp(calcularJogadaDuasLinhas(), jogarLinha);
			break;
		case 3:
			jogadaApp(calcularJogadaTresLinhas(), jogarLinha);
			break;
		}
	}	
	/**
	 * Only one row has sticks: take all but one, leaving the user the last stick. For row 3 with 2
	 * removed, 7 - 2 - 1 = 4 are taken, leaving 1. With a single stick left qtd is 0 and is raised
	 * to 1, so the app takes the last stick itself.
	 */
	private int calcularJogadaUmaLinha() {
		int qtd = 0;

		if (qtdPalitoLinha1 < 3) {
			qtd = 3 - (qtdPalitoLinha1) - 1;
			jogarLinha = 1;
		} else if (qtdPalitoLinha2 < 5) {
			qtd = 5 - (qtdPalitoLinha2) - 1;
			jogarLinha = 2;
		} else if (qtdPalitoLinha3 < 7) {
			qtd = 7 - (qtdPalitoLinha3) - 1;
			jogarLinha = 3;
		}
		if (qtd == 0) {
			qtd = 1;
		}
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	} // fim do metodo calcularJogadaUmaLinha

	/**
	 * Exactly one row is empty. With unequal rows the app takes from the larger: all of it when
	 * the smaller has one stick, leaving that single stick, otherwise the difference, leaving two
	 * equal rows. Rows with 4 and 2 left give 2 from the first; 4 and 1 give all 4. With equal
	 * rows it picks a row at random and takes a random amount.
	 */
	private int calcularJogadaDuasLinhas() {
		int qtd = 0;
		if (qtdPalitoLinha1 == 3) {
			if ((5 - qtdPalitoLinha2) == (7 - qtdPalitoLinha3)) {
				Random random = new Random();
				int linhaEscolhida = random.nextInt(2) + 1;

				int qtdJogar;
				// Only this branch caps the random take: 3 left allows 1, 4 allows up to 2, 5 up
				// to 3, and 1 or 2 left allow the whole row.
				if ((5 - qtdPalitoLinha2) > 2) {
					qtdJogar = (5 - qtdPalitoLinha2) - 2;
				} else {
					qtdJogar = (5 - qtdPalitoLinha2);
				}

				if (linhaEscolhida == 1) {
					qtd = random.nextInt(qtdJogar) + 1;
					jogarLinha = 2;
				} else {
					qtd = random.nextInt(qtdJogar) + 1;
					jogarLinha = 3;
				}
			} else if ((5 - qtdPalitoLinha2) > (7 - qtdPalitoLinha3)) {
				if ((7 - qtdPalitoLinha3) == 1) {
					qtd = (5 - qtdPalitoLinha2);
				} else {
					qtd = (5 - qtdPalitoLinha2) - (7 - qtdPalitoLinha3);
				}
				jogarLinha = 2;
			} else {
				if ((5 - qtdPalitoLinha2) == 1) {
					qtd = (7 - qtdPalitoLinha3);
				} else {
					qtd = (7 - qtdPalitoLinha3) - (5 - qtdPalitoLinha2);
				}
				jogarLinha = 3;
			}

		} else if (qtdPalitoLinha2 == 5) {
			if ((3 - qtdPalitoLinha1) == (7 - qtdPalitoLinha3)) {
				Random random = new Random();
				int linhaEscolhida = random.nextInt(2) + 1;

				if (linhaEscolhida == 1) {
					// The bound is the sticks left in that row, at least 1 because both rows are
					// active, so nextInt never gets 0.
					qtd = random.nextInt((3 - qtdPalitoLinha1)) + 1;
					jogarLinha = 1;
				} else {
					qtd = random.nextInt((7 - qtdPalitoLinha3)) + 1;
					jogarLinha = 3;
				}
			} else if ((3 - qtdPalitoLinha1) > (7 - qtdPalitoLinha3)) {
				if ((7 - qtdPalitoLinha3) == 1) {
					qtd = (3 - qtdPalitoLinha1);
				} else {
					qtd = (3 - qtdPalitoLinha1) - (7 - qtdPalitoLinha3);
				}
				jogarLinha = 1;
			} else {
				if ((3 - qtdPalitoLinha1) == 1) {
					qtd = (7 - qtdPalitoLinha3);
				} else {
					qtd = (7 - qtdPalitoLinha3) - (3 - qtdPalitoLinha1);
				}
				jogarLinha = 3;
			}

		} else if (qtdPalitoLinha3 == 7) {
			if ((3 - qtdPalitoLinha1) == (5 - qtdPalitoLinha2)) {
				Random random = new Random();
				int linhaEscolhida = random.nextInt(2) + 1;

				if (linhaEscolhida == 1) {
					qtd = random.nextInt((3 - qtdPalitoLinha1)) + 1;
					jogarLinha = 1;
				} else {
					qtd = random.nextInt((5 - qtdPalitoLinha2)) + 1;
					jogarLinha = 2;
				}
			} else if ((3 - qtdPalitoLinha1) > (5 - qtdPalitoLinha2)) {
				if ((5 - qtdPalitoLinha2) == 1) {
					qtd = (3 - qtdPalitoLinha1);
				} else {
					qtd = (3 - qtdPalitoLinha1) - (5 - qtdPalitoLinha2);
				}
				jogarLinha = 1;
			} else {
				if ((3 - qtdPalitoLinha1) == 1) {
					qtd = (5 - qtdPalitoLinha2);
				} else {
					qtd = (5 - qtdPalitoLinha2) - (3 - qtdPalitoLinha1);
				}
				jogarLinha = 2;
			}
		}
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	} // fim do metodo calcularJogadaDuasLinhas

	/**
	 * All three rows have sticks; r1, r2 and r3 below mean sticks left in each row. The checks run
	 * in order and later matches overwrite qtd and jogarLinha, so the last matching rule wins. If
	 * none matches, qtd stays 0 and jogadaAleatoriaTresLinhas decides.
	 */
	private int calcularJogadaTresLinhas() {
		int qtd = 0;

		// Two rows equal: take the whole third row, leaving two equal rows. With 2, 2 and 5 left,
		// all 5 of row 3 go.
		if ((3 - qtdPalitoLinha1) == (5 - qtdPalitoLinha2)) {
			jogarLinha = 3;
			qtd = (7 - qtdPalitoLinha3);
		} else if ((3 - qtdPalitoLinha1) == (7 - qtdPalitoLinha3)) {
			jogarLinha = 2;
			qtd = (5 - qtdPalitoLinha2);
		} else if ((5 - qtdPalitoLinha2) == (7 - qtdPalitoLinha3)) {
			jogarLinha = 1;
			qtd = (3 - qtdPalitoLinha1);
		}
		// When r1 and r2 are two different values among 1, 2 and 3 and r3 is above 3, row 3 is cut
		// to 3, 2 or 1, which is r1 XOR r2, so the three counts XOR to zero. With 1, 3 and 6 left,
		// 4 are taken, leaving 1, 3 and 2.
		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 2) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((5 - qtdPalitoLinha2) == 3) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			}
		} else if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 1) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((5 - qtdPalitoLinha2) == 3) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		} else if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 1) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			} else if ((5 - qtdPalitoLinha2) == 2) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		}
		// Comeca linha 2
		if ((5 - qtdPalitoLinha2) == 1) {
			if ((3 - qtdPalitoLinha1) == 2) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((3 - qtdPalitoLinha1) == 3) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			}
		} else if ((5 - qtdPalitoLinha2) == 2) {
			if ((3 - qtdPalitoLinha1) == 1) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((3 - qtdPalitoLinha1) == 3) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		} else if ((5 - qtdPalitoLinha2) == 3) {
			if ((3 - qtdPalitoLinha1) == 1) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			} else if ((3 - qtdPalitoLinha1) == 2) {
				if ((7 - qtdPalitoLinha3) > 3) {
					qtd = (7 - qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		}
		// Comeca linha 3
		if ((7 - qtdPalitoLinha3) == 1) {
			if ((3 - qtdPalitoLinha1) == 2) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 3;
					jogarLinha = 2;
				}
			} else if ((3 - qtdPalitoLinha1) == 3) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 2;
					jogarLinha = 2;
				}
			}
		} else if ((7 - qtdPalitoLinha3) == 2) {
			if ((3 - qtdPalitoLinha1) == 1) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 3;
					jogarLinha = 2;
				}
			} else if ((3 - qtdPalitoLinha1) == 3) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 1;
					jogarLinha = 2;
				}
			}
		} else if ((7 - qtdPalitoLinha3) == 3) {
			if ((3 - qtdPalitoLinha1) == 1) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 2;
					jogarLinha = 2;
				}
			} else if ((3 - qtdPalitoLinha1) == 2) {
				if ((5 - qtdPalitoLinha2) > 3) {
					qtd = (5 - qtdPalitoLinha2) - 1;
					jogarLinha = 2;
				}
			}
		}

		// Two rows down to one stick: reduce the third to one, leaving 1, 1 and 1. This overrides
		// the equal-pair rule, which for 1, 1 and 5 would take all 5. When the third row also has
		// one stick qtd becomes 0 and the fallback plays.
		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 1) {
				qtd = (7 - qtdPalitoLinha3) - 1;
				jogarLinha = 3;
			} else if ((7 - qtdPalitoLinha3) == 1) {
				qtd = (5 - qtdPalitoLinha2) - 1;
				jogarLinha = 2;
			}
		} else if ((5 - qtdPalitoLinha2) == 1) {
			if ((7 - qtdPalitoLinha3) == 1) {
				qtd = (3 - qtdPalitoLinha1) - 1;
				jogarLinha = 1;
			}
		}
		// The fallback marks its own markers, so they are marked here only for a rule-based move.
		if (qtd == 0) {
			qtd = jogadaAleatoriaTresLinhas();
		} else {
			setMarcarPalitoEscolhidoApp(qtd);
		}
		return qtd;
	} // fim do metodo calcularJogadaTresLinhas

	/**
	 * Fixed replies for fifteen positions, each written as sticks left in rows 1, 2 and 3. The
	 * triples are all different, so at most one block sets qtd. Some replies are random, as for
	 * the full 3, 5, 7 board; others are fixed, as for 1, 5, 7, where 3 are taken from row 3
	 * leaving 1, 5, 4. Any other position takes one stick from a random row, which always has one
	 * here.
	 */
	private int jogadaAleatoriaTresLinhas() {
		Random random = new Random();
		int qtd = 0;
		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 7) {
					// Full board: row 1 gives 1 or 2, row 2 gives 1, row 3 gives 1 or 3.
					jogarLinha = random.nextInt(3) + 1;
					switch (jogarLinha) {
					case 1:
						qtd = random.nextInt(2) + 1;
						break;
					case 2:
						qtd = 1;
						break;
					case 3:
						qtd = random.nextInt(2) + 1;
						if (qtd == 2) {
							qtd = 3;
						}
						break;
					}
				}
			}
		}
		// ---------------2,5 e 7-----------------

		if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 7) {
					jogarLinha = random.nextInt(3) + 1;
					switch (jogarLinha) {
					case 1:
						qtd = 1;
						break;
					case 2:
						qtd = 1;
						break;
					case 3:
						qtd = random.nextInt(2) + 1;
						if (qtd == 2) {
							qtd = 3;
						}
						break;
					}
				}
			}
		}

		// --------------3,4 e 7------------------
		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 7) {
					// Only rows 1 and 3 are drawn: a roll of 2 is mapped to row 3.
					jogarLinha = random.nextInt(2) + 1;
					if (jogarLinha == 2) {
						jogarLinha = 3;
					}
					switch (jogarLinha) {
					case 1:
						qtd = random.nextInt(2) + 1;
						break;
					case 3:
						qtd = random.nextInt(2) + 1;
						break;
					}
				}
			}
		}

		// ---------------3,5 e 6-----------------

		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 6) {
					jogarLinha = random.nextInt(3) + 1;
					switch (jogarLinha) {
					case 1:
						qtd = random.nextInt(2) + 1;
						break;
					case 2:
						qtd = 1;
						break;
					case 3:
						qtd = 2;
						break;
					}
				}
			}
		}

		// ---------------1,5 e 7-----------------

		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 7) {
					jogarLinha = 3;
					qtd = 3;
				}
			}
		}

		// ---------------3,5 e 4-----------------

		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 4) {
					jogarLinha = 1;
					qtd = 2;
				}
			}
		}

		// ---------------2,4 e 7------------------

		if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 7) {
					jogarLinha = 3;
					qtd = 1;
				}
			}
		}

		// ---------------2,5 e 6------------------

		if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 6) {
					jogarLinha = 2;
					qtd = 1;
				}
			}
		}

		// ---------------2,5 e 4--------------------
		if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 4) {
					jogarLinha = 1;
					qtd = 1;
				}
			}
		}

		// ---------------1,4 e 7------------------
		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 7) {
					jogarLinha = 3;
					qtd = 2;
				}
			}
		}

		// ---------------1,5 e 6------------------
		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 5) {
				if ((7 - qtdPalitoLinha3) == 6) {
					jogarLinha = 3;
					qtd = 2;
				}
			}
		}

		// ---------------3,4 e 6---------------
		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 6) {
					jogarLinha = 1;
					qtd = 1;
				}
			}
		}

		// ---------------3,4 e 5----------------
		if ((3 - qtdPalitoLinha1) == 3) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 5) {
					jogarLinha = 1;
					qtd = 2;
				}
			}
		}

		// ---------------2,4 e 5----------------
		if ((3 - qtdPalitoLinha1) == 2) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 5) {
					jogarLinha = 1;
					qtd = 1;
				}
			}
		}

		// ---------------1,4 e 6----------------
		if ((3 - qtdPalitoLinha1) == 1) {
			if ((5 - qtdPalitoLinha2) == 4) {
				if ((7 - qtdPalitoLinha3) == 6) {
					jogarLinha = 3;
					qtd = 1;
				}
			}
		}

		if (qtd == 0) {
			jogarLinha = random.nextInt(3) + 1;
			qtd = 1;
		}
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	} // fim do metodo jogadaAleatoriaTresLinhas

	/**
	 * Removes the first qtd remaining sticks of the given row from the left, adding each to the
	 * row counter, then adds qtd to the total. Reaching 15 here means the app took the last stick,
	 * so the result is posted with true; the calling run method still finishes its turn.
	 */
	private void jogadaApp(int qtd, int linha) {
		int i, ii;
		switch (linha) {
		case 1:
			for (i = 0; i < qtd; i++) {
				for (ii = 0; ii < palitosLinha1.size(); ii++) {
					Palito palito = palitosLinha1.get(ii);
					if (palito.isSelecionado() == false) {
						palito.setSelecionado(true);
						qtdPalitoLinha1++;
						break;
					}
				}
			}
			break;
		case 2:
			for (i = 0; i < qtd; i++) {
				for (ii = 0; ii < palitosLinha2.size(); ii++) {
					Palito palito = palitosLinha2.get(ii);
					if (palito.isSelecionado() == false) {
						palito.setSelecionado(true);
						qtdPalitoLinha2++;
						break;
					}
				}
			}
			break;
		case 3:
			for (i = 0; i < qtd; i++) {
				for (ii = 0; ii < palitosLinha3.size(); ii++) {
					Palito palito = palitosLinha3.get(ii);
					if (palito.isSelecionado() == false) {
						palito.setSelecionado(true);
						qtdPalitoLinha3++;
						break;
					}
				}
			}
			break;
		}

		qtdPalitoSelecionadoTotal += qtd;
		if (qtdPalitoSelecionadoTotal == 15) {
			mensagemVencedor(true);
		}
	} // fim do metodo jogadaApp

	/**
	 * Called on ACTION_DOWN and each ACTION_MOVE. While linhaSelecionada is 0 all rows are tested;
	 * the first hit locks the gesture to its row, so other rows are skipped for this and later
	 * events. Each hit removes the stick and raises both the gesture count and the row counter at
	 * once, before ACTION_UP. The caps 3, 5 and 7 equal the row sizes.
	 */
	private void palitoSelecionado(float x, float y) {
		int i;

		if (linhaSelecionada == 0 || linhaSelecionada == 1) {

			for (i = 0; i < palitosLinha1.size(); i++) {
				Palito palito = palitosLinha1.get(i);
				drawable = palito.getPalito();
				if (palito.isSelecionado() == false && qtdPalitoSelecionado < 3) {
					// Only sticks still in play are tested; a miss sets false, which they already
					// were.
					palito.setSelecionado(drawable.copyBounds().contains((int) x, (int) y));
					if (palito.isSelecionado()) {
						qtdPalitoSelecionado++;
						qtdPalitoLinha1++;
						linhaSelecionada = 1;
					}
				}
			}
		}

		if (linhaSelecionada == 0 || linhaSelecionada == 2) {
			for (i = 0; i < palitosLinha2.size(); i++) {
				Palito palito = palitosLinha2.get(i);
				drawable = palito.getPalito();
				if (palito.isSelecionado() == false && qtdPalitoSelecionado < 5) {
					palito.setSelecionado(drawable.copyBounds().contains((int) x, (int) y));
					if (palito.isSelecionado()) {
						qtdPalitoSelecionado++;
						qtdPalitoLinha2++;
						linhaSelecionada = 2;
					}
				}
			}
		}

		if (linhaSelecionada == 0 || linhaSelecionada == 3) {
			for (i = 0; i < palitosLinha3.size(); i++) {
				Palito palito = palitosLinha3.get(i);
				drawable = palito.getPalito();
				if (palito.isSelecionado() == false && qtdPalitoSelecionado < 7) {
					palito.setSelecionado(drawable.copyBounds().contains((int) x, (int) y));
					if (palito.isSelecionado()) {
						qtdPalitoSelecionado++;
						qtdPalitoLinha3++;
						linhaSelecionada = 3;
					}
				}
			}
		}
	} // fim do metodo palitoSelecionado

	/**
	 * Scales the image's bitmap to x by y pixels without filtering and wraps it in a new drawable;
	 * the image must be a BitmapDrawable or the cast fails.
	 */
	private Drawable resize(Drawable image, int x, int y) {
		Bitmap bitmapOrig = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), x, y, false);
		return new BitmapDrawable(bitmapOrig);
	}

	public boolean isTablet(Context context) {
		// Either size counts as a tablet for the layout width.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// SCREENLAYOUT_SIZE_MASK keeps only the size bits of screenLayout for the comparison.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}// fim da classe TouchScreen
