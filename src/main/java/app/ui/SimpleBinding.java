package app.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the app's hand-written bindings share: the flags of what changed since the last bind, and
 * a rebind of just that. No binding here takes variables by id.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    /**
     * All bits are set, so the first executeBindings hands every flag to bind.
     */
    private long dirtyFlags = -1;

    protected SimpleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // A rebind asked for while the root is detached finds this binding by the root's tag.
        setRootTag(root);
    }

    /** Marks the flags changed, without a rebind. */
    protected final void dirty(long flags) {
        synchronized (this) {
            // ORed under the lock so that marks from other threads are not lost before
            // executeBindings takes them.
            dirtyFlags |= flags;
        }
    }

    /** Marks the flags changed and rebinds. */
    protected final void changed(long flags) {
        dirty(flags);
        requestRebind();
    }

    /** Binds the views from what changed; the flags are those the setters marked. */
    protected void bind(long flags) {
    }

    @Override
    public void invalidateAll() {
        // -1 marks every flag, so bind redraws every view.
        changed(-1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells data binding that no variable has that id here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Cleared before bind runs, so marks made during bind wait for the next pass.
            dirtyFlags = 0;
        }
        bind(flags);
    }
}
