package chip.view;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Hooks chips into the group as they are added or removed. It then forwards every event, chip or
 * not, to the optional delegate.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    public ViewGroup.OnHierarchyChangeListener delegateListener;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener( ChipGroup chipGroup )
    { this.chipGroup = chipGroup; }

    @Override
    public final void onChildViewAdded( View parent, View child )
    {

        if ( (parent == this.chipGroup) && (child instanceof Chip) )
        {

            // A chip with no id (-1) gets a generated one, so every chip in the group has a usable
            // id.
            if ( child.getId() == -1 )
            {
                child.setId( View.generateViewId() );
            }

            ( (Chip) child ).setOnCheckedChangeListenerInternal(
                    this.chipGroup.Z0 );
        }

        if ( this.delegateListener != null )
        { this.delegateListener.onChildViewAdded( parent, child ); }

    }

    @Override
    public final void onChildViewRemoved( View parent, View child )
    {

        // Removes the group's check listener, so a removed chip stops reporting to the group.
        if ( (parent == this.chipGroup) && (child instanceof Chip) )
        { ( (Chip) child ).setOnCheckedChangeListenerInternal( null ); }


        if ( this.delegateListener != null )
        { this.delegateListener.onChildViewRemoved( parent, child ); }

    }
}
