package ch.beldenex.schnessen.model.data.common

/**
 * Class which stores all data for a single tutorial page
 */
data class TutorialPage(
  val icon: Int,
  val title: String,
  val body: String,
  val isLast: Boolean
)
