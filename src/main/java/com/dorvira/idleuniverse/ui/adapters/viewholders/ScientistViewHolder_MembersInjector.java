/*
 * Fills the dependency fields of a ScientistViewHolder. injectMembers first runs the injector for
 * the RecyclerView.ViewHolder supertype. It then sets resourceManager, playerLogic and
 * scientistsLogic from their providers, in that order. The constructor and the static create
 * method only store the four collaborators, so nothing is resolved until injectMembers runs, and
 * each call asks every provider again through get().
 */
package com.dorvira.idleuniverse.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistViewHolder_MembersInjector implements MembersInjector<ScientistViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IScientistsLogic> scientistsLogicProvider;

  public ScientistViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IScientistsLogic> scientistsLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.scientistsLogicProvider = scientistsLogicProvider;
  }

  @Override
  public void injectMembers(ScientistViewHolder instance) {
    // A null target is rejected before the supertype injector or any provider is touched, so a
    // failed call invokes no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own fields, which follows the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.scientistsLogic = scientistsLogicProvider.get();
  }

  public static MembersInjector<ScientistViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IScientistsLogic> scientistsLogicProvider) {
    return new ScientistViewHolder_MembersInjector(
        supertypeInjector, resourceManagerProvider, playerLogicProvider, scientistsLogicProvider);
  }
}
