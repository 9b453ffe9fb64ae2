/*
 * A ListView with a text header that grows while the user drags down at the top, and a clickable
 * text footer. Releasing once the header reaches mRefreshHeight calls onRefresh and holds the
 * header open until stopRefresh. A footer tap calls onLoadMore and shows loading text until
 * stopLoadMore. Both actions need a listener: without one, a full pull just collapses and footer
 * taps do nothing.
 */
package library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击底部加载更多的ListView。头部与底部计入 getAdapter() 的行。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private final TextView mHeader;
	private final TextView mFooter;
	private final int mRefreshHeight;
	private float mDownY;
	private String mRefreshTime = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The threshold is 60 dp in pixels; at density 2.0 that is 120.
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		// The header starts at zero height, so it is hidden until pulled. Adding it as a
		// non-selectable header makes it position 0 of getAdapter().
		mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeader, null, false);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setMinHeight(mRefreshHeight);
		mFooter.setText("查看更多");
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mFooter.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable) {
			// The footer appears only after setPullLoadEnable(true); until then load-more cannot
			// be triggered.
			addFooterView(mFooter, null, false);
		} else {
			removeFooterView(mFooter);
		}
	}

	public void stopRefresh() {
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mFooter.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
	}

	private void setHeaderHeight(int height) {
		mHeader.getLayoutParams().height = height;
		// The text changes to the release prompt once the height reaches the threshold.
		// mRefreshTime is whatever the caller last set, and it is empty by default.
		mHeader.setText((height >= mRefreshHeight ? "松开刷新" : "下拉刷新") + "\n最后更新：" + mRefreshTime);
		mHeader.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger travel is halved, so a 240 px drag raises the header to 120 px, which is
			// exactly the threshold at density 2.0.
			float pulled = (ev.getRawY() - mDownY) / 2;
			// The header grows only while position 0, the header itself, is the first visible row
			// and the finger has moved down from where it went down.
			if (getFirstVisiblePosition() == 0 && pulled > 0) {
				setHeaderHeight((int) pulled);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The height left by the last move decides whether the release starts a refresh.
			if (mHeader.getLayoutParams().height >= mRefreshHeight && mListener != null) {
				setHeaderHeight(mRefreshHeight);
				mHeader.setText("正在刷新...");
				mListener.onRefresh();
			} else {
				setHeaderHeight(0);
			}
			break;
		}
		// super still receives every event, so normal scrolling and clicks keep working alongside
		// the pull.
		return super.onTouchEvent(ev);
	}
}
