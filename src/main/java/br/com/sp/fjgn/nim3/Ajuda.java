/*
 * Help screen with no title bar, opened from the game screens' menu and, on the hard level's first
 * three launches, at start-up. It reads the same "Palito" preferences file that the game screens
 * write, and runs salvarPreferencia each time it pauses.
 */
package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.CheckBox;

public class Ajuda extends Activity {
	private static final String PREFERENCIA = "Palito";
	private CheckBox chkExibirTelaInicial;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.ajuda);
		camposTela();
		popularTela();
	}

	private void camposTela() {
	}

	private void popularTela() {
		SharedPreferences prefs = getSharedPreferences(PREFERENCIA, MODE_PRIVATE);

		// A missing "som" key reads as "S".
		String som = prefs.getString("som", "S");
	}

	private void salvarPreferencia() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		salvarPreferencia();
		Log.e("Ajuda", "onPause");
	}

}
