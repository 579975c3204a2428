/*
 * Keeps a stack of pages on one FragmentManager and one container, adding each page with its class
 * name as both fragment tag and back-stack entry name; getTopFragment, findStackFragment and popTo
 * find pages by that name. add hides the current page and stacks the new one, addWithFinish puts
 * the new page in the current one's place, and remove and back pop the top page. replace swaps the
 * container's content, and switchBrotherFragment toggles siblings with no back-stack entry. popTo,
 * getTopFragment, findStackFragment and back take the FragmentManager as a parameter, so
 * BaseFragment also uses them on child managers.
 */
package com.brametix.sdyu_lib.base.fragment;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.base.BaseFragment;
import com.brametix.sdyu_lib.base.FragmentDirectionAnim;

import java.util.List;

/**
 * 类似SupportFragment的实现
 * 实现基于Fragment的Stack栈，并有托管片段事务
 */
public class Fragmentation {
    /**
     * Every transaction targets this manager and the container containerViewId; the one-argument
     * constructor leaves containerViewId at 0.
     */
    private FragmentManager mFragmentManager;
    private int containerViewId;
    /**
     * new Handler() binds to the looper of the constructing thread and throws on a thread without
     * one, so both constructors need a Looper thread such as the main thread.
     */
    private Handler mHandler;

    public Fragmentation(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        mHandler = new Handler();
    }

    public Fragmentation(FragmentManager fragmentManager, int containerViewId) {
        mFragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        mHandler = new Handler();
    }


    /**
     * Replaces whatever the container holds with toFragment and returns early when toFragment is
     * already visible; with add false no back-stack record exists to bring the old page back.
     */
    public void replace(Fragment toFragment, boolean add,
                        FragmentDirectionAnim anim) {

        if (toFragment.isVisible()) {
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        String tag = toFragment.getClass().getName();
        if (anim != null) {
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        transaction.replace(containerViewId, toFragment, tag);

        if (add) {
            transaction.addToBackStack(tag);
        }

        // Plain commit, unlike BaseFragment's child helpers: called after the activity has saved
        // its state, it throws IllegalStateException.
        transaction.commit();

    }


    /**
     * Hides previousFragment and shows fragment without a back-stack entry; a fragment added here
     * for the first time is visible without an explicit show.
     */
    public void switchBrotherFragment(BaseFragment previousFragment, BaseFragment fragment
        , FragmentDirectionAnim anim) {

        if (fragment.isVisible()) {
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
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
                .commit();
        } else {
            transaction.show(fragment).commit();
        }
    }

    /**
     * 添加Fragment
     *
     * @param fromFragment
     * @param toFragment
     * @param anim
     */
    public void add(BaseFragment fromFragment, BaseFragment toFragment, FragmentDirectionAnim anim) {
        // Example: a page of class HomeFragment gets the tag and back-stack name of that full
        // class name, so getTopFragment can map the top entry back to it.
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (anim != null) {
            transaction.setCustomAnimations(
                anim.enterAnim
                , anim.exitAnim
                , anim.popEnter
                , anim.popExit);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        transaction.add(containerViewId, toFragment, tag);
        if (fromFragment != null) {
            // fromFragment is hidden, not removed, so its view and state survive and it shows
            // again when this entry is popped.
            transaction.hide(fromFragment);
        }
        transaction.addToBackStack(tag);//加入回退栈
        transaction.commit();
    }

    /**
     * Example: with A under B, fromFragment B and toFragment C, B is removed and its entry popped,
     * then C is added and A hidden, leaving C on top of A.
     */
    public void addWithFinish(BaseFragment fromFragment, BaseFragment toFragment,
                              FragmentDirectionAnim anim) {
        // Must be read before fromFragment is removed, since the lookup uses fromFragment's
        // position in the list.
        Fragment preFragment = getPreFragment(fromFragment);
        mFragmentManager.beginTransaction().remove(fromFragment).commit();
        // Runs the pending remove, then pops the top entry, the one that added fromFragment.
        mFragmentManager.popBackStackImmediate();
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (anim != null) {
            transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // Only enter and exit animations are set, so popping this entry plays none.
        transaction.add(containerViewId, toFragment, tag).
            addToBackStack(tag);
        if (preFragment != null) {
            LogUtils.i("preFragment :" + preFragment.getClass());
            transaction.hide(preFragment);
        }
        transaction.commit();
    }

    /**
     * The pop targets the top back-stack entry whichever page it added, so the two steps match
     * only when fragment is the top page.
     */
    public void remove(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commit();
        mFragmentManager.popBackStack();
    }


    /**
     * Walks getFragments backward from just before fragment and returns the nearest non-null
     * entry; if fragment is first, index 0 starts the loop at -1, and if it is absent, indexOf
     * gives -1 and the loop starts at -2, so null comes back.
     */
    private Fragment getPreFragment(Fragment fragment) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        Fragment preFragment = null;
        int index;
        if (fragments != null) {
            index = fragments.indexOf(fragment);
            for (int i = index - 1; i >= 0; i--) {
                preFragment = fragments.get(i);
                if (preFragment != null) {
                    break;
                }
            }
        }
        return preFragment;
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment,
                      FragmentManager fragmentManager) {

        try {
            Fragment targetFragment = (fragmentManager.findFragmentByTag(targetFragmentClass
                .getName()));
            // A class with no page on the stack has nothing to pop to.
            if (targetFragment == null) {
                return;
            }
            // When the target itself is to be popped, the page below it is the one that should end
            // on top, so that page is compared with the top below.
            if (includeTargetFragment) {
                targetFragment = getPreFragment(targetFragment);
            }
            BaseFragment topFragment = getTopFragment(fragmentManager);

            // Nothing to pop when the page that should end on top is already there.
            if (targetFragment == topFragment) {
                return;
            }
            // The top page is removed in its own transaction before the stack is popped back by
            // the target's entry name.
            fragmentManager.beginTransaction().remove(topFragment).commit();
            // 0 pops entries down to the target's entry and leaves it on top;
            // POP_BACK_STACK_INCLUSIVE also pops that entry.
            int flag = includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
            popBackFix(targetFragmentClass, flag, fragmentManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void popBackFix(final Class<?> targetFragmentClass, final int flag,
                            FragmentManager fragmentManager) {
        // popBackStackImmediate first runs pending transactions, including the remove committed
        // just before, then pops synchronously.
        fragmentManager.popBackStackImmediate(targetFragmentClass.getName(), flag);
    }

    /**
     * Returns the fragment tagged with cls's full name, or null if none is; the cast to T is
     * unchecked.
     */
    public <T extends BaseFragment> T findStackFragment(Class<T> cls,
                                                        FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            return null;
        } else {
            return (T) fragment;
        }
    }

    /**
     * The top is taken from the last back-stack entry, e.g. index 2 of 3 entries, whose name is
     * looked up as a tag; null when the stack is empty or no fragment carries that tag.
     */
    public BaseFragment getTopFragment(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            int index = count - 1;
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt
                (index);
            Fragment fragment = fragmentManager.findFragmentByTag(backStackEntry.getName());
            if (fragment == null) {
                return null;
            } else {
                if (fragment instanceof BaseFragment) {
                    return (BaseFragment) fragment;
                } else {
                    throw new RuntimeException("The top Fragment is not a SupportFragment!");
                }
            }
        } else {
            return null;
        }
    }

    /**
     * An empty back stack makes this a no-op; otherwise the top entry is popped synchronously.
     */
    public void back(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
