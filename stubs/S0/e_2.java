package S0;

// RecyclerView's ItemAnimator.ItemHolderInfo under its shrunk name: a left, b top.
public class e_2 {
    /**
     * Lacks ItemHolderInfo's right, bottom and changeFlags.
     */
    public int a;
    public int b;
}
