/*
 * Posts the typed username and password as a form to Constants.APP_LOGIN and reads the JSON reply
 * in the handler's callbacks. An errcode of "0" writes the login flags to private preferences and
 * closes the screen. Any other errcode shows the server's msg as a toast. Parse errors and request
 * failures are only logged, and the screen stays open.
 */
package com.bravara;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.bravara.utils.Constants;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后在 passwordFile 中保存 loginState 和 MID
 */
public class YDHQ_Login extends Activity implements OnClickListener {
	private EditText et_username;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ydhq_login);
		et_username = findViewById(R.id.login_username);
		et_password = findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("username", et_username.getText().toString());
		params.put("password", et_password.getText().toString());
		// The handler is created on the UI thread, so its callbacks are delivered through the main
		// looper. That is why finish and the toast can run in them directly.
		new AsyncHttpClient().post(Constants.APP_LOGIN, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject obj = new JSONObject(new String(responseBody));
					// getString throws JSONException when errcode is missing. The catch then only
					// prints the trace, and nothing is stored.
					if (obj.getString("errcode").equals("0")) {
						SharedPreferences.Editor editor = getSharedPreferences("passwordFile", MODE_PRIVATE).edit();
						editor.putString("loginState", "true");
						// A missing MID also throws here, before commit, so loginState is never
						// saved alone.
						editor.putString("MID", obj.getString("MID"));
						// commit writes synchronously, so both values are stored before finish
						// closes the screen.
						editor.commit();
						finish();
					} else {
						Toast.makeText(YDHQ_Login.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				System.out.println("访问失败");
			}
		});
	}
}
