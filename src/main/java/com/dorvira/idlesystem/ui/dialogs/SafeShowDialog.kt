package com.dorvira.idlesystem.ui.dialogs

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

/**
 * A dialog whose show does nothing without a manager and does not throw once the host's state is
 * saved.
 */
open class SafeShowDialog : DialogFragment() {
    override fun show(manager: FragmentManager?, tag: String?) {
        manager ?: return
        if (manager.isStateSaved) manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        else super.show(manager, tag)
    }
}
