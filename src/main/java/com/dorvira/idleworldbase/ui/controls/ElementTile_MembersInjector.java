/*
 * Injects the three fields of ElementTile, resourceManager, playerLogic and pricesCalculator, each
 * from its own provider. injectMembers rejects a null target and then runs the ElementTileBase
 * injector, so base-class members are filled before these. create is a static factory that takes
 * the same four arguments as the constructor.
 */
package com.dorvira.idleworldbase.ui.controls;

import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.ui.controls.ElementTileBase;
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementTile_MembersInjector implements MembersInjector<ElementTile> {
  /**
   * Handles members declared on ElementTileBase; this injection runs before the class's own fields
   * are set.
   */
  private final MembersInjector<ElementTileBase> supertypeInjector;
  private final Provider<UniverseResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public ElementTile_MembersInjector(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    // These null checks are asserts, active only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(ElementTile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection, in this order, and calling injectMembers again
    // replaces all three fields.
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<ElementTile> create(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new ElementTile_MembersInjector(supertypeInjector, resourceManagerProvider, playerLogicProvider, pricesCalculatorProvider);
  }
}
