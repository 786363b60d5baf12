/*
 * Keeps each Chip added directly to a ChipGroup wired to that group's check tracker, and unwires
 * it when it is removed. The tracker and the chip's internal listener setter are reached through
 * reflection. After that wiring, every add or remove event goes to an optional delegate listener.
 */
package chip.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    /**
     * May be null. When set, it gets every add and remove event after the internal wiring,
     * including events for non-chip children and for other parents.
     */
    public ViewGroup.OnHierarchyChangeListener delegateListener;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener( ChipGroup chipGroup )
    { this.chipGroup = chipGroup; }

    @Override
    public final void onChildViewAdded( View parent, View child )
    {

        // Only chips whose direct parent is this group are wired.
        if ( (parent == this.chipGroup) && (child instanceof Chip) )
        {

            // -1 is View.NO_ID, so a chip without an id gets a generated one before it is tracked.
            if ( child.getId() == -1 )
            {
                child.setId( View.generateViewId() );
            }

            // The tracker is looked up again through reflection on each add.
            setInternalListener( (Chip) child, trackerOf( this.chipGroup ) );
        }

        if ( this.delegateListener != null )
        { this.delegateListener.onChildViewAdded( parent, child ); }

    }

    @Override
    public final void onChildViewRemoved( View parent, View child )
    {

        if ( (parent == this.chipGroup) && (child instanceof Chip) )
        { setInternalListener( (Chip) child, null ); }


        if ( this.delegateListener != null )
        { this.delegateListener.onChildViewRemoved( parent, child ); }

    }

    // The group's check tracker and the chip's internal listener setter are not public in material 1.2.1.
    static CompoundButton.OnCheckedChangeListener trackerOf( ChipGroup group )
    {
        try
        {
            // Reflective failures become IllegalStateException, so they fail at the hierarchy
            // event.
            java.lang.reflect.Field field = ChipGroup.class.getDeclaredField( "checkedStateTracker" );
            field.setAccessible( true );
            return (CompoundButton.OnCheckedChangeListener) field.get( group );
        }
        catch ( ReflectiveOperationException e )
        { throw new IllegalStateException( e ); }
    }

    static void setInternalListener( Chip chip, CompoundButton.OnCheckedChangeListener listener )
    {
        try
        {
            java.lang.reflect.Method method = Chip.class.getDeclaredMethod( "setOnCheckedChangeListenerInternal", CompoundButton.OnCheckedChangeListener.class );
            method.setAccessible( true );
            method.invoke( chip, listener );
        }
        catch ( ReflectiveOperationException e )
        { throw new IllegalStateException( e ); }
    }
}
