package cn.androiddevelop.cycleviewpager.lib;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavalia.util.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cycleviewpager library's banner fragment (used as a fragment in layouts).
 * Shows the given views in a ViewPager with one dot per advert, turns the page every setTime ms
 * when setWheel(true), and reports a click on a picture with its ADInfo.
 * With setCycle(true) and akaCycle on (the default) the views come padded as
 * last, all, first: the pager jumps from a padding page to the real page it copies.
 * With akaCycle off the views are the adverts themselves and the wheel wraps from last to first.
 */
public class CycleViewPager extends Fragment {

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	private ViewPager viewPager;
	private LinearLayout indicator;
	private final List<View> views = new ArrayList<View>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private ImageCycleViewListener listener;
	private boolean cycle;
	private boolean akaCycle = true;
	private boolean wheel;
	private int time = 5000;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (wheel && viewPager != null && views.size() > 1 && isAdded()) {
				int next = viewPager.getCurrentItem() + 1;
				if (next >= views.size()) {
					next = padded() ? 1 : 0;
				}
				viewPager.setCurrentItem(next, true);
				handler.postDelayed(this, time);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		viewPager = new ViewPager(getActivity());
		viewPager.setId(View.generateViewId());
		root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(getActivity());
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT);
		lp.setMargins(0, 0, dp(10), dp(6));
		root.addView(indicator, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(realIndex(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE && padded() && views.size() > 2) {
					int p = viewPager.getCurrentItem();
					if (p == 0) {
						viewPager.setCurrentItem(views.size() - 2, false);
					} else if (p == views.size() - 1) {
						viewPager.setCurrentItem(1, false);
					}
				}
			}
		});
		return root;
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(turn);
		super.onDestroyView();
	}

	private boolean padded() {
		return cycle && akaCycle;
	}

	private int realIndex(int page) {
		if (infos.isEmpty()) {
			return 0;
		}
		int i = padded() ? page - 1 : page;
		return (i + infos.size()) % infos.size();
	}

	private int dp(int v) {
		return (int) (v * getActivity().getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setData(List<? extends View> list, List<ADInfo> list2, ImageCycleViewListener l) {
		views.clear();
		views.addAll(list);
		infos = list2;
		listener = l;
		for (int i = 0; i < views.size(); i++) {
			final View v = views.get(i);
			final int page = i;
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null && !infos.isEmpty()) {
						int index = realIndex(page);
						listener.onImageClick(infos.get(index), index, v);
					}
				}
			});
		}
		indicator.removeAllViews();
		for (int i = 0; i < infos.size() && infos.size() > 1; i++) {
			View dot = new View(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
			lp.setMargins(dp(3), 0, dp(3), 0);
			indicator.addView(dot, lp);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = views.get(position);
				if (v.getParent() != null) {
					((ViewGroup) v.getParent()).removeView(v);
				}
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		int first = padded() && views.size() > 2 ? 1 : 0;
		viewPager.setCurrentItem(first, false);
		showDot(realIndex(first));
	}

	private void showDot(int index) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == index ? Color.WHITE : Color.argb(120, 255, 255, 255));
			indicator.getChildAt(i).setBackground(d);
		}
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public boolean isCycle() {
		return cycle;
	}

	public void setAkaCycle(boolean akaCycle) {
		this.akaCycle = akaCycle;
	}

	public void setWheel(boolean wheel) {
		this.wheel = wheel;
		handler.removeCallbacks(turn);
		if (wheel) {
			handler.postDelayed(turn, time);
		}
	}

	public void setTime(int time) {
		this.time = time;
		setWheel(wheel);
	}

	public void setIndicatorCenter() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		lp.setMargins(0, 0, 0, dp(6));
		indicator.setLayoutParams(lp);
	}

	public void setScreenPageLimit(int limit) {
		viewPager.setOffscreenPageLimit(Math.max(1, limit));
	}
}
