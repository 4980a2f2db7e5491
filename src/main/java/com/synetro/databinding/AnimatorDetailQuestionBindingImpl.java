/*
 * Connects that layout to the data binding runtime. The public constructor gathers the views with
 * mapBindings, and the private one hands them to the base class, tags the root and calls
 * invalidateAll. After that the one mutable state is dirtyFlags, read and written under the
 * instance lock. invalidateAll sets it and executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.AutoScrollRecyclerView;
import com.dorbevik.question.DetailFragmentViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.synetro.R;

public class AnimatorDetailQuestionBindingImpl extends AnimatorDetailQuestionBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. The svgaImageView, englishText
     * and scrollRecycler ids take slots 1 to 3, and slot 0 is left for the root view.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.svgaImageView, 1);
        viewIdIndexes.put(R.id.englishText, 2);
        viewIdIndexes.put(R.id.scrollRecycler, 3);
    }

    public AnimatorDetailQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus the three mapped ids. A view whose id isn't found in the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }
    private AnimatorDetailQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SVGAImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (AutoScrollRecyclerView) bindings[3]
            );
        // The root's plain tag is reset to null, and setRootTag then attaches this binding to the
        // root so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags nonzero, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind. requestRebind asks the runtime to
                // schedule a pass, which ends in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // the value is type-checked but not kept
            DetailFragmentViewModel viewModel = (DetailFragmentViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base was given a local field count of 0,
        // so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
