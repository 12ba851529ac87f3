/*
 * Provides the start and rows helpers used by the other tests, and checks the lesson list, opening
 * a lesson and the back control. start runs create, start and resume through setup, so the list is
 * built before any assert. rows then forces a 480 by 1600 layout, without which RecyclerView would
 * create no rows to read.
 */
package com.zaltavan.algebra

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import algebra.app.lessons.Lesson

/** Starts MainActivity as Android does, with the "br" extra when a branch is given. */
fun start(branch: Int?) = Robolectric.buildActivity(
    MainActivity::class.java, Intent().apply { if (branch != null) putExtra("br", branch) }).setup()

/** Lays the screen out, as a device would, and returns the rows the list shows. */
fun rows(activity: MainActivity): List<TextView> {
    val screen = activity.window.decorView
    // Only rows that fit within 1600 px are created, so a longer branch would give fewer rows than
    // it has lessons.
    screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    screen.layout(0, 0, 480, 1600)
    // Runs the main-looper work posted during layout before the children are counted.
    shadowOf(Looper.getMainLooper()).idle()
    val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
    return (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }
}

@RunWith(RobolectricTestRunner::class)
class LessonsTest {

    @Test
    fun listsTheLessonsOfTheBranch() {
        val activity = start(2).get()
        assertEquals("Solving Equations and Inequalities", activity.findViewById<TextView>(R.id.textView).text)
        val titles = rows(activity).map { it.text.toString() }
        assertEquals(15, titles.size)
        assertEquals("Solutions and Solution Sets", titles.first())
        assertEquals("Absolute Value Inequalities", titles.last())

        // With no "br" extra the list stays empty instead of failing.
        assertEquals(0, rows(start(null).get()).size)
    }

    @Test
    fun opensTheTappedLesson() {
        val activity = start(3).get()
        rows(activity)[1].performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetail::class.java.name, intent.component!!.className)
        // The key is "%", the title, "-" and the branch name, which here is "Graphing and
        // Functions".
        assertEquals(Lesson("%Lines-Graphing and Functions", "Lines"), intent.getSerializableExtra("lesson"))
        // noteIndex is the row's position within the branch, not the title's index 23 in
        // App.noteTitles.
        assertEquals(1, intent.getIntExtra("noteIndex", -1))
        assertEquals(3, intent.getIntExtra("br", -1))

        val detail = Robolectric.buildActivity(LessonDetail::class.java, intent).setup().get()
        assertEquals("Lines", detail.findViewById<TextView>(R.id.lessonTitle).text)
    }

    @Test
    fun backClosesTheScreen() {
        val activity = start(1).get()
        activity.findViewById<TextView>(R.id.back2).performClick()
        assertTrue(activity.isFinishing)
    }
}
