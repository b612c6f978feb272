// Stand-in for the data-binding runtime (androidx.databinding), not the real library: the component type bindings take.
package androidx.databinding;

public interface DataBindingComponent {
}
