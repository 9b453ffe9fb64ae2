/*
 * Shows one picture at a time from the URL array in the starting Intent. It starts at the passed
 * index, or 0 when none is given. Prev and next buttons move through the pictures, and a caption
 * reads position/total. index is the only changing state: each button press clamps it and then
 * redraws through show.
 */
package library.picturesbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravara.utils.Constants;

/**
 * 图片浏览：从给定的序号起显示图片，上一张、下一张翻看
 */
public class ImagePagerActivity extends Activity implements View.OnClickListener {
	private String[] urls;
	private int index;
	private ImageView image;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		urls = getIntent().getStringArrayExtra(Constants.EXTRA_IMAGE_URLS);
		// The starting index is used as passed, so the caller must give one inside the urls array.
		index = getIntent().getIntExtra(Constants.EXTRA_IMAGE_INDEX, 0);
		image = findViewById(R.id.image_pager_iv);
		indicator = findViewById(R.id.image_pager_indicator);
		findViewById(R.id.image_pager_prev).setOnClickListener(this);
		findViewById(R.id.image_pager_next).setOnClickListener(this);
		show();
	}

	private void show() {
		ImageLoader.getInstance().displayImage(urls[index], image);
		// The caption counts from 1: with 2 URLs at index 1 it reads "2/2".
		indicator.setText((index + 1) + "/" + urls.length);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_pager_prev:
			// Prev on the first picture stays at 0 and redraws that picture; it does not wrap.
			index = Math.max(index - 1, 0);
			break;
		case R.id.image_pager_next:
			// Next on the last picture stays at urls.length - 1; it does not wrap.
			index = Math.min(index + 1, urls.length - 1);
			break;
		default:
			break;
		}
		show();
	}
}
