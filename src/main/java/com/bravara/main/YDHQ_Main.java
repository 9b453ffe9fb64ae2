/*
 * Main menu with two buttons. One starts XiadanActivity and the other starts WoDe_Msgs, each
 * through an explicit Intent. This screen stays underneath the started screen.
 */
package com.bravara.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.fragmenttabhost_njlg.R;
import com.bravara.main.dating.dingshui.XiadanActivity;
import com.bravara.main.wode.msg.WoDe_Msgs;

/**
 * 主界面
 */
public class YDHQ_Main extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ydhq_main);
		findViewById(R.id.main_dingshui).setOnClickListener(this);
		findViewById(R.id.main_msgs).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two ids registered in onCreate can arrive here. Any other view id falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.main_dingshui:
			startActivity(new Intent(this, XiadanActivity.class));
			break;
		case R.id.main_msgs:
			startActivity(new Intent(this, WoDe_Msgs.class));
			break;
		default:
			break;
		}
	}
}
