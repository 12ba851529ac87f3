package algebra.app.lessons

import java.io.Serializable

/**
 * One lesson of a branch: its key, e.g. "%Integer Exponents-Preliminaries", and its title.
 */
data class Lesson(val key: String, val title: String) : Serializable
