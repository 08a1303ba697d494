package androidx.databinding;

/** Generated per app by the data-binding compiler; the runtime AAR does not ship it. */
public interface DataBindingComponent {
}
