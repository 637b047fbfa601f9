package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.ui.modules.EmptyNavigator;
import com.dorvira.idlesystem.ui.modules.INavigatorModule;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.AbstractFlowrFragment;

public class BaseFragment extends AbstractFlowrFragment {
    /**
     * Never returns null; a detached fragment or a host that is not an INavigator gets an
     * EmptyNavigator.
     */
    protected INavigatorModule getNavigator() {
        if (getActivity() != null && getActivity() instanceof INavigator)
            return ((INavigator) getActivity()).getNavigator();
        else return new EmptyNavigator();
    }
}
