package app.connection;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

// Stand-in for CardView's delegate (package-private in the library): the card, its background and the shadow padding it is given.
public class CardHolder {
    public Drawable background;
    public CardView cardView;
    public final Rect shadowPadding = new Rect();

    public CardHolder(CardView cardView, Drawable background) {
        this.cardView = cardView;
        this.background = background;
    }

    /**
     * Only records it; CardView's delegate also sets the card's padding from it.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
