package cn.androiddevelop.cycleviewpager.lib;

/**
 * Stand-in for the cycleviewpager library's second banner fragment (the app's "aka" banner slot):
 * the same pager as CycleViewPager.
 */
public class CycleAkaViewPager extends CycleViewPager {
}
