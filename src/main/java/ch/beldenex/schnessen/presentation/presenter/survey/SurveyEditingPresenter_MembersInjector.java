/*
 * Sets four fields on an existing SurveyEditingPresenter: interactor, navigator, resourceProvider
 * and errorProcessor. A provider for each is kept from construction. injectMembers calls get() on
 * them in that order and passes each result to the matching static setter, which writes the field
 * directly. The static setters can be used alone when a value is already at hand, and because they
 * write fields from another class, those presenter fields need at least package access.
 */
package ch.beldenex.schnessen.presentation.presenter.survey;

import ch.beldenex.schnessen.model.interactor.survey.SurveyEditingInteractor;
import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class SurveyEditingPresenter_MembersInjector
        implements MembersInjector<SurveyEditingPresenter> {
    private final Provider<SurveyEditingInteractor> interactorProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<ErrorProcessor> errorProcessorProvider;

    /**
     * Providers are stored unchecked, so a null one fails only later, at its get() inside
     * injectMembers.
     */
    public SurveyEditingPresenter_MembersInjector(
            Provider<SurveyEditingInteractor> interactorProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<ErrorProcessor> errorProcessorProvider) {
        this.interactorProvider = interactorProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourceProvider = resourceProvider;
        this.errorProcessorProvider = errorProcessorProvider;
    }

    public static MembersInjector<SurveyEditingPresenter> create(
            Provider<SurveyEditingInteractor> interactorProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<ErrorProcessor> errorProcessorProvider) {
        return new SurveyEditingPresenter_MembersInjector(
                interactorProvider, navigatorProvider, resourceProvider, errorProcessorProvider);
    }

    /**
     * Calling this again on the same presenter overwrites all four fields with the providers'
     * current results. A throwing get() leaves the later fields as they were.
     */
    @Override
    public void injectMembers(SurveyEditingPresenter instance) {
        injectInteractor(instance, interactorProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectResourceProvider(instance, resourceProvider.get());
        injectErrorProcessor(instance, errorProcessorProvider.get());
    }

    public static void injectInteractor(SurveyEditingPresenter instance,
            SurveyEditingInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectNavigator(SurveyEditingPresenter instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectResourceProvider(SurveyEditingPresenter instance,
            ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * A null instance throws NullPointerException on the assignment, while a null errorProcessor
     * is stored as is.
     */
    public static void injectErrorProcessor(SurveyEditingPresenter instance,
            ErrorProcessor errorProcessor) {
        instance.errorProcessor = errorProcessor;
    }
}
