package androidx.activity.result;

// A registered result callback and its contract (CallbackAndContract under its shrunk name).
public final class d_2 {

    public final b a;
    public final Object contract;

    public d_2(b callback, Object contract) {
        this.a = callback;
        this.contract = contract;
    }
}
