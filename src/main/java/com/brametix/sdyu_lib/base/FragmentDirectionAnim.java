/*
 * Holds the four animation resource ids for a fragment transaction: enterAnim and exitAnim for the
 * forward move, popEnter and popExit for the back-stack pop.
 */
package com.brametix.sdyu_lib.base;

import com.brametix.sdyu_lib.R;

public class FragmentDirectionAnim {


    public FragmentDirectionAnim() {
    }

    /**
     * 通过是否为从右到左
     *
     * @param rightToLeft 从右到左
     */
    public FragmentDirectionAnim(boolean rightToLeft) {
        if (!rightToLeft) {
            enterAnim = R.anim.in_left_anim;
            exitAnim = R.anim.out_right_anim;
            popEnter = R.anim.in_right_anim;
            popExit = R.anim.out_left_anim;
        }
    }

    /**
     * 自定义
     */
    public FragmentDirectionAnim(int enterAnim, int exitAnim, int popEnter, int popExit) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /**
     * Field initializers run before any constructor body, so each constructor starts from these
     * right-to-left defaults; passing false mirrors them.
     */
    public int enterAnim = R.anim.in_right_anim;
    public int exitAnim = R.anim.out_left_anim;
    public int popEnter = R.anim.in_left_anim;
    public int popExit = R.anim.out_right_anim;
}
