package U2;

// Chart stand-in: the legend; a whether it is drawn.
public class Legend {

    public boolean a = true;
}
