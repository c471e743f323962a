/*
 * Hard-level game screen: a full-screen activity that hosts the TouchScreen view and a banner
 * sized for phone or tablet. On creation it stores the screen size and banner height in the
 * "Palito" preferences before it inflates the layout. It then counts launches: through the third
 * it saves the count and may open help, and after that it opens Mensagem, whose "OK" result
 * finishes this screen. The menu clears the TouchScreen's selection or opens help, and back
 * finishes the screen.
 */
package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import br.com.sp.fjgn.nim.touch.TouchScreen;

import java.util.List;

public class NimActivity extends Activity {
	/**
	 * Preference file shared with the other game screens and with Ajuda.
	 */
	private static final String PREFERENCIA = "Palito";
	private TouchScreen touchScreen;
	private List<Palito> palitos;
	/**
	 * Request code that marks results coming back from Mensagem.
	 */
	private static final int MENSAGEM = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Runs before setContentView, so the stored sizes exist before the layout and its
		// TouchScreen are inflated.
		salvarPreferencia();
		setContentView(R.layout.nim);
		touchScreen = (TouchScreen) findViewById(R.id.touch);
		if (isTablet(this)) {
			AdMobsUtil.addAdViewTablet(this);
		} else {
			AdMobsUtil.addAdView(this);
		}
		contador();

	}

	private void telaAjudaInicial() {
		SharedPreferences pref = getSharedPreferences(PREFERENCIA, MODE_PRIVATE);
		// A missing key reads as "S", so help opens unless the key holds some other value.
		String telaInicial = pref.getString("telaInicial", "S");
		if (telaInicial.equals("S")) {
			telaAjuda();
		}
	}

	private void telaAjuda() {
		Intent intentAjuda = new Intent(NimActivity.this, Ajuda.class);
		startActivity(intentAjuda);
	}

	/**
	 * Example: a stored "1" becomes 2, which is saved, and help may open. A stored "3" becomes 4,
	 * which is above 3, so Mensagem opens and nothing is written. A missing key starts from "0",
	 * so the first launch stores 1. A non-numeric value makes parseInt throw.
	 */
	private void contador() {
		SharedPreferences pref = getSharedPreferences(PREFERENCIA, MODE_PRIVATE);
		String qtdExecutada = pref.getString("qtdExecutada", "0");
		int count = Integer.parseInt(qtdExecutada);
		count += 1;
		if (count > 3) {
			Intent intentMensagem = new Intent(NimActivity.this, Mensagem.class);
			intentMensagem.putExtra("mensagem", getString(R.string.versaoDemonstracao));
			startActivityForResult(intentMensagem, MENSAGEM);
		} else {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("qtdExecutada", count + "");
			editor.commit();

			telaAjudaInicial();
		}

	}

	private void salvarPreferencia() {
		// Raw display size in pixels for the current orientation.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();

		// 50 and 90 match the heights of the BANNER and IAB_LEADERBOARD sizes that onCreate picks
		// for the ad.
		int bannerHeigth = 50;
		if (isTablet(this)) {
			bannerHeigth = 90;
		}
		SharedPreferences pref = getSharedPreferences(PREFERENCIA, MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("bannerHeight", bannerHeigth + "");
		editor.putString("widthTela", width + "");
		editor.putString("heightTela", height + "");
		// commit writes synchronously, so the values are saved before onCreate continues.
		editor.commit();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result from Mensagem closes this screen.
		if (requestCode == MENSAGEM) {
			Bundle extras;
			if (data != null) {
				extras = data.getExtras();
			} else {
				extras = null;
			}
			if (extras != null) {
				// getBoolean gives false when "OK" is absent, so only an explicit true closes the
				// screen.
				final boolean ok = extras.getBoolean("OK");
				if (ok) {
					sair();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_palito, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.menu_forma.menuNovoJogo:
			novoJogo();
			return true;
		case R.menu_forma.menuAjuda:
			telaAjuda();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void novoJogo() {
		// Only clears the selected item on the TouchScreen; nothing else in this activity is
		// reset.
		touchScreen.setDesmarcarPalitoSelecionado();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before Eclair the framework does not call onBackPressed itself, so the first back press
		// is routed to it here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Finishes at once, with no confirmation and no result set.
		sair();
	}

	/**
	 * Masks screenLayout with SCREENLAYOUT_SIZE_MASK to get the size class; small and normal
	 * screens return false.
	 */
	public boolean isTablet(Context context) {
		// Both xlarge and large screens count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	private void sair() {
		finish();
	}
}
