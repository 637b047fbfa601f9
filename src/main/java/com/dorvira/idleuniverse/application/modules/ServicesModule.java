/*
 * Declares the component bindings for app services: ads, network access, the leaderboard and the
 * GoogleService implementation of IGoogleService. Each @Provides method receives its arguments
 * from the component graph. Methods marked @Singleton are built once per component, and the others
 * run again on every injection. The UniverseApp given to the constructor is passed to AdService as
 * its first argument.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.GoogleService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.providers.LeaderboardProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ServicesModule {

    /**
     * Set once in the constructor, so the module cannot exist without an application object.
     */
    private final UniverseApp application;

    public ServicesModule(UniverseApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public AdService providesAdService(IExpansionLogic expansionLogic){
        return new AdService(application,"YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                "YOUR_AD_UNIT_ID_3", expansionLogic);
    }

    @Provides
    public NetworkService providesNetworkService(){
        return new NetworkService();
    }

    @Provides
    public ILeaderboardProvider providesLeaderboardProvider(IStateProvider stateProvider){
        return new LeaderboardProvider(stateProvider);
    }

    @Provides
    @Singleton
    public IGoogleService providesGoogleService(IPlayerLogic logic,
                                         IStateProvider stateProvider,
                                         ICurrentActivityProvider activityProvider,
                                         ResourceManager resourceManager,
                                         ILeaderboardProvider leaderboardProvider,
                                         ITimeProvider timeProvider){
        // The singleton keeps whichever leaderboard provider and resource manager it received at
        // its single construction, even though both bindings produce new objects elsewhere.
        return new GoogleService(logic, stateProvider, activityProvider, resourceManager, leaderboardProvider, timeProvider);
    }

}
