package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes into an app build (it is not in
 * the runtime library). This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
