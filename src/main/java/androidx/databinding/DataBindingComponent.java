package androidx.databinding;

// Written by hand, as no data binding compiler is served: the app's layouts use no binding adapters.
public interface DataBindingComponent {
}
