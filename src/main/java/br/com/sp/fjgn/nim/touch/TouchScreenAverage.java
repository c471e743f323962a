/*
 * Runs a matchstick game against the app on three rows of 3, 5 and 7 sticks. tela() and
 * pegaXYinicial turn stored screen sizes into stick positions once, at construction, and
 * criarFormas builds the sticks and the tally icons. onDraw paints only the sticks not yet taken,
 * plus one lit tally icon for each stick a side has taken. Each touch gesture takes sticks from a
 * single row, and lifting the finger ends the user's turn and starts a worker thread for the app's
 * turn. That worker waits, picks a move from the per-row removed counts, then posts a repaint, so
 * the row counters, tallies and total are shared between the UI thread and the worker.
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

/**
 * Implements Runnable so that run() serves as the body of the app's turn on a new Thread each time
 * vezDaAplicacao is called.
 */
public class TouchScreenAverage extends View implements Runnable {

	/**
	 * Scratch slot used by the constructor, onDraw and palitoSelecionado; it holds whichever stick
	 * drawable was handled last and carries nothing between calls.
	 */
	private Drawable drawable;
	/**
	 * xInicial and yInicial act as a moving cursor while criarFormas lays out rows, so after
	 * construction they no longer hold the board origin.
	 */
	private int xInicial, xJogador1, yJogador1, yInicial;
	/**
	 * These initializers run while xInicial and yInicial are still 0; the constructor reassigns
	 * xIni and yIni after pegaXYinicial, and xIni then marks the left edge of the seven-stick row.
	 */
	private int xIni = xInicial;
	private int yIni = yInicial;

	/**
	 * Horizontal gap between sticks in pixels; pegaXYinicial lowers it in steps of 5 until the
	 * width test fits.
	 */
	private int xEspaco = 60;
	private int yEspaco = 10;
	private int larguraPadrao;
	private int alturaPadrao;
	private int heightTela;
	private int widthTela;

	/**
	 * Sticks removed by both sides in this game; 15 means the board is empty and ends the game.
	 */
	private int qtdPalitoSelecionadoTotal = 0;
	/**
	 * Sticks taken in the current touch gesture; reset on ACTION_DOWN and at the start of run().
	 */
	private int qtdPalitoSelecionado = 0;
	/**
	 * Row (1 to 3) that the current gesture is locked to, or 0 before the gesture has hit a stick.
	 */
	private int linhaSelecionada;

	/**
	 * Removed-stick counts per row, so row n has its size (3, 5 or 7) minus this count left; the
	 * app's strategy reads only these counters.
	 */
	private int qtdPalitoLinha1 = 0;
	private int qtdPalitoLinha2 = 0;
	private int qtdPalitoLinha3 = 0;

	private int bannerHeigth = 50;
	private int xNovoJogo;
	private int xPalito1, yPalito1;
	private Drawable jogador1, jogador2, novoJogo, ajuda, palito1, sair;
	private Drawable fundo;

	private List<Palito> palitosLinha1;
	private List<Palito> palitosLinha2;
	private List<Palito> palitosLinha3;

	private List<PalitoEscolhido> palitoEscolhidoUsuario;
	private List<PalitoEscolhido> palitoEscolhidoApp;
	
	private Context context;
	
	private Handler handler;
	
	/**
	 * Written by the worker thread and read by touch handling on the UI thread, hence volatile;
	 * true lets touches take sticks.
	 */
	private volatile boolean jogadorUsuario;
	private Thread tela;
	/**
	 * Decides who opens after a new-game tap: true makes that tap start the app's turn at once,
	 * false gives the user the first move; it flips on each tap.
	 */
	private boolean jogar1 = true;
	private static final String PREFERENCIA = "Palito";
	private int qtdJogarApp;
	/**
	 * Row chosen by the calcularJogada methods and read by jogadaApp right after.
	 */
	private int jogarLinha;
	
	/**
	 * Pause in milliseconds before the app moves.
	 */
	private int segundos = 3000;
	
	private Activity activity;
	
	public TouchScreenAverage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Order matters: the stored sizes must be loaded before pegaXYinicial computes the layout,
		// and the layout must exist before criarFormas places sticks.
		tela();
		
		palitosLinha1 = new ArrayList<Palito>(3);
		palitosLinha2 = new ArrayList<Palito>(5);
		palitosLinha3 = new ArrayList<Palito>(7);
		palitoEscolhidoUsuario = new ArrayList<PalitoEscolhido>(15);
		palitoEscolhidoApp = new ArrayList<PalitoEscolhido>(15);

		handler = new Handler();
		

		jogadorUsuario = true;
		pegaXYinicial();
		// Saves the left edge of the seven-stick row before criarFormas moves the cursor.
		xIni = xInicial;
		yIni = yInicial;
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
		
		fundo = context.getResources().getDrawable(R.drawable.fosforos22);

		criarFormas();
		
		// Posts the toast saying the user moves first in the opening game.
		quemJoga(true);
		
		setFocusable(true);
			
	}
	
	/**
	 * Reads the screen width, height and banner height, stored as strings under the Palito
	 * preferences; with none stored the layout uses 100 by 100 with a 50 pixel banner, and a
	 * non-numeric value makes parseInt throw.
	 */
	private void tela() {
		SharedPreferences pref = context.getSharedPreferences (PREFERENCIA, 0);
		widthTela = Integer.parseInt(pref.getString("widthTela", "100"));
		heightTela = Integer.parseInt(pref.getString("heightTela", "100"));
		bannerHeigth = Integer.parseInt(pref.getString("bannerHeight", "50"));
	}

	/**
	 * Stick width is 20 pixels, or 30 on large screens or when the stored width is at least 800.
	 * Example with width 480, stick width 20 and xJogador1 still 0 as it is here: 140 plus 600
	 * exceeds 480, so the gap steps down from 60 to 30, where 140 plus 300 fits; the row of seven
	 * then spans 140 + 180 = 320, giving xInicial = (480 - 320) / 2 = 80.
	 */
	private void pegaXYinicial() {
		larguraPadrao = 20;
		
		if (isTablet(context)) {
			larguraPadrao = 30;
		} else if(widthTela >= 800) {
			larguraPadrao = 30;
		}
	
		// diminui o espaco entre os palitos ate que caibam na largura da tela
		while ( 	
					( larguraPadrao * 7 + (xEspaco * 10 ) + (xJogador1 * 2 ) ) > 
					  widthTela
			 ) {
			xEspaco = xEspaco - 5;
		}
		
		// 40 eh um espacamento para as linhas dos palitos
		alturaPadrao = (heightTela - (imagemHeigth(R.drawable.player1) * 2 ) - 40 - bannerHeigth) / 3;
		// Centres the seven-stick row horizontally; yInicial centres the three rows and their two
		// gaps in the height above the banner.
		xInicial = (widthTela - (larguraPadrao*7) - (xEspaco * 6))/ 2;
		yInicial = (heightTela - (alturaPadrao*3) - (yEspaco * 2)- bannerHeigth)/ 2;

	}
	
	/**
	 * Rows share a slot pitch of stick width plus gap; row 1 starts two slots and row 2 one slot
	 * right of xIni, so the rows of 3 and 5 sit centred over the row of 7. Example with xIni 80,
	 * width 20 and gap 30: row 1 sticks sit at x 180, 230 and 280. Each stick gets its own scaled
	 * drawable because its bounds later serve as its hit area.
	 */
	private void criarFormas() {

		xInicial = xInicial + (larguraPadrao * 2) + (xEspaco * 2);
		
		for (int i = 0; i < 3; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);

			palitosLinha1.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}

		yInicial = yInicial + alturaPadrao + yEspaco;
		xInicial = xIni;
		
		xInicial = xInicial + larguraPadrao + xEspaco;
		
		for (int i = 0; i < 5; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);

			palitosLinha2.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}

		yInicial = yInicial + alturaPadrao + yEspaco;
		xInicial = xIni;
		

		
		for (int i = 0; i < 7; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);

			palitosLinha3.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
		}
		
		// User tally icons run along the top at y 1, starting right of the new-game and player
		// images, 5 pixels apart.
		int xPalitoEscolhido =  (xNovoJogo + xJogador1  + 10) + 10;
		
		for (int i = 0; i < 15; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito1);
			PalitoEscolhido palitoEscolhido = new PalitoEscolhido(xPalitoEscolhido, 1, xPalito1, yPalito1, false, drawable);
			palitoEscolhidoUsuario.add(palitoEscolhido);
			xPalitoEscolhido = xPalitoEscolhido + xPalito1 + 5;
		}


		// App tally icons start right of the left column near the bottom; onDraw lifts them by the
		// banner height.
		xPalitoEscolhido = (xJogador1 + 10);
		int yPalitoEscolhido = heightTela - xJogador1;
		
		for (int i = 0; i < 15; i++) {
			drawable = context.getResources().getDrawable(R.drawable.palito1);
			PalitoEscolhido palitoEscolhido = new PalitoEscolhido(xPalitoEscolhido, yPalitoEscolhido, xPalito1, yPalito1, false, drawable);
			palitoEscolhidoApp.add(palitoEscolhido);
			xPalitoEscolhido = xPalitoEscolhido + xPalito1 + 5;
		}

	}
	
	/**
	 * Resets the board for a new game. Row counters, the per-gesture count, the running total and
	 * both tallies all go back to zero. An app's turn still running is stopped first, so that it
	 * can't move on the new board.
	 */
	public void setDesmarcarPalitoSelecionado() {
		
		if (tela != null) {
			tela.interrupt();
			try {
				// Waiting for the worker lets any move it is making finish before the counters
				// below are cleared, so none of its writes land on the new board.
				tela.join();
			} catch (InterruptedException e) {
				
			}
		}
		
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
		
		// Tally icons of both sides are unlit too, so onDraw shows none.
		setDesmarcarPalitoEscolhido();
		
		invalidate();
	}
	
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
	 * The new size is not used; the layout keeps the stored sizes read by tela().
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	/**
	 * Stick bounds set here are also the hit areas palitoSelecionado tests, so a stick can be
	 * picked only after it has been drawn once.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint pincel = new Paint();

		int xFinal = widthTela;
		int yFinal = heightTela;

		// A default Paint fills the stored screen area in black before the background image covers
		// it from (1, 1).
		canvas.drawRect(0, 0, xFinal, yFinal, pincel);

		fundo.setBounds(1, 1, xFinal, yFinal);
		fundo.draw(canvas);

		for (int i = 0; i < palitosLinha1.size(); i++) {
			Palito palito = palitosLinha1.get(i);

			// Taken sticks are skipped, so only remaining ones appear and have their bounds
			// refreshed.
			if (!palito.isSelecionado()) {
				this.drawable = palito.getPalito();
				this.drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(),
						palito.getY() + palito.getAltura());
				this.drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", i+"");
			}
			
		}
		
		for (int i = 0; i < palitosLinha2.size(); i++) {
			Palito palito = palitosLinha2.get(i);

			if (!palito.isSelecionado()) {
				this.drawable = palito.getPalito();
				this.drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(),
						palito.getY() + palito.getAltura());
				this.drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", i+"");
			}
			
		}
		
		for (int i = 0; i < palitosLinha3.size(); i++) {
			Palito palito = palitosLinha3.get(i);

			if (!palito.isSelecionado()) {
				this.drawable = palito.getPalito();
				this.drawable.setBounds(palito.getX(), palito.getY(), palito.getX() + palito.getLargura(),
						palito.getY() + palito.getAltura());
				this.drawable.draw(canvas);
			} else {
				Log.i("onDraw i selecionado: ", i+"");
			}
			
		}
		
		for (int i = 0; i < palitoEscolhidoUsuario.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(i);

			// Tally icons show only once lit; the first n icons stand for n sticks taken.
			if (palitoEscolhido.isSelecionado()) {
				this.drawable = palitoEscolhido.getPalitoEscolhido();
				this.drawable.setBounds(palitoEscolhido.getX(), palitoEscolhido.getY(), palitoEscolhido.getX() + palitoEscolhido.getLargura(),
						palitoEscolhido.getY() + palitoEscolhido.getAltura());
				this.drawable.draw(canvas);
			} 
			
		}
		
		for (int i = 0; i < palitoEscolhidoApp.size(); i++) {
			PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(i);

			if (palitoEscolhido.isSelecionado()) {
				this.drawable = palitoEscolhido.getPalitoEscolhido();
				// The app's icons are drawn bannerHeigth higher to clear the bottom banner.
				this.drawable.setBounds(palitoEscolhido.getX(), (palitoEscolhido.getY() - bannerHeigth), palitoEscolhido.getX() + palitoEscolhido.getLargura(),
						(palitoEscolhido.getY() + palitoEscolhido.getAltura())- bannerHeigth);
				this.drawable.draw(canvas);
			} 
			
		}
		
		
		// Menu images get their bounds here, and trataMenu tests touches against these same
		// bounds.
		novoJogo.setBounds(1,1, xJogador1, yJogador1);
		this.novoJogo.draw(canvas);
		
		jogador1.setBounds((xNovoJogo + 10),1, xNovoJogo + xJogador1, (yJogador1));
		this.jogador1.draw(canvas);
		

		ajuda.setBounds(1, xNovoJogo, xJogador1,(xNovoJogo+xNovoJogo));
		this.ajuda.draw(canvas);
		
		jogador2.setBounds(1, heightTela - yJogador1-bannerHeigth, xJogador1, heightTela -bannerHeigth);
		this.jogador2.draw(canvas);
			
		Paint linha = new Paint();
		linha.setColor(Color.YELLOW);		
		
		// Each pair of adjacent yellow lines forms a 2 pixel separator below the top bar and above
		// the bottom bar.
		canvas.drawLine(1, yJogador1, widthTela, yJogador1, linha);
		canvas.drawLine(1,  (yJogador1+1), widthTela, (yJogador1+1), linha);
		canvas.drawLine(1, (heightTela - (yJogador1) -bannerHeigth), widthTela,(heightTela - (yJogador1) -bannerHeigth), linha);
		canvas.drawLine(1, ((heightTela - (yJogador1))-1) - bannerHeigth, widthTela,(((heightTela - (yJogador1))-1) - bannerHeigth), linha);
		
	}
	
	/**
	 * Decodes the whole resource bitmap on each call just to read its width; imagemHeigth does the
	 * same for the height.
	 */
	private int imagemWidth(int imagem) {
		Bitmap image = BitmapFactory.decodeResource (context.getResources(), imagem);
		return image.getWidth();
	}
	
	private int imagemHeigth(int imagem) {
		Bitmap image = BitmapFactory.decodeResource (context.getResources(), imagem);
		return image.getHeight();
	}

	/**
	 * A gesture from ACTION_DOWN to ACTION_UP is one user move: DOWN and MOVE take sticks under
	 * the finger within one row, and UP commits them. Example: sliding over two sticks of row 2
	 * gives qtdPalitoSelecionado 2, so UP lights two tally icons and adds 2 to the total.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
				
			linhaSelecionada = 0;
			qtdPalitoSelecionado = 0;
			
			// Menu taps are handled before the turn check, so a new game can be started during the
			// app's turn.
			trataMenu(x, y);
	
			if (jogadorUsuario) {
				palitoSelecionado(x, y);
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			
			// A gesture that hit no stick does not end the user's turn.
			if (jogadorUsuario && qtdPalitoSelecionado > 0) {
				setMarcarPalitoEscolhidoUsuario(qtdPalitoSelecionado);
				qtdPalitoSelecionadoTotal = qtdPalitoSelecionadoTotal + qtdPalitoSelecionado;
				invalidate();
				
				// The user's move emptied the board, so the game ends with false and no app turn
				// starts.
				if (qtdPalitoSelecionadoTotal == 15) {
					mensagemVencedor(false);
				} else {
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

		// Returning true keeps MOVE and UP events coming for this gesture.
		return true;

	}
	
	/*
	 * Cria a thread para a vez do jogador
	 * aplicacao
	 */
	private void vezDaAplicacao() {
		// Cleared here on the UI thread as well, so touches are blocked from this moment rather
		// than from when the worker starts running.
		jogadorUsuario = false;
		// A new Thread is made for each turn because a Thread can be started only once; tela keeps
		// it so a new game can interrupt and join it.
		tela = new Thread(this);
		tela.start();
	}

	@Override
	public void run() {

		// Blocks user touches for the whole app turn, including both pauses, unless a new game
		// stops it.
		jogadorUsuario = false;		
		 
		// Goes through the handler because this runs on the worker thread.
		quemJoga(false);
		 	
		linhaSelecionada = 0;
		qtdPalitoSelecionado = 0;
		
		try {
			Thread.sleep(segundos);
		} catch (InterruptedException e) {
			// Novo jogo: the app doesn't move, and the user may play.
			jogadorUsuario = true;
			return;
		}
		// jogadorApp changes the sticks and counters on this worker thread, and the repaint is
		// then posted to the UI thread.
		jogadorApp();
		atualizarTela();

		try {
			// Touches stay blocked for one more second after the app's sticks disappear; an
			// interrupt here only ends the wait early, and the flag below still turns true, even
			// after a game-ending move.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			
		}

		jogadorUsuario = true;
		
	}

	/**
	 * invalidate must run on the UI thread, so the worker posts it to the handler.
	 */
	private void atualizarTela() {

		handler.post(new Runnable() {
			public void run() {
				invalidate();
			}
		});
		
	}
	
	/**
	 * Posted to the handler so that the message activity is started from the handler's thread even
	 * when the worker calls this.
	 */
	private void mensagemVencedor(final boolean vencedor) {
		handler.post(new Runnable() {
			public void run() {
				vencedor(vencedor);
			}
		});
	}
	
	/**
	 * The parameter shadows the volatile field, and only the argument is read: true picks the
	 * parabensVoceVenceu string, false the desculpeVocePerdeu string, and the text goes to the
	 * Mensagem activity as the mensagem extra.
	 */
	private void vencedor(boolean jogadorUsuario) {
		String msg = null;
		
		if(jogadorUsuario == true) {
			msg = context.getString(R.string.parabensVoceVenceu);
		} else {
			msg = context.getString(R.string.desculpeVocePerdeu);
		}
		
		Intent intentMensagem = new Intent(context, Mensagem.class);
		intentMensagem.putExtra("mensagem", msg);
		context.startActivity(intentMensagem);
	}
	
	/**
	 * Shows a long toast naming whose turn it is; posting lets the worker thread call this too.
	 */
	private void quemJoga(final boolean jogadorUsuario) {

		handler.post(new Runnable() {
			public void run() {
				if (jogadorUsuario){
					Toast.makeText(context, R.string.usuarioJogando, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, R.string.aplicacaoJogando, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Tests the touch against each menu image's last drawn bounds; a new-game tap clears the
	 * board, then jogar1 decides whether the app opens at once or the user is told to play.
	 */
	private void trataMenu(float x, float y) {
		
		if (novoJogo.copyBounds().contains((int) x, (int) y)) {
			setDesmarcarPalitoSelecionado();
			if (jogar1) {
				jogar1 = false;
				vezDaAplicacao();
			} else {
				jogar1 = true;
				quemJoga(true);
			}
		} 
		
		if(ajuda.copyBounds().contains((int) x, (int) y)) {
			telaAjuda();
		}
		
		if(sair.copyBounds().contains((int) x, (int) y)) {
			sair();
		}
		
	}
	
	private void telaAjuda() {
		Intent intentAjuda = new Intent(context, Ajuda.class);
		context.startActivity(intentAjuda);
		
	}

	private void sair() {
		
	}
	
	
	/**
	 * Lights the next qtd unlit user tally icons in list order; once all 15 are lit, further
	 * iterations change nothing.
	 */
	private void setMarcarPalitoEscolhidoUsuario(int qtd) {
		for (int i = 0; i < qtd; i++) {
			for (int ii = 0; ii < palitoEscolhidoUsuario.size(); ii++) {
				PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(ii);
				if (!palitoEscolhido.isSelecionado()) {
					palitoEscolhido.setSelecionado(true);
					break;
				}
			
			}
		}
	}
	
	
	/**
	 * Same scheme for the app's tally; the calcularJogada methods call it, while jogadaApp removes
	 * the sticks.
	 */
	private void setMarcarPalitoEscolhidoApp(int qtd) {
		for (int i = 0; i < qtd; i++) {
			for (int ii = 0; ii < palitoEscolhidoApp.size(); ii++) {
				PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(ii);
				if (!palitoEscolhido.isSelecionado()) {
					palitoEscolhido.setSelecionado(true);
					break;
				}
			
			}
		}
	}
	
	/**
	 * A row counts as active while its removed count is below its size; with no active row no case
	 * matches and the app makes no move.
	 */
	private void jogadorApp() {
		
		// conta quantas linhas ainda tem palitos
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
		case 1: // ha apenas uma linha com palitos
			// Java evaluates arguments left to right, so the calculation sets jogarLinha before it
			// is read as the second argument.
			jogadaApp(calcularJogadaUmaLinha(), jogarLinha );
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
	 * Takes all but one stick of the only active row, leaving a single stick for the user; with
	 * one stick left qtd comes out 0 and becomes 1, so the app takes the last stick. Example: row
	 * 3 with 4 left gives qtd 3.
	 */
	private int calcularJogadaUmaLinha() {
		int qtd = 0;
		
		if (qtdPalitoLinha1 < 3 ) {
			qtd = (3 - qtdPalitoLinha1) - 1;
			jogarLinha = 1;
		} else if (qtdPalitoLinha2 < 5 ) {
			qtd = (5 - qtdPalitoLinha2)  - 1;
			jogarLinha = 2;
		} else if (qtdPalitoLinha3 < 7 ) {
			qtd = (7 - qtdPalitoLinha3) - 1;
			jogarLinha = 3;
		}
		
		if (qtd == 0) {
			qtd = 1;
		}
		
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	}
	
	/**
	 * Branches on which row is empty. For unequal rows, if the smaller row has exactly 1 stick the
	 * larger row is emptied, otherwise the larger row is cut to match the smaller. Example: rows 2
	 * and 3 with 4 and 2 left take 2 from row 2, leaving 2 and 2. For equal rows a random row and
	 * amount are chosen.
	 */
	private int calcularJogadaDuasLinhas() {
		int qtd = 0;
		
		if (qtdPalitoLinha1 == 3) { // somente as linha 2 e 3

			if ((5-qtdPalitoLinha2)  == (7-qtdPalitoLinha3)  ) { // testa se tem a mesma quantidades palitos nas duas linhas
				// se tiver monta um algoritimo para decidir qual sera a primeira jogada
				Random random = new Random();
				int linhaEscolhida = (random.nextInt(2) + 1);
				int qtdJogar;
				
				// For equal rows 2 and 3 the random amount is capped at the remaining count minus
				// 2 when more than 2 remain. Example: 4 and 4 left give a cap of 2, so 1 or 2
				// sticks are taken; 3 and 3 give a cap of 1.
				if ((5-qtdPalitoLinha2)  > 2) {
					qtdJogar = (5-qtdPalitoLinha2) - 2;
				} else {
					qtdJogar = (5-qtdPalitoLinha2);
				}
				
				if (linhaEscolhida == 1) {
					
					qtd = random.nextInt(qtdJogar) + 1;
					jogarLinha = 2;
				} else {
					
					qtd = random.nextInt(qtdJogar) + 1;
					jogarLinha = 3;
				}
			} else if ((5-qtdPalitoLinha2)  > (7-qtdPalitoLinha3)  ) { // testa se a linha 2 tem mais palitos que a linha 3
				
				if ((7-qtdPalitoLinha3)  == 1) {
					qtd = (5-qtdPalitoLinha2) ;
				} else {
					qtd = (5-qtdPalitoLinha2) - (7-qtdPalitoLinha3) ;
				}
				
				jogarLinha = 2;
				
			} else { // testa se a linha 3 tem mais palitos que a linha 2
				
				if ((5-qtdPalitoLinha2)  == 1) {
					qtd =  (7-qtdPalitoLinha3) ;
				} else {
					qtd =  (7-qtdPalitoLinha3) - ((5-qtdPalitoLinha2)) ;
				}
				
				jogarLinha = 3;
			}
			
		}

		else if (qtdPalitoLinha2 == 5) { // somente as linhas 1 e 3

			// Here the random amount for equal rows ranges over all remaining sticks of the chosen
			// row, with no cap.
			if ((3-qtdPalitoLinha1) == (7-qtdPalitoLinha3)) { // testa se tem a mesma quantidades palitos nas duas linhas
				// se tiver monta um algoritimo para decidir qual sera a primeira jogada
				Random random = new Random();
				int linhaEscolhida = (random.nextInt(2) + 1);
				if (linhaEscolhida == 1) {
					qtd = random.nextInt(3-qtdPalitoLinha1) + 1;
					jogarLinha = 1;
				} else {
					qtd = random.nextInt(7-qtdPalitoLinha3) + 1;
					jogarLinha = 3;
				}
			} else if ((3-qtdPalitoLinha1) > (7-qtdPalitoLinha3) ) { // testa se a linha 1 tem mais palitos que a linha 3
				
				if ((7-qtdPalitoLinha3) == 1) {
					qtd = (3-qtdPalitoLinha1);
				} else {
					qtd = (3-qtdPalitoLinha1) - (7-qtdPalitoLinha3);
				}
				
				jogarLinha = 1;
			} else { // testa se a linha 3 tem mais palitos que a linha 1
				if ((3-qtdPalitoLinha1) == 1) {
					qtd =  (7-qtdPalitoLinha3);
				} else {
					qtd =  (7-qtdPalitoLinha3) - (3-qtdPalitoLinha1);
				}
				jogarLinha = 3;
			}

		} else if (qtdPalitoLinha3 == 7) { // somente as linhas 1 e 2

			if ((3-qtdPalitoLinha1) == (5-qtdPalitoLinha2)) { // testa se tem a mesma quantidades palitos nas duas linhas
				// se tiver monta um algoritimo para decidir qual sera a primeira jogada
				
				Random random = new Random();
				int linhaEscolhida = (random.nextInt(2) + 1);
				
				if (linhaEscolhida == 1) {
					qtd = random.nextInt(3-qtdPalitoLinha1) + 1;
					jogarLinha = 1;
				} else {
					qtd = random.nextInt(5-qtdPalitoLinha2) + 1;
					jogarLinha = 2;
				}
				
			} else if ((3-qtdPalitoLinha1) > (5-qtdPalitoLinha2) ) { // testa se a linha 1 tem mais palitos que a linha 2
				
				if ((5-qtdPalitoLinha2) == 1) {
					qtd = (3-qtdPalitoLinha1);
				} else {
					qtd = (3-qtdPalitoLinha1) - (5-qtdPalitoLinha2);
				}
				jogarLinha = 1;
			} else { // testa se a linha 2 tem mais palitos que a linha 1
				if ((3-qtdPalitoLinha1) == 1) {
					qtd =  (5-qtdPalitoLinha2);
				} else {
					qtd =  (5-qtdPalitoLinha2) - (3-qtdPalitoLinha1);
				}
				jogarLinha = 2;
			}

		} 
		
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	}
	
	/**
	 * Each block below may overwrite qtd and jogarLinha set by an earlier block, so the last
	 * matching block decides the move, and a result of 0 falls through to the random move.
	 */
	private int calcularJogadaTresLinhas() {
		/*
		 * esgotar uma linha e deixar o mesma quantidade nas duas outras linhas
		 * ou 
		 * esgotar duas linhas e deixar uma linha pares e a outra impar
		 */
		
		int qtd = 0;

		// If two rows have equal counts, the third row is emptied. Example: 3, 3 and 5 left take 5
		// from row 3.
		if ((3-qtdPalitoLinha1) == (5-qtdPalitoLinha2)) {
			jogarLinha = 3;
			qtd = 7-qtdPalitoLinha3;
		} else if ((3-qtdPalitoLinha1) == (7-qtdPalitoLinha3)) {
			jogarLinha = 2;
			qtd = 5-qtdPalitoLinha2;
		} else if ((5-qtdPalitoLinha2) == (7-qtdPalitoLinha3)) {
			jogarLinha = 1;
			qtd = (3-qtdPalitoLinha1);
		}

		// These blocks look for two rows holding two different values among 1, 2 and 3, and cut
		// row 3 when it holds more than 3 down to the missing value. Example: rows 1 and 2 with 1
		// and 3 left and row 3 with 6 give qtd 6 - 2 = 4, leaving 1, 3 and 2.
		if ((3-qtdPalitoLinha1) == 1) {
			if ((5-qtdPalitoLinha2) == 2) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((5-qtdPalitoLinha2) == 3) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			}
		} else if ((3-qtdPalitoLinha1) == 2) {
			if ((5-qtdPalitoLinha2) == 1) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((5-qtdPalitoLinha2) == 3) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}

			
		} else if ((3-qtdPalitoLinha1) == 3) {
			if ((5-qtdPalitoLinha2) == 1) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			} else if ((5-qtdPalitoLinha2) == 2) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		}

		if ((5-qtdPalitoLinha2) == 1) {
			if ((3-qtdPalitoLinha1) == 2) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((3-qtdPalitoLinha1) == 3) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			}
		} else if ((5-qtdPalitoLinha2) == 2) {
			if ((3-qtdPalitoLinha1) == 1) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 3;
					jogarLinha = 3;
				}
			} else if ((3-qtdPalitoLinha1) == 3) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
			
		} else if ((5-qtdPalitoLinha2) == 3) {
			if ((3-qtdPalitoLinha1) == 1) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 2;
					jogarLinha = 3;
				}
			} else if ((3-qtdPalitoLinha1) == 2) {
				if ((7-qtdPalitoLinha3) > 3) {
					qtd = (7-qtdPalitoLinha3) - 1;
					jogarLinha = 3;
				}
			}
		}

		// Same pattern with row 3 small and row 2 above 3. Example: rows 1 and 3 with 2 and 1 left
		// and row 2 with 5 take 2, leaving 2, 3 and 1.
		if ((7-qtdPalitoLinha3) == 1) {
			if ((3-qtdPalitoLinha1) == 2) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 3;
					jogarLinha = 2;
				}
			} else if ((3-qtdPalitoLinha1) == 3) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 2;
					jogarLinha = 2;
				}
			}
		} else if ((7-qtdPalitoLinha3) == 2) {
			if ((3-qtdPalitoLinha1) == 1) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 3;
					jogarLinha = 2;
				}
			} else if ((3-qtdPalitoLinha1) == 3) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 1;
					jogarLinha = 2;
				}
			}
		} else if ((7-qtdPalitoLinha3) == 3) {
			if ((3-qtdPalitoLinha1) == 1) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 2;
					jogarLinha = 2;
				}
			} else if ((3-qtdPalitoLinha1) == 2) {
				if ((5-qtdPalitoLinha2) > 3) {
					qtd = (5-qtdPalitoLinha2) - 1;
					jogarLinha = 2;
				}
			}

		}

		// When two rows have exactly one stick left, the third row is cut to one. Example: 1, 1
		// and 5 take 4 from row 3; with 1, 1 and 1 the result is 0, overriding the equal-rows
		// move, so the random move runs.
		if ((3-qtdPalitoLinha1) == 1) {
			if ((5-qtdPalitoLinha2) == 1) {
				qtd = (7-qtdPalitoLinha3) - 1;
				jogarLinha = 3;
			} else if ((7-qtdPalitoLinha3) == 1) {
				qtd = (5-qtdPalitoLinha2) - 1;
				jogarLinha = 2;
			}
		} else if ((5-qtdPalitoLinha2) == 1) {
			if ((7-qtdPalitoLinha3) == 1) {
				qtd = (3-qtdPalitoLinha1) - 1;
				jogarLinha = 1;
			}
		}

		if (qtd == 0) { // jogada sem estrategia que antecipe a derrota
			// All three rows are active here, so each has at least one stick and nextInt always
			// gets a positive bound; the amount runs from 1 to the chosen row's remaining count.
			Random random = new Random();
			int linhaEscolhida = random.nextInt(3) + 1;
			int qtdJogar;
			if (linhaEscolhida == 1) {
				qtdJogar = (3 - qtdPalitoLinha1);
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 1;
			} else if (linhaEscolhida == 2) {
				qtdJogar = (5 - qtdPalitoLinha2);
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 2;
			} else {
				qtdJogar = (7 - qtdPalitoLinha3);
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 3;
			}
		}
		
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	}
	
	/**
	 * Removes qtd sticks from the chosen row, always the first ones not yet taken in list order,
	 * adding each to that row's counter; the total then grows by qtd, and reaching 15 sends the
	 * game-over message with true.
	 */
	private void jogadaApp(int qtd, int linha) {
		switch (linha) {
		
		case 1:

			for (int i = 0; i < qtd; i++) {
				for (int ii = 0; ii < palitosLinha1.size(); ii++) {
					Palito palito = palitosLinha1.get(ii);
					if (!palito.isSelecionado()) {
						palito.setSelecionado(true);
						qtdPalitoLinha1++;
						break;
					}
				
				}
			}

			break;

		case 2:

			for (int i = 0; i < qtd; i++) {
				for (int ii = 0; ii < palitosLinha2.size(); ii++) {
					Palito palito = palitosLinha2.get(ii);
					if (!palito.isSelecionado()) {
						palito.setSelecionado(true);
						qtdPalitoLinha2++;
						break;
					}
				
				}
			}

			break;

		case 3:

			for (int i = 0; i < qtd; i++) {
				for (int ii = 0; ii < palitosLinha3.size(); ii++) {
					Palito palito = palitosLinha3.get(ii);
					if (!palito.isSelecionado()) {
						palito.setSelecionado(true);
						qtdPalitoLinha3++;
						break;
					}
				}
			}

			break;
		}
		
		qtdPalitoSelecionadoTotal = qtdPalitoSelecionadoTotal + qtd;
		
		if (qtdPalitoSelecionadoTotal == 15) {
			mensagemVencedor(true);
		}
	
	}

	/**
	 * Marks as taken each unselected stick whose drawn bounds contain the touch point, only in the
	 * row this gesture has locked, or in any row while none is locked. The first hit locks the
	 * row, so later rows in the same call are skipped; the caps 3, 5 and 7 equal the row sizes.
	 * Row counters grow at once, before ACTION_UP commits the move.
	 */
	private void palitoSelecionado(float x, float y) {

		if (linhaSelecionada == 0 || linhaSelecionada == 1) {
			for (int i = 0; i < palitosLinha1.size(); i++) {
				Palito palito = palitosLinha1.get(i);
				this.drawable = palito.getPalito();
				if (!palito.isSelecionado()) {
					if (qtdPalitoSelecionado < 3) {
						palito.setSelecionado(this.drawable.copyBounds().contains((int) x, (int) y));
	
						if (palito.isSelecionado()) { // seleciona o palito
							qtdPalitoSelecionado++;
							qtdPalitoLinha1++;
							linhaSelecionada = 1;
						}
					}
				}
			}
		}

		if (linhaSelecionada == 0 || linhaSelecionada == 2) {
			for (int i = 0; i < palitosLinha2.size(); i++) {
				Palito palito = palitosLinha2.get(i);
				this.drawable = palito.getPalito();
				if (!palito.isSelecionado()) {
					if (qtdPalitoSelecionado < 5) {
						palito.setSelecionado(this.drawable.copyBounds().contains((int) x, (int) y));

						if (palito.isSelecionado()) { // seleciona o palito
							qtdPalitoSelecionado++;
							qtdPalitoLinha2++;
							linhaSelecionada = 2;
						}
					}
				}
			}
		}

		if (linhaSelecionada == 0 || linhaSelecionada == 3) {
			for (int i = 0; i < palitosLinha3.size(); i++) {
				Palito palito = palitosLinha3.get(i);
				this.drawable = palito.getPalito();
				if (!palito.isSelecionado()) {
					if (qtdPalitoSelecionado < 7) {
						palito.setSelecionado(this.drawable.copyBounds().contains((int) x, (int) y));

						if (palito.isSelecionado()) { // seleciona o palito
							qtdPalitoSelecionado++;
							qtdPalitoLinha3++;
							linhaSelecionada = 3;
						}
					}
				}
			}
		}

	}

	/**
	 * Casts to BitmapDrawable, so any other drawable type throws, and returns a new drawable
	 * scaled to x by y without filtering.
	 */
	private Drawable resize(Drawable image, int x, int y) {

		Bitmap bitmapOrig = Bitmap.createScaledBitmap(
				((BitmapDrawable) image).getBitmap(), 
				x, y, false);

		return new BitmapDrawable(bitmapOrig);

	}

	/**
	 * True for the large or extra-large screen size classes; pegaXYinicial uses it to pick the
	 * wider stick width.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

}
