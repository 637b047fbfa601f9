/*
 * Supplies InstructionsActivity's injected fields. injectMembers runs the AppCompatActivity
 * supertype injector, then sets stateProvider, soundModule and networkService from their
 * providers, in that order. The constructor and the static create factory only hold the four
 * collaborators, and nothing is fetched until injectMembers is called. Each call asks all three
 * providers again.
 */
package com.dorvira.idleuniverse.views;

import android.support.v7.app.AppCompatActivity;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsActivity_MembersInjector implements MembersInjector<InstructionsActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;

  /**
   * Unlike the other provider fields, this one has no Provider suffix in its name; it holds the
   * provider for IStateProvider, not the value itself.
   */
  private final Provider<IStateProvider> stateProvider;

  private final Provider<SoundModule> soundModuleProvider;

  private final Provider<NetworkService> networkServiceProvider;

  public InstructionsActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<NetworkService> networkServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.stateProvider = stateProvider;
    this.soundModuleProvider = soundModuleProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.stateProvider = stateProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.networkService = networkServiceProvider.get();
  }

  public static MembersInjector<InstructionsActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new InstructionsActivity_MembersInjector(
        supertypeInjector, stateProvider, soundModuleProvider, networkServiceProvider);
  }
}
