/*
 * Empty open base class that request bodies such as SurveySubmittingRequest extend.
 */
package ch.beldenex.schnessen.model.network.data.base

open class BaseRequest
