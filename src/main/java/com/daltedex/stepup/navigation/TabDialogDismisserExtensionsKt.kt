package com.daltedex.stepup.navigation

import androidx.fragment.app.Fragment

/**
 * Dismisses the dialogs of this fragment and, recursively, of all its child fragments.
 */
fun Fragment.dismissDialogsRecursively() {
    // Parent dismisses first; children are visited even if the parent does not implement the
    // interface.
    if (this is TabDialogDismisser) dismissTabDialog()
    childFragmentManager.fragments.forEach { it.dismissDialogsRecursively() }
}
