/*
 * Sets the LanguageManager field of a LanguagePlugin from a Dagger Provider. injectMembers asks
 * the provider for a value on each call, and the static injectLanguageManager assigns a given
 * instance directly.
 */
package ch.beldenex.schnessen.presentation.view.plugin;

import ch.beldenex.schnessen.model.manager.LanguageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagePlugin_MembersInjector implements MembersInjector<LanguagePlugin> {
  private final Provider<LanguageManager> languageManagerProvider;

  public LanguagePlugin_MembersInjector(Provider<LanguageManager> languageManagerProvider) {
    this.languageManagerProvider = languageManagerProvider;
  }

  public static MembersInjector<LanguagePlugin> create(
      Provider<LanguageManager> languageManagerProvider) {
    return new LanguagePlugin_MembersInjector(languageManagerProvider);
  }

  @Override
  public void injectMembers(LanguagePlugin instance) {
    injectLanguageManager(instance, languageManagerProvider.get());
  }

  public static void injectLanguageManager(LanguagePlugin instance,
      LanguageManager languageManager) {
    // A direct field write, so languageManager must be visible to this package.
    instance.languageManager = languageManager;
  }
}
