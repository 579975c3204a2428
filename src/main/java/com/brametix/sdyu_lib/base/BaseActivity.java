/*
 * Base activity that wraps each subclass layout in a shared template, registers itself in the
 * application's activity list, and routes fragment navigation through a Fragmentation helper. That
 * helper is built over the support fragment manager and the container id from getContent().
 * onCreate must run before any navigation method, because it creates that helper, and initParam
 * runs once on the first onResume after each creation. A back press goes first to the top
 * BaseFragment, then pops the back stack or finishes the activity. The debug helpers log the
 * fragment tree and the back stack, with dashes marking depth.
 */
package com.brametix.sdyu_lib.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brametix.sdyu_lib.R;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.base.fragment.Fragmentation;

import java.util.List;

/**
 * 所有activity的基础类
 */
public abstract class BaseActivity extends FragmentActivity {
    public String TAG = BaseFragment.class.getSimpleName();
    /**
     * Gates the lifecycle logging in onCreate, onResume, onPause and onDestroy; it is fixed to
     * true here.
     */
    private boolean debug = true;
    /**
     * 获取布局内照页面id
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 获取主布局id
     *
     * @return
     */
    public int getContent() {
        // The default of 0 gives no container; subclasses that navigate with fragments override
        // this, because the Fragmentation built in onCreate and the shorter replace and
        // switchContent overloads all take their container id from here.
        return 0;
    }

    /**
     * Called from the first onResume after onCreate, so it sees the inflated views and a ready
     * fragmentation, and it does not run again on later resumes.
     */
    public abstract void initParam();

    /**
     * Set in onCreate and cleared in onResume, so initParam runs once per creation and not on
     * every return to the foreground.
     */
    private boolean isCreate;
    /**
     * Null until onCreate; every navigation method below dereferences it.
     */
    protected Fragmentation fragmentation;
    /**
     * Time in milliseconds of the last accepted add call, used to drop repeated adds that come
     * within 500 ms.
     */
    protected long recordTime;

    public Fragmentation getFragmentation() {
        return fragmentation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(debug){
            LogUtils.i(this.getLocalClassName() + "  onCreate");
        }
        // The title feature must be requested before setContentView, which is why this check comes
        // before the layout is inflated and set.
        if (!showTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Inflates the shared template with no parent, then attaches the subclass layout from
        // getLayout() inside it, so each activity's own views sit within the template root.
        ViewGroup allLayout = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.stf_template, null);
        LayoutInflater.from(this).inflate(getLayout(), allLayout, true);
        setContentView(allLayout);
        isCreate = true;
        // Built here with the container id from getContent(); calling a navigation method before
        // onCreate would hit a null fragmentation.
        fragmentation = new Fragmentation(getSupportFragmentManager(), getContent());
        // Registers with the application's activity list; onDestroy removes the entry again.
        BaseAppcation.getInstance().addActivity(this);
        // Runs after fragmentation exists and only does work when the activity is recreated from
        // saved state.
        onHandleSaveInstancState(savedInstanceState);
    }

    /**
     * 设置状态栏颜色
     * @param color
     */
    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These layout flags let the content draw under the status bar so that the color set
            // next is visible; below API 21 the method does nothing.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 隐藏导航栏
     */
    protected void hideNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Hides both the navigation bar and the status bar; on releases below API 21 nothing
            // happens.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * 控制内存被回收时fragment混乱
     * @param savedInstanceState
     */
    protected void onHandleSaveInstancState(Bundle savedInstanceState) {
        // On a fresh start savedInstanceState is null and nothing is done; on recreation the
        // fragment manager has already restored its fragments, each with its own shown or hidden
        // state.
        if (savedInstanceState != null) {
            List<Fragment> loadedFragments = getSupportFragmentManager().getFragments();
            if (loadedFragments != null && loadedFragments.size() > 0) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                boolean flag = false;
                // Walks the restored fragments from the last one backwards: the first non-null one
                // found is shown and each earlier one is hidden. For example, with restored [A, B,
                // C], C is shown while B and A are hidden.
                for (int i = loadedFragments.size() - 1; i >= 0; i--) {
                    if (loadedFragments.get(i) != null) {
                        if (!flag) {
                            // 显示第一个Fragment
                            ft.show(loadedFragments.get(i));
                            flag = true;
                        } else {
                            // 隐藏其它的Fragment
                            ft.hide(loadedFragments.get(i));
                        }
                    }
                }
                // A single commit applies all the show and hide steps together.
                ft.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The top BaseFragment is asked first, and a true result from its onBackPressedSupport
        // consumes the press, so nothing below runs.
        LogUtils.i("onBackPressed:" + getClass().getName());
        // 获得顶层fragment
        BaseFragment topFragment = getTopFragment();
        // 如果是BaseFragment子类则拦截back方法
        if (topFragment != null && topFragment.onBackPressedSupport()) {
            return;
        }
        // With more than one back-stack entry, the default handling pops the latest one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // With one or zero back-stack entries, this counts the non-null fragments: more than
            // one leaves the press to the default handling, otherwise the activity finishes. For
            // example, one entry and a single fragment finishes the activity.
            int count = 0;
            if (getSupportFragmentManager().getFragments() != null) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment != null)
                        count++;
                }
            }
            if (count > 1) {
                super.onBackPressed();
            } else
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(debug){
            LogUtils.i(this.getLocalClassName() + "  onResume");
        }
        if (isCreate) {
            isCreate = false;
            initParam();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(debug){
            LogUtils.i(this.getLocalClassName() + "  onPause");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(debug){
            LogUtils.i(this.getLocalClassName() + "  onDestroy");
        }
        // Keeps the application's activity list from holding this activity once it is destroyed.
        BaseAppcation.getInstance().delActivity(this);
    }

    // 跳转界面
    public void jump(Class<?> cls) {
        // Delegates to jump(Intent) so that both overloads end in one startActivity call.
        Intent i = new Intent(this, cls);
        jump(i);
    }

    // 跳转界面
    public void jump(Intent i) {
        startActivity(i);
    }

    // 跳转并销毁当前Activity
    public void jumpAndFinish(Class<?> cls) {
        // finish() runs after startActivity; this activity leaves the application's list later, in
        // onDestroy.
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * fragment操作
     */
    @Deprecated
    public void replace(int containerViewId, BaseFragment baseFragment,
                        String mTag, boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
        // Uses the fragment's class name both as its tag and as the back-stack entry name, which
        // is how printStackFragments can later find it again with findFragmentByTag.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        String tag = baseFragment.getClass().getName();
        // Custom animations set only the enter and exit resources; without them the standard open
        // transition is used.
        if (fragmentDirectionAnim != null)
            transaction.setCustomAnimations(
                    fragmentDirectionAnim.enterAnim,
                    fragmentDirectionAnim.exitAnim);
        else
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(containerViewId, baseFragment, tag);

        if (isAddStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * fragment操作
     */
    @Deprecated
    public void replace(BaseFragment baseFragment, String mTag,
                        boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
        // Targets the default container from getContent().
        replace(getContent(), baseFragment, mTag, isAddStack,
                fragmentDirectionAnim);
    }

    protected void removeFragment(Fragment baseFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Removes the fragment from the support manager and commits at once, with no back-stack
        // entry.
        transaction.remove(baseFragment).commit();
    }

    public void switchContent(BaseFragment from, BaseFragment to,
                              boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
        // Uses the default container from getContent().
        switchContent(getContent(), from, to, isAddStack,
                fragmentDirectionAnim);
    }

    /**
     * 相同层级的fragment之间切换
     */
    public void switchContent(int containerViewId, BaseFragment fromFragment, BaseFragment toFragment,
                              boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
        // Hands the hide and show switch to fragmentation, which works in the container it was
        // built with.
        fragmentation.switchBrotherFragment(fromFragment, toFragment, fragmentDirectionAnim);
    }

    /**
     * 查找栈内fragment，通过T fragment = findFragment(T.class)获取
     *
     * @param clz
     * @param <T>
     * @return
     */
    public <T extends BaseFragment> T findFragment(Class<T> clz) {
        // Searches the support manager's stack through fragmentation and returns the match typed
        // as the requested class.
        return fragmentation.findStackFragment(clz, getSupportFragmentManager());
    }

    public void pop() {
        // Goes back one step in the support manager through fragmentation.
        fragmentation.back(getSupportFragmentManager());
    }

    public void popTo(Class<?> toClaz, boolean isIncludeSelf) {
        // Pops back to the fragment of the given class; isIncludeSelf decides whether that
        // fragment is popped as well.
        fragmentation.popTo(toClaz, isIncludeSelf, getSupportFragmentManager());
    }

    public void popTo(Class<?> toClaz, boolean includeSelf, Runnable afterPopTransactionRunnable) {
        fragmentation.popTo(toClaz, includeSelf, getSupportFragmentManager());
    }

    /**
     * 切换fragment（类似于viewpager，会保存fragment状态）
     */
    public void replace(Fragment fragment, boolean isAddStack, FragmentDirectionAnim fragmentDirectionAnim) {
        // Unlike the deprecated overloads, this goes through fragmentation, which is meant to keep
        // fragment state when switching.
        fragmentation.replace(fragment, isAddStack, fragmentDirectionAnim);
    }

    /**
     * 添加下级fragment
     */
    public void add(BaseFragment fragment, FragmentDirectionAnim fragmentDirectionAnim) {
        // Debounce: a call within 500 ms of the last accepted add is dropped. For example, an add
        // at t=1000 ms is recorded, a second at 1300 is ignored and one at 1600 goes through;
        // recordTime starts at 0, so the first call always passes.
        if ((System.currentTimeMillis() - recordTime) > 500) {
            //获得顶层fragment
            BaseFragment topFragment = getTopFragment();
            // Fragmentation gets the current top fragment along with the new one, and the time is
            // recorded only when the add is accepted.
            fragmentation.add(topFragment, fragment, fragmentDirectionAnim);
            recordTime = System.currentTimeMillis();
        }
    }

    public void addWithFinish(BaseFragment fragment, FragmentDirectionAnim fragmentDirectionAnim) {
        //获得顶层fragment
        BaseFragment topFragment = getTopFragment();
        // Unlike add, this has no 500 ms debounce.
        fragmentation.addWithFinish(topFragment, fragment, fragmentDirectionAnim);
    }

    public BaseFragment getTopFragment() {
        // Reads the top fragment of the activity's own support manager, not of any child manager.
        return fragmentation.getTopFragment(getSupportFragmentManager());
    }

    public void printAllFragment() {
        // Logs each top-level fragment's class name, or "null" for an empty slot, then the
        // non-null children of each one at depth 1 and deeper.
        LogUtils.i("----------printAllFragment--------------");
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                LogUtils.i(fragment.getClass().getName());
                if (fragment.getChildFragmentManager().getFragments() != null) {
                    for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
                        if (childFragment != null) {
                            printAllFragment(childFragment, 1);
                        }
                    }
                }
            } else
                LogUtils.i("null");
        }
    }

    /**
     * For a fragment with children, logs each child after as many dashes as deep and recurses one
     * level deeper; a fragment with no children logs its own name at the current depth. For
     * example, at deep 2 a child prints as "--" followed by its class name.
     */
    private void printAllFragment(Fragment fragmentPrent, int deep) {
        if (fragmentPrent.getChildFragmentManager().getFragments() != null && fragmentPrent.getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragmentChild : fragmentPrent.getChildFragmentManager().getFragments()) {
                if (fragmentChild != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < deep; i++) {
                        sb.append("-");
                    }
                    LogUtils.i(sb.toString() + fragmentChild.getClass().getName());
                    printAllFragment(fragmentChild, deep + 1);
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < deep; i++) {
                        sb.append("-");
                    }
                    LogUtils.i(sb.toString() + "null");
                }
            }
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < deep; i++) {
                sb.append("-");
            }
            LogUtils.i(sb.toString() + fragmentPrent.getClass().getName());
        }
    }

    /**
     * Looks up each back-stack entry by using its name as a tag, which matches entries named after
     * the fragment class as replace does; entry i is indented by i dashes, so later entries appear
     * deeper.
     */
    public void printStackFragments() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        LogUtils.i("----------printStackFragments--------------" + "count:" + stackCount);
        for (int i = 0; i < stackCount; i++) {
            String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(i).getName();
            //拿到fragmenttag取查找fragment
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            //如果不为空做实现逻辑
            if (fragment != null) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    sb.append("-");
                }
                LogUtils.i(sb.toString() + fragment.getClass().getName());
                printStackFragments(fragment);
            }
        }
    }

    /**
     * Same walk over a fragment's child back stack; an entry whose tag finds no fragment is logged
     * as "null".
     */
    private void printStackFragments(Fragment fragmentPrent) {
        int stackCount = fragmentPrent.getChildFragmentManager().getBackStackEntryCount();
        LogUtils.i("count:" + stackCount);
        for (int i = 0; i < stackCount; i++) {
            String fragmentTag = fragmentPrent.getChildFragmentManager().getBackStackEntryAt(i).getName();
            //拿到fragmenttag取查找fragment
            Fragment fragment = fragmentPrent.getChildFragmentManager().findFragmentByTag(fragmentTag);
            //如果不为空做实现逻辑
            if (fragment != null) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    sb.append("-");
                }
                LogUtils.i(sb.toString() + fragment.getClass().getName());
                printStackFragments(fragment);
            } else {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    sb.append("-");
                }
                LogUtils.i(sb.toString() + "null");
            }
        }
    }

    /**
     * Returning false makes onCreate request no title; subclasses return true to keep the title.
     */
    public boolean showTitle() {
        return false;
    }
}
