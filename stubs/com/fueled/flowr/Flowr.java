// Stand-in for the Flowr fragment navigator (not served here): shows fragments in one container
// through the support FragmentManager.
package com.fueled.flowr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class Flowr {
    private final int containerId;
    private final FragmentActivity activity;

    /**
     * Shows fragments in the view containerId of the activity. A non-null listener is told of the
     * activity's fragment back stack changes.
     */
    public Flowr(int containerId, FragmentActivity activity,
                 @Nullable FragmentManager.OnBackStackChangedListener backStackListener) {
        this.containerId = containerId;
        this.activity = activity;
        if (backStackListener != null) {
            activity.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    public Builder open(Class<? extends Fragment> target) {
        return new Builder(target);
    }

    /**
     * The fragment now in the container, or null while none is shown.
     */
    public Fragment getCurrentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * One navigation to a fragment class; displayFragment carries it out.
     */
    public class Builder {
        private final Class<? extends Fragment> target;
        private Bundle data;
        private int[] animations;
        private boolean replace;
        private boolean skipBackStack;

        Builder(Class<? extends Fragment> target) {
            this.target = target;
        }

        /** Arguments of the new fragment. */
        public Builder setData(Bundle data) {
            this.data = data;
            return this;
        }

        public Builder setCustomTransactionAnimation(int enter, int exit, int popEnter, int popExit) {
            animations = new int[]{enter, exit, popEnter, popExit};
            return this;
        }

        /** Whether the new fragment takes the current one's place instead of going over it. */
        public Builder replaceCurrentFragment(boolean replace) {
            this.replace = replace;
            return this;
        }

        /** Whether the transaction stays out of the fragment back stack. */
        public Builder skipBackStack(boolean skipBackStack) {
            this.skipBackStack = skipBackStack;
            return this;
        }

        /**
         * Creates the fragment with the data as arguments and commits its transaction, which the
         * FragmentManager runs on the main thread.
         */
        public void displayFragment() {
            Fragment fragment = Fragment.instantiate(activity, target.getName(), data);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (animations != null) {
                transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
            }
            if (replace) {
                transaction.replace(containerId, fragment);
            } else {
                transaction.add(containerId, fragment);
            }
            if (!skipBackStack) {
                transaction.addToBackStack(target.getName());
            }
            transaction.commit();
        }
    }
}
