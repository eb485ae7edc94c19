/*
 * Loads the survey and submits answers through SurveyApi, with SurveyDataProvider as the local
 * store between calls. A network load saves the survey there. A submission saves the returned id
 * and the submitted result. getSurveyResult, getSurveyId and cached survey reads return whatever
 * the provider currently holds.
 */
package ch.beldenex.schnessen.model.repository

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.exception.DataStorageException
import ch.beldenex.schnessen.model.network.api.SurveyApi
import ch.beldenex.schnessen.model.network.data.survey.SurveySubmittingRequest
import ch.beldenex.schnessen.model.provider.DeviceIdProvider
import ch.beldenex.schnessen.model.provider.SurveyDataProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SurveyRepository @Inject constructor(
    private val surveyApi: SurveyApi,
    private val config: SchnessenConfig,
    private val surveyDataProvider: SurveyDataProvider,
    private val deviceIdProvider: DeviceIdProvider
) {

    /**
     * With fromCache set, the stored survey is read on the io scheduler, or DataStorageException
     * is raised if none is stored. Otherwise a network error falls back to the stored survey.
     * Either value then passes through doOnSuccess and is stored again.
     */
    fun getSurvey(fromCache: Boolean = false): Single<Survey> =
        if (fromCache) {
            Single.fromCallable {
                surveyDataProvider.survey ?: throw DataStorageException("Failed to get survey")
            }.subscribeOn(Schedulers.io())
        } else {
            surveyApi.getSurvey().onErrorResumeNext {
                surveyDataProvider.survey?.let { Single.just(it) } ?: Single.error(it)
            }.doOnSuccess {
                surveyDataProvider.survey = it
            }
        }

    /**
     * The id and the result are stored only after the server call succeeds.
     */
    fun submitSurvey(surveyResult: SurveyResult): Single<Long> =
        surveyApi.submitSurvey(surveyResult.createSurveySubmittingRequest())
            .map { it.surveyId }
            .doOnSuccess { surveyId ->
                surveyDataProvider.apply {
                    this.surveyId = surveyId
                    this.surveyResult = surveyResult
                }
            }

    fun getSurveyResult(): Single<SurveyResult> =
        Single.fromCallable {
            surveyDataProvider.surveyResult ?: throw DataStorageException("Failed to get survey result")
        }.subscribeOn(Schedulers.io())

    fun getSurveyId(): Long? {
        val surveyId = surveyDataProvider.surveyId
        // A stored id of -1 means no survey has been submitted and is returned as null.
        return when (surveyId) {
            -1L -> null
            else -> surveyId
        }
    }

    /**
     * Selected answer ids are copied into a list, and the platform comes from the app config.
     */
    private fun SurveyResult.createSurveySubmittingRequest() =
        SurveySubmittingRequest(
            deviceIdProvider.deviceId,
            this.selectedAnswerIds.toList(),
            this.location,
            this.comment,
            config.platform
        )
}
