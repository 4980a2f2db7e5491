// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served): the
// holder of binding adapters. This app's layouts use none, so it has no members and is always null.
package androidx.databinding;

public interface DataBindingComponent {
}
