/*
 * Message screen that shows the text from the "mensagem" extra and grows the text and its OK
 * button from zero size over five seconds. The OK button and the back key both end in sair, which
 * returns an "OK"=true extra so that the caller can close as well.
 */
package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

public class Mensagem extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mensagem);
		telaCampos();
	}

	private void telaCampos() {
		String mensagem = this.getIntent().getStringExtra("mensagem");
		TextView txtMensagem = (TextView) findViewById(R.id.txtMensagemVencedor);
		txtMensagem.setText(mensagem);

		Button btnOK = (Button) findViewById(R.mensagem.btnOK);
		btnOK.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				sair();
			}
		});
		aumentar(txtMensagem);
		aumentar(btnOK);

	}

	public void aumentar(View v) {
		// Scales both axes from 0 to 1 around the view's own centre, since each pivot is 0.5
		// relative to the view itself.
		ScaleAnimation aumentar = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		animar(aumentar, v);

	}

	public void animar(final Animation a, View v) {
		a.setDuration(5000); // duration in ms
		a.setFillAfter(true); // keep scale after animation
		v.startAnimation(a);
	}

	@Override
	public void onBackPressed() {
		sair();
	}

	private void sair() {
		Intent intent = new Intent();
		intent.putExtra("OK", true);
		// Callers read only the "OK" extra and ignore the result code 1.
		setResult(1, intent);
		this.finish();
	}
}
