/*
 * Snapshots a scan result as device, RSSI and manufacturer data, and moves it through a Parcel.
 * Either constructor builds the Record. writeToParcel and CREATOR must handle fields in the same
 * order: device, rssi, entry count, then a key and its bytes for each entry.
 */
package app.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * One scan result: the device, its signal strength and the manufacturer data of its
 * advertisement. Parcelable, so it can travel as an Intent extra.
 */
public final class ScanResultHolder implements Parcelable {

    public final BluetoothDevice device;
    public final int rssi;
    public final Record record;

    public ScanResultHolder(ScanResult result) {
        this.device = result.getDevice();
        this.rssi = result.getRssi();
        ScanRecord scanRecord = result.getScanRecord();
        // A result without a scan record gets a Record whose manufacturerData is null, so readers
        // must check it before use.
        this.record = new Record(scanRecord == null ? null : scanRecord.getManufacturerSpecificData());
    }

    public ScanResultHolder(BluetoothDevice device, int rssi, SparseArray<byte[]> manufacturerData) {
        this.device = device;
        this.rssi = rssi;
        this.record = new Record(manufacturerData);
    }

    /** The advertisement: manufacturer id to data. */
    public static final class Record {
        public final SparseArray<byte[]> manufacturerData;

        public Record(SparseArray<byte[]> manufacturerData) {
            this.manufacturerData = manufacturerData;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        SparseArray<byte[]> data = record.manufacturerData;
        // -1 marks a null map so it comes back as null rather than empty; e.g. two entries write
        // 2, then key, bytes, key, bytes.
        dest.writeInt(data == null ? -1 : data.size());
        for (int i = 0; data != null && i < data.size(); i++) {
            dest.writeInt(data.keyAt(i));
            dest.writeByteArray(data.valueAt(i));
        }
    }

    public static final Creator<ScanResultHolder> CREATOR = new Creator<ScanResultHolder>() {
        @Override
        public ScanResultHolder createFromParcel(Parcel in) {
            // The device is read with BluetoothDevice's class loader, matching the writeParcelable
            // call that stored it.
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            int rssi = in.readInt();
            int n = in.readInt();
            // A count below zero restores the null map and skips the loop, while zero gives an
            // empty map.
            SparseArray<byte[]> data = n < 0 ? null : new SparseArray<>();
            for (int i = 0; i < n; i++) {
                int key = in.readInt();
                data.put(key, in.createByteArray());
            }
            return new ScanResultHolder(device, rssi, data);
        }

        @Override
        public ScanResultHolder[] newArray(int size) {
            return new ScanResultHolder[size];
        }
    };
}
