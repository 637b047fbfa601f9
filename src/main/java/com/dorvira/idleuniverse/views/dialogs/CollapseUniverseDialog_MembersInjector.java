/*
 * Fills a CollapseUniverseDialog's Google-service and expansion-logic fields after the
 * SafeShowDialog injector has handled the base dialog. Each injectMembers call rejects null, runs
 * the supertype injector, then pulls one value from each of the two providers held since
 * construction.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollapseUniverseDialog_MembersInjector implements MembersInjector<CollapseUniverseDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;

  private final Provider<IGoogleService> googleServiceProvider;

  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public CollapseUniverseDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IGoogleService> googleServiceProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.googleServiceProvider = googleServiceProvider;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(CollapseUniverseDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base dialog's members are injected first, so the two assignments below run against an
    // already-injected SafeShowDialog.
    supertypeInjector.injectMembers(instance);
    // These are direct field writes, so both fields must be visible in this package. Whether the
    // values are shared or fresh per dialog depends on how each provider is bound.
    instance.googleService = googleServiceProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  public static MembersInjector<CollapseUniverseDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IGoogleService> googleServiceProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new CollapseUniverseDialog_MembersInjector(
        supertypeInjector,
        googleServiceProvider,
        expansionLogicProvider);
  }
}
