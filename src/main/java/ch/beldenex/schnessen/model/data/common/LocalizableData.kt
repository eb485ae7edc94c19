package ch.beldenex.schnessen.model.data.common

/**
 * Interface which is used to define that there are multiple locales for this object.
 */
interface LocalizableData
