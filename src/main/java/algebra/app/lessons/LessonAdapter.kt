/*
 * Binds a fixed list of lessons, in list order, to rows that are each a single TextView and share
 * one click listener.
 */
package algebra.app.lessons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltavan.algebra.R

/**
 * One row a lesson, showing its title. Each row is tagged with its position and handed the
 * listener, which reads that tag.
 */
class LessonAdapter(private val lessons: List<Lesson>, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<LessonAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The cast needs the root of lesson_row to be a TextView; any other root throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.lesson_row, parent, false) as TextView)

    override fun getItemCount() = lessons.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = lessons[position].title
        // Set again on every bind, because a recycled holder still carries the tag of the position
        // it showed before.
        holder.title.tag = position
        holder.title.setOnClickListener(listener)
    }
}
