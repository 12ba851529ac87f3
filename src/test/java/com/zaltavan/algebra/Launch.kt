/*
 * Renders one branch's screen on the JVM, printing its text and saving a PNG of it.
 */
package com.zaltavan.algebra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of the start: Android starts MainActivity with the "br" extra, here taken from
 * -Dbr. Prints the header and the rows' titles, and saves a picture of the screen to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        // Without -Dbr no extra is sent; a value that is not a number throws
        // NumberFormatException.
        val activity = start(System.getProperty("br")?.toInt()).get()
        // rows also lays the window out at 480×1600; without that, the decor view measures 0×0 and
        // createBitmap throws.
        val rows = rows(activity)
        println(activity.findViewById<TextView>(R.id.textView).text)
        rows.forEach { println("  " + it.text) }

        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The target/ folder must already exist, because outputStream creates no folders.
        File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/screen.png")
    }
}
