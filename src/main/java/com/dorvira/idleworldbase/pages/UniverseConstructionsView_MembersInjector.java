/*
 * Dagger members injector for UniverseConstructionsView: it injects the LinearLayout supertype
 * members, then sets constructionLogic from its provider. A null instance throws
 * NullPointerException before any injection.
 */
package com.dorvira.idleworldbase.pages;

import android.widget.LinearLayout;

import com.dorvira.idleworldbase.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniverseConstructionsView_MembersInjector implements MembersInjector<UniverseConstructionsView> {
    private final Provider<UniverseConstructionLogic> constructionLogicProvider;
    private final MembersInjector<LinearLayout> supertypeInjector;

    public UniverseConstructionsView_MembersInjector(MembersInjector<LinearLayout> membersInjector, Provider<UniverseConstructionLogic> constructionLogicProvider) {
        // These null checks rely on assert, so they do nothing unless the JVM runs with assertions
        // enabled.
        assert membersInjector != null;
        this.supertypeInjector = membersInjector;
        assert constructionLogicProvider != null;
        this.constructionLogicProvider = constructionLogicProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(UniverseConstructionsView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.supertypeInjector.injectMembers(instance);
        // get is called on every injection, so each view receives whatever the provider's scope
        // yields.
        instance.constructionLogic = this.constructionLogicProvider.get();
    }

    public static MembersInjector<UniverseConstructionsView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<UniverseConstructionLogic> constructionLogicProvider) {
        return new UniverseConstructionsView_MembersInjector(supertypeInjector, constructionLogicProvider);
    }
}
