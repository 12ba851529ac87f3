/*
 * Displays only the title of the Lesson it receives; the key and the other extras go unused.
 */
package com.zaltavan.algebra

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import algebra.app.lessons.Lesson

/**
 * Shows the title of the lesson that MainActivity hands on in the "lesson" extra.
 */
class LessonDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail)

        // Without a "lesson" extra, this non-null cast throws at start.
        val lesson = intent.getSerializableExtra("lesson") as Lesson
        findViewById<TextView>(R.id.lessonTitle).text = lesson.title
    }
}
