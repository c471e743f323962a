/*
 * Average-level game screen with the same shell as the hard level, but it hosts a
 * TouchScreenAverage from the nim_average layout. On creation it stores the screen size and banner
 * height in the "Palito" preferences before inflating the layout, then adds a phone or tablet
 * banner. Unlike the hard level, it keeps no launch count and opens neither help nor Mensagem at
 * start. The menu clears the view's selection or opens help, and back finishes the screen.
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

import br.com.sp.fjgn.nim.touch.TouchScreenAverage;

import java.util.List;

public class NimAverageActivity extends Activity {
	private static final String PREFERENCIA = "Palito";
	private TouchScreenAverage touchScreen;
	private List<Palito> palitos;
	/**
	 * Request code whose results onActivityResult handles.
	 */
	private static final int MENSAGEM = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Stores the sizes before setContentView inflates the TouchScreenAverage.
		salvarPreferencia();
		setContentView(R.layout.nim_average);
		touchScreen = (TouchScreenAverage) findViewById(R.id.touch);
		if (isTablet(this)) {
			AdMobsUtil.addAdViewTablet(this);
		} else {
			AdMobsUtil.addAdView(this);
		}

	}

	private void telaAjuda() {
		Intent intentAjuda = new Intent(NimAverageActivity.this, Ajuda.class);
		startActivity(intentAjuda);
	}

	private void salvarPreferencia() {
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();

		// Stores 50 for phones and 90 for large or xlarge screens, matching the banner size that
		// onCreate adds.
		int bannerHeigth = 50;
		if (isTablet(this)) {
			bannerHeigth = 90;
		}
		SharedPreferences pref = getSharedPreferences(PREFERENCIA, MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("bannerHeight", bannerHeigth + "");
		editor.putString("widthTela", width + "");
		editor.putString("heightTela", height + "");
		// Synchronous write; the values are stored as strings, so readers must parse them.
		editor.commit();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the MENSAGEM request is handled; "OK"=true closes this screen.
		if (requestCode == MENSAGEM) {
			Bundle extras;
			if (data != null) {
				extras = data.getExtras();
			} else {
				extras = null;
			}
			if (extras != null) {
				// An absent "OK" reads as false and leaves the screen open.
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
		// Clears the selection on the TouchScreenAverage only.
		touchScreen.setDesmarcarPalitoSelecionado();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On versions before Eclair, this routes the first back press to onBackPressed, which
		// later versions call themselves.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		sair();
	}

	/**
	 * Uses the configuration's size class; small and normal screens count as phones.
	 */
	public boolean isTablet(Context context) {
		// Large screens also count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Finishes without setting a result.
	 */
	private void sair() {
		finish();
	}
}
