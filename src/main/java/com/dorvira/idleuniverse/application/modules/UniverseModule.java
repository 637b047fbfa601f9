/*
 * Binds the game core: the game manager, restoration service, genesis, resource managers, sound
 * module, and the application as both Context and current-activity provider. The game manager,
 * restoration service and application context are @Singleton, and the other methods run again on
 * every injection. Two methods only re-expose an object under a wider type, so classes that ask
 * for BaseGenesis or ResourceManager get the app's own implementation.
 */
package com.dorvira.idleuniverse.application.modules;

import android.app.Activity;
import android.content.Context;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleGameManager;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.RestorationService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.ForApplication;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.Genesis;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UniverseModule {

    private final UniverseApp application;

    public UniverseModule(UniverseApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public IGameManager providesUniverseGameManager(IPlayerLogic logic, IExpansionLogic expansionLogic,
                                             IPlayerCreationLogic playerCreationLogic,
                                             IStateProvider stateProvider,
                                             ITimeProvider timeProvider,
                                             NetworkService networkService,
                                             IGoogleService googleService,
                                             IRestorationService restorationService) {

        // IdleGameManager takes its arguments in a different order from this method's parameters:
        // the time provider comes before the state provider, and the network service comes last.
        return new IdleGameManager(logic, expansionLogic,
                playerCreationLogic, timeProvider, stateProvider, restorationService, googleService, networkService);
    }


    @Provides
    @Singleton
    public IRestorationService providesRestorationService(ITimeProvider timeProvider){
        return new RestorationService(timeProvider);
    }

    @Provides
    public IGenesis providesGenesis(UniverseSchemaProvider schemaProvider,
                             IPricesCalculator calculator,
                             IExpansionValuesProvider expansionValuesProvider){
        return new Genesis(schemaProvider, calculator, expansionValuesProvider);
    }

    @Provides
    public UniverseResourceManager providesResourceManager(){
        // Prefers the current activity as the resource context. When getCurrentActivity() returns
        // null, the application is used instead, so a missing activity never reaches the
        // constructor.
        Activity currentActivity = application.getCurrentActivity();
        if (currentActivity != null) {
            return new UniverseResourceManager(currentActivity);
        }else
            return new UniverseResourceManager(application);
    }

    @Provides
    public SoundModule providesSoundModule(IStateProvider stateProvider){
        return new SoundModule(stateProvider);
    }

    @Provides
    public ICurrentActivityProvider providesCurrentActivityProvider(){
        // Returns the same application object on every call, even though this binding is unscoped.
        return application;
    }

    @Provides @Singleton @ForApplication
    public Context provideApplicationContext(){
        return application;
    }

    @Provides
    public BaseGenesis providesBaseGenesis(Genesis genesis){
        return genesis;
    }

    @Provides
    public ResourceManager providesBaseResourceManager(UniverseResourceManager resourceManager){
        return resourceManager;
    }

}
