package androidx.databinding;

/**
 * What the data-binding compiler generates in every app: the component that hands instance
 * binding adapters to bindings. This app's bindings use static adapters only.
 */
public interface DataBindingComponent {
}
