/*
 * Enum singleton holding the one AppComponent for the process; UniverseApp.onCreate builds it
 * through initialize, and get returns null until then.
 */
package com.dorvira.idleuniverse.application;

import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule;

public enum Injector {
    INSTANCE;

    AppComponent applicationComponent;

    static void initialize(UniverseApp context) {
        // Each module is given the application object except LogicModule, which takes no
        // arguments.
        AppComponent component = DaggerAppComponent.builder()
                .universeModule(new UniverseModule(context))
                .logicModule(new LogicModule())
                .providersModule(new ProvidersModule(context))
                .servicesModule(new ServicesModule(context))
                .build();

        INSTANCE.applicationComponent = component;
    }

    public static AppComponent get() {
        return INSTANCE.applicationComponent;
    }
}
