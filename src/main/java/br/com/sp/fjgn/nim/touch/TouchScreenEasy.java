/*
 * Runs a stick-taking game on a custom View: rows of 3, 5 and 7 sticks (15 in all), the user
 * against the app. The constructor reads the screen size from shared preferences, lays out the
 * sticks and two rows of 15 tally marks, and loads the icons. onDraw paints them, and the bounds
 * it sets on each drawable are also the areas that touch hit-testing reads later. A drag takes
 * sticks from one row, and releasing the finger commits the move and starts a worker thread. That
 * thread waits, picks a move and posts a redraw through a Handler. Per-row taken counts and the
 * running total are shared by both sides; reaching 15 ends the game.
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

public class TouchScreenEasy extends View implements Runnable {
	/**
	 * Screen size in pixels as stored in the "Palito" preferences. It is read once by tela() and
	 * used for all layout and drawing.
	 */
	private int widthTela;
	private int heightTela;
	private Drawable drawable;
	/**
	 * Size that each stick bitmap is scaled to; set by pegaXYinicial.
	 */
	private int larguraPadrao;
	private int alturaPadrao;
	/**
	 * Layout cursor. pegaXYinicial sets it to the grid's top-left corner, then criarFormas
	 * advances it as it places sticks, so after construction it no longer holds the origin.
	 */
	private int xInicial;
	private int yInicial;
	private int xIni = xInicial;
	private int yIni = yInicial;
	/**
	 * Horizontal gap between sticks; pegaXYinicial shrinks it in steps of 5 on narrow screens.
	 */
	private int xEspaco = 60;
	private int yEspaco = 10;
	private Context context;
	/**
	 * A stick whose selecionado flag is true has been taken and is no longer drawn.
	 */
	private List<Palito> palitosLinha1;
	private List<Palito> palitosLinha2;
	private List<Palito> palitosLinha3;
	/**
	 * Sticks taken by both sides together; 15 means the board is empty.
	 */
	private int qtdPalitoSelecionadoTotal = 0;
	/**
	 * Sticks taken in the current drag. It is reset on ACTION_DOWN and at the start of the app's
	 * turn, and committed on ACTION_UP.
	 */
	private int qtdPalitoSelecionado = 0;
	/**
	 * Sticks taken from each row by either side. jogadorApp compares these with 3, 5 and 7 to find
	 * the rows that still have sticks.
	 */
	private int qtdPalitoLinha1 = 0;
	private int qtdPalitoLinha2 = 0;
	private int qtdPalitoLinha3 = 0;
	private int bannerHeigth = 50;
	
	//Controle qual usario vai jogar
	private boolean jogar1 = true;
	/**
	 * Row the current drag is locked to (1 to 3), or 0 before the drag hits a stick.
	 */
	private int linhaSelecionada;
	/**
	 * Fifteen tally marks per side; the next unmarked one is marked for each stick that side
	 * takes.
	 */
	private List<PalitoEscolhido> palitoEscolhidoUsuario;
	private List<PalitoEscolhido> palitoEscolhidoApp;
	private Handler handler;
	/**
	 * True while the user may take sticks. It is volatile because the worker thread in run writes
	 * it and the UI thread reads it in onTouchEvent.
	 */
	private volatile boolean jogadorUsuario ;
	/**
	 * Worker for the app's current turn; a new thread is made each turn, and a new game interrupts
	 * it.
	 */
	private Thread tela;
	
	private static final String PREFERENCIA = "Palito";
	
	/**
	 * Row chosen by the calcularJogada methods and read by jogadorApp right after the choice.
	 */
	private int jogarLinha;
	
	private int qtdJogarApp;
	
	/**
	 * Milliseconds the app waits before it moves.
	 */
	private int segundos = 3000;
	
	private Drawable jogador1;
	private int xJogador1;
	private int yJogador1;
	private Drawable jogador2; 
	private Drawable novoJogo;
	private int xNovoJogo;
	private Drawable ajuda;
	private Drawable sair;
	private Drawable palito1;
	private int xPalito1;
	private  int yPalito1;
	private Activity activity;
	private Drawable fundo;
	
	public TouchScreenEasy(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		// Must come first, because every layout value computed below depends on the screen size
		// read here.
		tela();
		palitosLinha1 = new ArrayList<Palito>(3);
		palitosLinha2 = new ArrayList<Palito>(5);
		palitosLinha3 = new ArrayList<Palito>(7);
		palitoEscolhidoUsuario = new ArrayList<PalitoEscolhido>(15);
		palitoEscolhidoApp = new ArrayList<PalitoEscolhido>(15);
		handler = new Handler();
		jogadorUsuario = true;
		
		pegaXYinicial();
		
		// Keeps the grid's left edge and top, because criarFormas moves xInicial and yInicial as
		// cursors and returns to xIni for rows 2 and 3.
		xIni = xInicial;
		yIni = yInicial;
		
		jogador1 = context.getResources().getDrawable(
				R.drawable.player11);
		// Natural size of the player icon bitmap, which onDraw also uses as the height of the top
		// and bottom bars.
		xJogador1 = imagemWidth(R.drawable.player11);
		yJogador1 = imagemHeigth(R.drawable.player11);
		jogador2 = context.getResources().getDrawable(
				R.drawable.player22);
		
		novoJogo = context.getResources().getDrawable(
				R.drawable.novo_jogo);
		xNovoJogo = imagemWidth(R.drawable.novo_jogo);
		
		ajuda = context.getResources().getDrawable(
				R.drawable.ajuda);
		
		sair = context.getResources().getDrawable(
				R.drawable.sair);
		
		palito1 = context.getResources().getDrawable(
				R.drawable.palito1);
		xPalito1 = imagemWidth(R.drawable.palito1);
		yPalito1 = imagemHeigth(R.drawable.palito1);
		
		fundo = context.getResources().getDrawable(
				R.drawable.fosforos11);
		// Runs after the icons are measured, since tally placement uses xNovoJogo, xJogador1 and
		// xPalito1.
		criarFormas();
		// Posts the toast saying the user plays first.
		quemJoga(true);
		
		setFocusable(true);
	}

	private void tela(){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCIA, Context.MODE_PRIVATE);
		// Values are stored as strings, so a non-numeric stored value makes parseInt throw
		// NumberFormatException.
		widthTela = Integer.parseInt(pref.getString("widthTela", "100"));
		heightTela = Integer.parseInt(pref.getString("heightTela", "100"));
		bannerHeigth = Integer.parseInt(pref.getString("bannerHeight", "50"));
	}
	
	private void pegaXYinicial(){
		//definiçoes dos palitos 
		larguraPadrao = 20;
		
		// Sticks are 30 wide on large screens or screens at least 800 wide, and 20 wide otherwise.
		if(isTablet(context)){
			larguraPadrao = 30;
		}else if (widthTela >= 800){
			larguraPadrao = 30;
		}
		// Shrinks the gap by 5 until 7 sticks, 10 gaps and two icon widths fit. The sum falls by
		// 50 each pass, so the loop ends, though the gap can go negative on very narrow screens.
		while (larguraPadrao * 7 + xEspaco * 10 + xJogador1 * 2 > widthTela){
			xEspaco -= 5;
		}
		
		// Three rows share the height left after the top and bottom bars, a 40 px margin and the
		// banner.
		alturaPadrao = (heightTela - imagemHeigth(R.drawable.player1) * 2 - 40 - bannerHeigth) / 3;
		
		// Centres the widest row (7 sticks, 6 gaps) horizontally; the shorter rows are offset from
		// this in criarFormas.
		xInicial = (widthTela - larguraPadrao * 7 - xEspaco * 6)/2;
		
		// Centres the three rows and their two gaps vertically above the banner.
		yInicial = (heightTela - alturaPadrao * 3 - yEspaco * 2 - bannerHeigth) / 2;
		
		
	}
	
	private void criarFormas(){
		
		// Row 1 starts two stick slots in. Counting the 7-stick row's slots as 0 to 6, rows 1, 2
		// and 3 use slots 2–4, 1–5 and 0–6, so each row is centred.
		xInicial = xInicial + (larguraPadrao * 2) + (xEspaco * 2);
		//Linha 1 de formas
		for(int i=0;i < 3; i++){
			// Each stick gets its own drawable, because that drawable's bounds are also that
			// stick's hit area.
			drawable = context.getResources().getDrawable(
					R.drawable.palito);
			drawable = resize(drawable, larguraPadrao , alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable );
			palitosLinha1.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
			
		}
        
		//Linha 2 de formas
		yInicial  = yInicial + alturaPadrao + yEspaco;
		xInicial = xIni;
		// Row 2 starts one slot in.
		xInicial  = xInicial + larguraPadrao + xEspaco;
		
		for(int i=0;i < 5; i++){
			drawable = context.getResources().getDrawable(
					R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);
			palitosLinha2.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
					
		}
		//Linha 3 de formas
		yInicial  = yInicial + alturaPadrao + yEspaco;
		xInicial = xIni;
		
		for(int i=0;i < 7; i++){
			drawable = context.getResources().getDrawable(
					R.drawable.palito);
			drawable = resize(drawable, larguraPadrao, alturaPadrao);
			Palito palito = new Palito(xInicial, yInicial, larguraPadrao, alturaPadrao, false, drawable);
			palitosLinha3.add(palito);
			xInicial = xInicial + larguraPadrao + xEspaco;
					
		}
		
		// User tallies sit at y = 1, to the right of the new-game and player icons, each one tally
		// width plus 5 px apart.
		int xPalitoEscolhido = xNovoJogo + xJogador1 + 10 +10;
        for(int i = 0; i < 15; i++){
        	drawable = context.getResources().getDrawable(
					R.drawable.palito1);
        	PalitoEscolhido palitoEscolhido = new PalitoEscolhido(
        			xPalitoEscolhido , 1 , xPalito1, yPalito1, false, drawable );
        	palitoEscolhidoUsuario.add(palitoEscolhido);
        	
        	xPalitoEscolhido = xPalitoEscolhido + xPalito1 + 5 ;
        	
        }
        
        xPalitoEscolhido = xJogador1 + 10;
        // App tallies sit near the bottom, at heightTela minus xJogador1, starting just right of
        // the player icon.
        int yPalitoEscolhido = heightTela - xJogador1 ;
        for(int i = 0; i < 15; i++){
        	drawable = context.getResources().getDrawable(
					R.drawable.palito1);
        	PalitoEscolhido palitoEscolhido = new PalitoEscolhido(
        			xPalitoEscolhido , yPalitoEscolhido , xPalito1, yPalito1, false, drawable );
        	palitoEscolhidoApp.add(palitoEscolhido);
        	
        	xPalitoEscolhido = xPalitoEscolhido + xPalito1 + 5 ;
        	
        }
		
	
	}
	
	/**
	 * Resets the board for a new game. It clears the per-row taken counts, the taken flags and
	 * both tallies, then redraws. An app's turn still running is stopped first, so that it can't
	 * move on the new board.
	 */
	public void setDesmarcarPalitoSelecionado(){
		// When run is interrupted during its first sleep, it returns without moving. If it is
		// already moving, join waits for it to finish, so the reset below always comes after the
		// app's move.
		if(tela != null){
			tela.interrupt();
			try{
				tela.join();
			}catch(InterruptedException e){}
		}
		 qtdPalitoLinha1 = 0;
		 qtdPalitoLinha2 = 0;
		 qtdPalitoLinha3 = 0;
		
		for(int i = 0; i < palitosLinha1.size();i ++ ){
			Palito palito = palitosLinha1.get(i);
			palito.setSelecionado(false);
		}
		
		for(int i = 0; i < palitosLinha2.size();i ++ ){
			Palito palito = palitosLinha2.get(i);
			palito.setSelecionado(false);
		}
		
		for(int i = 0; i < palitosLinha3.size();i ++ ){
			Palito palito = palitosLinha3.get(i);
			palito.setSelecionado(false);
		}
		
		qtdPalitoSelecionado = 0;
		qtdPalitoSelecionadoTotal = 0;
		
		setDesmarcarPalitoEscolhido();
		
		invalidate();
		
		
	}
	
	private void setDesmarcarPalitoEscolhido(){
		for (int i = 0; i < palitoEscolhidoUsuario.size(); i++) {
					
			PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(i);
			palitoEscolhido.setSelecionado(false);
			
		}
		
		for (int i = 0; i < palitoEscolhidoApp.size(); i++) {
			
			PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(i);
			palitoEscolhido.setSelecionado(false);
			
		}
		
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Layout uses the sizes read in tela(), not w and h.
		super.onSizeChanged(w, h, oldw, oldh);
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint pincel = new  Paint();
		// A default Paint is black, so this fills the screen before the background image is drawn.
		canvas.drawRect(0,0, widthTela , heightTela, pincel);
		
		fundo.setBounds(1, 1, widthTela , heightTela);
		fundo.draw(canvas);

		for (int i = 0; i < palitosLinha1.size(); i++) {
					
			Palito palito = palitosLinha1.get(i);
			
			// Setting the bounds here also sets the area that palitoSelecionado hit-tests for this
			// stick.
			if(!palito.isSelecionado()){
				drawable = palito.getPalito();
				drawable.setBounds(
						palito.getX(), 
						palito.getY(), 
						palito.getX() + palito.getLargura(), 
						palito.getY() + palito.getAltura());
				drawable.draw(canvas);
			}else{

				Log.i("onDraw i selecionado: ", String.valueOf(i));
			}
			
		}
		
		for (int i = 0; i < palitosLinha2.size(); i++) {
			
			Palito palito = palitosLinha2.get(i);
			if(!palito.isSelecionado()){
				drawable = palito.getPalito();
				drawable.setBounds(
						palito.getX(), 
						palito.getY(), 
						palito.getX() + palito.getLargura(), 
						palito.getY() + palito.getAltura());
				drawable.draw(canvas);
			}else{

				Log.i("onDraw i selecionado: ", String.valueOf(i));
			}
					
		}
		
		for (int i = 0; i < palitosLinha3.size(); i++) {
					
			Palito palito = palitosLinha3.get(i);
			if(!palito.isSelecionado()){
				drawable = palito.getPalito();
			    drawable.setBounds(
						palito.getX(), 
						palito.getY(), 
						palito.getX() + palito.getLargura(), 
						palito.getY() + palito.getAltura());
					drawable.draw(canvas);
			}else{

				Log.i("onDraw i selecionado: ", String.valueOf(i));
			}
					

			}
		
		for (int i = 0; i < palitoEscolhidoUsuario.size(); i++) {
					
			PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(i);
			
			
				if(palitoEscolhido.isSelecionado()){
					drawable = palitoEscolhido.getPalitoEscolhido();
					drawable.setBounds(
							palitoEscolhido.getX(), 
							palitoEscolhido.getY(), 
							palitoEscolhido.getX() + palitoEscolhido.getLargura(), 
							palitoEscolhido.getY() + palitoEscolhido.getAltura());
					drawable.draw(canvas);
				}
			
			
		}
		
			
		for (int i = 0; i < palitoEscolhidoApp.size(); i++) {
				
		PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(i);
		
			if(palitoEscolhido.isSelecionado()){
				drawable = palitoEscolhido.getPalitoEscolhido();
				// App tallies are drawn bannerHeigth pixels above their stored y.
				drawable.setBounds(
						palitoEscolhido.getX(), 
						palitoEscolhido.getY() - bannerHeigth, 
						palitoEscolhido.getX() + palitoEscolhido.getLargura(), 
						palitoEscolhido.getY() + palitoEscolhido.getAltura() - bannerHeigth);
				drawable.draw(canvas);
			}
			
		}
			
		// These bounds are also the tap areas that trataMenu tests.
		novoJogo.setBounds(1, 1, xJogador1, yJogador1);
		novoJogo.draw(canvas);
		
		jogador1.setBounds(xNovoJogo + 10, 1, xNovoJogo + xJogador1 , yJogador1);
		jogador1.draw(canvas);
		
		// The help icon sits below the new-game icon, spanning y from xNovoJogo to twice
		// xNovoJogo.
		ajuda.setBounds(1, xNovoJogo, xJogador1, xNovoJogo + xNovoJogo);
		ajuda.draw(canvas);

		// The second player icon sits just above the banner.
		jogador2.setBounds(1 , heightTela - yJogador1 - bannerHeigth, xJogador1 , heightTela - bannerHeigth);
		jogador2.draw(canvas);
		
		
		//desenho das linhas
		Paint linha = new Paint();
		linha.setColor(Color.YELLOW);
		// Each bar edge is drawn as two adjacent one-pixel yellow lines: one under the top bar and
		// one above the bottom bar.
		canvas.drawLine(1, yJogador1, widthTela, yJogador1, linha);
		canvas.drawLine(1, yJogador1 + 1, widthTela, yJogador1 + 1, linha);
		
		canvas.drawLine(1, heightTela - yJogador1 - bannerHeigth, widthTela, heightTela - yJogador1 - bannerHeigth, linha);
		canvas.drawLine(1, heightTela - yJogador1 - 1 - bannerHeigth, widthTela, heightTela - yJogador1 - 1 - bannerHeigth, linha);
		
	}
	
	 private int imagemWidth(int imagem){
		 // Decodes the whole bitmap on every call just to read its size.
		 Bitmap image = BitmapFactory.decodeResource(context.getResources(), imagem);
		 return image.getWidth();
		 
	 }
	 
private int imagemHeigth(int imagem){
		 
		 Bitmap image = BitmapFactory.decodeResource(context.getResources(), imagem);

		 return image.getHeight();
	 }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x = event.getX();
		
		float y = event.getY();
		
		switch(event.getAction()){
		
			case MotionEvent.ACTION_DOWN:
				// A new drag starts with no row locked and no sticks counted.
				linhaSelecionada = 0;
				qtdPalitoSelecionado = 0;
				// The menu is checked first. A new-game tap that gives the app the first move
				// clears jogadorUsuario, so the same touch cannot also take a stick.
				trataMenu(x, y);
				if(jogadorUsuario)
					palitoSelecionado(x, y);
				break;
				
			case MotionEvent.ACTION_MOVE:
				if(jogadorUsuario)
					palitoSelecionado(x, y);
				break;
				
			case MotionEvent.ACTION_UP:
				if(jogadorUsuario){
					// A drag that hit no stick keeps the turn with the user.
					if(qtdPalitoSelecionado > 0){
						
						setMarcarPalitoEscolhidoUsuario(qtdPalitoSelecionado);
						qtdPalitoSelecionadoTotal = qtdPalitoSelecionadoTotal + qtdPalitoSelecionado;
						invalidate();
						
						// User moves that bring the total to 15 pass false to vencedor.
						if(qtdPalitoSelecionadoTotal == 15){
							mensagemVencedor(false);
						}else{							
							vezDaAplicacao();
							
						}
						
					}
				}
				break;
		}
		
		invalidate();
		
		// Returning true keeps the MOVE and UP events of this gesture coming to this view.
		return true;
	
	}
	
	
	private void vezDaAplicacao(){
		// Cleared before the thread starts, so user input is blocked at once.
		jogadorUsuario = false;
		tela = new Thread(this);
		tela.start();
	}
	

	/**
	 * Blocks user input while the app thinks. The board fields here are written from this worker
	 * thread, and the UI thread changes them only while jogadorUsuario is true or once the thread
	 * has ended.
	 */
	public void run() {
		
		jogadorUsuario = false;
		// The toast and later redraws are posted through the Handler, because this method runs off
		// the UI thread.
		quemJoga(false);
		
		linhaSelecionada = 0;
		qtdPalitoSelecionado = 0;
		
		try 
		{
			Thread.sleep(segundos);

		} catch ( InterruptedException e ) {
			// Novo jogo: the app doesn't move, and the user may play.
			jogadorUsuario = true;
			return;
		}
	    
	    // The board changes are made on this thread; only the redraw is posted to the UI thread.
	    jogadorApp();
	    atualizarTela();
	    try 
		{
			// Keeps user input blocked for a second after the app's move appears.
			Thread.sleep(1000);

		} catch ( InterruptedException e ) {}
	    
		jogadorUsuario = true;
		
	}

	private void atualizarTela(){
		handler.post(new Runnable() {
			
	        public void run() {
	        	invalidate();
	            
	        }
	    });
	
	}
	private void mensagemVencedor(final boolean jogadorUsuario){
		// Posted so the activity starts on the UI thread. The parameter shadows the field; true is
		// passed when the app's move reaches 15.
		handler.post(new Runnable() {
			
	        public void run() {
	        	vencedor(jogadorUsuario);
	            
	        }
	    });
		
		
	}
	
	private void mensagem(){
		handler.post(new Runnable() {
			
	        public void run() {
	            Toast.makeText(context, "altura: " + heightTela + "largura: " + widthTela, Toast.LENGTH_LONG).show();
	        }
	    });
		
		
	}
	
	
	private void  vencedor(boolean jogadorUsuario ){
		String msg;
		
		if(jogadorUsuario){
			msg = context.getString(R.string.parabensVoceVenceu);
		}else{
			msg = context.getString(R.string.desculpeVocePerdeu);
		}
		Intent intentMensagem = new Intent(context, Mensagem.class);
		// The chosen text goes to the Mensagem activity under the key "mensagem".
		intentMensagem.putExtra("mensagem", msg);
		context.startActivity(intentMensagem);
	}
	
	private void quemJoga(final boolean jogadorUsuario){
		handler.post(new Runnable() {
			
	        public void run() {
	        	if(jogadorUsuario){
	        		Toast.makeText(context, R.string.usuarioJogando , Toast.LENGTH_LONG).show();
	        	}else{
	        		Toast.makeText(context, R.string.aplicacaoJogando , Toast.LENGTH_LONG).show();
	        	}
	        	
	            
	        }
	    });
		
		
	}
	private void trataMenu(float x, float y){
		// Resets the board, then alternates who starts: the first new-game tap lets the app move
		// first, the next lets the user, and so on.
		if(novoJogo.copyBounds().contains((int)x, (int)y)){
			setDesmarcarPalitoSelecionado();
			if(jogar1){
				jogar1 = false;
				
				vezDaAplicacao();
			}else{
				jogar1 = true;
				quemJoga(true);
    		}
		}
		
		if(ajuda.copyBounds().contains((int)x, (int)y)){
			telaAjuda();
		}	
		
		if(sair.copyBounds().contains((int)x, (int)y)){
			sair();
		}	
		
		}
	
	private void telaAjuda(){
		Intent intentAjuda = new Intent(context, Ajuda.class);
		context.startActivity(intentAjuda);
	}
	
	private void sair(){
	}
	private void setMarcarPalitoEscolhidoUsuario(int qtd){
		
		// Each pass marks the first unmarked tally. Once all 15 are marked, further passes do
		// nothing.
		for(int i = 0; i < qtd;i ++){
			for(int ii = 0; ii < palitoEscolhidoUsuario.size(); ii++){
				PalitoEscolhido palitoEscolhido = palitoEscolhidoUsuario.get(ii);
				if(!palitoEscolhido.isSelecionado()){
					
					palitoEscolhido.setSelecionado(true);
					break;
				}
			
		}
		}
			
	}
	
	private void setMarcarPalitoEscolhidoApp(int qtd){
		
		for(int i = 0; i < qtd;i ++){
			for(int ii = 0; ii < palitoEscolhidoApp.size(); ii++){
				PalitoEscolhido palitoEscolhido = palitoEscolhidoApp.get(ii);
				if(!palitoEscolhido.isSelecionado()){
					
					palitoEscolhido.setSelecionado(true);
					break;
				}
			
		}
		}
			
	}
		
	
	private void jogadorApp(){
		
		//verificar quantas linhas ainda exitem
		int linhasAtivas = 0;
		if(qtdPalitoLinha1 < 3){
			linhasAtivas++;		
		}
		if(qtdPalitoLinha2 < 5){
			linhasAtivas++;
		}
		
		if(qtdPalitoLinha3 < 7){
			linhasAtivas++;
		}
		
		// With no row left, no case matches and the app does not move.
		switch (linhasAtivas){
		// Java evaluates arguments left to right, so calcularJogada sets jogarLinha before it is
		// read here.
		case 1: jogadaApp(calcularJogadaUmaLinha(),jogarLinha);
				
				break;
		case 2:	jogadaApp(calcularJogadaDuasLinhas(), jogarLinha);
				
				break;
		case 3:jogadaApp(calcularJogadaTresLinhas(), jogarLinha);
		
				break;
		}
		
	
	}
	
	//retirar de uma linha
	private int calcularJogadaUmaLinha(){
		int qtd = 0;
		
		if(qtdPalitoLinha1 < 3){
			// Leaves exactly one stick for the user. For example, row 2 with 2 taken has 3 left,
			// so the app takes 2.
			qtd = 3  - qtdPalitoLinha1 -1;
			jogarLinha = 1;
		}else if(qtdPalitoLinha2 < 5){
			qtd = 5  - qtdPalitoLinha2 -1;
			jogarLinha = 2;
		}else if(qtdPalitoLinha3 < 7){
			qtd = 7 - qtdPalitoLinha3 -1;
			jogarLinha = 3;
		}		
		
		// With one stick left qtd comes out 0, so the app takes that last stick itself.
		if(qtd == 0) qtd = 1;
		// The app's tallies are marked here, before jogadaApp removes the sticks.
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	}
	
	//retirar de duas linhas
	private int calcularJogadaDuasLinhas(){
		int qtd = 0;
		Random random = new Random();
		// Value 1 picks the lower-numbered of the two rows left, and 2 picks the higher.
		int linhaEscolhida = random.nextInt(2) + 1;
		
		// A row whose taken count equals its size is empty, so the other two rows are the active
		// ones.
		if(qtdPalitoLinha1 == 3){
			if(linhaEscolhida == 1){
				int qtdJogar = 5 - qtdPalitoLinha2;
				// nextInt(n) + 1 gives 1 to n, and n is at least 1 because the row still has
				// sticks.
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 2;
			}else{
				int qtdJogar = 7 - qtdPalitoLinha3;
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 3;
			}
		}else if(qtdPalitoLinha2 == 5){
			if(linhaEscolhida == 1){
				int qtdJogar = 3 - qtdPalitoLinha1;
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 1;
			}else{
				int qtdJogar = 7 - qtdPalitoLinha3;
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 3;
			}
		}else if(qtdPalitoLinha3 == 7){
			if(linhaEscolhida == 1){
				int qtdJogar = 3 - qtdPalitoLinha1;
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 1;
			}else{
				int qtdJogar = 5 - qtdPalitoLinha2;
				qtd = random.nextInt(qtdJogar) + 1;
				jogarLinha = 2;
			}
		}
		
		
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	}
	
	//retirar de tres linhas
	private int calcularJogadaTresLinhas(){

		//escolher em qual linha vai jogar
		Random random = new Random();
		// All three rows have sticks here, so each branch's bound is at least 1.
		int linhaEscolhida = random.nextInt(3) + 1;
		
		int qtd; 
		if(linhaEscolhida == 1){
			int qtdJogar = 3 - qtdPalitoLinha1;
			qtd = random.nextInt(qtdJogar) + 1;
			jogarLinha = 1;
		}else if(linhaEscolhida == 2){
			int qtdJogar = 5 - qtdPalitoLinha2;
			qtd = random.nextInt(qtdJogar) + 1;
			jogarLinha = 2;
		}else{
			int qtdJogar = 7 - qtdPalitoLinha3;
			qtd = random.nextInt(qtdJogar) + 1;
			jogarLinha = 3;
		}
		
		setMarcarPalitoEscolhidoApp(qtd);
		return qtd;
	
	}
	
	private void jogadaApp(int qtd, int linha){
		Palito palito;
		switch (linha){
				// Takes the first untaken sticks of the row, scanning left to right.
				case 1: for(int i = 0; i < qtd;i ++){
							for(int ii = 0; ii < palitosLinha1.size(); ii++){
								palito = palitosLinha1.get(ii);
								if(!palito.isSelecionado()){
									palito.setSelecionado(true);
									qtdPalitoLinha1++;
									break;
								}
							
			
				}
			}
						break;
				
				case 2: for(int i = 0; i < qtd;i ++){
							for(int ii = 0; ii < palitosLinha2.size(); ii++){
								palito = palitosLinha2.get(ii);
								if(!palito.isSelecionado()){
									palito.setSelecionado(true);
									qtdPalitoLinha2++;
									break;
								}
							
			
				}
			}
						break;
						
				case 3: for(int i = 0; i < qtd;i ++){
							for(int ii = 0; ii < palitosLinha3.size(); ii++){
									palito = palitosLinha3.get(ii);
									if(!palito.isSelecionado()){
										palito.setSelecionado(true);
										qtdPalitoLinha3++;
										break;
									}
							
			
			}
		}
	 					break;
		}
		
		qtdPalitoSelecionadoTotal = qtdPalitoSelecionadoTotal + qtd;
		
		// App moves that bring the total to 15 pass true to vencedor.
		if(qtdPalitoSelecionadoTotal == 15){
			mensagemVencedor(true);
		}
	} 
	
	private void palitoSelecionado(float x, float y){
		
		
        
        Palito palito;
        // Before the first hit all three rows are tested. The first stick hit locks
        // linhaSelecionada, and later MOVE events test only that row.
        if(linhaSelecionada == 0 || linhaSelecionada == 1){
        for (int i = 0; i < palitosLinha1.size(); i++) {
        	 palito = palitosLinha1.get(i);
        	 drawable = palito.getPalito();
			// The cap equals the row's length, and the count covers only the locked row.
			if ( !palito.isSelecionado()  && qtdPalitoSelecionado < 3){
			
				
				// Hit-testing uses the bounds set by the last onDraw. Since only untaken sticks
				// reach this line, it can mark a stick but never unmark one.
				palito.setSelecionado(drawable.copyBounds().contains((int)x, (int)y));
				if(palito.isSelecionado()){
					qtdPalitoSelecionado++;
					// The row count rises at once, but the total and tallies wait for ACTION_UP.
					qtdPalitoLinha1++;
					linhaSelecionada = 1;
				}
				
				
			}
			
		}
    }

        if(linhaSelecionada == 0 || linhaSelecionada == 2){
        for (int i = 0; i < palitosLinha2.size(); i++) {
			
        	 palito = palitosLinha2.get(i);
        	 drawable = palito.getPalito();
			if ( !palito.isSelecionado() && qtdPalitoSelecionado < 5){
			
				
				palito.setSelecionado(drawable.copyBounds().contains((int)x, (int)y));
				if(palito.isSelecionado()){
					qtdPalitoSelecionado++;
					linhaSelecionada = 2;
					qtdPalitoLinha2++;
				}
				
				
			
			}
			
		}
    }
        if(linhaSelecionada == 0 || linhaSelecionada == 3){
        for (int i = 0; i < palitosLinha3.size(); i++) {
			
        	 palito = palitosLinha3.get(i);
        	 drawable = palito.getPalito();
			if ( !palito.isSelecionado() && qtdPalitoSelecionado < 7){
			
				
				palito.setSelecionado(drawable.copyBounds().contains((int)x, (int)y));
				if(palito.isSelecionado()){
					qtdPalitoSelecionado++;
					linhaSelecionada = 3;
					qtdPalitoLinha3++;
				}
				
			
			}
			
		}
    }
	}
	

	private Drawable resize(Drawable image, int x, int y) {
	    // The cast throws ClassCastException if the resource is not a bitmap. Scaling is
	    // unfiltered (filter false).
	    Bitmap d = ((BitmapDrawable) image).getBitmap();
	    Bitmap bitmapOrig = Bitmap.createScaledBitmap(d, x, y, false);
	    return new BitmapDrawable(bitmapOrig);
	}
	
	
	public boolean isTablet(Context context) {
	    // The xlarge and large buckets count as a tablet and give wider sticks.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
}
