/*
 * Three static maps are filled once, in the static initializer that runs when the class is first
 * loaded, and nothing in this class changes them afterwards. getViewState looks up a provider by
 * presenter class and asks it for the view state, while getPresenterBinders and getStrategy hand
 * back the stored value as it is. A class that has no entry gets null from each of the three
 * lookups. A presenter class, a view with @InjectPresenter fields or a new strategy class
 * therefore works only once a matching put is added to the static block.
 */
package com.arellomobile.mvp;

import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter;
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter;
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter;
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter;
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter;
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter$$ViewStateProvider;
import ch.beldenex.schnessen.ui.activity.common.MenuActivity;
import ch.beldenex.schnessen.ui.activity.common.MenuActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.common.SplashActivity;
import ch.beldenex.schnessen.ui.activity.common.SplashActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity;
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.common.WebActivity;
import ch.beldenex.schnessen.ui.activity.common.WebActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.map.AreaItemRecordingListActivity;
import ch.beldenex.schnessen.ui.activity.map.AreaItemRecordingListActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.map.MapActivity;
import ch.beldenex.schnessen.ui.activity.map.MapActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.map.RecordingAreasDetailActivity;
import ch.beldenex.schnessen.ui.activity.map.RecordingAreasDetailActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.record.RecordingSessionActivity;
import ch.beldenex.schnessen.ui.activity.record.RecordingSessionActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.rounds.RoundsActivity;
import ch.beldenex.schnessen.ui.activity.rounds.RoundsActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity;
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.survey.SurveyCommentActivity;
import ch.beldenex.schnessen.ui.activity.survey.SurveyCommentActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.activity.survey.SurveyLocationActivity;
import ch.beldenex.schnessen.ui.activity.survey.SurveyLocationActivity$$PresentersBinder;
import ch.beldenex.schnessen.ui.fragment.map.RecordingDetailFragment;
import ch.beldenex.schnessen.ui.fragment.map.RecordingDetailFragment$$PresentersBinder;
import ch.beldenex.schnessen.ui.fragment.record.RecordingFragment;
import ch.beldenex.schnessen.ui.fragment.record.RecordingFragment$$PresentersBinder;
import ch.beldenex.schnessen.ui.fragment.survey.SurveyConfirmationFragment;
import ch.beldenex.schnessen.ui.fragment.survey.SurveyConfirmationFragment$$PresentersBinder;
import ch.beldenex.schnessen.ui.fragment.survey.SurveyEditingFragment;
import ch.beldenex.schnessen.ui.fragment.survey.SurveyEditingFragment$$PresentersBinder;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup tables Moxy uses instead of reflection: view state providers keyed by presenter class,
 * presenter binders keyed by the class that declares the @InjectPresenter fields, and one shared
 * strategy instance per strategy class used by the view state commands.
 */
public final class MoxyReflector {
  /**
   * Maps presenter class to its provider. The value type is Object, so getViewState must cast what
   * it reads; only ViewStateProvider subclasses are put here.
   */
  private static Map<Class<?>, Object> sViewStateProviders;

  /**
   * Maps the class passed as delegated to MvpProcessor to the binders for that class's presenter
   * fields. The lists are built with Arrays.asList, so they are fixed-size.
   */
  private static Map<Class<?>, List<Object>> sPresenterBinders;

  /**
   * Maps strategy class to a single instance, so every command that names the same strategy class
   * gets the same object back.
   */
  private static Map<Class<?>, Object> sStrategies;

  static {
    // A plain HashMap, filled only while the class initializes; the lookups below only read it.
    sViewStateProviders = new HashMap<>();
    // One provider instance per presenter class, created here and reused for every getViewState
    // call on that class. A presenter class missing from this block gets null from getViewState.
    sViewStateProviders.put(LaunchPresenter.class, new LaunchPresenter$$ViewStateProvider());
    sViewStateProviders.put(LocationPresenter.class, new LocationPresenter$$ViewStateProvider());
    sViewStateProviders.put(MenuPresenter.class, new MenuPresenter$$ViewStateProvider());
    sViewStateProviders.put(TutorialPresenter.class, new TutorialPresenter$$ViewStateProvider());
    sViewStateProviders.put(WebPresenter.class, new WebPresenter$$ViewStateProvider());
    sViewStateProviders.put(ItemAreaRecordingDetailPresenter.class, new ItemAreaRecordingDetailPresenter$$ViewStateProvider());
    sViewStateProviders.put(MapPresenter.class, new MapPresenter$$ViewStateProvider());
    sViewStateProviders.put(RecordingAreasDetailPresenter.class, new RecordingAreasDetailPresenter$$ViewStateProvider());
    sViewStateProviders.put(RecordingItemDetailPresenter.class, new RecordingItemDetailPresenter$$ViewStateProvider());
    sViewStateProviders.put(RecordingPresenter.class, new RecordingPresenter$$ViewStateProvider());
    sViewStateProviders.put(RecordingSessionPresenter.class, new RecordingSessionPresenter$$ViewStateProvider());
    sViewStateProviders.put(RoundsPresenter.class, new RoundsPresenter$$ViewStateProvider());
    sViewStateProviders.put(SurveyCommentPresenter.class, new SurveyCommentPresenter$$ViewStateProvider());
    sViewStateProviders.put(SurveyConfirmationPresenter.class, new SurveyConfirmationPresenter$$ViewStateProvider());
    sViewStateProviders.put(SurveyEditingPresenter.class, new SurveyEditingPresenter$$ViewStateProvider());
    sViewStateProviders.put(SurveyPresenter.class, new SurveyPresenter$$ViewStateProvider());

    // MvpProcessor walks from the delegated class up to Object and stops at the first class that
    // has an entry, so each list holds the binders of that class and of its superclasses. No
    // superclass here declares @InjectPresenter fields, so every list has one binder.
    sPresenterBinders = new HashMap<>();
    // The <Object> type witness makes Arrays.asList return List<Object>, matching the map's value
    // type; without it the list would be typed by the binder class and would not fit the map.
    sPresenterBinders.put(MenuActivity.class, Arrays.<Object>asList(new MenuActivity$$PresentersBinder()));
    sPresenterBinders.put(SplashActivity.class, Arrays.<Object>asList(new SplashActivity$$PresentersBinder()));
    sPresenterBinders.put(TutorialActivity.class, Arrays.<Object>asList(new TutorialActivity$$PresentersBinder()));
    sPresenterBinders.put(WebActivity.class, Arrays.<Object>asList(new WebActivity$$PresentersBinder()));
    sPresenterBinders.put(AreaItemRecordingListActivity.class, Arrays.<Object>asList(new AreaItemRecordingListActivity$$PresentersBinder()));
    sPresenterBinders.put(MapActivity.class, Arrays.<Object>asList(new MapActivity$$PresentersBinder()));
    sPresenterBinders.put(RecordingAreasDetailActivity.class, Arrays.<Object>asList(new RecordingAreasDetailActivity$$PresentersBinder()));
    sPresenterBinders.put(RecordingSessionActivity.class, Arrays.<Object>asList(new RecordingSessionActivity$$PresentersBinder()));
    sPresenterBinders.put(RoundsActivity.class, Arrays.<Object>asList(new RoundsActivity$$PresentersBinder()));
    sPresenterBinders.put(SurveyActivity.class, Arrays.<Object>asList(new SurveyActivity$$PresentersBinder()));
    sPresenterBinders.put(SurveyCommentActivity.class, Arrays.<Object>asList(new SurveyCommentActivity$$PresentersBinder()));
    sPresenterBinders.put(SurveyLocationActivity.class, Arrays.<Object>asList(new SurveyLocationActivity$$PresentersBinder()));
    sPresenterBinders.put(RecordingDetailFragment.class, Arrays.<Object>asList(new RecordingDetailFragment$$PresentersBinder()));
    sPresenterBinders.put(RecordingFragment.class, Arrays.<Object>asList(new RecordingFragment$$PresentersBinder()));
    sPresenterBinders.put(SurveyConfirmationFragment.class, Arrays.<Object>asList(new SurveyConfirmationFragment$$PresentersBinder()));
    sPresenterBinders.put(SurveyEditingFragment.class, Arrays.<Object>asList(new SurveyEditingFragment$$PresentersBinder()));

    // Only these three strategy classes are registered; getStrategy returns null for any other
    // class.
    sStrategies = new HashMap<>();
    // The instance created here is the one returned for every lookup of
    // AddToEndSingleStrategy.class.
    sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
    sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
    sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
  }

  /**
   * Returns a new view state for the presenter class, or null if the class has no provider.
   */
  public static Object getViewState(Class<?> presenterClass) {
    // Unchecked cast from Object; it holds because the static block stores only providers under
    // these keys.
    ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
    // A presenter class with no provider (or a null key) ends here instead of in a
    // NullPointerException on the next call.
    if (viewStateProvider == null) {
      return null;
    }

    // Delegates to the provider found above, so what comes back depends entirely on that
    // provider's getViewState.
    return viewStateProvider.getViewState();
  }

  /**
   * Returns null, not an empty list, for a class without an entry, so MvpProcessor goes on to its
   * superclass.
   */
  public static List<Object> getPresenterBinders(Class<?> delegated) {
    // Hands out the stored list itself, not a copy; because it comes from Arrays.asList, a caller
    // calling add or remove on it gets UnsupportedOperationException.
    return sPresenterBinders.get(delegated);
  }

  /**
   * Returns the shared instance registered for strategyClass, or null when the class is not one of
   * the three put in the static block.
   */
  public static Object getStrategy(Class<?> strategyClass) {
    return sStrategies.get(strategyClass);
  }
}
