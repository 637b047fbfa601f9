/*
 * Fills the single injectable field of an IdleAtomDialog, its shared-preferences access, after the
 * SafeShowDialog injector has run for the base class. The provider is held from construction and
 * asked once per injected dialog.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdleAtomDialog_MembersInjector implements MembersInjector<IdleAtomDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  public IdleAtomDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<ISharedPreferences> sharedPreferencesProvider) {
    this.supertypeInjector = supertypeInjector;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(IdleAtomDialog instance) {
    // Null is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // If get throws here, the base dialog's fields are already set but this one is not.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static MembersInjector<IdleAtomDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<ISharedPreferences> sharedPreferencesProvider) {
    return new IdleAtomDialog_MembersInjector(supertypeInjector, sharedPreferencesProvider);
  }
}
