/*
 * Injects a ScientistsAdapter, a RecyclerView adapter of ScientistViewHolder rows. The
 * RecyclerView.Adapter injector runs first, and then the scientists logic and the resource manager
 * are each read from their own provider. create is a static factory that takes the same three
 * collaborators.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistsAdapter_MembersInjector implements MembersInjector<ScientistsAdapter> {
  /**
   * Handles the members declared above ScientistsAdapter, in the RecyclerView adapter type.
   */
  private final MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector;

  private final Provider<IScientistsLogic> scientistsLogicProvider;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ScientistsAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.scientistsLogicProvider = scientistsLogicProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ScientistsAdapter instance) {
    // A null target fails here, before the supertype injector or either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's two fields.
    supertypeInjector.injectMembers(instance);
    // The scientists logic is assigned before the resource manager, and each provider is asked
    // again on every injection.
    instance.scientistsLogic = scientistsLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ScientistsAdapter> create(
      MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // Returns a fresh injector on each call, holding the three arguments as given.
    return new ScientistsAdapter_MembersInjector(
        supertypeInjector, scientistsLogicProvider, resourceManagerProvider);
  }
}
