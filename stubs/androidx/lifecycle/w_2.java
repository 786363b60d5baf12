package androidx.lifecycle;

// MutableLiveData under its shrunk name.
public class w_2 extends u_2 {
}
