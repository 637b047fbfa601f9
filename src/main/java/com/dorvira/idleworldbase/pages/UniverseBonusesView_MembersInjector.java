/*
 * Fills UniverseBonusesView's injected fields from Dagger providers. injectMembers first runs the
 * LinearLayout supertype injector, then sets bonusLogic and schemaProvider from a get call on each
 * provider, so the providers' scopes decide whether views share instances. create is a static
 * factory doing the same as the constructor.
 */
package com.dorvira.idleworldbase.pages;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniverseBonusesView_MembersInjector implements MembersInjector<UniverseBonusesView> {
    private final Provider<IdleBonusLogic> bonusLogicProvider;
    private final Provider<ISchemaProvider> schemaProvider;
    private final MembersInjector<LinearLayout> supertypeInjector;

    public UniverseBonusesView_MembersInjector(MembersInjector<LinearLayout> membersInjector, Provider<IdleBonusLogic> bonusLogicProvider, Provider<ISchemaProvider> schemaProvider) {
        // These asserts check for null only when Java assertions are enabled; otherwise a null
        // provider passes here and fails later in injectMembers.
        assert membersInjector != null;
        this.supertypeInjector = membersInjector;
        assert bonusLogicProvider != null;
        this.bonusLogicProvider = bonusLogicProvider;
        assert schemaProvider != null;
        this.schemaProvider = schemaProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(UniverseBonusesView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, so the view's own fields are set on an already
        // injected base.
        this.supertypeInjector.injectMembers(instance);
        instance.bonusLogic = this.bonusLogicProvider.get();
        instance.schemaProvider = this.schemaProvider.get();
    }

    public static MembersInjector<UniverseBonusesView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<IdleBonusLogic> bonusLogicProvider, Provider<ISchemaProvider> schemaProvider) {
        return new UniverseBonusesView_MembersInjector(supertypeInjector, bonusLogicProvider, schemaProvider);
    }
}
