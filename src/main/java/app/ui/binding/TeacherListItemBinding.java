/*
 * Binds one teacher row. setTeacher stores the teacher and marks flag 1 changed, which makes
 * SimpleBinding ask for a rebind. When that rebind runs, bind writes the full name and the email
 * into the two views found by id in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;
import teacher.model.Teacher;

/**
 * Binding of teacher_list_item: a teacher's name and email.
 */
public class TeacherListItemBinding extends SimpleBinding {
    public final TextView name;
    public final TextView email;
    private Teacher teacher;

    public TeacherListItemBinding(Object component, View root) {
        // Zero local fields means no observable is watched, so only setTeacher or invalidateAll
        // starts a rebind.
        super(component, root, 0);
        this.name = root.findViewById(R.id.name);
        this.email = root.findViewById(R.id.email);
    }

    public static TeacherListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.teacher_list_item, parent, attachToParent);
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
        changed(1);
    }

    @Override
    protected void bind(long flags) {
        // A null teacher leaves both views' text as it was, so a reused row keeps its earlier
        // text.
        if (teacher != null) {
            name.setText(teacher.getFirstName() + " " + teacher.getLastName());
            email.setText(teacher.getEmail());
        }
    }
}
