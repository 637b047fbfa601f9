/*
 * Gives fragments a navigator taken from the host activity, with an empty fallback, and a
 * root-view accessor that throws instead of returning null.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.view.View;

import com.dorvira.idlesystem.ui.modules.EmptyNavigator;
import com.dorvira.idlesystem.ui.modules.INavigatorModule;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.AbstractFlowrFragment;

public class BaseFragment extends AbstractFlowrFragment {
    protected INavigatorModule getNavigator() {
        // With no activity attached, or a host that does not implement INavigator, a new
        // EmptyNavigator is returned on each call, so callers never get null.
        if (getActivity() != null && getActivity() instanceof INavigator)
            return ((INavigator) getActivity()).getNavigator();
        else return new EmptyNavigator();
    }

    /**
     * The fragment's root view (support-fragment 28 has no requireView).
     */
    public final View requireView() {
        View view = getView();
        // getView is null before onCreateView returns and after the view is destroyed.
        if (view == null)
            throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }
}
