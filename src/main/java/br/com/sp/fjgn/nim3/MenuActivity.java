/*
 * Level-selection screen that wires three buttons to open the easy, average and hard game screens:
 * NimEasyActivity, NimAverageActivity and NimActivity. Each level starts with plain startActivity,
 * and this menu stays underneath, so finishing a game returns here.
 */
package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MenuActivity extends Activity {
	/**
	 * Named "Nim", unlike the "Palito" file the game screens use.
	 */
	private static final String PREFERENCIA = "Nim";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		camposTela();

	}

	/**
	 * Must run after setContentView(R.layout.main); before that, findViewById returns null and
	 * setOnClickListener would throw.
	 */
	private void camposTela() {
		final Button btnNivel1 = (Button) this.findViewById(R.id.btnNivel1);
		btnNivel1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				nivel1();
			}
		});
		final Button btnNivel2 = (Button) this.findViewById(R.id.btnNivel2);
		btnNivel2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				nivel2();
			}
		});
		final Button btnNivel3 = (Button) this.findViewById(R.id.btnNivel3);
		btnNivel3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				nivel3();
			}
		});

	}

	/**
	 * Each nivel method opens one level and does not wait for a result.
	 */
	private void nivel1() {
		Intent intentEasy = new Intent(MenuActivity.this, NimEasyActivity.class);
		startActivity(intentEasy);
	}

	private void nivel2() {
		Intent intentAverage = new Intent(MenuActivity.this, NimAverageActivity.class);
		startActivity(intentAverage);
	}

	private void nivel3() {
		Intent intentDifficult = new Intent(MenuActivity.this, NimActivity.class);
		startActivity(intentDifficult);
	}

}
