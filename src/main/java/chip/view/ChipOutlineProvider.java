/*
 * Supplies a view's outline from the chip's own drawable, ignoring the view argument. When the
 * chip has no drawable, the outline alpha is set to zero, so the outline casts no visible shadow.
 */
package chip.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final Chip chip;

    public ChipOutlineProvider( Chip chip )
    {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline( View view, Outline outline )
    {
        var chipDrawable = this.chip.getChipDrawable();

        if ( chipDrawable != null )
        {
            chipDrawable.getOutline( outline );
        }
        else
        { outline.setAlpha( 0.0F ); }

    }
}
