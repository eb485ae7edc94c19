/*
 * Maps each navigation screen class to the activity or fragment that shows it, using Alligator's
 * registry, and declares which screens send a result back and of what type. All registrations run
 * once in the initializer, so the mapping is fixed when the factory is built. DependencyManager
 * creates one instance and hands it to NavigationModule when the app component is built. A screen
 * used with a result needs both a display registration and a result registration.
 */
package ch.beldenex.schnessen.app

import ch.beldenex.schnessen.presentation.view.screen.common.AboutScreen
import ch.beldenex.schnessen.presentation.view.screen.common.MenuScreen
import ch.beldenex.schnessen.presentation.view.screen.common.ResultScreen
import ch.beldenex.schnessen.presentation.view.screen.common.TutorialScreen
import ch.beldenex.schnessen.presentation.view.screen.common.WebSurveyScreen
import ch.beldenex.schnessen.presentation.view.screen.map.AreaDetailScreen
import ch.beldenex.schnessen.presentation.view.screen.map.MapScreen
import ch.beldenex.schnessen.presentation.view.screen.record.RecordingScreen
import ch.beldenex.schnessen.presentation.view.screen.record.RecordingSessionScreen
import ch.beldenex.schnessen.presentation.view.screen.rounds.RoundsScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.RecordingSurveyScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyCommentScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyConfirmationScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyEditingScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyLocationScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyScreen
import ch.beldenex.schnessen.ui.activity.common.MenuActivity
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity
import ch.beldenex.schnessen.ui.activity.common.WebActivity
import ch.beldenex.schnessen.ui.activity.map.MapActivity
import ch.beldenex.schnessen.ui.activity.map.RecordingAreasDetailActivity
import ch.beldenex.schnessen.ui.activity.record.RecordingSessionActivity
import ch.beldenex.schnessen.ui.activity.rounds.RoundsActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyCommentActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyLocationActivity
import ch.beldenex.schnessen.ui.fragment.record.RecordingFragment
import ch.beldenex.schnessen.ui.fragment.survey.SurveyConfirmationFragment
import ch.beldenex.schnessen.ui.fragment.survey.SurveyEditingFragment

import me.aartikov.alligator.navigationfactories.RegistryNavigationFactory

class ScnessenNavigationFactory : RegistryNavigationFactory() {

    init {
        // Each registerActivity call links a screen class to its activity, so a navigation command
        // carrying that screen starts that activity.
        registerActivity(TutorialScreen::class.java, TutorialActivity::class.java)

        registerActivity(MenuScreen::class.java, MenuActivity::class.java)

        registerActivity(SurveyLocationScreen::class.java, SurveyLocationActivity::class.java)
        // registerScreenForResult declares the type the screen returns; here SurveyLocationScreen
        // returns SurveyLocationScreen.Result, and the caller receives that type.
        registerScreenForResult(SurveyLocationScreen::class.java, SurveyLocationScreen.Result::class.java)

        registerActivity(RecordingSurveyScreen::class.java, SurveyActivity::class.java)
        // RecordingSurveyScreen is shown by SurveyActivity, but its result type is
        // SurveyScreen.Result, a type declared on a different screen class than the one
        // registered.
        registerScreenForResult(RecordingSurveyScreen::class.java, SurveyScreen.Result::class.java)

        // These two screens are registered as fragments, not activities, so navigating to them
        // shows a fragment inside a hosting activity instead of starting a new activity.
        registerFragment(SurveyEditingScreen::class.java, SurveyEditingFragment::class.java)
        registerFragment(SurveyConfirmationScreen::class.java, SurveyConfirmationFragment::class.java)

        registerActivity(SurveyCommentScreen::class.java, SurveyCommentActivity::class.java)
        registerScreenForResult(SurveyCommentScreen::class.java, SurveyCommentScreen.Result::class.java)

        registerActivity(MapScreen::class.java, MapActivity::class.java)

        registerActivity(AreaDetailScreen::class.java, RecordingAreasDetailActivity::class.java)

        registerActivity(RoundsScreen::class.java, RoundsActivity::class.java)

        registerActivity(RecordingSessionScreen::class.java, RecordingSessionActivity::class.java)
        // RecordingSessionScreen opens an activity, while RecordingScreen is registered as a
        // fragment, so the two must be navigated with commands suited to each kind.
        registerFragment(RecordingScreen::class.java, RecordingFragment::class.java)

        // WebActivity serves three screen classes, so it cannot tell them apart by its own class;
        // any difference in what it shows must come from the screen object it receives.
        registerActivity(WebSurveyScreen::class.java, WebActivity::class.java)
        registerActivity(ResultScreen::class.java, WebActivity::class.java)
        registerActivity(AboutScreen::class.java, WebActivity::class.java)
    }

}
