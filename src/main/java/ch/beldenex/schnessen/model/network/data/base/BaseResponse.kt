/*
 * Empty open base class that network replies such as UploadRecordingResponse extend.
 */
package ch.beldenex.schnessen.model.network.data.base

open class BaseResponse
