/*
 * Base fragment that inflates and caches one root view, runs the subclass's initParam on the first
 * resume after each onCreateView, and routes navigation either to the host activity's
 * Fragmentation or to its own child FragmentManager. onAttach casts the context to BaseActivity
 * and onActivityCreated takes that activity's Fragmentation, so add, addWithFinish, popTo,
 * top-level removeSelf and the getTop helpers need both steps to have run. replaceChildFragment
 * and addChildFragment use the class name as both fragment tag and back-stack name, which is the
 * key Fragmentation.getTopFragment looks up. Hide and show changes go down to child fragments
 * before this fragment's own onHidden or onShow hook runs.
 */
package com.brametix.sdyu_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.brametix.sdyu_lib.base.fragment.Fragmentation;
import com.brametix.sdyu_lib.base.fragment.helper.FragmentationNullException;

import java.util.Random;

public abstract class BaseFragment extends Fragment {
    /**
     * The constructor replaces this with the runtime class's full name, which is used as the log
     * prefix and as the tag in switchBrotherChildFragment.
     */
    public String TAG = "BaseFragment";
    public int id = new Random().nextInt();
    /**
     * Gates most of the lifecycle logging; onPause and the hide/show logs are written whatever its
     * value.
     */
    public boolean debug = true;

    /**
     * Inflated once and not cleared in onDestroyView, so a fragment whose view is created again
     * returns this same view tree instead of inflating a new one.
     */
    private ViewGroup rootView = null;

    protected OnFragmentInteractionListener listener;

    /**
     * Set in onAttach by casting the context, so a host activity that does not extend BaseActivity
     * throws ClassCastException there.
     */
    protected BaseActivity baseActivity;

    /**
     * Cleared by every onCreateView and set after the next onResume has called initParam, so
     * initParam runs once per view creation rather than on every resume.
     */
    protected boolean isInitUi;
    protected boolean isCreate;

    protected Fragmentation fragmentation;

    /**
     * Time in milliseconds of the last add that went through; add drops calls that come within 500
     * ms of it.
     */
    protected long recordTime;

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }


    /**
     * getClass returns the subclass, so TAG holds the concrete fragment's full class name, not
     * this base class's name.
     */
    public BaseFragment() {
        TAG = this.getClass().getName();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (debug) {
            LogUtils.d(TAG + " onAttach");
        }
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = false;
        if (debug) {
            LogUtils.d(TAG + " onCreate");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fragmentation stays null until this runs, so navigation calls made earlier either throw
        // FragmentationNullException or fail on the null field.
        fragmentation = baseActivity.getFragmentation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (debug) {
            LogUtils.i(TAG + " onCreateView");
        }
        // Only the first call inflates; later calls return the cached rootView.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself; the cast needs getLayout's root to be a ViewGroup.
            rootView = (ViewGroup) inflater.inflate(getLayout(), container, false);
            // A layout id from getStf other than -1 is inflated into rootView and attached as its
            // last child.
            if (getStf() != -1) {
                inflater.inflate(getStf(), rootView, true);
            }
        }
        isInitUi = false;
        isCreate = true;

        return rootView;
    }


    /**
     * -1 means no extra layout; subclasses return a layout resource id here to have it added on
     * top of the main layout.
     */
    public int getStf() {
        return -1;
    }

    /**
     * Swaps visibility between the views that subclasses return from getStfView and
     * getContantView; both must be overridden to return non-null views before showStf or hideStf
     * is called.
     */
    protected void showStf() {
        getStfView().setVisibility(View.VISIBLE);
        getContantView().setVisibility(View.GONE);
    }

    protected void hideStf() {
        getStfView().setVisibility(View.GONE);
        getContantView().setVisibility(View.VISIBLE);
    }

    public View getStfView() {
        return null;
    }

    public View getContantView() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (debug) {
            LogUtils.d(TAG + " onResume");
        }
        // isInitUi is false only after a fresh onCreateView, so a resume that follows a pause,
        // with no new view, skips initParam.
        if (!isInitUi) {
            initParam();
        }
        isInitUi = true;
    }

    public abstract int getLayout();

    public abstract void initParam();

    /**
     * Looks up the system status bar height by name in the android package's dimen resources,
     * sizes mView to it and paints it with mcolor; mView must already have LayoutParams.
     */
    protected void setStatusView(View mView, int mcolor) {
        int resourceId = baseActivity.getResources().getIdentifier("status_bar_height", "dimen",
            "android");
        int statusBarHeight = baseActivity.getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mView.setBackgroundColor(mcolor);
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG + " onPause");
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        if (debug) {
            LogUtils.d(TAG + " onDestroyView");
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (debug) {
            LogUtils.d(TAG + " onDestroy");
        }
        super.onDestroy();
    }

    /**
     * The flag goes to each non-null child fragment first, so nested BaseFragments run their own
     * onHidden or onShow before this fragment's hook.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
        if (hidden) {
            onHidden();
            LogUtils.i(TAG + " 隐藏");
        } else {
            onShow();
            LogUtils.i(TAG + " 显示");
        }
    }

    public boolean returnRefresh() {
        return true;
    }

    protected void onHidden() {
    }

    /**
     * Asks the top fragment on the child back stack, which in turn asks its own child, so the
     * deepest nested page decides; false when the child back stack is empty.
     */
    public boolean onBackPressedSupport() {
        LogUtils.i("onBackPressed:" + this.getClass().getName());
        BaseFragment fragment = getTopChildFragment();
        if (fragment != null) {
            return fragment.onBackPressedSupport();
        } else {
            return false;
        }
    }

    public void onShow() {
    }

    /**
     * A nested fragment removes itself through its parent's child manager and pops that manager's
     * back stack; a top-level one goes through Fragmentation.remove on the activity's manager.
     */
    public void removeSelf(FragmentDirectionAnim anim) {
        if (this.getParentFragment() != null) {
            FragmentTransaction transaction = this.getParentFragment().getChildFragmentManager()
                .beginTransaction();
            if (anim != null) {
                // The four-argument form also sets popEnter and popExit, the animations used when
                // a back-stack entry is popped.
                transaction.setCustomAnimations(
                    anim.enterAnim
                    , anim.exitAnim
                    , anim.popEnter
                    , anim.popExit);
            } else {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }
            transaction.remove(BaseFragment.this).commitAllowingStateLoss();
            // popBackStack is asynchronous; the pop is queued behind the remove committed above.
            this.getParentFragment().getChildFragmentManager().popBackStack();
        } else {
            fragmentation.remove(this);
        }
    }


    public void add(BaseFragment toFragment, FragmentDirectionAnim anim) {
        // Debounce: with the last accepted add at time T, a second call at T + 200 ms is dropped
        // and one at T + 600 ms goes through; recordTime starts at 0, so the first call passes.
        if (System.currentTimeMillis() - recordTime > 500) {
            fragmentation.add(this, toFragment, anim);
            recordTime = System.currentTimeMillis();
        }
    }

    /**
     * Puts toFragment in this fragment's place on the activity stack through
     * Fragmentation.addWithFinish; unlike add it has no 500 ms debounce.
     */
    public void addWithFinish(BaseFragment toFragment, FragmentDirectionAnim anim) {
        if (fragmentation == null) {
            throw new FragmentationNullException("startWithFinish()");
        }
        fragmentation.addWithFinish(this, toFragment, anim);

    }

    /**
     * Works on the manager that holds this fragment, so the target must be a page added to that
     * same stack with its class name as tag.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentation.popTo(targetFragmentClass, includeTargetFragment, getFragmentManager());
    }

    @Deprecated
    public void replaceFragment(int containerViewId, Fragment fragment, String name, boolean add) {
        replaceChildFragment(containerViewId, fragment, add, null);
    }

    /**
     * Returns null for a top-level fragment and throws ClassCastException when the parent is not a
     * BaseFragment.
     */
    public BaseFragment getMyParentFragment() {
        return (BaseFragment) super.getParentFragment();
    }

    /**
     * Replaces everything in containerViewId of the child manager with fragment; when add is true
     * the step is put on the child back stack under the class name, so getTopChildFragment can
     * find it.
     */
    public void replaceChildFragment(int containerViewId, Fragment fragment, boolean add,
                                     FragmentDirectionAnim anim) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            // The two-argument form sets no pop animations, so popping this entry plays none.
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(containerViewId, fragment, fragment.getClass().getName())
            .show(fragment);
        if (add) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change committed
        // then is not in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stacks fragment on the child container and hides the current top child instead of removing
     * it, so its view and state stay alive; a fragment that is already visible makes this a no-op.
     */
    public void addChildFragment(int containerViewId, Fragment fragment, boolean add,
                                 FragmentDirectionAnim anim) {
        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        BaseFragment topFragment = getTopChildFragment();
        if (topFragment != null) {
            if (debug) {
                LogUtils.i("addChildFragment hide top: " + topFragment.getClass().getName());
            }
            transaction.hide(topFragment);
        } else {
            if (debug) {
                LogUtils.i("addChildFragment no topfragment: ");
            }
        }
        // A fragment already added to the child manager is only shown again, since adding the same
        // instance twice throws IllegalStateException.
        if (!fragment.isAdded()) {
            transaction.add(containerViewId, fragment, fragment.getClass().getName())
                .show(fragment);
        } else {
            transaction.show(fragment);
        }
        if (add) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Switches between sibling fragments in one child container by hiding previousFragment and
     * showing, or first adding, fragment; no back-stack entry is recorded, so both keep their
     * state.
     */
    public void switchBrotherChildFragment(int containerViewId, BaseFragment previousFragment,
                                           BaseFragment fragment
        , FragmentDirectionAnim anim) {

        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        if (previousFragment != null) {
            transaction.hide(previousFragment);
        }
        if (!fragment.isAdded()) {
            transaction
                .add(containerViewId, fragment, fragment.TAG)
                .show(fragment).commitAllowingStateLoss();
        } else {
            transaction.show(fragment).commitAllowingStateLoss();
        }
    }


    /**
     * Uses the manager that owns this fragment rather than its child manager, so fragment replaces
     * this page's siblings in containerViewId instead of nesting inside it.
     */
    public void replaceBrotherFragment(int containerViewId, BaseFragment fragment, boolean add
        , FragmentDirectionAnim anim) {


        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (anim != null) {
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(containerViewId, fragment, fragment.getClass().getName())
            .show(fragment);
        if (add) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both this and getTopChildFragment rely on the top back-stack entry's name matching a
     * fragment tag, which holds when pages are added with their class name as tag.
     */
    public BaseFragment getTopFragment() {
        if (fragmentation == null) {
            throw new FragmentationNullException("getTopFragment()");
        }
        return fragmentation.getTopFragment(getFragmentManager());
    }

    public BaseFragment getTopChildFragment() {
        if (fragmentation == null) {
            throw new FragmentationNullException("getTopFragment()");
        }
        return fragmentation.getTopFragment(getChildFragmentManager());
    }

    @Deprecated
    public void toast(String text) {
        ToastUtil.showMessage(text);
    }


}
