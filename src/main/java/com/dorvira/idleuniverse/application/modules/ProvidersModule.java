/*
 * Supplies the state, schema, expansion values, shared preferences and time providers that the
 * logic objects in LogicModule consume. The module holds the UniverseApp given to its constructor
 * and hands it to the state provider and the shared preferences. Because it needs that argument,
 * it must be constructed with the application and handed to the component instead of being created
 * by Dagger.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.providers.ExpansionValuesProvider;
import com.dorvira.idlesystem.logic.utils.TimeProvider;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseStateProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.logic.utils.UniverseSharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProvidersModule {

    private final UniverseApp application;

    public ProvidersModule(UniverseApp application) {
        this.application = application;
    }

    /**
     * Singleton state provider. The preferences and saving logic it receives are fresh objects,
     * because both of those bindings are unscoped.
     */
    @Provides
    @Singleton
    public IStateProvider providesCloudStateProvider(ISharedPreferences preferences, ISavingLogic savingLogic) {
        return new UniverseStateProvider(application, preferences, savingLogic);
    }

    /**
     * Single schema instance. providesSchemaProvider re-exposes it, so requests for
     * ISchemaProvider and for UniverseSchemaProvider share the same object.
     */
    @Provides
    @Singleton
    public UniverseSchemaProvider providesUniverseSchemaProvider(UniverseResourceManager manager) {
        return new UniverseSchemaProvider(manager);
    }

    /**
     * Unscoped: each injection gets a new ExpansionValuesProvider, and every one of them wraps the
     * same singleton schema.
     */
    @Provides
    public IExpansionValuesProvider providesIExpansionValuesProvider(ISchemaProvider provider) {
        return new ExpansionValuesProvider(provider);
    }

    /**
     * A new wrapper on every injection, each built from the same application object.
     */
    @Provides
    public ISharedPreferences providesSharedPreferences() {
        return new UniverseSharedPreferences(application);
    }

    /**
     * Unscoped, so each consumer, such as saving logic or player logic, gets its own TimeProvider.
     */
    @Provides
    public ITimeProvider providesTimeProvider() {
        return new TimeProvider();
    }

    /**
     * Pass-through binding that returns the singleton UniverseSchemaProvider rather than creating
     * a second schema.
     */
    @Provides
    public ISchemaProvider providesSchemaProvider(UniverseSchemaProvider provider) {
        return provider;
    }
}
