/*
 * Shows a class's teachers, one row each, with every row holding a TeacherListItemBinding. Rows
 * are created here directly, overriding the base adapter's createItemViewHolder path. Binding sets
 * the teacher and runs the pending rebind at once, so the row shows the right text before it is
 * drawn.
 */
package classinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.ui.binding.TeacherListItemBinding
import teacher.model.Teacher

/** The teachers of a class, a row each. */
class ClassInfoAdapter(val viewModel: ClassInfoViewModel) : BaseListAdapter<Teacher, ClassInfoAdapter.TeacherViewHolder>(DIFF_CALLBACK) {

    class TeacherViewHolder(val binding: TeacherListItemBinding) : BaseViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeacherViewHolder(TeacherListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        holder.binding.setTeacher(getItem(position))
        holder.binding.executePendingBindings()
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Teacher>() {
            // The same id marks the same teacher; == on the Teacher then decides whether the row
            // must rebind.
            override fun areItemsTheSame(oldItem: Teacher, newItem: Teacher) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Teacher, newItem: Teacher) = oldItem == newItem
        }
    }
}
