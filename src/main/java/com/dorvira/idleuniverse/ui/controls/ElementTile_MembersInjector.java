/*
 * Injects an ElementTile. Its supertype injector targets ElementTileBase rather than a framework
 * view, so the base-class fields are filled by that injector first. It then sets resourceManager,
 * playerLogic and pricesCalculator from their providers, in that order. The constructor and the
 * static create factory only store the four collaborators, and the providers are queried again on
 * every injectMembers call.
 */
package com.dorvira.idleuniverse.ui.controls;

import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.ui.controls.ElementTileBase;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementTile_MembersInjector implements MembersInjector<ElementTile> {
  private final MembersInjector<ElementTileBase> supertypeInjector;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public ElementTile_MembersInjector(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(ElementTile instance) {
    // Null is rejected before the supertype injector runs, so a null target never reaches
    // ElementTileBase injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the ElementTileBase injector first lets any fields declared on the base be set
    // before the subclass fields below.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<ElementTile> create(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new ElementTile_MembersInjector(
        supertypeInjector, resourceManagerProvider, playerLogicProvider, pricesCalculatorProvider);
  }
}
