/*
 * Adds nothing to NoScrollListview. It only gives layouts a second class name with the same
 * full-height measuring.
 */
package library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bravara.utils.NoScrollListview;

/**
 * 页面里的图片列表，按全部行的高度显示
 */
public class MenuListView extends NoScrollListview {

	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
