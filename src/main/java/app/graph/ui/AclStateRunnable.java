package app.graph.ui;

import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

/* Updates the Bluetooth icon of AnalogAndDigitalSelect after an ACL connection change. */
public final class AclStateRunnable implements Runnable
{
    public final int index;
    public final BluetoothEventReceiver owner;

    public AclStateRunnable(BluetoothEventReceiver owner, int index)
    {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Connecting always sets the icon. On disconnect the icon changes only while
        // AccessoriesFragment.instance is non-null.
        switch (index)
        {
            case 0:
                owner.screen.backImage.setImageResource(2131231792);
                break;

            default:
                if (AccessoriesFragment.instance != null) {
                    owner.screen.backImage.setImageResource(2131232048);
                }
        }
    }
}
