/*
 * Base dialog fragment that requires its host to be a BaseActivity and borrows that activity's
 * Fragmentation once the activity is created. It inflates the subclass layout from getLayout(),
 * runs initParam on the first resume after each view creation, and sizes the dialog window to 60%
 * of the screen width and 90% of its height on every resume. Child fragments are added, replaced
 * or swapped in this fragment's own child fragment manager, tagged with their class name or the
 * fragment's TAG.
 */
package com.brametix.sdyu_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ScreenUtils;
import com.brametix.sdyu_lib.base.fragment.Fragmentation;
import com.brametix.sdyu_lib.base.fragment.helper.FragmentationNullException;

/**
 * 所有DialogFragment的基础类，包含fragment操作类。
 */
public abstract class BaseDialogFragment extends DialogFragment {
	public String TAG = BaseFragment.class.getSimpleName();

	public boolean debug = true;

	/**
	 * 获取布局内照页面id
	 * 
	 * @return
	 */
	public abstract int getLayout();

	/**
	 * Set in onAttach by a cast, so attaching to any other kind of activity throws
	 * ClassCastException.
	 */
	protected BaseActivity baseActivity;


	// 回调
	public abstract void initParam();

	/**
	 * True between onCreateView and onDestroyView.
	 */
	protected boolean isCreate;
	/**
	 * Reset to false in onCreateView, so initParam runs again after the view is recreated, but
	 * only once for each view.
	 */
	protected boolean isInitUi;
	protected Fragmentation fragmentation;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.baseActivity = (BaseActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title style is set in onCreate, before the dialog is built.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		isCreate = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Taken from the activity after its onCreate has built it; getTopChildFragment throws
		// while this is still null.
		fragmentation = baseActivity.getFragmentation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.i(TAG + " onCreateView");
		View rootView = inflater.inflate(getLayout(), container, false);
		isCreate = true;
		isInitUi = false;
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isInitUi) {
			initParam();
		}
		isInitUi = true;
		DisplayMetrics dm = baseActivity.getResources().getDisplayMetrics();
		// Sizing happens here because the dialog window exists by onResume, and it runs after
		// initParam on every resume. For example, on a 1080x1920 screen the window becomes
		// 648x1728.
		getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.6F), (int) (dm.heightPixels * 0.9F));
	}


	/**
	 * Bottom-sheet sizing: full width, 60% of the screen height, anchored to the bottom. The
	 * setLayout call in onResume runs after initParam and sets the width and height again.
	 */
	protected void initLayoutParams() {
		DisplayMetrics dm = ScreenUtils.getDisplayMetrics(baseActivity);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = (int) (dm.heightPixels * 0.6F);
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isCreate = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * fragment操作
	 */
	public Fragment getFragment(String tag) {
		// Searches the activity's support manager, not this fragment's child manager.
		return baseActivity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * 处理回退事件
	 */
	public void onBackPressed() {
		// Pops only this fragment's child back stack.
		getChildFragmentManager().popBackStack();
	}

	public void runOnUiThread(Runnable r) {
		// Does nothing while the fragment is not attached to an activity.
		if (baseActivity != null)
			baseActivity.runOnUiThread(r);
	}

	public void removeSelf(FragmentDirectionAnim anim) {
		// When nested in a parent fragment, removes itself through the parent's child manager and
		// then pops that manager's stack; otherwise fragmentation removes it.
		if (getParentFragment() != null) {
			FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
			if (anim != null)
				transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim, anim.popEnter, anim.popExit);
			else
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			// commitAllowingStateLoss lets the removal go through even after the state has been
			// saved.
			transaction.remove(this).commitAllowingStateLoss();
			//加上这一句才相当于pop
			getParentFragment().getChildFragmentManager().popBackStack();
		} else
			fragmentation.remove(this);
	}

	/**
	 * 替换fragment
	 *
	 * @param containerViewId
	 * @param baseFragment
	 * @param isAddStack
	 * @param fragmentDirectionAnim
	 */
	public void replaceChildFragment(int containerViewId, Fragment baseFragment,
									 boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (fragmentDirectionAnim != null)
			transaction.setCustomAnimations(
					fragmentDirectionAnim.enterAnim,
					fragmentDirectionAnim.exitAnim);
		else
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		// The new fragment is tagged with its class name and shown explicitly, even if it was
		// added earlier in a hidden state.
		transaction.replace(containerViewId, baseFragment, baseFragment.getClass().getName())
				.show(baseFragment);
		if (isAddStack == true) {
			transaction.addToBackStack(baseFragment.getClass().getName());
		}
		transaction.commit();
	}

	/**
	 * 添加fragment
	 *
	 * @param containerViewId
	 * @param baseFragment
	 * @param isAddStack
	 * @param fragmentDirectionAnim
	 */
	public void addChildFragment(int containerViewId, Fragment baseFragment,
									 boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
		// A fragment that is already visible is left alone, which also stops the same instance
		// from being added twice.
		if (baseFragment.isVisible())
			return;
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (fragmentDirectionAnim != null)
			transaction.setCustomAnimations(
					fragmentDirectionAnim.enterAnim,
					fragmentDirectionAnim.exitAnim);
		else
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// getTopChildFragment throws FragmentationNullException when fragmentation is not set yet,
		// so this must run after onActivityCreated.
		BaseFragment topFragment = getTopChildFragment();
		if(topFragment!=null){
			if(debug){
				LogUtils.i("addChildFragment hide top: "+topFragment.getClass().getName());
			}
			transaction.hide(topFragment);
		}else{
			if(debug){
				LogUtils.i("addChildFragment no topfragment: ");
			}
		}
		// A fragment that is already added is only shown again, because adding it a second time
		// would fail.
		if(!baseFragment.isAdded()){
			transaction.add(containerViewId, baseFragment, baseFragment.getClass().getName())
					.show(baseFragment);
		}else{
			transaction.show(baseFragment);
		}
		if (isAddStack == true) {
			transaction.addToBackStack(baseFragment.getClass().getName());
		}
		// Allows the commit even after the state has been saved.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 同级切换
	 *
	 * @param containerViewId
	 * @param from
	 * @param to
	 * @param anim
	 */
	public void switchBrotherChildFragment(int containerViewId, BaseFragment from, BaseFragment to, FragmentDirectionAnim anim) {
		// Returns early when the target is already on screen, so no empty transaction is
		// committed.
		if (to.isVisible())
			return;
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (anim != null)
			transaction.setCustomAnimations(anim.enterAnim,
					anim.exitAnim);
		else
			transaction.setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		if (from != null)
			transaction.hide(from);
		// A new target is added under to.TAG; one that is already added is only shown again.
		if (!to.isAdded())
			transaction.add(containerViewId, to, to.TAG).show(to).commitAllowingStateLoss();
		else
			transaction.show(to).commitAllowingStateLoss();
	}

	/**
	 * 获取顶层子fragment
	 *
	 * @return
	 */
	public BaseFragment getTopChildFragment() {
		// Guards calls made before onActivityCreated has set fragmentation.
		if (fragmentation == null) {
			throw new FragmentationNullException("getTopFragment()");
		}
		// Reads the top fragment from this fragment's child manager, not from the activity's.
		return fragmentation.getTopFragment(getChildFragmentManager());
	}


}
