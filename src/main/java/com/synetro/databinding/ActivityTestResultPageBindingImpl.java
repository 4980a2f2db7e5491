/*
 * Connects the test result layout to ActivityTestResultPageBinding. The constructor has
 * mapBindings collect a fifteen-slot array and casts fourteen slots into the superclass's
 * positional parameters. It then clears the root LinearLayout's tag, registers the root and
 * requests the first rebind. mDirtyFlags, guarded by the instance lock, marks a pending rebind
 * from invalidateAll until executeBindings resets it. setVariable accepts only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.question.TestResultPageViewModel;

import me.codeboy.android.aligntextview.AlignTextView;
import com.synetro.R;

public class ActivityTestResultPageBindingImpl extends ActivityTestResultPageBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.resultLayout, 3);
        sViewsWithIds.put(R.id.resultTitle, 4);
        sViewsWithIds.put(R.id.scoreText, 5);
        sViewsWithIds.put(R.id.likeText, 6);
        sViewsWithIds.put(R.id.prompt, 7);
        sViewsWithIds.put(R.id.contentText, 8);
        // Slot 9 (ivTopGif) is what the superclass receives as iconImage, its fourth view
        // argument.
        sViewsWithIds.put(R.id.ivTopGif, 9);
        sViewsWithIds.put(R.id.ivWatermark, 10);
        sViewsWithIds.put(R.id.progressText, 11);
        sViewsWithIds.put(R.id.subTitle, 12);
        sViewsWithIds.put(R.id.bannerContainer, 13);
        sViewsWithIds.put(R.id.disLikeText, 14);
    }

    public long mDirtyFlags = -1L;

    public ActivityTestResultPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the fourteen mapped ids plus slot 0 for the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Private, so the only way in is the public constructor, which runs mapBindings with
     * sViewsWithIds first.
     */
    private ActivityTestResultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameters, not slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (AlignTextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the root view to this binding once every field is set.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for id 1; a non-null value that is not a TestResultPageViewModel
            // throws ClassCastException.
            if (1 == variableId) {
                setViewModel((TestResultPageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TestResultPageViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
